/*
 * Shows MineMyPublishDialogFragment for the customer role in a bare FragmentActivity. It checks
 * that only the customer menu is visible and that the menu's note entry opens
 * PublishFlushActivity.
 */
package com.gallelia.xt.view.fragment.dialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.gallelia.xt.R;
import com.gallelia.xt.view.activity.home.StubServerRule;
import com.gallelia.xt.view.activity.mine.publish.PublishFlushActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MineMyPublishDialogFragmentTest {

    @Test
    public void aCustomerSeesTheCustomerMenuAndANoteTapOpensTheNoteComposer() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MineMyPublishDialogFragment dialog = MineMyPublishDialogFragment.newInstance("customer");
        dialog.show(host.getSupportFragmentManager(), "publish");
        // show only commits a transaction; executing pending transactions and idling the main
        // looper make getView return the built view.
        host.getSupportFragmentManager().executePendingTransactions();
        shadowOf(Looper.getMainLooper()).idle();

        View root = dialog.getView();
        // The musician block is hidden for the customer role passed to newInstance.
        assertEquals(View.GONE, root.findViewById(R.id.fm_publish_musician_rl).getVisibility());
        assertEquals(View.VISIBLE, root.findViewById(R.id.fm_publish_ll_customer).getVisibility());

        StubServerRule.tap(root.findViewById(R.id.fm_publish_customer_tv_flush));
        assertEquals(PublishFlushActivity.class.getName(),
                shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }
}
