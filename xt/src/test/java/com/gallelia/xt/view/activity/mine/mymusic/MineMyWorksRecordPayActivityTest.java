/*
 * Checks that the record payment screen creates an order through the stub server, shows the
 * order's name, work type and price, and starts the payment screen with that order's trade number,
 * fee and the record URL.
 */
package com.gallelia.xt.view.activity.mine.mymusic;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.allen.library.SuperTextView;
import com.gallelia.xt.R;
import com.gallelia.xt.view.activity.home.StubServerRule;
import com.gallelia.xt.view.activity.other.pay.PaymentAppThreeActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MineMyWorksRecordPayActivityTest {
    /**
     * The add route stores the order with the set fields and replies with the stored record. The
     * test expects tradeNo T1, so the new record's id takes the place of #id.
     */
    @Rule
    public StubServerRule server = new StubServerRule(
            "\"/app3.0.0/app/copyrightRecord/createRecord.do\":{\"op\":\"add\",\"collection\":\"orders\",\"reply\":\"record\","
                    + "\"set\":{\"tradeName\":\"Rain\",\"fee\":\"99.00\",\"tradeNo\":\"T#id\",\"businessCode\":10}}");

    @Test
    public void aNewRecordShowsItsOrderAndPaysTheFullFee() throws Exception {
        // The work type label shown later comes from a song work type, which the screen supplies
        // because no workType extra is passed here.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MineMyWorksRecordPayActivity.class)
                .putExtra("recordTitle", "新建备案").putExtra("workId", "w1").putExtra("musicworksHeadId", "h1").putExtra("businessCode", 10);
        MineMyWorksRecordPayActivity activity = Robolectric.buildActivity(MineMyWorksRecordPayActivity.class, intent).setup().get();
        final SuperTextView name = activity.findViewById(R.id.at_mine_my_works_record_pay_stv_workname);
        StubServerRule.await(() -> name.getRightString().length() > 0);
        assertEquals("Rain", name.getRightString());
        assertEquals("歌曲", ((SuperTextView) activity.findViewById(R.id.at_mine_my_works_record_pay_stv_worktype)).getRightString());
        // The price row shows the fee behind a currency sign.
        assertEquals("￥99.00", ((SuperTextView) activity.findViewById(R.id.at_mine_my_works_record_pay_stv_order_price)).getRightString());

        StubServerRule.tap(activity.findViewById(R.id.at_mine_my_works_record_pay_tv_pay));
        Intent pay = shadowOf(activity).getNextStartedActivity();
        assertEquals(PaymentAppThreeActivity.class.getName(), pay.getComponent().getClassName());
        // The pay intent must carry the order's trade number and the bare fee string.
        assertEquals("T1", pay.getStringExtra("tradeNo"));
        assertEquals("99.00", pay.getStringExtra("payPrice"));
        // The record URL extra must match the new-record payment endpoint expected for
        // businessCode 10.
        assertEquals("https://center.example/thirdPay/appAliPayBeian/appAliPay_beian_add", pay.getStringExtra("recordUrl"));
    }
}
