/*
 * Hosts the home screen's tab strip and pager. When the presenter delivers cover labels through
 * showLabelList, setupPages builds two fixed tabs followed by one HomeMvFragment per label. It
 * binds them to a child-fragment adapter and opens the second tab. A null pagerAdapter means no
 * labels have arrived yet, so onResume, onHiddenChanged and setUserVisibleHint each ask the
 * presenter to load again until it is set. initData uses the bound views to push the tab strip and
 * search icon below the status bar, then starts the first load.
 */
package com.prisano.biz.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.contract.CoverLabelListContract;
import app.cover.CoverLabelPresenter;

import butterknife.BindView;
import butterknife.OnClick;

import com.prisano.biz.base.BaseFragmentPagerAdapter;
import com.prisano.biz.base.fragment.BaseMvpFragment;
import com.prisano.biz.bean.cover.CoverLabelBean;
import com.prisano.biz.ui.activity.CoverSearchActivity1;
import com.prisano.biz.util.ActivityNavigator;
import com.prisano.biz.util.display.StatusBarUtils;
import com.prisano.biz.widget.MyTabLayout;
import com.prisano.business.R;

import java.util.ArrayList;
import java.util.List;

public class MainHomeFragment extends BaseMvpFragment<CoverLabelPresenter, CoverLabelListContract.CoverLabelListView> implements CoverLabelListContract.CoverLabelListView {
    @BindView(R.id.tl)
    MyTabLayout mTabLayout;
    @BindView(R.id.vp)
    ViewPager mViewPager;
    @BindView(R.id.iv_search_main)
    ImageView mIvSearch;

    /**
     * Kept index-aligned with titles: pager position i shows fragments.get(i) under titles.get(i).
     */
    List<Fragment> fragments = new ArrayList<>();
    List<String> titles = new ArrayList<>();
    private BaseFragmentPagerAdapter pagerAdapter;

    @Override
    protected CoverLabelPresenter createPresenter() {
        return new CoverLabelPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_main_home;
    }

    @Override
    protected void initData() {
        // The casts require both views to sit directly in a LinearLayout; each top margin equals
        // the status bar height so the header starts below it.
        LinearLayout.LayoutParams tabLayoutParams = (LinearLayout.LayoutParams) mTabLayout.getLayoutParams();
        tabLayoutParams.topMargin = StatusBarUtils.getStatusBarHeight(getActivity());
        LinearLayout.LayoutParams searchLayoutParams = (LinearLayout.LayoutParams) mIvSearch.getLayoutParams();
        searchLayoutParams.topMargin = StatusBarUtils.getStatusBarHeight(getActivity());
        mTabLayout.setLayoutParams(tabLayoutParams);
        mIvSearch.setLayoutParams(searchLayoutParams);
        presenter.loadLabels();
    }

    private void initListeners() {
        mTabLayout.addOnTabSelectedListener(new MainHomeTabSelectedListener(this));
        mViewPager.addOnPageChangeListener(new MainHomePageChangeListener(this));
    }

    private void setupPages(List<CoverLabelBean> list) {
        // Clearing first lets a repeated label delivery rebuild the pages instead of appending to
        // the old ones.
        fragments.clear();
        titles.clear();
        titles.add("关注");
        titles.add("推荐");
        fragments.add(new AttentionFragment());
        fragments.add(new RecommendFragment());
        // Labels follow the two fixed tabs, so three labels give five pages at indices 0 to 4.
        for (CoverLabelBean coverLabelBean : list) {
            titles.add(coverLabelBean.getTagName());
            fragments.add(HomeMvFragment.newInstance(coverLabelBean.getTagId()));
        }
        pagerAdapter = new BaseFragmentPagerAdapter(getChildFragmentManager(), fragments, titles);
        mViewPager.setAdapter(pagerAdapter);
        mTabLayout.setTitle(titles);
        // Index 1 is the RecommendFragment page; both the pager and the tab strip are moved to it
        // so they agree on the starting tab.
        mViewPager.setCurrentItem(1);
        mTabLayout.getTabAt(1).select();
        initListeners();
    }

    @Override
    public void showLabelList(List<CoverLabelBean> list) {
        setupPages(list);
    }

    /** The title tap: the shown page's list (the one its binding finds) back to its top, as MainMvFragment.isParentHidden does. */
    public void scrollToTop() {
        // Resolves to null when no labels have arrived yet or the current page has no view yet, in
        // which case nothing scrolls.
        View page = pagerAdapter == null ? null : fragments.get(mViewPager.getCurrentItem()).getView();
        RecyclerView list = page == null ? null : page.findViewById(R.id.recycler);
        // A page may use either list id, and recycler is tried first.
        if (list == null && page != null) {
            list = page.findViewById(R.id.rv_cover_mv);
        }
        if (list != null) {
            list.scrollToPosition(0);
        }
    }

    @OnClick(R.id.iv_search_main)
    public void onClick() {
        ActivityNavigator.startActivity(this, CoverSearchActivity1.class);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reloads only while pages are missing, for example after a failed first load, so
        // returning to an already filled screen does not rebuild it.
        if (!hidden && pagerAdapter == null) {
            presenter.loadLabels();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (pagerAdapter == null) {
            presenter.loadLabels();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // Any exception from the load is printed and swallowed, so a visibility change does
            // not propagate it.
            try {
                if (pagerAdapter == null) {
                    presenter.loadLabels();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
