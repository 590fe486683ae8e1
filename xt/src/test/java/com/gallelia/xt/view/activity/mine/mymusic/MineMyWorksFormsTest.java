package com.gallelia.xt.view.activity.mine.mymusic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;
import android.widget.TextView;

import com.gallelia.xt.R;
import com.gallelia.xt.cache.UserCache;
import com.gallelia.xt.entity.login.UserBean;
import com.gallelia.xt.entity.mine.MineMyWorksBean;
import com.gallelia.xt.music.PlayingActivity;
import com.gallelia.xt.util.SPUtils;
import com.gallelia.xt.view.SeededServer;
import com.gallelia.xt.view.activity.home.StubServerRule;
import com.gallelia.xt.view.activity.mine.publish.SelProviceActivity;
import com.google.gson.Gson;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.URL;
import java.util.Scanner;

@RunWith(RobolectricTestRunner.class)
public class MineMyWorksFormsTest {
    /**
     * Both submit routes add to sent, and /sent returns that collection as a bare array; the seed
     * starts it empty.
     */
    @Rule
    public StubServerRule server = new StubServerRule(
            "\"/app3.0.0/app/customer/submitOneStopMess.do\":{\"op\":\"add\",\"collection\":\"sent\"},"
                    + "\"/app3.0.0/app/copyrightRecord/save.do\":{\"op\":\"add\",\"collection\":\"sent\"},"
                    + "\"/sent\":{\"op\":\"list\",\"collection\":\"sent\",\"shape\":\"array\"}", "sent", "[]");

    /**
     * A Scanner with the \A delimiter returns the whole response body as a single token.
     */
    private static String sent() throws Exception {
        return new Scanner(new URL(System.getProperty("app.server") + "/sent").openStream(), "UTF-8").useDelimiter("\\A").next();
    }

    @Test
    public void applyPublishShowsTheWorkAndSendsTheUsersApplication() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The user id and the cached user must be in place before the activity is built, since the
        // posted phone and name come from this user.
        SPUtils.put(app, "userId", "u1");
        UserCache.saveUser(new Gson().fromJson("{\"userId\":\"u1\",\"loginPhone\":\"13800000009\",\"nickName\":\"Lin\"}", UserBean.class));
        MineMyWorksBean work = new MineMyWorksBean();
        work.setWorkId("w1");
        work.setWorkType("song");
        work.setWorkName("Rain");
        work.setLyricAuthorName("Ann");
        work.setWriterName("Bo");
        work.setSongerName("Cy");
        // The work bean goes in as the workBean extra, and the screen's header is filled from its
        // fields.
        MineMyWorksApplyPublishActivity activity = Robolectric.buildActivity(MineMyWorksApplyPublishActivity.class,
                new Intent(app, MineMyWorksApplyPublishActivity.class).putExtra("workBean", work)).setup().get();
        assertEquals("Rain", ((TextView) activity.findViewById(R.id.layout_work_info_tv_name)).getText().toString());
        // The info line joins the lyric author, writer and singer names behind fixed prefixes.
        assertEquals("词：Ann 曲：Bo 唱：Cy", ((TextView) activity.findViewById(R.id.layout_work_info_tv_info)).getText().toString());

        // Tapping the work header must start playback with the work's id and type.
        StubServerRule.tap(activity.findViewById(R.id.layout_work_info_rl));
        Intent play = shadowOf(activity).getNextStartedActivity();
        assertEquals(PlayingActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("w1", play.getStringExtra("dataId"));
        assertEquals("song", play.getStringExtra("workType"));

        SeededServer.await(() -> false, 20); // the cached user is read on an io thread
        // Submitting must show an AlertDialog whose message begins with the submitted text.
        StubServerRule.tap(activity.findViewById(R.id.at_mine_my_works_publish_btn));
        StubServerRule.await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertTrue(message.getText().toString().startsWith("申请已提交"));
        String body = sent();
        // The posted body must hold the cached user's phone and nick name plus the typeCode
        // digital.
        assertTrue(body, body.contains("\"phone\":\"13800000009\"") && body.contains("\"name\":\"Lin\"") && body.contains("\"typeCode\":\"digital\""));
    }

    @Test
    public void certificateRequestNeedsACityAndSendsTheFilledAddress() throws Exception {
        // flag true and detailId d1 identify the record whose certificate is requested.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MineMyWorksRecordCertificateActivity.class)
                .putExtra("urlFilePath", "https://center.yunfan.example/cert/c1.pdf").putExtra("detailId", "d1").putExtra("flag", true);
        MineMyWorksRecordCertificateActivity activity = Robolectric.buildActivity(MineMyWorksRecordCertificateActivity.class, intent).setup().get();
        ((EditText) activity.findViewById(R.id.at_mine_my_works_record_certificate_et_name)).setText("Lin");
        ((EditText) activity.findViewById(R.id.at_mine_my_works_record_certificate_et_mobile)).setText("13800000009");
        // Submitting with name and mobile filled but no city must stop with the city-required
        // toast.
        StubServerRule.tap(activity.rightText);
        assertEquals("请选择收件城市", ShadowToast.getTextOfLatestToast());

        StubServerRule.tap(activity.findViewById(R.id.at_mine_my_works_record_certificate_tv_city));
        // The city row starts the province picker for a result.
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(SelProviceActivity.class.getName(), pick.getComponent().getClassName());
        // Request code 210 and the proAndCity extra return the chosen city to the form.
        shadowOf(activity).receiveResult(pick, 210, new Intent().putExtra("proAndCity", "Hunan Changsha"));
        ((EditText) activity.findViewById(R.id.at_mine_my_works_record_certificate_et_address)).setText("1 River Road");
        // With the city and address filled in, submission must reach the server and show the
        // success toast.
        StubServerRule.tap(activity.rightText);
        StubServerRule.await(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        String body = sent();
        // The name field is posted as customerName and the address as sellerAddress.
        assertTrue(body, body.contains("\"detailId\":\"d1\"") && body.contains("\"customerName\":\"Lin\"")
                && body.contains("\"city\":\"Hunan Changsha\"") && body.contains("\"sellerAddress\":\"1 River Road\""));
    }
}
