/*
 * Tests the basic-info step that follows registration, against a seeded server with a head-picture
 * upload route, a submit route matching `nickName` and `sex`, and a profile route. The first test
 * submits without a picture and sees no completion panel. It then returns a cached file through
 * the activity-result path and submits again, waiting for `userId` `c5` and a stored `userName`.
 * The second test stores `userId` `u9`, picks a picture whose upload the server refuses, and
 * checks that submitting then asks for a picture again.
 */
package com.gallelia.xt.view.activity.other.login;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;

import com.gallelia.xt.R;
import com.gallelia.xt.util.SPUtils;
import com.gallelia.xt.view.SeededServer;
import com.gallelia.xt.view.Taps;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class RegisterBasicInfoActivityTest {
    /**
     * The `by` entry gives id `u9` the `refuse` op, which is why the second test stores that
     * `userId` first.
     */
    @Rule
    public SeededServer server = new SeededServer(
            "server.json", "{\"write\":{\"reply\":\"id\"},\"routes\":{"
                    + "\"/uploadFile/baseStarFile/uploadFile\":{\"op\":\"one\",\"collection\":\"pics\",\"key\":\"type\",\"field\":\"type\",\"query\":[\"id\"],\"by\":{\"id\":{\"u9\":{\"op\":\"refuse\"}}}},"
                    + "\"/app3.0.0/login/submitMessage.do\":{\"op\":\"update\",\"collection\":\"users\",\"where\":{\"nickName\":\"$nickName\",\"sex\":\"$sex\"}},"
                    + "\"/app3.0.0/app/customer/accessPersonalInsideInformation\":{\"op\":\"one\",\"collection\":\"users\"}}}",
            "pics.json", "[{\"type\":\"HeadPicFile\"}]",
            "users.json", "[{\"userId\":\"c5\",\"nickName\":\"Lin\",\"sex\":\"1\",\"loginPhone\":\"13800000000\",\"headPicUrl\":\"http://127.0.0.1/h.png\"}]");

    @Test
    public void needsAHeadPictureThenSendsNameAndSex() throws Exception {
        Intent intent = new Intent().putExtra("type", 250).putExtra("reg_type_normal_back", 100);
        RegisterBasicInfoActivity activity = Robolectric.buildActivity(RegisterBasicInfoActivity.class, intent).setup().get();
        View complete = activity.findViewById(R.id.at_register_basic_info_ll_complete);
        ((EditText) activity.findViewById(R.id.at_register_basic_info_et_name)).setText("Lin");
        ((RadioButton) activity.findViewById(R.id.at_register_basic_info_rb_left)).setChecked(true);
        Taps.tap(activity.findViewById(R.id.at_register_basic_info_btn));
        // The panel is expected to stay hidden without a picture, so this wait ends at its bound
        // of 50 rather than on the condition.
        SeededServer.await(() -> complete.getVisibility() == View.VISIBLE, 50);
        assertEquals(View.GONE, complete.getVisibility());

        // A three-byte file in the app's cache is what the picker result below points at.
        File head = new File(activity.getCacheDir(), "head.png");
        Files.write(head.toPath(), new byte[]{1, 2, 3});
        Taps.tap(activity.findViewById(R.id.at_register_basic_info_iv_head));
        ShadowActivity shadow = shadowOf(activity);
        // Replies `RESULT_OK` with the file's Uri to the request that the head tap started, the
        // same path a real picker reply takes.
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(head)));
        // Runs the work the result posted to the main looper before submitting.
        shadowOf(Looper.getMainLooper()).idle();
        Taps.tap(activity.findViewById(R.id.at_register_basic_info_btn));
        // `c5` comes from the profile route, so it appears only after the submit has gone through.
        SeededServer.await(() -> "c5".equals(SPUtils.get("userId", "")));
        assertEquals(View.VISIBLE, complete.getVisibility());
        assertEquals("Lin", SPUtils.get("userName", ""));
    }

    @Test
    public void aHeadPictureWhoseUploadFailedIsAskedForAgain() throws Exception {
        // Stored before the activity is built, so the upload is sent with the id the server
        // refuses.
        SPUtils.put("userId", "u9");
        RegisterBasicInfoActivity activity = Robolectric.buildActivity(RegisterBasicInfoActivity.class, new Intent().putExtra("type", 250)).setup().get();
        ((EditText) activity.findViewById(R.id.at_register_basic_info_et_name)).setText("Lin");
        File head = new File(activity.getCacheDir(), "head.png");
        Files.write(head.toPath(), new byte[]{1, 2, 3});
        Taps.tap(activity.findViewById(R.id.at_register_basic_info_iv_head));
        ShadowActivity shadow = shadowOf(activity);
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(head)));
        // Any toast marks that the refused upload has been handled.
        SeededServer.await(() -> ShadowToast.getTextOfLatestToast() != null);
        Taps.tap(activity.findViewById(R.id.at_register_basic_info_btn));
        // The toast asks the user to choose an avatar, because the failed upload left no head
        // picture.
        assertEquals("请选择头像", ShadowToast.getTextOfLatestToast());
    }
}
