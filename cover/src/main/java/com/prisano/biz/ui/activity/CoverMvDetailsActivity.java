/*
 * Shows the details of one cover song passed in the intent extras: header art, title, singer,
 * difficulty stars and provider. Below the header are two tabbed list fragments. A floating commit
 * button changes its label, icon and colour by cover type. When pressed it sends logged-in users
 * to a different screen per type, and updateCommitButton slides it away or back in response to
 * scroll deltas. The app bar offset fades the title bar between transparent and white, and
 * pull-to-refresh reloads only the visible tab.
 */
package com.prisano.biz.ui.activity;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;
import com.gallelia.xt.R;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.prisano.biz.base.BaseFragmentPagerAdapter;
import com.prisano.biz.base.activity.BaseRefreshActivity;
import com.prisano.biz.bean.PersonalBean;
import com.prisano.biz.bean.cover.CoverMusicBean;
import com.prisano.biz.common.UserSession;
import com.prisano.biz.ui.fragment.CoverMvDetailsListFragment;
import com.prisano.biz.util.ActivityNavigator;
import com.prisano.biz.widget.StarBar;
import com.prisano.biz.widget.TitleBar;
import com.prisano.libs.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class CoverMvDetailsActivity extends BaseRefreshActivity {

    @BindView(R.id.iv_bg)
    ImageView mIvBg;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.iv_pic)
    ImageView mIvPic;
    @BindView(R.id.tv_music_name_mv)
    TextView mTvMusicName;
    @BindView(R.id.sb_star)
    StarBar mStarBar;
    @BindView(R.id.tv_user_name_mv)
    TextView mTvUserName;
    @BindView(R.id.title_bar)
    TitleBar mTitleBar;
    @BindView(R.id.tl)
    TabLayout mTabLayout;
    @BindView(R.id.vp)
    ViewPager mViewPager;
    @BindView(R.id.btn_commit)
    MaterialButton mBtnCommit;
    @BindView(R.id.abl_cover_index)
    AppBarLayout mAppBarLayout;

    /**
     * Stays null when the intent carries no song, and onBtnClick then does nothing after its login
     * check.
     */
    private CoverMusicBean musicBean;
    private BaseFragmentPagerAdapter pagerAdapter;
    /**
     * Tracks whether the button is shown, so repeated scroll deltas in one direction start only
     * one animation.
     */
    private boolean btnCommitVisible;
    /**
     * Extra distance beyond the button's own height, so the slid-out button clears the bottom edge
     * completely.
     */
    private int commitOffset;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cover_mv_details;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        // The visible state must be read from the layout before any scrolling, or the first
        // scroll-down would not hide the button.
        btnCommitVisible = mBtnCommit.getVisibility() == View.VISIBLE;
        commitOffset = getResources().getDimensionPixelSize(R.dimen.dp_60);

        setupTitleBar();
        setupAppBarListener();

        Bundle bundle = getIntent().getExtras();
        // With no extras or no song, the title bar and header listener are still set up, but the
        // pager stays empty and pagerAdapter stays null.
        if (bundle == null) {
            return;
        }
        CoverMusicBean musicBean = bundle.getParcelable("key_parcelable_bean");
        if (musicBean == null) {
            return;
        }
        this.musicBean = musicBean;

        setupPager(musicBean);

        String imageUrl = musicBean.getImageUrl();
        ImageLoader.loadImage(getApplicationContext(), imageUrl, mIvBg);
        ImageLoader.loadImage(getApplicationContext(), imageUrl, mIvPic);

        String musicName = musicBean.getCoverMusicName();
        mTvMusicName.setText(musicName);
        mTitleBar.setTitle(musicName);

        String singer = musicBean.getSinger();
        // A missing singer leaves just the label prefix rather than showing "null".
        String name = "演唱者：" + (TextUtils.isEmpty(singer) ? "" : singer);
        mTvName.setText(name);

        mStarBar.setStarMark(musicBean.getDifficultStar());
        PersonalBean userInfo = musicBean.getUserInfo();
        // The provider line is only filled when the song has user info; otherwise it keeps its
        // layout text.
        if (userInfo != null) {
            String userName = "提供者-" + userInfo.getNickname();
            mTvUserName.setText(userName);
        }

        // MV songs get the make-same-style button. Every other type gets the cover-song button
        // with a different icon and colour.
        if (musicBean.getCoverType() == CoverMusicBean.COVER_TYPE_MV) {
            mBtnCommit.setIconResource(R.drawable.icon_cover_mv_details_make);
            mBtnCommit.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#9C1CFF")));
            mBtnCommit.setText("做同款");
        } else {
            mBtnCommit.setIconResource(R.drawable.icon_cover_mv_details_song);
            mBtnCommit.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(getApplicationContext(), R.color.color_FF00C0)));
            mBtnCommit.setText("我要翻唱");
        }
    }

    @Override
    protected boolean isRefreshEnabled() {
        return true;
    }

    // Slides the commit button out while scrolling down and back in while scrolling up
    public void updateCommitButton(int dy) {
        // A positive dy hides the button and a negative dy shows it, while zero changes nothing.
        // For a 120 px button and a 180 px offset, it slides down 300 px.
        if (dy > 0 && btnCommitVisible) {
            btnCommitVisible = false;
            float y = mBtnCommit.getHeight() + commitOffset;
            mBtnCommit.animate().translationY(y);
        } else if (dy < 0 && !btnCommitVisible) {
            btnCommitVisible = true;
            mBtnCommit.animate().translationY(0);
        }
    }

    @OnClick(R.id.btn_commit)
    void onBtnClick() {

        // Login is checked before the song, so a logged-out user is always sent to login even when
        // no song was loaded.
        if (!UserSession.getInstance().isLoggedIn()) {
            ActivityNavigator.toLogin(this);
            return;
        }

        if (musicBean == null) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putParcelable("key_parcelable_bean", musicBean);

        // default has no body of its own, so any unknown cover type falls through into the
        // normal-cover case and opens CoverLoadActivity.
        switch (musicBean.getCoverType()) {
            // 翻唱
            default:
            case CoverMusicBean.COVER_TYPE_NORMAL:
                ActivityNavigator.start(this, bundle, CoverLoadActivity.class);
                break;

            case CoverMusicBean.COVER_TYPE_PK:
                ActivityNavigator.start(this, bundle, CoverGamePkActivity.class);
                break;

            // MV
            case CoverMusicBean.COVER_TYPE_MV:
                ActivityNavigator.start(this, bundle, CoverMvPublishActivity.class);
                break;
        }
    }

    private void setupTitleBar() {
        mTitleBar.adjustHeight();
        mTitleBar.setLeftIconAndColor(R.drawable.icon_back_white, android.R.color.white);
        mTitleBar.setTitleTextColor(ContextCompat.getColor(getApplicationContext(), R.color.color_333333));
    }

    private void setupAppBarListener() {
        mAppBarLayout.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, offset) -> {
            int totalScrollRange = appBarLayout.getTotalScrollRange();

            // Expanded and collapsed states also switch the status bar style, so icons stay
            // readable over the image or the white bar.
            if (offset == 0) {
                resetStatusBar();
                mTitleBar.setBackgroundColor(Color.TRANSPARENT);
                mTitleBar.setLeftIconAndColor(R.drawable.icon_back_white, android.R.color.white);
            } else if (Math.abs(offset) >= totalScrollRange) {
                initStatusBar();
                mTitleBar.setBackgroundColor(Color.WHITE);
                mTitleBar.setLeftIconAndColor(R.drawable.icon_back, android.R.color.black);
            } else {
                // Same fade as the partial-scroll case elsewhere: an offset of -100 in a range of
                // 400 gives 25 / 100 * 255 = 63.75, cast to 63.
                float alpha = Math.abs(offset * 1.0f) / totalScrollRange * 255;
                mTitleBar.setBackgroundColor(Color.argb((int) alpha, 255, 255, 255));
            }
        });
    }

    private void setupPager(CoverMusicBean musicBean) {
        String[] titles = new String[]{"热门", "最新"};

        List<Fragment> fragments = new ArrayList<>();

        for (String title : titles) {
            mTabLayout.addTab(mTabLayout.newTab().setText(title));
        }
        // The third argument, 1 or 2, follows tab order, so the first tab's fragment gets 1 and
        // the second gets 2.
        fragments.add(CoverMvDetailsListFragment.newInstance(musicBean.getCoverMusicId(), musicBean.getCoverType(), 1));
        fragments.add(CoverMvDetailsListFragment.newInstance(musicBean.getCoverMusicId(), musicBean.getCoverType(), 2));
        pagerAdapter = new BaseFragmentPagerAdapter(getSupportFragmentManager(), fragments, titles);

        mViewPager.setAdapter(pagerAdapter);
        mTabLayout.setupWithViewPager(mViewPager);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshlayout) {

        // With no song loaded there are no fragments to reload, so the indicator is simply
        // stopped.
        if (pagerAdapter == null) {
            refreshlayout.finishRefresh();
            return;
        }
        // Only the fragment at the current tab reloads its first page. The indicator is stopped
        // right away, without waiting for that load.
        CoverMvDetailsListFragment fragment = (CoverMvDetailsListFragment) pagerAdapter.getItem(mViewPager.getCurrentItem());
        fragment.reloadFirstPage();
        refreshlayout.finishRefresh();
    }
}
