/*
 * Drives the works setting screen against a stub server seeded with one song, w1, whose download
 * flag is on and whose price is 2. The open helper launches the activity with a work bean and type
 * 100, then waits until the fetched record has been applied. The test checks the loaded values,
 * edits the price, saves, waits for the ok toast, and then reopens the screen to see that the new
 * price comes back from the server.
 */
package com.gallelia.xt.view.activity.mine.mymusic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.SwitchCompat;
import android.widget.EditText;
import android.widget.TextView;

import com.gallelia.xt.R;
import com.gallelia.xt.entity.mine.MineMyWorksBean;
import com.gallelia.xt.view.activity.home.StubServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MineMyWorksSettingActivityTest {
    /**
     * Both routes address the same works collection by workId, so a price saved through the update
     * route is what the fetch route returns on the next open.
     */
    @Rule
    public StubServerRule server = new StubServerRule(
            "\"/app3.0.0/app/me/getWorkById.do\":{\"op\":\"one\",\"collection\":\"works\",\"key\":\"workId\",\"field\":\"workId\"},"
                    + "\"/app3.0.0/app/workManage/updateDownFlag.do\":{\"op\":\"update\",\"collection\":\"works\",\"key\":\"workId\",\"field\":\"workId\","
                    + "\"rename\":{\"openDownFlag\":\"sentOpen\"}}",
            "works", "[{\"workId\":\"w1\",\"workType\":\"song\",\"openDownFlag\":true,\"downPrice\":\"2\"}]");

    private MineMyWorksSettingActivity open() throws Exception {
        MineMyWorksBean work = new MineMyWorksBean();
        work.setWorkId("w1");
        work.setWorkType("song");
        work.setWorkName("Rain");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MineMyWorksSettingActivity.class)
                .putExtra("workBean", work).putExtra("type", 100);
        final MineMyWorksSettingActivity activity = Robolectric.buildActivity(MineMyWorksSettingActivity.class, intent).setup().get();
        // Setup can return before the fetch answers, so the helper waits for the switch to be
        // checked, which the seeded record's true openDownFlag should bring about.
        StubServerRule.await(() -> ((SwitchCompat) activity.findViewById(R.id.at_mine_my_works_setting_switch_right)).isChecked());
        return activity;
    }

    @Test
    public void showsTheDownloadSettingAndSavesANewPrice() throws Exception {
        MineMyWorksSettingActivity activity = open();
        assertEquals("Rain", ((TextView) activity.findViewById(R.id.layout_work_info_tv_name)).getText().toString());
        assertTrue(((SwitchCompat) activity.findViewById(R.id.at_mine_my_works_setting_switch_right)).isChecked());
        EditText price = activity.findViewById(R.id.at_mine_my_works_setting_et_price);
        assertEquals("2", price.getText().toString());

        price.setText("5");
        StubServerRule.tap(activity.findViewById(R.id.at_mine_my_works_setting_btn));
        // The save is asynchronous, and waiting for the ok toast makes sure the update reached the
        // stub before the reopen on the next line reads it back.
        StubServerRule.await(() -> "ok".equals(ShadowToast.getTextOfLatestToast()));
        // open() builds a fresh activity, so the 5 here comes from the server fetch and not from
        // the field edited above.
        assertEquals("5", ((EditText) open().findViewById(R.id.at_mine_my_works_setting_et_price)).getText().toString());
    }
}
