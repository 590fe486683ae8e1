package com.prisano.biz.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import androidx.fragment.app.FragmentActivity;

import com.luck.picture.lib.PictureSelectorActivity;
import com.luck.picture.lib.config.PictureSelectionConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class PictureHelperTest {
    @Test
    public void theCropPickerOpensTheGalleryForOneImageCroppedAtTheGivenRatio() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        PictureHelper.openCropPicker(activity, true, 9, 16);

        ShadowActivity.IntentForResult next = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(PictureSelectorActivity.class.getName(), next.intent.getComponent().getClassName());
        assertEquals(188, next.requestCode);
        PictureSelectionConfig config = PictureSelectionConfig.getInstance();
        assertEquals(1, config.selectionMode);
        assertTrue(config.enableCrop);
        assertEquals(9, config.aspect_ratio_x);
        assertEquals(16, config.aspect_ratio_y);
    }
}
