/*
 * Checks that ShareUtils.shareWithImage waits for the share image to download before handing the
 * link to the share step. A stub server serves an 8 by 8 PNG, and no toast may appear right after
 * the call. The test then pumps the main looper until the toast from the share step shows.
 */
package com.prisano.biz.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.gallelia.stubserver.StubServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class ShareUtilsTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void theLinkIsSharedOnceItsImageHasLoaded() throws Exception {
        // The PNG sits under files in the seed folder handed to the stub and is requested as
        // /cover.png below.
        File png = new File(tmp.newFolder("seed"), "files/cover.png");
        png.getParentFile().mkdirs();
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", png);
        StubServer server = new StubServer(0, png.getParentFile().getParentFile()).start();
        try {
            FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
            ShareUtils.ShareInfo info = new ShareUtils.ShareInfo();
            info.setLink(ShareUtils.PK_SHARE_URL + "7");
            info.setTitle("PK");
            info.setPlatform(ShareUtils.PLATFORM_QQ);
            info.setImageUrl(server.getBaseUrl() + "/cover.png");
            ShareUtils.shareWithImage(activity, info);
            // Nothing is shown yet because sharing waits for the image.
            assertNull(ShadowToast.getLatestToast());
            // Polls every 10 ms for up to 10 s, idling the main looper so callbacks posted there
            // run.
            for (long end = System.currentTimeMillis() + 10000; ShadowToast.getLatestToast() == null && System.currentTimeMillis() < end; ) {
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idle();
            }
            // the share stand-in answers that the app is not installed
            assertEquals("没有安装应用", ShadowToast.getTextOfLatestToast());
        } finally {
            server.stop();
        }
    }
}
