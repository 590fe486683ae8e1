/*
 * Checks MyIncomeActivity against a stub server that answers the wallet-account request and the
 * income-list request with one record each. After both replies are rendered, the test reads the
 * pending amount, the settled amount and the reward income. It then taps the reward entry and
 * checks that ShareDevideActivity starts with a DataBean of type reward and price 30.
 */
package com.gallelia.xt.view.activity.mine.mymusic;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.gallelia.xt.R;
import com.gallelia.xt.entity.IncomeType;
import com.gallelia.xt.view.activity.home.StubServerRule;
import com.gallelia.xt.view.activity.mine.assetcenter.ShareDevideActivity;

import java.util.ArrayList;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MyIncomeActivityTest {
    /**
     * Both routes use op one, so each request gets the single seeded object rather than a list.
     * pendingPrice 8.00 and settlementPrice 12.50 feed the head labels, and cashGift.incomePrice
     * 30 feeds the reward label.
     */
    @Rule
    public StubServerRule server = new StubServerRule(
            "\"/ixtApp3.0.0/app/customerWallet/getCashGiftAccount.do\":{\"op\":\"one\",\"collection\":\"accounts\"},"
                    + "\"/ixtApp3.0.0/app/customerWallet/getIncomeList.do\":{\"op\":\"one\",\"collection\":\"incomes\"}",
            "accounts", "[{\"pendingPrice\":\"8.00\",\"settlementPrice\":\"12.50\"}]",
            "incomes", "[{\"cashGift\":{\"incomePrice\":\"30\"},\"share\":{\"incomePrice\":\"5\"}}]");

    @Test
    public void showsTheIncomeAndOpensTheRewardIncome() throws Exception {
        final MyIncomeActivity activity = Robolectric.buildActivity(MyIncomeActivity.class).setup().get();
        final TextView settled = activity.findViewById(R.id.at_income_head_tv_already_price);
        final View reward = activity.findViewById(R.id.my_income_tv_reward_money);
        final ArrayList<View> found = new ArrayList<>();
        // The reward label and the settled label are filled by two separate requests, so the wait
        // covers both before anything is asserted.
        StubServerRule.await(() -> {
            reward.findViewsWithText(found, "30 元", View.FIND_VIEWS_WITH_TEXT);
            return !found.isEmpty() && settled.length() > 0;
        });
        assertEquals(1, found.size());
        assertEquals("8.00", ((TextView) activity.findViewById(R.id.at_income_head_tv_wait_price)).getText().toString());
        // The settled label wraps the raw 12.50 in a fixed prefix and suffix, while the pending
        // label shows 8.00 exactly as sent.
        assertEquals("已结算收入 :12.50元", settled.getText().toString());

        StubServerRule.tap(reward);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShareDevideActivity.class.getName(), next.getComponent().getClassName());
        IncomeType.DataBean bean = (IncomeType.DataBean) next.getSerializableExtra("shareBean");
        assertEquals("reward", bean.getIncomeType());
        assertEquals("30", bean.getIncomePrice());
    }
}
