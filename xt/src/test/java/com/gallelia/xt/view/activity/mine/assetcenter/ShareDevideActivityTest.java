/*
 * Checks the share-income screen, its paging and the record screen for one row. Sixteen generated
 * rows are served through a paged, unfiltered route. The first load must show fifteen rows, and
 * the income totals passed in the intent must appear in the list header. The first row is then
 * opened in the record screen. A direct load-more request must bring in the last row.
 */
package com.gallelia.xt.view.activity.mine.assetcenter;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gallelia.xt.R;
import com.gallelia.xt.entity.IncomeType;
import com.gallelia.xt.view.SeededServer;
import com.google.gson.Gson;

import java.io.Serializable;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ShareDevideActivityTest {
    /**
     * No where clause, so every generated row is eligible, and the page shape splits them across
     * requests.
     */
    @Rule
    public SeededServer server = new SeededServer(
            "server.json", "{\"list\":{\"shape\":\"page\"},\"routes\":{\"/app3.0.0/app/customerWallet/searchDevideGiftList.do\":"
                    + "{\"op\":\"list\",\"collection\":\"income\"}}}",
            "income.json", rows());

    /**
     * Builds a JSON array of 16 rows, ids i1 to i16, with typePrice i*100. For example, i=1 gives
     * {"id":"i1","typePrice":100,"typeName":"Share"}. The comma is skipped only before the first
     * row, which keeps the array valid.
     */
    private static String rows() {
        StringBuilder sb = new StringBuilder("[");
        for (int i = 1; i <= 16; i++) {
            sb.append(i > 1 ? "," : "").append("{\"id\":\"i").append(i).append("\",\"typePrice\":").append(i * 100).append(",\"typeName\":\"Share\"}");
        }
        return sb.append("]").toString();
    }

    @Test
    public void showsTheShareIncomeAndItsRecordsAndPages() throws Exception {
        // The income bean is parsed from JSON with Gson to fill its settled and unsettled totals,
        // then passed in the intent as "shareBean".
        IncomeType.DataBean share = new Gson().fromJson(
                "{\"incomeType\":\"share\",\"notSettlementPrice\":\"88.00\",\"settlementPrice\":\"12.00\"}", IncomeType.DataBean.class);
        ShareDevideActivity activity = Robolectric.buildActivity(ShareDevideActivity.class,
                new Intent().putExtra("shareBean", share).putExtra("leftDay", "5")).setup().get();
        RecyclerView list = activity.findViewById(R.id.base_list_rl);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        SeededServer.await(() -> adapter.getData().size() > 0);
        // Only 15 of the 16 rows arrive in the first load, which shows the paging.
        assertEquals(15, adapter.getData().size());
        // Without an explicit measure and layout the RecyclerView creates no child views, and the
        // header views holding the totals could not be found.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        assertEquals("88.00", ((TextView) list.findViewById(R.id.reward_income_tv_wait_settlement)).getText().toString());
        // The settled total carries a label prefix; the unsettled total is shown bare as "88.00".
        assertEquals("已结算：12.00", ((TextView) list.findViewById(R.id.reward_income_tv_have_settle)).getText().toString());

        // The first row (typePrice 100) is opened with isShareDivide set, which selects the
        // share-division display in the record screen.
        Intent record = new Intent().putExtra("isShareDivide", true).putExtra("incomeRecord", (Serializable) adapter.getData().get(0));
        RewardRecordActivity detail = Robolectric.buildActivity(RewardRecordActivity.class, record).setup().get();
        // Both fields of the record screen come from the first row: the trade type field shows
        // "10.0" and the value field shows its 100 as "100.0".
        assertEquals("10.0", ((TextView) detail.findViewById(R.id.income_record_trade_type)).getText().toString());
        assertEquals("100.0", ((TextView) detail.findViewById(R.id.income_record_trade_value)).getText().toString());

        // Load-more is called directly instead of by scrolling. The 16th row is the only one left,
        // so the total becomes exactly 16.
        activity.onLoadMoreRequested();
        SeededServer.await(() -> adapter.getData().size() > 15);
        assertEquals(16, adapter.getData().size());
    }
}
