/*
 * Drives the customer service screen under Robolectric. After checking its title, the test taps
 * each of the three rows through the shared Taps helper and reads the next started intent from the
 * activity's shadow. The phone row must produce a dial intent for the number shown on screen. The
 * online row and the more row must both open the feedback screen.
 */
package com.gallelia.xt.view.activity.other;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.gallelia.xt.R;
import com.gallelia.xt.view.Taps;
import com.gallelia.xt.view.activity.mine.about.FeedBackActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CustomerServiceActivityTest {
    @Test
    public void thePhoneRowDialsTheShownNumberAndTheOtherRowsOpenFeedback() {
        CustomerServiceActivity activity = Robolectric.buildActivity(CustomerServiceActivity.class).setup().get();
        assertEquals("联系客服", ((TextView) activity.findViewById(R.id.base_tv_title)).getText().toString());
        TextView phone = activity.findViewById(R.id.at_customer_tv_phone_number);

        Taps.tap(activity.findViewById(R.id.at_customer_rl_phone));
        // getNextStartedActivity removes the intent it returns, so each later call sees only what
        // the following tap started.
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // Comparing against the displayed text rather than a fixed number ties the check to
        // whatever number the layout shows, with "tel:" as the URI scheme.
        assertEquals("tel:" + phone.getText(), dial.getDataString());

        // The online row and the more row are checked one after the other, and both expect the
        // same target activity.
        Taps.tap(activity.findViewById(R.id.at_customer_rl_online));
        assertEquals(FeedBackActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        Taps.tap(activity.findViewById(R.id.at_customer_rl_more));
        assertEquals(FeedBackActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
