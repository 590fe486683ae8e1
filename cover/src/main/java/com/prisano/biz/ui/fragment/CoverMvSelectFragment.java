/*
 * Drives the cover-selection search screen. Focusing the search box reveals an overlay holding one
 * CoverMvSelectListFragment, found by its class-name tag, and the search key sends the trimmed
 * keyword to it. Cancel clears the box, hides the overlay and empties that list. Separately, the
 * presenter's index result fills the banner and a tab-linked ViewPager with one list fragment per
 * channel, and banner autoplay follows onResume and onPause.
 */
package com.prisano.biz.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.contract.CoverSeasonContract;
import app.cover.CoverIndexPresenter;

import butterknife.BindView;
import butterknife.OnClick;

import com.gallelia.xt.R;
import com.prisano.biz.base.BaseFragmentPagerAdapter;
import com.prisano.biz.base.fragment.BaseMvpFragment;
import com.prisano.biz.bean.LaunchADBean;
import com.prisano.biz.bean.cover.CoverChannelBean;
import com.prisano.biz.bean.cover.CoverIndexBean;
import com.prisano.biz.bean.cover.CoverSeasonDetailBean;
import com.prisano.biz.ui.activity.CoverSelectMusicMoreActivity;
import com.prisano.biz.util.ActivityNavigator;
import com.prisano.biz.widget.BannerViewHolder;
import com.prisano.biz.widget.ClearEditText;
import com.prisano.biz.widget.MyTabLayout;
import com.zhouwei.mzbanner.MZBannerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Function : 选择翻唱-搜索界面
 */
public class CoverMvSelectFragment extends BaseMvpFragment<CoverIndexPresenter, CoverSeasonContract.CoverSeasonView>
    implements CoverSeasonContract.CoverSeasonView {

    @BindView(R.id.et_search_cover)
    ClearEditText mEtSearch;
    @BindView(R.id.tv_cancel)
    TextView mTvCancel;
    @BindView(R.id.banner_main_cover)
    MZBannerView mBannerView;
    @BindView(R.id.tl)
    MyTabLayout mTabLayout;
    @BindView(R.id.vp)
    ViewPager mViewPager;
    @BindView(R.id.fl_content)
    FrameLayout mFlContent;

    /**
     * Uses the same tag that addListFragment commits under. Returns null until that transaction
     * has run.
     */
    private CoverMvSelectListFragment getListFragment() {
        String tag = CoverMvSelectListFragment.class.getName();
        return (CoverMvSelectListFragment) getChildFragmentManager().findFragmentByTag(tag);
    }

    private String getSearchText() {
        // Whitespace-only input trims to empty, which searchKeyword rejects.
        return mEtSearch.getText().toString().trim();
    }

    private void resetListFragment() {
        CoverMvSelectListFragment fm = getListFragment();
        if (fm != null) {
            fm.clearList();
        }
    }

    @Override
    protected int getLayoutId() {
        return com.prisano.business.R.layout.fm_cover_select;
    }

    @Override
    protected void initData() {
        // Focus only reveals the overlay; it is hidden again only by the cancel button.
        mEtSearch.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                mTvCancel.setVisibility(View.VISIBLE);
                mFlContent.setVisibility(View.VISIBLE);
            }
        });
        // The overlay list is added before searching is wired and before the index request is
        // sent.
        addListFragment();
        initSearchListener();
        presenter.loadChannelBanner();
    }

    @Override
    protected CoverIndexPresenter createPresenter() {
        return new CoverIndexPresenter();
    }

    private void initSearchListener() {
        mEtSearch.setOnEditorActionListener((v, actionId, event) -> {
            // 处理软键盘搜索键或 ACTION_DOWN 事件
            if (actionId == EditorInfo.IME_ACTION_SEARCH
                || (event != null && event.getAction() == KeyEvent.ACTION_DOWN)) {
                return CoverMvSelectFragment.this.searchKeyword(getSearchText());
            }
            return false;
        });
    }

    private void initTabAndPager() {
        mTabLayout.addOnTabSelectedListener(new TabSelectedListener(this));
        mViewPager.addOnPageChangeListener(new PageChangeListener(this));
    }

    private void addListFragment() {
        String tag = CoverMvSelectListFragment.class.getName();
        CoverMvSelectListFragment fm = new CoverMvSelectListFragment();
        // commit is asynchronous, so the tagged lookup may miss the fragment until the transaction
        // executes.
        getChildFragmentManager().beginTransaction().replace(com.prisano.business.R.id.fl_content, fm, tag).addToBackStack(tag).commit();
    }

    private boolean searchKeyword(String keyword) {
        // Empty input shows a prompt and returns false, leaving the key event unconsumed.
        if (TextUtils.isEmpty(keyword)) {
            showToast("请输入内容");
            return false;
        }
        dispatchSearch(keyword);
        return true;
    }

    @Override
    public void hideLoading() {
        dismissProgressDialog();
    }

    @OnClick(R.id.tv_cancel)
    void onCancelClick() {
        // Text is cleared and focus dropped before hiding, so the focus listener cannot reshow the
        // overlay during cancel.
        mEtSearch.setText("");
        mEtSearch.clearFocus();
        mTvCancel.setVisibility(View.GONE);
        mFlContent.setVisibility(View.GONE);
        resetListFragment();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Banner autoplay runs only while the fragment is resumed.
        mBannerView.start();
    }

    @Override
    public void onPause() {
        super.onPause();
        mBannerView.pause();
    }

    @Override
    public void showEmpty() {
        // The empty state is reported by showing the loading indicator.
        showLoading();
    }

    @Override
    public void showCoverIndex(CoverIndexBean coverIndexBean) {
        showBanner(coverIndexBean.getAdsList());
        showChannels(coverIndexBean.getCoverChannelList());
    }

    @Override
    public void showScoutResult(CoverSeasonDetailBean scoutResult) {

    }

    private void showBanner(List<LaunchADBean> bannerList) {
        // Click positions index into the captured list. The ad id and title are passed as the
        // channel id and name to the more-music screen.
        mBannerView.setBannerPageClickListener((view, position) -> {
            LaunchADBean bean = bannerList.get(position);
            Bundle bundle = new Bundle();
            bundle.putString("channelId", bean.getId());
            bundle.putString("channelName", bean.getAdsTitle());
            ActivityNavigator.start(this, bundle, CoverSelectMusicMoreActivity.class);
        });
        mBannerView.setPages(bannerList,BannerViewHolder::new);
        mBannerView.start();
    }

    private void showChannels(List<CoverChannelBean> channels) {
        List<Fragment> fms = new ArrayList<>();
        List<String> tabs = new ArrayList<>();
        // Titles and fragments are built in the same order, so tab i matches page i. Each page is
        // a list fragment created with 0 and the channel id.
        for (CoverChannelBean channel : channels) {
            tabs.add(channel.getCoverChannelName());
            fms.add(CoverMvSelectListFragment.newInstance(0, channel.getCoverChannelId()));
        }
        BaseFragmentPagerAdapter adapter = new BaseFragmentPagerAdapter(getChildFragmentManager(), fms, tabs);
        mViewPager.setAdapter(adapter);
        mTabLayout.setTitle(tabs);
        // Tab and page listeners are attached only after the adapter and titles exist.
        initTabAndPager();
    }

    private void dispatchSearch(String keyword) {
        CoverMvSelectListFragment fm = getListFragment();
        // A keyword is dropped silently if the overlay list is not attached yet.
        if (fm != null) {
            fm.search(keyword);
        }
    }


}
