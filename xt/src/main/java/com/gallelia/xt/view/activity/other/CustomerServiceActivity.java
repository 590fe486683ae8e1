/*
 * Shows contact options under the customer-service title; goCustomerService decides between
 * dialing and the feedback form.
 */
package com.gallelia.xt.view.activity.other;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.view.View;

import com.gallelia.xt.R;
import com.gallelia.xt.base.BaseActivity;
import com.gallelia.xt.view.activity.mine.about.FeedBackActivity;

/** Contact page: phone row dials the shown number, the online and more rows open the feedback form. */
public class CustomerServiceActivity extends BaseActivity {
    RelativeLayout rlOnline;
    TextView tvPhone;
    RelativeLayout rlPhone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_service);
    }

    @Override
    protected void initView() {
        setTitleRes(R.string.customer_service);
    }

    void goCustomerService(View view) {
        if (view.getId() == R.id.at_customer_rl_phone) {
            // ACTION_DIAL only opens the dialer with the number filled in, taken from whatever
            // text the phone row shows, so no call permission is needed.
            startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + tvPhone.getText())));
        } else {
            // Any view other than the phone row opens the feedback form.
            startActivity(new Intent(this, FeedBackActivity.class));
        }
    }
}
