/*
 * Checks the feedback form in AdviceSuggestFragment against a stub server that stores posted
 * feedback and lists it back under /check/feedback. setUp starts a fresh server before each test
 * and tearDown stops it. The test proves two things: an empty text field gives a toast and stores
 * nothing, and filled text is sent and acknowledged with a success toast.
 */
package com.prisano.biz.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.PixelFormat;
import android.view.View;
import android.widget.EditText;

import com.gallelia.stubserver.StubServer;
import androidx.appcompat.app.AppCompatActivity;

import com.prisano.business.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AdviceSuggestFragmentTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        FragmentTestServer.rearmClicks();
        server = FragmentTestServer.start(tmp.newFolder("seed"),
                "\"/api/user/feedback\":{\"op\":\"add\",\"collection\":\"feedback\"},"
                        + "\"/check/feedback\":{\"op\":\"list\",\"collection\":\"feedback\"}");
    }

    @After
    public void tearDown() {
        FragmentTestServer.stop(server);
    }

    @Test
    public void feedbackFormRefusesEmptyTextAndSendsFilledText() throws Exception {
        // SettingActivity's "advice" row puts the fragment into the content view like this.
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, new AdviceSuggestFragment()).commitNow();
        // It covers the settings page and takes the taps on it.
        View page = (View) activity.findViewById(R.id.btn_commit).getParent();
        // A clickable root with an opaque background hides the settings rows beneath it and keeps
        // taps from reaching them.
        assertTrue(page.isClickable() && page.getBackground().getOpacity() == PixelFormat.OPAQUE);

        activity.findViewById(R.id.btn_commit).performClick();
        assertEquals("请填写内容", ShadowToast.getTextOfLatestToast());
        // The refused attempt must leave no stored record containing desc.
        assertFalse(FragmentTestServer.get(server, "/check/feedback").contains("desc"));

        FragmentTestServer.waitFor(() -> true);
        ((EditText) activity.findViewById(R.id.et_content_advice)).setText("Songs skip at the end");
        activity.findViewById(R.id.btn_commit).performClick();
        // The success toast is the sign that the request has completed, so the stored list is read
        // only after it appears.
        FragmentTestServer.waitFor(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));

        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertTrue(FragmentTestServer.get(server, "/check/feedback").contains("Songs skip at the end"));
    }
}
