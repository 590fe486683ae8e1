/*
 * Main screen built on a pager of four pages (home, find, cover, messages), plus a fifth mine page
 * that is added only after a logged-in user taps that tab. selectTab keeps the bottom tab labels,
 * their Lottie icons, the toolbar title and the pager in step. The presenter checks for an app
 * update and loads the unread message count, which goes to the toolbar badge and, once it exists,
 * to the mine page. A LoginEvent refreshes the count, and an action.login.state_change intent
 * resets the tab, the badge and the mine page. Extras from LaunchActivity open an ad page or a
 * song player.
 */
package com.prisano.biz.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import app.contract.AppUpdateMsgContract;
import app.cover.MsgCountPresenter;

import butterknife.BindView;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.gallelia.xt.R;
import com.prisano.biz.base.BaseFragmentPagerAdapter;
import com.prisano.biz.base.activity.BaseMvpActivity;
import com.prisano.biz.bean.AppUpdateBean;
import com.prisano.biz.bean.MsgCountBean;
import com.prisano.biz.bean.event.LoginEvent;
import com.prisano.biz.common.UserSession;
import com.prisano.biz.common.player.CoverMvPlayer;
import com.prisano.biz.ui.fragment.MainCoverFragment;
import com.prisano.biz.ui.fragment.MainFindFragment;
import com.prisano.biz.ui.fragment.MainHomeFragment;
import com.prisano.biz.ui.fragment.MainMineFragment;
import com.prisano.biz.ui.fragment.MainMsgFragment;
import com.prisano.biz.ui.fragment.dialog.AppUpdateDialogFragment;
import com.prisano.biz.util.ActivityNavigator;
import com.prisano.biz.util.UiUtils;
import com.prisano.biz.widget.MaterialBadgeTextView;
import com.prisano.biz.widget.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class MainActivity extends BaseMvpActivity<MsgCountPresenter,AppUpdateMsgContract.AppUpdateMsgView> implements AppUpdateMsgContract.AppUpdateMsgView {

    /**
     * These values are ViewPager page indices. initView creates only pages 0 to 3. Page 4 (mine)
     * exists only after onTabClick adds it for a logged-in user.
     */
    private static final int TAB_HOME = 0;

    private static final int TAB_FIND = 1;

    private static final int TAB_COVER = 2;

    private static final int TAB_MSG = 3;

    private static final int TAB_MINE = 4;

    /**
     * Holds the page fragments; its count, 4 or 5, is how this class tells whether the mine page
     * exists.
     */
    private BaseFragmentPagerAdapter pagerAdapter;

    @BindView(R.id.tv_title_toolbar)
    TextView mTvTitle;
    @BindView(R.id.iv_msg_toolbar)
    ImageView mIvMsg;
    @BindView(R.id.iv_search_toolbar)
    ImageView mIvSearch;
    @BindView(R.id.vp_main)
    NoScrollViewPager mViewPager;

    @BindView(R.id.clayout_title)
    ConstraintLayout mTitleBar;
    @BindView(R.id.tv_mv_main)
    TextView mTvMv;
    @BindView(R.id.tv_cover_main)
    TextView mTvCover;
    @BindView(R.id.tv_mine_main)
    TextView mTvMine;
    @BindView(R.id.tv_msg_main)
    TextView mTvMsg;
    @BindView(R.id.tv_message_number_toolbar)
    MaterialBadgeTextView mTvMsgNum;
    @BindView(R.id.tv_home_main)
    TextView mTvHome;
    @BindView(R.id.anima_main)
    LottieAnimationView mHomeAnima;
    @BindView(R.id.find_anima)
    LottieAnimationView mFindAnima;
    @BindView(R.id.msg_anima)
    LottieAnimationView mMsgAnima;
    @BindView(R.id.mine_anima)
    LottieAnimationView mMineAnima;


    /**
     * Clears the selected state of all five tab labels and puts all four icons back to their still
     * drawables, so selectTab can then mark a single tab.
     */
    private void resetTabs() {
        mTvMv.setSelected(false);
        mTvCover.setSelected(false);
        mTvMine.setSelected(false);
        mTvHome.setSelected(false);
        mTvMsg.setSelected(false);
        mHomeAnima.setImageResource(com.prisano.business.R.drawable.btn_home_normal);
        mFindAnima.setImageResource(com.prisano.business.R.drawable.btn_found_normal);
        mMsgAnima.setImageResource(com.prisano.business.R.drawable.btn_message_normal);
        mMineAnima.setImageResource(com.prisano.business.R.drawable.btn_mine_normal);
    }


    /**
     * The cast holds because page 0 is always the MainHomeFragment that initView adds first.
     */
    private void refreshMvFragment() {
        MainHomeFragment homeFragment = (MainHomeFragment) pagerAdapter.getItem(TAB_HOME);
        homeFragment.scrollToTop();
    }

    /**
     * Each case checks isSelected first, so tapping the current tab neither replays its animation
     * nor resets the others. The pager moves for every position, without smooth scrolling.
     */
    private void selectTab(int position) {
        switch (position) {
            case TAB_HOME:
                if (!mTvHome.isSelected()) {
                    mTvTitle.setText(getString(com.prisano.business.R.string.text_recommend));
                    resetTabs();
                    UiUtils.pulse(mTvHome);
                    mTvHome.setSelected(true);
                    mHomeAnima.setAnimation(com.prisano.business.R.raw.home);
                    mHomeAnima.playAnimation();
                }
                break;
            case TAB_FIND:
                if (!mTvMv.isSelected()) {
                    mTvTitle.setText(getString(com.prisano.business.R.string.text_cover));
                    resetTabs();
                    UiUtils.pulse(mTvMv);
                    mTvMv.setSelected(true);
                    mFindAnima.setAnimation(com.prisano.business.R.raw.faxian);
                    mFindAnima.playAnimation();
                }
                break;
            // This case only pulses: the cover label is not marked selected, and the title and the
            // other tabs keep their state, though the pager still moves to page 2.
            case TAB_COVER:
                if (!mTvCover.isSelected()) {
                    UiUtils.pulse(mTvCover);
                }
                break;
            case TAB_MSG:
                if (!mTvMsg.isSelected()) {
                    mTvTitle.setText(getString(com.prisano.business.R.string.text_cover));
                    resetTabs();
                    UiUtils.pulse(mTvMsg);
                    mTvMsg.setSelected(true);
                    mMsgAnima.setAnimation(com.prisano.business.R.raw.xiaoxi);
                    mMsgAnima.playAnimation();
                }
                break;
            // The toolbar title is left unchanged for the mine page.
            case TAB_MINE:
                if (!mTvMine.isSelected()) {
                    resetTabs();
                    UiUtils.pulse(mTvMine);
                    mTvMine.setSelected(true);
                    mMineAnima.setAnimation(com.prisano.business.R.raw.me);
                    mMineAnima.playAnimation();
                }
                break;
        }
        mViewPager.setCurrentItem(position, false);
    }

    @Override
    protected int getLayoutId() {
        return com.prisano.business.R.layout.activity_main;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        List<Fragment> list = new ArrayList<>();
        list.add(new MainHomeFragment());
        list.add(new MainFindFragment());
        list.add(new MainCoverFragment());
        list.add(new MainMsgFragment());

        pagerAdapter = new BaseFragmentPagerAdapter(getSupportFragmentManager(), list);
        // A limit of four with four pages keeps every page alive while switching.
        mViewPager.setOffscreenPageLimit(list.size());
        mViewPager.setAdapter(pagerAdapter);
        selectTab(TAB_HOME);
        mTvHome.setSelected(true);
        // A restored index is used only if that page exists now. After recreation the pager has
        // four pages, so a saved 4 (mine) fails 4 < 4 and home stays shown.
        if (savedInstanceState != null) {
            int tabPos = savedInstanceState.getInt("tabPos");
            if (tabPos < pagerAdapter.getCount()) {
                selectTab(tabPos);
            }
        }
        // Runs here for a fresh start and again in onNewIntent, so an ad URL or a song link from
        // LaunchActivity opens in either case.
        if (savedInstanceState == null) {
            handleAdIntent(getIntent());
        }
        // update check, then the unread message count
        presenter.checkAppVersion();
        presenter.loadMsgCount();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back keeps the app alive in the background instead of finishing
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            moveTaskToBack(true);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Refreshes the badge whenever a LoginEvent arrives on the event bus.
     */
    @Subscribe
    public void onLoginEvent(LoginEvent event) {
        presenter.loadMsgCount();
    }

    @OnClick({R.id.iv_msg_toolbar})
    void onMsgClick() {
        // The message screen needs a login; a logged-out user is sent to the login screen instead.
        if (!UserSession.getInstance().isLoggedIn()) {
            ActivityNavigator.startLogin(this);
        } else {
            ActivityNavigator.startActivity(this, MessageActivity.class);
        }
    }

    @Override
    protected void onNewIntent(Intent newIntent) {
        super.onNewIntent(newIntent);
        setIntent(newIntent);
        // A login state change returns to home, zeroes the badge and asks the adapter to drop the
        // mine page; onTabClick adds a new one whenever fewer than five pages exist.
        if (TextUtils.equals(newIntent.getAction(), "action.login.state_change")) {
            selectTab(TAB_HOME);
            mTvMsgNum.setBadgeCount(0);
            pagerAdapter.removeFragmentAt(TAB_MINE);
        } else if (TextUtils.equals(newIntent.getAction(), String.valueOf(1))) {
            // An action string of "1" only returns to the home tab.
            selectTab(TAB_HOME);
        }
        // Any ad URL or song link in the new extras is handled as well, after the tab change.
        handleAdIntent(newIntent);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Play states 3 and 2 stop the shared player whenever this screen returns to the front;
        // other states are left alone.
        int playState = CoverMvPlayer.getInstance().getPlayState();
        if (playState == 3 || playState == 2) {
            CoverMvPlayer.getInstance().stop();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Restored by initView under the same key.
        outState.putInt("tabPos", mViewPager.getCurrentItem());
    }

    @OnClick(R.id.iv_search_toolbar)
    void onSearchClick() {
        ActivityNavigator.startActivity(this, CoverSearchActivity1.class);
    }

    /**
     * tv_mv_main maps to the find page. The cover tab opens the publish screen rather than moving
     * the pager, and the cover, mine and message tabs send a logged-out user to login first.
     */
    @OnClick({R.id.tv_mv_main, R.id.tv_cover_main, R.id.tv_mine_main, R.id.tv_home_main, R.id.tv_msg_main})
    void onTabClick(View v) {
        int id = v.getId();
        if (id == com.prisano.business.R.id.tv_mv_main) {
            selectTab(TAB_FIND);
        } else if (id == com.prisano.business.R.id.tv_cover_main) {
            if (!UserSession.getInstance().isLoggedIn()) {
                ActivityNavigator.startLogin(this);
                return;
            } else {
                ActivityNavigator.startActivity(this, CoverMvPublishActivity.class);
            }
        } else if (id == com.prisano.business.R.id.tv_mine_main) {
            if (!UserSession.getInstance().isLoggedIn()) {
                ActivityNavigator.startLogin(this);
                return;
            }
            // The mine tab is only added once a user is logged in
            if (pagerAdapter.getCount() < 5) {
                String userId = UserSession.getInstance().getUserId();
                pagerAdapter.addFragment(createMineFragment(userId));
                // Raised from four so the newly added fifth page is also kept alive.
                mViewPager.setOffscreenPageLimit(5);
            }
            selectTab(TAB_MINE);
        } else if (id == com.prisano.business.R.id.tv_home_main) {
            selectTab(TAB_HOME);
        } else if (id == com.prisano.business.R.id.tv_msg_main) {
            if (!UserSession.getInstance().isLoggedIn()) {
                ActivityNavigator.startLogin(this);
                return;
            }
            selectTab(TAB_MSG);
        }
    }

    @OnClick(R.id.tv_title_toolbar)
    void onTitleClick() {
        refreshMvFragment();
    }

    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

    @Override
    protected MsgCountPresenter createPresenter() {
        return new MsgCountPresenter();
    }

    /**
     * Arguments for the mine page: the own-user type, the user id and the current badge count, so
     * the page starts with the same number as the toolbar.
     */
    private Fragment createMineFragment(String userId) {
        Bundle bundle = new Bundle();
        bundle.putInt("key_user_type", MainMineFragment.USER_TYPE_SELF);
        bundle.putString("key_user_id", userId);
        bundle.putInt("key_user_msg", mTvMsgNum.getBadgeCount());
        return MainMineFragment.newInstance(bundle);
    }

    /**
     * Null extras skip both checks. An ad URL and a song id can both be present; the web page
     * starts first, then ChannelPlayActivity with the id under musicID.
     */
    private void handleAdIntent(Intent intent) {
        Bundle extras = intent.getExtras();
        if (extras != null) {
            String adUrl = extras.getString("com.prisano.xt.LAUNCH_TYPE_AD_WEB");
            if (!TextUtils.isEmpty(adUrl)) {
                UiUtils.openWebActivity(this, adUrl);
            }
            String musicId = extras.getString("com.prisano.xt.LAUNCH_TYPE_SCHEME_MUSIC");
            if (!TextUtils.isEmpty(musicId)) {
                Bundle bundle = new Bundle();
                bundle.putString("musicID", musicId);
                ActivityNavigator.startActivity(this, bundle, ChannelPlayActivity.class);
            }
        }
    }

    @Override
    public void showMsgCount(MsgCountBean msgCount) {
        // The badge is the sum of four counts; for example 2 comments, 3 likes, 0 system and 1
        // follow show 6.
        int msgNum = msgCount.getMsgCommentCount() + msgCount.getMsgLikeCount() + msgCount.getMsgSysCount() + msgCount.getMsgFollowCount();
        mTvMsgNum.setBadgeCount(msgNum);
        // The mine page hears the new count only when it exists (five pages); otherwise
        // createMineFragment reads the badge when the page is built.
        if (pagerAdapter.getCount() >= 5) {
            MainMineFragment mineFragment = (MainMineFragment) pagerAdapter.getItem(TAB_MINE);
            mineFragment.updateMsgBadge(msgNum);
        }
    }

    @Override
    public void showNewVersion(AppUpdateBean appUpdateBean) {
        // A new update dialog is shown each time the presenter reports a new version.
        AppUpdateDialogFragment fragment = AppUpdateDialogFragment.newInstance(appUpdateBean);
        fragment.show(getSupportFragmentManager(), fragment.getTag());
    }
}
