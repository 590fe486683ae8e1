/*
 * Robolectric tests for two small views. One checks that VoicePlayingView animates between
 * startPointers and stopPointers. The other checks that FixHeightBottomSheetDialog sets both its
 * window height and the sheet's peek height to the screen height minus a quarter, and removes the
 * sheet's background.
 */
package com.prisano.biz.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.prisano.biz.util.UiUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;


@RunWith(RobolectricTestRunner.class)
public class RecordViewsTest {
    private AppCompatActivity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    @Test
    public void voicePlayingViewAnimatesUntilStopped() {
        VoicePlayingView view = new VoicePlayingView(activity);
        activity.setContentView(view);
        view.startPointers();
        assertTrue(view.isAnimating());
        view.stopPointers();
        assertFalse(view.isAnimating());
    }

    @Test
    public void fixHeightSheetTakesThreeQuartersOfTheScreen() {
        FixHeightBottomSheetDialog dialog = new FixHeightBottomSheetDialog(activity);
        View content = new View(activity);
        dialog.setContentView(content);
        dialog.show();
        // Integer division: a 1600 px screen gives 1600 - 400 = 1200; a 1601 px screen gives 1601
        // - 400 = 1201.
        int expected = UiUtils.getScreenHeight() - UiUtils.getScreenHeight() / 4;
        WindowManager.LayoutParams attrs = dialog.getWindow().getAttributes();
        assertEquals(expected, attrs.height);
        // The content view's parent is the sheet container that holds the BottomSheetBehavior and
        // the background.
        View sheet = (View) content.getParent();
        assertEquals(expected, BottomSheetBehavior.from(sheet).getPeekHeight());
        assertNull(sheet.getBackground());
        dialog.dismiss();
    }
}
