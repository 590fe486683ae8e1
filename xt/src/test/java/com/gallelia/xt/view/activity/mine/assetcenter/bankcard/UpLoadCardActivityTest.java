/*
 * Checks the card photo upload screen. A picked image is fed in through the activity result for
 * the front side, and submitting with only that side must not finish the screen. After the back
 * side is added too, submitting binds the card, uploads the photos and finishes with result code
 * 2333. The fake server adds bound cards to an empty collection and answers each upload with the
 * picture row matching its type field.
 */
package com.gallelia.xt.view.activity.mine.assetcenter.bankcard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.gallelia.xt.R;
import com.gallelia.xt.view.SeededServer;
import com.gallelia.xt.view.Taps;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class UpLoadCardActivityTest {
    /**
     * The upload route answers with the one row whose type matches the request's type field. It
     * has a row for each of the two sides, FrontIdcardPicFile and BackIdcardPicFile.
     */
    @Rule
    public SeededServer server = new SeededServer(
            "server.json", "{\"write\":{\"reply\":\"id\"},\"routes\":{"
                    + "\"/app3.0.0/app/customerWallet/bindCustomerCard.do\":{\"op\":\"add\",\"collection\":\"cards\"},"
                    + "\"/fileService/baseStarFile/uploadFile\":{\"op\":\"one\",\"collection\":\"pics\",\"key\":\"type\",\"field\":\"type\"}}}",
            "cards.json", "[]",
            "pics.json", "[{\"type\":\"FrontIdcardPicFile\"},{\"type\":\"BackIdcardPicFile\"}]");

    @Test
    public void needsBothSidesThenBindsTheCardAndSendsThePhotos() throws Exception {
        Intent intent = new Intent().putExtra("accountName", "Lin").putExtra("accountNum", "6222000011112222").putExtra("bankName", "ICBC");
        UpLoadCardActivity activity = Robolectric.buildActivity(UpLoadCardActivity.class, intent).setup().get();
        ShadowActivity shadow = shadowOf(activity);
        // A small real file in the cache directory gives the screen a readable Uri for both sides.
        File photo = new File(activity.getCacheDir(), "side.png");
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        Taps.tap(activity.findViewById(R.id.at_up_rl_upload_pic_positive));
        // The front-side tap starts a picker for a result; the test answers it with RESULT_OK and
        // the file's Uri.
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // Idling the main looper runs any work the result handling posted, so the side counts as
        // set before submitting.
        shadowOf(Looper.getMainLooper()).idle();
        Taps.tap(activity.findViewById(R.id.base_tv_right));
        // The wait is bounded by 50 and meant to run out, since with only one side the screen must
        // stay open.
        SeededServer.await(activity::isFinishing, 50);
        assertFalse(activity.isFinishing());

        Taps.tap(activity.findViewById(R.id.at_up_rl_upload_pic_opposite));
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        shadowOf(Looper.getMainLooper()).idle();
        Taps.tap(activity.findViewById(R.id.base_tv_right));
        // With both sides set, submitting runs the bind and the uploads; the screen finishes with
        // result code 2333.
        SeededServer.await(activity::isFinishing);
        assertEquals(2333, shadow.getResultCode());
    }
}
