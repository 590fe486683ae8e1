/*
 * Tests DownloadApkService against a SeededServer that serves plain text under the APK's name. The
 * download must end with the service stopping itself, with no install activity started and no
 * notification 16 shown. A restart with a null intent must not throw.
 */
package com.gallelia.xt.service;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.gallelia.xt.view.SeededServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

@RunWith(RobolectricTestRunner.class)
public class DownloadApkServiceTest {
    /**
     * The seed writes the text "not an apk" at files/apk/xt-2.1.0.apk. The download therefore
     * succeeds, but the file is not a package signed as the app.
     */
    @Rule
    public SeededServer server = new SeededServer("files/apk/xt-2.1.0.apk", "not an apk");

    @Test
    public void downloadedFileNotSignedAsTheAppIsNotOfferedForInstall() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, DownloadApkService.class).putExtra("downLoadPath", "http://127.0.0.1/apk/xt-2.1.0.apk");
        ServiceController<DownloadApkService> c = Robolectric.buildService(DownloadApkService.class, intent).create().startCommand(0, 1);

        // The download runs off the main thread; await pumps the main looper for up to about 5 s
        // until stopSelf has been seen.
        SeededServer.await(() -> shadowOf(c.get()).isStoppedBySelf());

        assertTrue(shadowOf(c.get()).isStoppedBySelf());
        assertNull(shadowOf(app).getNextStartedActivity());
        assertNull(shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(16));
    }

    @Test
    public void aRestartWithoutAnIntentDoesNotCrash() {
        DownloadApkService service = Robolectric.buildService(DownloadApkService.class).create().get();
        // Mimics a sticky restart, where the system calls onStartCommand again with a null intent.
        service.onStartCommand(null, 0, 2);
    }
}
