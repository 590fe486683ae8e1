/*
 * Checks the main screen's tab switching and the extras it acts on at start: a tab index, a
 * conversation flag, a launch ad, a web course and a shared link. The helpers build and set up
 * MainActivity, and shown returns the first fragment that is not hidden, which is the current tab
 * page. The wallet test stores a kssoid, lets the mine tab load the single seeded user from the
 * stub route, and taps the first entry of its assets row.
 */
package com.gallelia.xt.view.activity.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gallelia.xt.R;
import com.gallelia.xt.view.activity.WebActivity;
import com.gallelia.xt.view.fragment.find.MainFindFragment;
import com.gallelia.xt.view.fragment.home.MainHomeFragment;
import com.gallelia.xt.util.SPUtils;
import com.gallelia.xt.view.activity.mine.assetcenter.PurseActivity;
import com.gallelia.xt.view.fragment.mine.MainMineFragment;
import com.gallelia.xt.view.fragment.other.MainMusicianFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Rule
    public StubServerRule server = new StubServerRule(
            "\"/app3.0.0/app/customer/accessPersonalInsideInformation\":{\"op\":\"one\",\"collection\":\"users\"}",
            "users", "[{\"id\":\"u1\",\"nickName\":\"Lin\",\"typeCode\":\"general\",\"careNum\":1,\"fansNum\":2}]");

    /**
     * setup drives create, start and resume, so any activity started because of the extras is
     * already recorded when it returns.
     */
    private static MainActivity start(Intent intent) {
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    private static Intent intent() {
        return new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
    }

    /**
     * Returns the first attached fragment that is not hidden, or null when every fragment is
     * hidden or none is attached. Callers check the result with instanceof, so a null becomes a
     * failed assertion rather than an exception.
     */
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
        assertTrue(shown(activity) instanceof MainMineFragment);
    }

    @Test
    public void tabExtraSelectsThatTab() {
        // Tab index 2 selects the musician page, and the systemconversation flag selects the mine
        // page even without a tab index.
        assertTrue(shown(start(intent().putExtra("tab", 2))) instanceof MainMusicianFragment);
        assertTrue(shown(start(intent().putExtra("systemconversation", true))) instanceof MainMineFragment);
    }

    @Test
    public void launchAdExtrasOpenTheAdPage() {
        // Both ad extras are given. The activity started is WebActivity, with adUrl passed on as
        // webPageUrl.
        MainActivity activity = start(intent().putExtra("adUrl", "https://m.example/welcome").putExtra("adPicUrl", "http://127.0.0.1/ad.png"));

        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://m.example/welcome", web.getStringExtra("webPageUrl"));
    }

    @Test
    public void commandExtrasOpenTheWebSchoolPage() {
        // mingUrl becomes webPageUrl and command_title becomes titleName in the web page intent.
        MainActivity activity = start(intent().putExtra("command_title", "Course").putExtra("mingUrl", "https://m.webschool.example/c/1").putExtra("is_web_school", true));

        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://m.webschool.example/c/1", web.getStringExtra("webPageUrl"));
        assertEquals("Course", web.getStringExtra("titleName"));
    }

    @Test
    public void sharedLinkExtrasOpenTheServiceOrProjectDetails() {
        // The shared type server is mapped to the details tag details_service, and web_url_id is
        // passed on as taskId.
        MainActivity activity = start(intent().putExtra("web_url_id", "42").putExtra("web_url_type", "server"));

        Intent details = shadowOf(activity).getNextStartedActivity();
        assertEquals(ServiceOrProjectDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("42", details.getStringExtra("taskId"));
        assertEquals("details_service", details.getStringExtra("details_type_tag"));
    }

    @Test
    public void meTabWalletRowOpensThePurse() throws Exception {
        // A kssoid is stored before the activity starts, so the mine tab loads with it. It is
        // removed again at the end of the test.
        SPUtils.put(RuntimeEnvironment.getApplication(), "kssoid", "k1");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, intent()).setup();
        MainActivity activity = controller.get();
        activity.findViewById(R.id.main_tab_mine).performClick();
        RecyclerView list = shown(activity).getView().findViewById(R.id.fm_main_home_mine_rv);
        StubServerRule.await(() -> list.getAdapter().getItemCount() > 0);
        // measure(0, 0) passes UNSPECIFIED specs, and the tall 1080 by 4000 layout makes the list
        // create rows down to index 3.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);

        // Row 3 of the mine list holds the assets section, and the first child of its type list
        // reads "余额".
        LinearLayout assets = list.getChildAt(3).findViewById(R.id.item_fm_main_mine_type_list_ll);
        TextView wallet = (TextView) assets.getChildAt(0);
        assertEquals("余额", wallet.getText().toString());
        wallet.performClick();
        assertEquals(PurseActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        controller.destroy();
        SPUtils.remove(RuntimeEnvironment.getApplication(), "kssoid");
    }
}
