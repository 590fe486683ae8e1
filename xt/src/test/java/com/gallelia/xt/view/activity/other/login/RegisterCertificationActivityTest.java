/*
 * Drives RegisterCertificationActivity under Robolectric while a seeded server answers the
 * real-status route with statusEnum 200 and the music-label route with empty style and ability
 * lists. Both tests open the activity through open, which blocks until the view pager has an
 * adapter, so no check on pages runs before the activity has built them. One test gives both the
 * type and reg_type_normal_back extras and checks the two tabs, the pending-review text, the
 * hidden right text and back closing the screen; the other gives only type and checks that the
 * right-hand 跳过 text leads to MainActivity.
 */
package com.gallelia.xt.view.activity.other.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.gallelia.xt.R;
import com.gallelia.xt.view.SeededServer;
import com.gallelia.xt.view.Taps;
import com.gallelia.xt.view.activity.home.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RegisterCertificationActivityTest {
    @Rule
    public SeededServer server = new SeededServer(
            "server.json", "{\"routes\":{\"/app3.0.0/app/customer/checkRealStatus\":{\"op\":\"one\",\"collection\":\"status\"},"
                    + "\"/app3.0.0/app/customer/getMusicRealLabel.do\":{\"op\":\"one\",\"collection\":\"labels\"}}}",
            "labels.json", "[{\"styleEnum\":[],\"abilityEnum\":[]}]",
            "status.json", "[{\"statusEnum\":200}]");

    /**
     * Builds and sets up the activity with the given intent, then returns only once base_viewpager
     * has an adapter, so callers may read page counts and titles straight away.
     */
    private static RegisterCertificationActivity open(Intent intent) throws Exception {
        RegisterCertificationActivity activity = Robolectric.buildActivity(RegisterCertificationActivity.class, intent).setup().get();
        ViewPager pager = activity.findViewById(R.id.base_viewpager);
        SeededServer.await(() -> pager.getAdapter() != null);
        return activity;
    }

    @Test
    public void theMineTabOpensBothTabsWithTheServersStatus() throws Exception {
        // With reg_type_normal_back present, two pages, the review text drawn from statusEnum 200
        // and a hidden rightText are expected; the second test omits this extra and sees rightText
        // shown.
        RegisterCertificationActivity activity = open(new Intent().putExtra("type", 250).putExtra("reg_type_normal_back", 100));
        ViewPager pager = activity.findViewById(R.id.base_viewpager);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals("实名认证", pager.getAdapter().getPageTitle(1));
        assertEquals("平台审核中，请耐心等待", ((TextView) activity.findViewById(R.id.fm_register_autonym_tv_check)).getText().toString());
        assertEquals(View.GONE, activity.rightText.getVisibility());

        // Back on this screen must finish the activity itself.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void afterRegisteringSkipLeadsToTheMainScreen() throws Exception {
        RegisterCertificationActivity activity = open(new Intent().putExtra("type", 250));
        assertEquals("跳过", activity.rightText.getText().toString());
        Taps.tap(activity.rightText);
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
