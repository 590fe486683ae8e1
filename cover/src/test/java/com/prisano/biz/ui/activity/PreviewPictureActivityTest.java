/*
 * Checks that PreviewPictureActivity hides its progress bar and shows a failure toast when the
 * image cannot be loaded. A first instance builds the launch intent through launch. A second is
 * built from that captured intent.
 */
package com.prisano.biz.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.prisano.biz.ui.fragment.FragmentTestServer;
import com.prisano.business.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PreviewPictureActivityTest {
    @Test
    public void aPictureThatCannotBeLoadedHidesTheProgressAndSaysSo() throws Exception {
        // The test depends on this URL failing to load.
        String missing = "http://127.0.0.1:1/no-such-cover.png";
        PreviewPictureActivity activity = Robolectric.buildActivity(PreviewPictureActivity.class).setup().get();
        PreviewPictureActivity.launch(activity, missing);
        PreviewPictureActivity preview = Robolectric.buildActivity(PreviewPictureActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        View progress = preview.findViewById(R.id.pb);
        // The load fails after setup, so the test waits for the progress bar to go.
        FragmentTestServer.waitFor(() -> progress.getVisibility() == View.GONE);
        assertEquals(View.GONE, progress.getVisibility());
        assertEquals("加载图片失败", ShadowToast.getTextOfLatestToast());
    }
}
