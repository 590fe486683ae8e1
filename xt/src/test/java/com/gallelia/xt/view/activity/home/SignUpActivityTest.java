/*
 * Drives the task sign-up screen against a stub server whose one route adds each sign-up to an
 * empty signUps collection. The screen is opened with a task id and a price. The test then checks
 * that an empty salary is refused with a toast while the screen stays open. Finally it fills in
 * the form and waits for the server's answer to finish the screen.
 */
package com.gallelia.xt.view.activity.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.gallelia.xt.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SignUpActivityTest {
    @Rule
    public StubServerRule server = new StubServerRule(
            "\"/app3.0.0/app/task/signUpTask.do\":{\"op\":\"add\",\"collection\":\"signUps\"}", "signUps", "[]");

    @Test
    public void projectSignUpRefusesAnEmptySalaryAndSendsAFilledForm() throws Exception {
        // The price extra comes back in the price field's hint, which is checked on the next line.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SignUpActivity.class)
                .putExtra("taskId", "t1").putExtra("price", "500");
        final SignUpActivity activity = Robolectric.buildActivity(SignUpActivity.class, intent).setup().get();
        assertEquals("项目预算：500", ((EditText) activity.findViewById(R.id.at_sign_up_et_price)).getHint().toString());

        StubServerRule.tap(activity.findViewById(R.id.at_sign_up_btn_sure));
        // Idling the main looper lets the toast posted by the refused tap appear before its text
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请输入期望薪酬", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        ((EditText) activity.findViewById(R.id.at_sign_up_et_price)).setText("300");
        ((EditText) activity.findViewById(R.id.at_sign_up_et_content)).setText("I can do it");
        StubServerRule.tap(activity.findViewById(R.id.at_sign_up_btn_sure));
        // The submit is answered on OkGo's threads, so the test polls until the activity finishes;
        // 70 is the result code it must have set.
        StubServerRule.await(activity::isFinishing);
        assertTrue(activity.isFinishing());
        assertEquals(70, shadowOf(activity).getResultCode());
    }
}
