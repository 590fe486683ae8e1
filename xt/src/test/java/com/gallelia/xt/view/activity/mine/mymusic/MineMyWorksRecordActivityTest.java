package com.gallelia.xt.view.activity.mine.mymusic;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.allen.library.SuperTextView;
import com.gallelia.xt.R;
import com.gallelia.xt.entity.mine.MineMyWorksBean;
import com.gallelia.xt.view.activity.home.StubServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MineMyWorksRecordActivityTest {
    /**
     * The route returns a single wrapper object keyed by workId, holding the operation flags and
     * the list of record details.
     */
    @Rule
    public StubServerRule server = new StubServerRule(
            "\"/mobileApp3.0.0/app/copyrightRecord/getCopyrightDetailList.do\":{\"op\":\"one\",\"collection\":\"records\",\"key\":\"workId\",\"field\":\"workId\"}",
            "records", "[{\"workId\":\"w1\",\"copyrightOperation\":{\"creatFlag\":1},"
                    + "\"copyrightDetailList\":[{\"detailId\":\"d1\",\"worksName\":\"Rain\",\"createDate\":\"2026-01-02\"}]}]");

    @Test
    public void listsTheWorksRecordsOpensOneAndStartsANewRecord() throws Exception {
        MineMyWorksBean work = new MineMyWorksBean();
        work.setWorkId("w1");
        work.setWorkType("song");
        // The head id h1 is set here so that the test can check it reaches the payment intent
        // unchanged.
        work.setMusicworksHeadId("h1");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MineMyWorksRecordActivity.class).putExtra("workBean", work);
        MineMyWorksRecordActivity activity = Robolectric.buildActivity(MineMyWorksRecordActivity.class, intent).setup().get();
        final RecyclerView list = activity.findViewById(R.id.at_mine_my_works_record_rv);
        // The record row is read at child index 1, so at least two children must be laid out.
        StubServerRule.await(() -> list.getChildCount() > 1);
        assertEquals("Rain", ((TextView) list.getChildAt(1).findViewById(R.id.item_works_record_tv_name)).getText().toString());

        // The detail screen is built from the very intent the tap started, so its work name must
        // come from that intent.
        StubServerRule.tapRow(list, 1);
        Intent detailIntent = shadowOf(activity).getNextStartedActivity();
        MineMyWorksRecordDetailActivity detail = Robolectric.buildActivity(MineMyWorksRecordDetailActivity.class, detailIntent).setup().get();
        assertEquals("Rain", ((SuperTextView) detail.findViewById(R.id.at_mine_my_works_record_detail_stv_workname)).getRightString());

        // The new-record button must pass its title, businessCode 10 and the work's head id.
        StubServerRule.tap(activity.findViewById(R.id.at_mine_my_works_record_tv_new));
        Intent pay = shadowOf(activity).getNextStartedActivity();
        assertEquals(MineMyWorksRecordPayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("新建备案", pay.getStringExtra("recordTitle"));
        assertEquals(10, pay.getIntExtra("businessCode", 0));
        assertEquals("h1", pay.getStringExtra("musicworksHeadId"));
    }
}
