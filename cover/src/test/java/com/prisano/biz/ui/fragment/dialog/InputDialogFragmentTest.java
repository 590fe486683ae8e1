/*
 * Shows the text input dialog in a bare activity and taps send twice. Whitespace-only text raises
 * a toast and sends nothing; padded text reaches the listener trimmed, and the dialog then closes.
 */
package com.prisano.biz.ui.fragment.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.prisano.biz.ui.fragment.FragmentTestServer;
import com.prisano.business.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class InputDialogFragmentTest {
    @Test
    public void blankTextIsRefusedAndTrimmedTextIsSent() throws Exception {
        FragmentTestServer.rearmClicks();
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        InputDialogFragment dialog = InputDialogFragment.newInstance(1, "");
        List<String> sent = new ArrayList<>();
        // onDismissed is left empty; the test tracks sends only.
        dialog.setListener(new InputDialogFragment.InputListener() {
            @Override
            public void onSend(String content) {
                sent.add(content);
            }

            @Override
            public void onDismissed(String content) {
            }
        });
        dialog.show(activity.getSupportFragmentManager(), "input");
        FragmentTestServer.waitFor(() -> dialog.getView() != null);
        EditText text = dialog.getView().findViewById(R.id.et_text);

        // Three spaces count as blank, the same as empty text.
        text.setText("   ");
        dialog.getView().findViewById(R.id.tv_send).performClick();
        FragmentTestServer.waitFor(() -> true);
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        assertTrue(sent.isEmpty());

        text.setText("  My first cover  ");
        dialog.getView().findViewById(R.id.tv_send).performClick();
        FragmentTestServer.waitFor(() -> true);
        // The two leading and two trailing spaces are removed before onSend is called.
        assertEquals("My first cover", sent.get(0));
        assertFalse(dialog.isAdded());
    }
}
