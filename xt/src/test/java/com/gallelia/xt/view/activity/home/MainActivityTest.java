package com.gallelia.xt.view.activity.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;

import com.gallelia.xt.R;
import com.gallelia.xt.view.activity.WebActivity;
import com.gallelia.xt.view.fragment.find.MainFindFragment;
import com.gallelia.xt.view.fragment.home.MainHomeFragment;
import com.gallelia.xt.view.fragment.mine.MainFinalMineFragment;
import com.gallelia.xt.view.fragment.other.MainMusicianFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private static MainActivity start(Intent intent) {
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    private static Intent intent() {
        return new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
    }

    private static Fragment shown(MainActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) if (!f.isHidden()) return f;
        return null;
    }

    @Test
    public void opensOnHomeAndEachTabShowsItsPage() {
        MainActivity activity = start(intent());
        assertTrue(shown(activity) instanceof MainHomeFragment);

        activity.findViewById(R.id.main_tab_find).performClick();
        assertTrue(shown(activity) instanceof MainFindFragment);
        activity.findViewById(R.id.main_tab_musician).performClick();
        assertTrue(shown(activity) instanceof MainMusicianFragment);
        activity.findViewById(R.id.main_tab_mine).performClick();
        assertTrue(shown(activity) instanceof MainFinalMineFragment);
    }

    @Test
    public void tabExtraSelectsThatTab() {
        assertTrue(shown(start(intent().putExtra("tab", 2))) instanceof MainMusicianFragment);
        assertTrue(shown(start(intent().putExtra("systemconversation", true))) instanceof MainFinalMineFragment);
    }

    @Test
    public void launchAdExtrasOpenTheAdPage() {
        MainActivity activity = start(intent().putExtra("adUrl", "https://m.example/welcome").putExtra("adPicUrl", "http://127.0.0.1/ad.png"));

        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://m.example/welcome", web.getStringExtra("webPageUrl"));
    }

    @Test
    public void commandExtrasOpenTheWebSchoolPage() {
        MainActivity activity = start(intent().putExtra("command_title", "Course").putExtra("mingUrl", "https://m.webschool.example/c/1").putExtra("is_web_school", true));

        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://m.webschool.example/c/1", web.getStringExtra("webPageUrl"));
        assertEquals("Course", web.getStringExtra("titleName"));
    }

    @Test
    public void sharedLinkExtrasOpenTheServiceOrProjectDetails() {
        MainActivity activity = start(intent().putExtra("web_url_id", "42").putExtra("web_url_type", "server"));

        Intent details = shadowOf(activity).getNextStartedActivity();
        assertEquals(ServiceOrProjectDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("42", details.getStringExtra("taskId"));
        assertEquals("details_service", details.getStringExtra("details_type_tag"));
    }
}
