/*
 * Checks that the work edit screen loads a work by id from the stub server, opens the file-select
 * editor with the loaded details, and finishes after submitting the work through the update route.
 */
package com.gallelia.xt.view.activity.mine.mymusic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.allen.library.SuperTextView;
import com.gallelia.xt.R;
import com.gallelia.xt.entity.MusicDetailInfo;
import com.gallelia.xt.view.activity.home.StubServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MineMyWorksEditActivityTest {
    /**
     * Both routes address works by workId. The update route answers with the stored record.
     */
    @Rule
    public StubServerRule server = new StubServerRule(
            "\"/mobileApp3.0.0/app/me/getWorkById.do\":{\"op\":\"one\",\"collection\":\"works\",\"key\":\"workId\",\"field\":\"workId\"},"
                    + "\"/mobileApp3.0.0/app/workManage/updateWorkById.do.do\":{\"op\":\"update\",\"collection\":\"works\",\"key\":\"workId\",\"field\":\"workId\",\"reply\":\"record\"}",
            "works", "[{\"workId\":\"w1\",\"workName\":\"Rain\",\"uploaderName\":\"Lin\"}]");

    @Test
    public void showsADraftWorkOpensItsEditorAndSubmitsItForReview() throws Exception {
        // statusEnum 100 is the status under which the edit screen is expected to offer editing
        // and submission.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MineMyWorksEditActivity.class)
                .putExtra("workId", "w1").putExtra("workType", "song").putExtra("statusEnum", 100);
        final MineMyWorksEditActivity activity = Robolectric.buildActivity(MineMyWorksEditActivity.class, intent).setup().get();
        final SuperTextView name = activity.findViewById(R.id.at_mine_my_works_edit_stv_name);
        // The name row fills in only after the asynchronous fetch, so the wait is on a non-empty
        // right string.
        StubServerRule.await(() -> name.getRightString().length() > 0);
        assertEquals("Rain", name.getRightString());

        // The right text must open the file-select screen with a MusicDetailInfo extra holding the
        // loaded work name.
        activity.rightText.performClick();
        Intent edit = shadowOf(activity).getNextStartedActivity();
        assertEquals(MineUploadSelectFileActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals("Rain", ((MusicDetailInfo) edit.getSerializableExtra("workInfoBean")).getWorkName());

        // Submitting calls the update route and the activity finishes on success, which the wait
        // observes through isFinishing.
        StubServerRule.tap(activity.findViewById(R.id.at_mine_my_works_edit_btn));
        StubServerRule.await(activity::isFinishing);
        assertTrue(activity.isFinishing());
    }
}
