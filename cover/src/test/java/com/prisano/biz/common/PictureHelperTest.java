/*
 * Covers the two image-picking helpers under Robolectric, PictureHelper.openCropPicker and
 * PictureImageEngine.loadImage. The first test reads back the started activity and the
 * picture-selector library's shared PictureSelectionConfig singleton. The second draws a tall PNG,
 * loads it into a page holding both an ImageView and a SubsamplingScaleImageView, and pumps the
 * main looper until the engine reports the end of loading.
 */
package com.prisano.biz.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import com.luck.picture.lib.PictureSelectorActivity;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.listener.OnImageCompleteCallback;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class PictureHelperTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void theCropPickerOpensTheGalleryForOneImageCroppedAtTheGivenRatio() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // true enables cropping and 9, 16 become the x and y aspect ratio, as the config
        // assertions below check.
        PictureHelper.openCropPicker(activity, true, 9, 16);

        ShadowActivity.IntentForResult next = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(PictureSelectorActivity.class.getName(), next.intent.getComponent().getClassName());
        // 188 is the request code the picker must be started with, so a result handler matching on
        // it needs the same value.
        assertEquals(188, next.requestCode);
        PictureSelectionConfig config = PictureSelectionConfig.getInstance();
        // selectionMode 1 is the value expected for picking a single image.
        assertEquals(1, config.selectionMode);
        assertTrue(config.enableCrop);
        assertEquals(9, config.aspect_ratio_x);
        assertEquals(16, config.aspect_ratio_y);
    }

    @Test
    public void theEnginePutsALongPreviewImageIntoTheLongImageViewAndEndsTheLoading() throws Exception {
        File tall = tmp.newFile("tall.png");
        // 100 by 400 pixels, four times as tall as wide, so it counts as a long preview image.
        ImageIO.write(new BufferedImage(100, 400, BufferedImage.TYPE_INT_RGB), "png", tall);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FrameLayout page = new FrameLayout(activity);
        ImageView image = new ImageView(activity);
        SubsamplingScaleImageView longImage = new SubsamplingScaleImageView(activity);
        // The long-image view starts hidden so the visibility assertions show that the engine
        // switched to it.
        longImage.setVisibility(View.GONE);
        page.addView(image);
        page.addView(longImage);
        activity.setContentView(page);
        List<String> loading = new ArrayList<>();
        new PictureImageEngine().loadImage(activity, tall.getPath(), image, longImage, new OnImageCompleteCallback() {
            @Override
            public void onShowLoading() {
                loading.add("show");
            }

            @Override
            public void onHideLoading() {
                loading.add("hide");
            }
        });
        // Loading finishes off the main thread, so the loop idles the main looper and sleeps 25 ms
        // up to 200 times, about 5 s, until hide arrives.
        for (int i = 0; i < 200 && !loading.contains("hide"); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        // Exactly one show followed by one hide.
        assertEquals(Arrays.asList("show", "hide"), loading);
        assertEquals(View.VISIBLE, longImage.getVisibility());
        assertEquals(View.GONE, image.getVisibility());
        assertTrue(longImage.hasImage());
    }
}
