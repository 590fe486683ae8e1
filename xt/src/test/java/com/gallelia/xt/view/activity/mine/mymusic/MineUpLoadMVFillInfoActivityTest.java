/*
 * Edits an existing mv. The screen is opened with an mv bean and prefilled from it. A name of only
 * whitespace is refused with a toast and the screen stays open. A new name goes through a confirm
 * dialog to the stub's edit route, after which the activity finishes.
 */
package com.gallelia.xt.view.activity.mine.mymusic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;

import com.gallelia.xt.R;
import com.gallelia.xt.entity.BaseMvModel;
import com.gallelia.xt.view.activity.home.StubServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MineUpLoadMVFillInfoActivityTest {
    /**
     * The update route is keyed by mvId against the seeded mv v1; the test only watches the
     * activity finish and does not read the stored record.
     */
    @Rule
    public StubServerRule server = new StubServerRule(
            "\"/ixtApp3.0.0/app/workManage/editMV.do\":{\"op\":\"update\",\"collection\":\"mvs\",\"key\":\"mvId\",\"rename\":{\"mvName\":\"name\"}}",
            "mvs", "[{\"id\":\"v1\",\"name\":\"Rain\"}]");

    @Test
    public void editingAnMvRefusesAnEmptyNameAndSendsARenamedOne() throws Exception {
        BaseMvModel mv = new BaseMvModel();
        mv.setId("v1");
        mv.setName("Rain");
        mv.setVedioPath("http://v/1.mp4");
        mv.setVedioPicPath("http://v/1.jpg");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MineUpLoadMVFillInfoActivity.class).putExtra("mvBean", mv);
        final MineUpLoadMVFillInfoActivity activity = Robolectric.buildActivity(MineUpLoadMVFillInfoActivity.class, intent).setup().get();
        EditText name = activity.findViewById(R.id.at_mine_upload_mv_et_name);
        assertEquals("Rain", name.getText().toString());

        // A single space rather than an empty string checks that the name is trimmed before the
        // blank test.
        name.setText(" ");
        activity.rightText.performClick();
        assertEquals("请输入MV名称", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        name.setText("Rain (live)");
        activity.rightText.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Finishing follows the edit request's reply, so the test polls instead of asserting at
        // once.
        StubServerRule.await(activity::isFinishing);
        assertTrue(activity.isFinishing());
    }
}
