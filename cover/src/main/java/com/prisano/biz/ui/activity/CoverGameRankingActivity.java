/*
 * Shows the ranking ("PK") screen for the current season. The screen asks the presenter for the
 * list of special areas, and showSpecialList then builds two pagers from that one list: a
 * swipeable card carousel (mVpArea) and a fragment pager (mVpList). Both hold one entry per area,
 * in the same order. As the AppBar collapses, the carousel shrinks from full size down to 0.65 and
 * the rule label is hidden. The "my PK" and ranking buttons send the user to login first if there
 * is no signed-in session.
 */
package com.prisano.biz.ui.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.contract.CoverSpecialContract;
import app.cover.CoverSpecialPresenter;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.appbar.AppBarLayout;
import com.prisano.business.R;
import com.prisano.biz.base.BaseFragmentPagerAdapter;
import com.prisano.biz.base.activity.BaseMvpActivity;
import com.prisano.biz.bean.cover.CoverSpecialBean;
import com.prisano.biz.common.UserSession;
import com.prisano.biz.ui.fragment.CoverGameAreaFragment;
import com.prisano.biz.ui.fragment.CoverRankingOtherFragment;
import com.prisano.biz.util.ActivityNavigator;
import com.prisano.biz.util.UiUtils;
import com.prisano.biz.widget.NoScrollViewPager;
import com.prisano.biz.widget.ZoomTransformer;
import com.prisano.libs.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 排位赛 PK榜
 */


public class CoverGameRankingActivity extends BaseMvpActivity<CoverSpecialPresenter, CoverSpecialContract.CoverSpecialView> implements CoverSpecialContract.CoverSpecialView {

    @BindView(R.id.tv_back)        TextView                  mTvBack;
    @BindView(R.id.tv_rule)        TextView                  mTvRule;
    @BindView(R.id.abl_cover_game) AppBarLayout              mAppBarLayout;
    @BindView(R.id.vp_area_cover_game)     ViewPager         mVpArea;
    @BindView(R.id.vp_list_cover_game)     NoScrollViewPager mVpList;
    @BindView(R.id.fl_content)             Toolbar           mToolbar;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cover_game_ranking;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        resetStatusBar();
        initAppBarListener();
        // Touch events that land on the toolbar are passed straight to the area pager, so a swipe
        // that starts on the toolbar still moves the carousel.
        mToolbar.setOnTouchListener((v, event) -> mVpArea.dispatchTouchEvent(event));
        // Only the request is made here; both pagers and their adapters are built later, when the
        // presenter calls showSpecialList.
        presenter.loadSpecialList();
    }

    @OnClick({R.id.tv_back, R.id.tv_rule})
    void onBackClick(View view) {
        // The back and rule labels share this handler, so the clicked view's id decides which
        // action runs.
        int id = view.getId();
        if (id == R.id.tv_back) {
            onBackPressed();
        } else if (id == R.id.tv_rule) {
            // The rule label opens the qualifying rules page in the in-app web activity.
            UiUtils.openWebActivity(this, "http://m.host.example/apppage/qualifying", 0);
        }
    }

    /**
     * 随 AppBar 折叠缩放专区
     */

    private void initAppBarListener() {
        // AppBarLayout reports verticalOffset as 0 when fully expanded and as more negative values
        // while collapsing, down to minus getTotalScrollRange() when fully collapsed.
        mAppBarLayout.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, verticalOffset) -> {
            int appHeight = appBarLayout.getTotalScrollRange();
            if (verticalOffset == 0) {
                mVpArea.setScaleX(1);
                mVpArea.setScaleY(1);
                mTvRule.setVisibility(View.VISIBLE);
            } else if (Math.abs(verticalOffset) >= appHeight) {
                mVpArea.setScaleX(0.65f);
                mVpArea.setScaleY(0.65f);
                mTvRule.setVisibility(View.GONE);
            } else {
                // Example: with appHeight 400 and offset -100, the scale is 300 / 400 = 0.75, so
                // the carousel is resized. At offset -200 the result is 0.5, which is below 0.65;
                // the guard below then skips the update, and the last scale stays until the fully
                // collapsed branch sets 0.65.
                float mScale = (float) (appHeight - Math.abs(verticalOffset)) * 1.0f / (float) appHeight; // 1.0f ~ 0.65f
                if (mScale >= 0.65f) {
                    mVpArea.setScaleX(mScale);
                    mVpArea.setScaleY(mScale);
                    mVpArea.setPivotX(500);
                    mVpArea.setPivotY(500);
                    mTvRule.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * 区域Adapter
     */
    private class SpecialPagerAdapter extends PagerAdapter {
        private List<CoverSpecialBean.SpecialDataBean > specialList;
        SpecialPagerAdapter(List<CoverSpecialBean.SpecialDataBean> specialList) {
            this.specialList = specialList;
        }

        @Override
        public int getCount() {
            return specialList.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
            return view == o;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // The object is the view that instantiateItem returned, so it can be removed directly.
            container.removeView((View)object);
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {

            // attachToRoot is false because PagerAdapter expects instantiateItem to add the view
            // itself, which happens just below.
            View view = LayoutInflater.from(container.getContext()).inflate(R.layout.item_cover_game_ranking, container, false);
            ImageView imageView = view.findViewById(R.id.iv_bg);
            TextView textName = view.findViewById(R.id.tv_name);
            TextView textContent = view.findViewById(R.id.tv_content);

            CoverSpecialBean.SpecialDataBean special = specialList.get(position);
            ImageLoader.load(special.getImageUrl(), imageView);
            textName.setText(special.getSpecialName());
            textContent.setText(special.getSpecialDesc());

            // 点击后折叠AppBarLayout
            view.setOnClickListener(v -> mAppBarLayout.setExpanded(false, true));
            // The view must be added to the container and returned as the key, or the pager shows
            // nothing for this position.
            container.addView(view);
            return view;
        }
    }

    @Override
    protected CoverSpecialPresenter createPresenter() {
        return new CoverSpecialPresenter();
    }

    @Override
    public void showSpecialList(CoverSpecialBean coverSpecialBean) {
        // Builds the title from the season id; for example, season id 3 gives "第3季排位赛".
        String seasonId = "第"+coverSpecialBean.getSeasonData().getSeasonId()+"季排位赛";
        mTvBack.setText(seasonId);

        List<CoverSpecialBean.SpecialDataBean> specialDataBeans = coverSpecialBean.getSpecialData();
        SpecialPagerAdapter specialPagerAdapter = new SpecialPagerAdapter(specialDataBeans);
        // With child clipping turned off, neighbouring cards scaled by ZoomTransformer can draw
        // outside the pager's bounds. The offscreen limit of 2 keeps two pages alive on each side
        // of the current one.
        mVpArea.setPageMargin(30);
        mVpArea.setClipChildren(false);
        mVpArea.setPageTransformer(true, new ZoomTransformer());
        mVpArea.setOffscreenPageLimit(2);
        mVpArea.setAdapter(specialPagerAdapter);

        // One fragment per area, in the same order as the cards, so index i points to the same
        // area in both pagers.
        List<Fragment> fragments = new ArrayList<>();
        for (CoverSpecialBean.SpecialDataBean dataBean : specialDataBeans) {
            fragments.add(CoverGameAreaFragment.newInstance(dataBean));
        }
        BaseFragmentPagerAdapter adapter = new BaseFragmentPagerAdapter(getSupportFragmentManager(), fragments);
        mVpList.setAdapter(adapter);
        mVpList.setOffscreenPageLimit(2);

        // The page listener is added only after both adapters are set, so any page change it
        // handles already has both pagers filled.
        mVpArea.addOnPageChangeListener(new CoverGameRankingPageListener(this));
    }

    // -----------------------------------  BtnListener -----------------------------------

    @OnClick({R.id.btn_mine_pk, R.id.btn_ranking})
    void onBtnClick(View v) {
        // Both buttons need a logged-in user; otherwise the login screen opens and nothing else
        // happens.
        if (!UserSession.getInstance().isLoggedIn()) {
            ActivityNavigator.openLogin(this);
            return;
        }
        int id = v.getId();
        if (id == R.id.btn_mine_pk) {  // 我的PK
            ActivityNavigator.openActivity(this, CoverMineGameActivity.class);
        } else if (id == R.id.btn_ranking) { // 排行榜
            // The ranking fragment replaces the whole content view and is added to the back stack,
            // so pressing back pops the fragment instead of finishing the activity.
            getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.activity_up_in, R.anim.activity_up_out,
                    R.anim.activity_up_in, R.anim.activity_down_out)
                    .replace(android.R.id.content, CoverRankingOtherFragment.newInstance(1))
                    .addToBackStack(null).commit();
        }
    }

}
