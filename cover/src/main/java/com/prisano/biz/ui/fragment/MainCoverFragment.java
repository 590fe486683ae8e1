/*
 * Cover home screen: a banner of ads above a tab row and a pager with one search page per cover
 * channel. The first refresh, started from initData, finds no pager adapter and asks the presenter
 * for the cover index; showCoverIndex then fills the banner and builds the pages, and later
 * refreshes only rerun the current page's search with an empty query. The presenter's hideLoading
 * ends the refresh spinner, and for a logged-in user a scout result is requested once and shown in
 * a dialog.
 */
package com.prisano.biz.ui.fragment;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.contract.CoverSeasonContract;
import app.cover.CoverIndexPresenter;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.prisano.biz.base.BaseFragmentPagerAdapter;
import com.prisano.biz.base.fragment.BaseMvpFragment;
import com.prisano.biz.bean.LaunchADBean;
import com.prisano.biz.bean.cover.CoverChannelBean;
import com.prisano.biz.bean.cover.CoverIndexBean;
import com.prisano.biz.bean.cover.CoverSeasonDetailBean;
import com.prisano.biz.common.UserSession;
import com.prisano.biz.ui.fragment.dialog.CoverIndexResultDialogFragment;
import com.prisano.biz.util.display.StatusBarUtils;
import com.prisano.biz.util.UiUtils;
import com.prisano.biz.widget.BannerViewHolder;
import com.prisano.biz.widget.MyTabLayout;
import com.prisano.business.R;
import com.zhouwei.mzbanner.MZBannerView;

import java.util.ArrayList;
import java.util.List;

public class MainCoverFragment extends BaseMvpFragment<CoverIndexPresenter, CoverSeasonContract.CoverSeasonView> implements CoverSeasonContract.CoverSeasonView {

    @BindView(R.id.banner_main_cover)
    MZBannerView mBannerView;
    @BindView(R.id.tl)
    MyTabLayout mTabLayout;
    @BindView(R.id.vp)
    ViewPager mViewPager;
    /**
     * Null until the cover index arrives; onRefresh uses this to choose between loading the index
     * and refreshing the current page.
     */
    private BaseFragmentPagerAdapter pagerAdapter;

    private void addListeners() {
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                mViewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Guards scrolls that happen before an adapter exists; the tab indicator then
                // follows the finger by positionOffset, e.g. halfway from page 1 to page 2 gives
                // position 1 with offset 0.5.
                if (pagerAdapter != null && pagerAdapter.getPageTitle(position) != null) {
                    mTabLayout.scrollAnimation(positionOffset);
                    mTabLayout.getTabLayout().setScrollPosition(position, positionOffset, true);
                }
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void initBanner(List<LaunchADBean> bean) {
        // The click position indexes into the same list handed to setPages, so each banner page
        // and its jump URL stay in step.
        mBannerView.setBannerPageClickListener((view, position) -> UiUtils.openWebActivity(getActivity(), bean.get(position).getJumpUrl()));
        mBannerView.setPages(bean, BannerViewHolder::new);
        mBannerView.start();
    }

    private void initViewPager(List<CoverChannelBean> channelList) {
        List<Fragment> fragments = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        for (CoverChannelBean bean : channelList) {
            titles.add(bean.getCoverChannelName());
            // Titles and fragments are added in the same loop, so tab i always matches page i.
            fragments.add(CoverSearchFragment.newInstance(bean.getCoverChannelId()));
        }
        pagerAdapter = new BaseFragmentPagerAdapter(getChildFragmentManager(), fragments, titles);
        // Keeps up to two pages on each side of the current one alive, so moving to a nearby tab
        // does not rebuild its page.
        mViewPager.setOffscreenPageLimit(2);
        mViewPager.setAdapter(pagerAdapter);
        mTabLayout.setTitle(titles);
        // Tab and pager are synced in both directions: a tab tap moves the pager, and pager
        // scrolling animates the tab strip.
        addListeners();
    }

    @Override
    public void showCoverIndex(CoverIndexBean t) {
        initBanner(t.getAdsList());
        initViewPager(t.getCoverChannelList());
    }

    @Override
    public void hideLoading() {
        refreshLayout.finishRefresh();
    }

    @Override
    public void showScoutResult(CoverSeasonDetailBean bean) {
        CoverIndexResultDialogFragment fragment = CoverIndexResultDialogFragment.newInstance(bean);
        fragment.show(getChildFragmentManager(), fragment.getTag());
    }

    @OnClick(R.id.iv_back)
    public void onClick() {
        getActivity().onBackPressed();
    }

    @Override
    protected boolean isRefreshEnabled() {
        return true;
    }

    @Override
    public void onPause() {
        super.onPause();
        // The banner's auto-scroll is paused while the fragment is paused and restarted in
        // onResume.
        mBannerView.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        mBannerView.start();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fm_main_cover;
    }

    @Override
    protected void initData() {
        refreshLayout.autoRefresh();
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) refreshLayout.getLayoutParams();
        // Pushes the refresh layout below the status bar by the bar's height.
        layoutParams.setMargins(0, StatusBarUtils.getStatusBarHeight(getActivity()), 0, 0);
        refreshLayout.setLayoutParams(layoutParams);
        // The scout result is only requested for a logged-in user.
        if (UserSession.getInstance().isLoggedIn()) {
            presenter.loadScoutResult();
        }
    }

    @Override
    protected CoverIndexPresenter createPresenter() {
        return new CoverIndexPresenter();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        if (pagerAdapter == null) {
            presenter.loadCoverIndex();
        } else {
            ((CoverSearchFragment) pagerAdapter.getItem(mViewPager.getCurrentItem())).search("");
            refreshLayout.finishRefresh();
        }
    }
}
