/*
 * Checks the wallet history list and the record screen it feeds. The fake server filters history
 * rows by the stored user id, so only the two rows of user u1 are listed. The first listed bean is
 * then handed straight to the trade record screen, which must show a signed amount and a status
 * text derived from its fields.
 */
package com.gallelia.xt.view.activity.mine.assetcenter;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gallelia.xt.R;
import com.gallelia.xt.util.SPUtils;
import com.gallelia.xt.view.SeededServer;

import java.io.Serializable;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DetailActivityTest {
    /**
     * Three history rows exist, two for u1 and one for u2. Filtering on the userId parameter is
     * what makes the expected count 2.
     */
    @Rule
    public SeededServer server = new SeededServer(
            "server.json", "{\"routes\":{\"/app3.0.0/app/customerWallet/getWalletSubsidiary.do\":"
                    + "{\"op\":\"list\",\"collection\":\"details\",\"where\":{\"userId\":\"$userId\"}}}}",
            "details.json", "[{\"userId\":\"u1\",\"type\":\"收入\",\"price\":\"50\",\"payenum\":\"200\",\"detail\":\"Mixing\"},"
                    + "{\"userId\":\"u1\",\"type\":\"提现\",\"price\":\"20\",\"payenum\":\"100\"},"
                    + "{\"userId\":\"u2\",\"type\":\"充值\",\"price\":\"9\",\"payenum\":\"200\"}]");

    @Test
    public void listsTheWalletRecordsAndShowsOneInTheTradeRecord() throws Exception {
        // The list request takes its userId from shared preferences, so it must be set before the
        // activity starts.
        SPUtils.put("userId", "u1");
        DetailActivity activity = Robolectric.buildActivity(DetailActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.base_list_rl);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        // The list loads off the main thread; waiting on a non-empty adapter avoids asserting
        // before the reply arrives.
        SeededServer.await(() -> adapter.getData().size() > 0);
        assertEquals(2, adapter.getData().size());

        // The first bean (income 50, payenum 200) goes into the intent as a Serializable extra,
        // the same way a tap would pass it, without driving the list.
        Intent intent = new Intent().putExtra("detailBean", (Serializable) adapter.getData().get(0));
        DealRecordActivity record = Robolectric.buildActivity(DealRecordActivity.class, intent).setup().get();
        // An income-type row is shown with a plus sign, so price 50 becomes "+50". Payenum 200
        // maps to the paid status text.
        assertEquals("+50", ((TextView) record.findViewById(R.id.deal_money)).getText().toString());
        assertEquals("已支付", ((TextView) record.findViewById(R.id.deal_status)).getText().toString());
    }
}
