/*
 * Checks the bank card list. It loads the stored user's cards from a fake server filtered by user
 * id and must show only that user's card. It also checks the layout hidden once a card is listed
 * and the header icon that starts adding a card through the SMS code screen.
 */
package com.gallelia.xt.view.activity.mine.assetcenter.bankcard;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gallelia.xt.R;
import com.gallelia.xt.util.SPUtils;
import com.gallelia.xt.view.SeededServer;
import com.gallelia.xt.view.Taps;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BankCardActivityTest {
    /**
     * One card belongs to u1 and one to u2, so the filter must leave exactly one.
     */
    @Rule
    public SeededServer server = new SeededServer(
            "server.json", "{\"routes\":{\"/app3.0.0/app/customerBank/getBankCardList.do\":"
                    + "{\"op\":\"list\",\"collection\":\"cards\",\"where\":{\"userId\":\"$userId\"}}}}",
            "cards.json", "[{\"id\":\"b1\",\"userId\":\"u1\",\"bankName\":\"ICBC\",\"bankCD\":\"6222000011112222\"},"
                    + "{\"id\":\"b2\",\"userId\":\"u2\",\"bankName\":\"BOC\",\"bankCD\":\"6217000033334444\"}]");

    @Test
    public void listsTheUsersCardsAndAddsOneThroughTheSmsCheck() throws Exception {
        // The card request reads userId from shared preferences, so it is stored first.
        SPUtils.put("userId", "u1");
        BankCardActivity activity = Robolectric.buildActivity(BankCardActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.purse_bank_list_rv);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        SeededServer.await(() -> adapter.getData().size() > 0);
        assertEquals(1, adapter.getData().size());
        // With one card listed, the layout purse_bank_list_ll is GONE.
        assertEquals(View.GONE, activity.findViewById(R.id.purse_bank_list_ll).getVisibility());

        // Adding a card starts at the SMS code screen, not at the card form.
        Taps.tap(activity.findViewById(R.id.base_iv_more));
        assertEquals(FillCodeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
