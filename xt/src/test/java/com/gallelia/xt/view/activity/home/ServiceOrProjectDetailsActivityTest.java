package com.gallelia.xt.view.activity.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.gallelia.xt.R;
import com.gallelia.xt.util.SPUtils;
import com.gallelia.xt.view.activity.other.login.LoginActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ServiceOrProjectDetailsActivityTest {
    @Rule
    public StubServerRule server = new StubServerRule(
            "\"/app3.0.0/app/serviceInfo/getTaskDetailed.do\":{\"op\":\"one\",\"collection\":\"tasks\",\"where\":{\"id\":\"$taskInfoId\"}}",
            "tasks", "[{\"id\":\"t1\",\"title\":\"Mixing a single\",\"nickName\":\"Lin\",\"price\":\"800\",\"customerId\":\"m1\",\"openFlag\":1,"
                    + "\"deadLine\":\"2026-12-31 00:00\",\"styleList\":\"Pop,Rock\",\"city\":\"不限\",\"address\":\"Online\",\"gender\":\"不限\"}]");

    private ServiceOrProjectDetailsActivity openService() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ServiceOrProjectDetailsActivity.class)
                .putExtra("taskId", "t1").putExtra("details_type_tag", "details_service");
        ServiceOrProjectDetailsActivity activity = Robolectric.buildActivity(ServiceOrProjectDetailsActivity.class, intent).setup().get();
        final TextView title = activity.findViewById(R.id.layout_details_head_tv_title);
        StubServerRule.await(() -> "Mixing a single".contentEquals(title.getText()));
        return activity;
    }

    @Test
    public void showsTheServiceAndOrderingOpensTheSignUpForm() throws Exception {
        SPUtils.put(RuntimeEnvironment.getApplication(), "kssoid", "k1");
        ServiceOrProjectDetailsActivity activity = openService();
        assertEquals("Lin", ((TextView) activity.findViewById(R.id.at_yue_details_tv_name)).getText().toString());

        StubServerRule.tap(activity.findViewById(R.id.at_yue_details_btn));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SignUpActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("t1", next.getStringExtra("taskId"));
        assertTrue(next.getBooleanExtra("isService", false));
        assertEquals("800", next.getStringExtra("price"));
    }

    @Test
    public void orderingWhileLoggedOutOpensTheLogin() throws Exception {
        ServiceOrProjectDetailsActivity activity = openService();
        StubServerRule.tap(activity.findViewById(R.id.at_yue_details_btn));
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
