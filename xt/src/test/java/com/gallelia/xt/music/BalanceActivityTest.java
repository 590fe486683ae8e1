/*
 * Runs BalanceActivity against a StubServerRule with two list routes that return plain arrays
 * filtered by userId. The first test checks the formatted balance, the pending-amount text, and
 * that the adapter holds two items with u1's single wallet entry second. The second test taps the
 * cash button in the list's first row and expects CashActivity to start.
 */
package com.gallelia.xt.music;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gallelia.xt.R;
import com.gallelia.xt.util.SPUtils;
import com.gallelia.xt.view.activity.home.StubServerRule;
import com.gallelia.xt.view.activity.mine.assetcenter.bankcard.CashActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BalanceActivityTest {
    @Rule
    public StubServerRule server = new StubServerRule(
            "\"/app3.0.0/app/customerWallet/getCustomerWalletInfo.do\":{\"op\":\"list\",\"collection\":\"wallets\",\"shape\":\"array\",\"where\":{\"userId\":\"$userId\"}},"
                    + "\"/app3.0.0/app/customerWallet/getWalletSubsidiary.do\":{\"op\":\"list\",\"collection\":\"details\",\"shape\":\"array\",\"where\":{\"userId\":\"$userId\"}}",
            "wallets", "[{\"id\":1,\"userId\":\"u1\",\"enabledRMB\":\"1234.5\",\"pendingPrice\":\"20\"}]",
            "details", "[{\"id\":1,\"userId\":\"u1\",\"detail\":\"Song sale\",\"price\":\"+3.5\"},{\"id\":2,\"userId\":\"u2\",\"detail\":\"Other\"}]");

    @Test
    public void showsTheUsersBalanceGroupedAndTheirWalletEntriesUnderTheHeader() throws Exception {
        // The user id is stored before setup, since the activity's requests are expected to take
        // it from SPUtils.
        SPUtils.put("userId", "u1");
        BalanceActivity activity = Robolectric.buildActivity(BalanceActivity.class).setup().get();
        TextView total = activity.findViewById(R.id.balance_head_tv_total);
        BaseQuickAdapter adapter = (BaseQuickAdapter) ((RecyclerView) activity.findViewById(R.id.playlist_orv)).getAdapter();
        // Waits for both requests: the total text to be filled and the adapter to hold two items.
        StubServerRule.await(() -> total.getText().length() > 0 && adapter.getData().size() == 2);

        // 1234.5 is shown with thousands grouping and two decimals.
        assertEquals("1,234.50", total.getText().toString());
        assertEquals("待结算：20", ((TextView) activity.findViewById(R.id.balance_head_tv_nosettle)).getText().toString());
        // The wallet entry is at index 1 because index 0 holds a different item.
        assertEquals("Song sale", ((com.gallelia.xt.entity.PurseDetail) adapter.getData().get(1)).getDetail());
    }

    @Test
    public void theHeaderRowsCashButtonOpensCash() throws Exception {
        SPUtils.put("userId", "u1");
        BalanceActivity activity = Robolectric.buildActivity(BalanceActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.playlist_orv);
        // More than one child means the first row and at least one entry row are laid out.
        StubServerRule.await(() -> list.getChildCount() > 1);

        // Child 0 is the row that holds the cash button.
        StubServerRule.tapChild(list.getChildAt(0).findViewById(R.id.balance_cash_money));
        assertEquals(CashActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
