/*
 * Tests sign-up through the personal registration fragment against a seeded server whose routes
 * all sit under `/ixt`-prefixed paths. The encrypt route maps `abc_123` to `ENC-abc_123`. The
 * register route matches `loginName`, `code` and the encrypted `passWord`, and the token and
 * profile routes each return one record. The first test opens the agreement and waits for its
 * text, then registers and checks the stored phone, `userId` and `kssoid`, the start of
 * `RegisterBasicInfoActivity`, and the finish. The second records requests to show the plain
 * password travels only in the encrypt body.
 */
package com.gallelia.xt.view.activity.other.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.EditText;
import android.widget.TextView;

import com.gallelia.xt.R;
import com.gallelia.xt.util.SPUtils;
import com.gallelia.xt.view.SeededServer;
import com.gallelia.xt.view.Taps;
import com.lzy.okgo.OkGo;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;

@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {
    /**
     * The codes row's `passWord` equals the cipher row's id, so registering matches only when the
     * app sends the encrypted value.
     */
    @Rule
    public SeededServer server = new SeededServer(
            "server.json", "{\"write\":{\"reply\":\"id\"},\"routes\":{"
                    + "\"/ixtPush/strEncrypt\":{\"op\":\"update\",\"collection\":\"cipher\",\"where\":{\"str\":\"$str\"}},"
                    + "\"/ixtApp3.0.0/login/register.do\":{\"op\":\"login\",\"collection\":\"codes\","
                    + "\"where\":{\"loginName\":\"$loginName\",\"code\":\"$code\",\"passWord\":\"$passWord\"}},"
                    + "\"/ixtThirdApi4/token/getToken\":{\"op\":\"one\",\"collection\":\"tokens\"},"
                    + "\"/ixtApp3.0.0/app/customer/accessPersonalInsideInformation\":{\"op\":\"one\",\"collection\":\"users\"}}}",
            "cipher.json", "[{\"id\":\"ENC-abc_123\",\"str\":\"abc_123\"}]",
            "codes.json", "[{\"loginName\":\"13800000000\",\"code\":\"2580\",\"passWord\":\"ENC-abc_123\",\"customerId\":\"c5\",\"kssoid\":\"kss-5\"}]",
            "tokens.json", "[{\"token\":\"tok-5\"}]",
            "users.json", "[{\"userId\":\"c5\",\"nickName\":\"Lin\",\"loginPhone\":\"13800000000\",\"headPicUrl\":\"http://127.0.0.1/h.png\"}]");

    @Test
    public void showsTheAgreementAndRegistersAPersonWithTheSmsCode() throws Exception {
        RegisterActivity activity = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        // Takes the first fragment as the personal form; its views are reached through
        // `getView()`.
        Fragment personal = activity.getSupportFragmentManager().getFragments().get(0);
        Taps.tap(personal.getView().findViewById(R.id.fm_reg_tv_argument));
        // Consumes the agreement intent here, so the later `getNextStartedActivity()` call sees
        // the basic-info start instead.
        Intent agreement = shadowOf(activity).getNextStartedActivity();
        ArgreementActivity terms = Robolectric.buildActivity(ArgreementActivity.class, agreement).setup().get();
        TextView content = terms.findViewById(R.id.tv_agree_content);
        // The agreement text fills in after setup, so the check waits until the text view is
        // non-empty.
        SeededServer.await(() -> content.getText().length() > 0);
        assertTrue(content.getText().length() > 0);

        ((EditText) personal.getView().findViewById(R.id.fm_reg_mobile_num)).setText("13800000000");
        ((EditText) personal.getView().findViewById(R.id.fm_reg_et_pwd)).setText("abc_123");
        ((EditText) personal.getView().findViewById(R.id.fm_reg_et_code)).setText("2580");
        Taps.tap(personal.getView().findViewById(R.id.fm_reg_btn_next));
        // The stored phone is the wait signal; `userId` and `kssoid` are read once it has
        // appeared.
        SeededServer.await(() -> "13800000000".equals(SPUtils.get("phone", "")));
        assertEquals("c5", SPUtils.get("userId", ""));
        assertEquals("kss-5", SPUtils.get("kssoid", ""));
        // Registration hands over to the basic-info screen and closes itself.
        assertEquals(RegisterBasicInfoActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theSignUpSendsThePasswordInTheEncryptRequestsBodyOnly() throws Exception {
        // Each request the app sends, as its URL and its body.
        List<String> sent = new ArrayList<>();
        // The returned client is the one in use before recording, restored in `finally` even if
        // the flow fails.
        OkHttpClient app = SeededServer.recordRequests(sent);
        try {
            RegisterActivity activity = Robolectric.buildActivity(RegisterActivity.class).setup().get();
            Fragment personal = activity.getSupportFragmentManager().getFragments().get(0);
            ((EditText) personal.getView().findViewById(R.id.fm_reg_mobile_num)).setText("13800000000");
            ((EditText) personal.getView().findViewById(R.id.fm_reg_et_pwd)).setText("abc_123");
            ((EditText) personal.getView().findViewById(R.id.fm_reg_et_code)).setText("2580");
            Taps.tap(personal.getView().findViewById(R.id.fm_reg_btn_next));
            // Finishing marks the end of the whole sign-up chain, so every request has been
            // recorded by then.
            SeededServer.await(activity::isFinishing);
        } finally {
            OkGo.getInstance().setOkHttpClient(app);
        }
        // The first request is the encrypt call with `str=abc_123`; `\b` rejects a longer value.
        assertTrue(sent.get(0), sent.get(0).matches(".*/ixtPush/strEncrypt str=abc_123\\b.*"));
        // The second request, the register call, must not carry the plain password as any
        // parameter value.
        assertFalse(sent.get(1), sent.get(1).contains("=abc_123"));
        // Shows the sign-up still completed while requests were being recorded.
        assertEquals("c5", SPUtils.get("userId", ""));
    }
}
