/*
 * Checks the about page both as AboutActivity and as the AboutFragment that SettingActivity shows,
 * by its title and version text. Views are read through fields or ids, so mTitleBar, mTvVersion
 * and the layout ids must keep these names.
 */
package com.prisano.biz.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.prisano.biz.ui.fragment.AboutFragment;
import com.prisano.biz.widget.TitleBar;
import com.prisano.business.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {

    @After
    public void idle() {
        // Runs tasks still queued on the main looper after each test.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aboutScreenShowsTitleAndVersion() {
        AboutActivity activity = Robolectric.buildActivity(AboutActivity.class).setup().get();
        assertEquals("关于我们", activity.mTitleBar.getTvTitle().getText().toString());
        // Only the label prefix is checked, so the version number itself can change.
        assertTrue(activity.mTvVersion.getText().toString().startsWith("版本号："));
    }

    @Test
    public void settingsAboutOpensTheAboutPageOverTheSettings() {
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        activity.findViewById(R.id.tv_about_more).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The fragment is placed in android.R.id.content, over the settings layout rather than in
        // a new activity.
        Fragment about = activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
        assertTrue(about instanceof AboutFragment);
        assertEquals("关于我们", ((TitleBar) about.getView().findViewById(R.id.title_bar)).getTvTitle().getText().toString());
        assertTrue(((TextView) about.getView().findViewById(R.id.tv_version_about)).getText().toString().startsWith("版本号："));
    }
}
