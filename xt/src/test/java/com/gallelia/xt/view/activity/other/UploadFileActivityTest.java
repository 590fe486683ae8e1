/*
 * Checks that the upload screen starts `UploadFileService` on setup and passes through its
 * `codeType` extra. Progress broadcasts then drive the screen. A 250-of-1000 update sets the ring
 * to 250 and leaves back presses ignored. An update whose current size exceeds the total finishes
 * the activity.
 */
package com.gallelia.xt.view.activity.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.gallelia.xt.R;
import com.gallelia.xt.service.UploadFileService;
import com.gallelia.xt.widget.RingProgressBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UploadFileActivityTest {
    @Test
    public void passesTheUploadToTheServiceAndClosesWhenTheRingIsFull() {
        UploadFileActivity activity = Robolectric.buildActivity(UploadFileActivity.class, new Intent().putExtra("codeType", 6)).setup().get();
        // Returns the service intent that the activity started during `setup()`.
        Intent started = shadowOf(activity).getNextStartedService();
        assertEquals(UploadFileService.class.getName(), started.getComponent().getClassName());
        assertEquals(6, started.getIntExtra("codeType", 0));

        // Delivery goes through the main looper, so the `idle()` below must run before the ring is
        // read.
        activity.sendBroadcast(new Intent("com.gallelia.xt.start_upload_work").putExtra("totalFileSize", 1000L).putExtra("currentSize", 250L));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(250, ((RingProgressBar) activity.findViewById(R.id.at_upload_file_rpb)).getProgress());
        // While an upload is in progress, the back press does not close the screen.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());

        // A current size of 1000 against a total of 5 is past the total, and the activity then
        // finishes on its own.
        activity.sendBroadcast(new Intent("com.gallelia.xt.start_upload_work").putExtra("totalFileSize", 5L).putExtra("currentSize", 1000L));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }
}
