package com.prisano.biz.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.prisano.biz.base.BaseFragmentPagerAdapter;
import com.prisano.biz.bean.MsgCountBean;
import com.prisano.biz.common.UserSession;
import com.prisano.biz.ui.fragment.MainMineFragment;
import com.prisano.biz.widget.MaterialBadgeTextView;
import com.prisano.biz.widget.NoScrollViewPager;
import com.prisano.business.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @After
    public void logout() {
        // runs ButterKnife's pending re-enable of clicks, which is static and would outlive this test
        shadowOf(Looper.getMainLooper()).idle();
        UserSession.getInstance().clearToken();
        UserSession.getInstance().clearUserId();
    }

    private MainActivity open(Intent intent) {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static String click(MainActivity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void adLinkFromLaunchOpensTheWebPage() {
        Intent intent = new Intent().putExtra("com.prisano.xt.LAUNCH_TYPE_AD_WEB", "https://ad.example/page");
        MainActivity activity = open(intent);
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://ad.example/page", web.getStringExtra("key_web_url"));
    }

    @Test
    public void tabsNeedingAUserAskForLoginFirst() {
        MainActivity activity = open(new Intent());
        NoScrollViewPager pager = activity.findViewById(R.id.vp_main);
        assertEquals(0, pager.getCurrentItem());
        assertEquals(LoginActivity.class.getName(), click(activity, R.id.tv_cover_main));
        assertEquals(LoginActivity.class.getName(), click(activity, R.id.tv_mine_main));
        assertEquals(LoginActivity.class.getName(), click(activity, R.id.tv_msg_main));
        click(activity, R.id.tv_mv_main);
        assertEquals(1, pager.getCurrentItem());
    }

    @Test
    public void loggedInUserGetsTheMePageAndThePublishScreen() {
        UserSession.getInstance().setToken("token-1");
        UserSession.getInstance().setUserId("1");
        MainActivity activity = open(new Intent());
        NoScrollViewPager pager = activity.findViewById(R.id.vp_main);
        click(activity, R.id.tv_mine_main);
        assertEquals(5, pager.getAdapter().getCount());
        assertEquals(4, pager.getCurrentItem());
        MsgCountBean count = new MsgCountBean();
        count.setMsgCommentCount(2);
        count.setMsgLikeCount(3);
        activity.loadMsgCount(count);
        MaterialBadgeTextView mineBadge = ((MainMineFragment) ((BaseFragmentPagerAdapter) pager.getAdapter()).getItem(4))
                .getView().findViewById(R.id.tv_msg_num);
        assertEquals(5, mineBadge.getBadgeCount());
        assertEquals(CoverMvPublishActivity.class.getName(), click(activity, R.id.tv_cover_main));
    }
}
