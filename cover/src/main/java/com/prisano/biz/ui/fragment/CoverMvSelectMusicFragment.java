/*
 * Builds the cover-song picker screen: a list of channels, plus a search box whose results appear
 * in a child CoverMvSelectListFragment. initData binds the channel adapter, asks
 * CoverSelectMusicPresenter for the channels (delivered to showSelectMusicList), adds the search
 * list under fl_content and wires the editor action. Each channel row splits its songs into
 * ViewPager pages of at most three songs, each page a fixed-song CoverMvSelectListFragment.
 * Focusing the search box shows the cancel button and the results container; cancel hides both and
 * empties the list. A row's "more" click opens CoverSelectMusicMoreActivity with that channel's id
 * and name.
 */
package com.prisano.biz.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.contract.CoverSelectMusicContract;
import app.cover.CoverSelectMusicPresenter;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prisano.biz.base.BaseFragmentPagerAdapter;
import com.prisano.biz.base.fragment.BaseMvpFragment;
import com.prisano.biz.bean.cover.CoverMusicBean;
import com.prisano.biz.bean.cover.CoverSelectMusicBean;
import com.prisano.biz.ui.activity.CoverSelectMusicMoreActivity;
import com.prisano.biz.util.ActivityNavigator;
import com.prisano.biz.widget.ClearEditText;
import com.prisano.business.R;

import java.util.ArrayList;
import java.util.List;

public class CoverMvSelectMusicFragment extends BaseMvpFragment<CoverSelectMusicPresenter,
        CoverSelectMusicContract.CoverSelectMusicView> implements CoverSelectMusicContract.CoverSelectMusicView {

    @BindView(R.id.et_search_cover)
    ClearEditText mEtSearch;
    @BindView(R.id.tv_cancel)
    TextView mTvCancel;
    @BindView(R.id.rv_search)
    RecyclerView mRecyclerView;
    @BindView(R.id.fl_content)
    FrameLayout mFlContent;

    /**
     * The nested branches in convert build at most four pages, so a channel shows no more than 4 ×
     * 3 = 12 songs and any songs beyond that are left out.
     */
    private final static int songsPerPage = 3;
    private ChannelPagerAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fm_cover_select_music;
    }

    @Override
    protected void initData() {
        adapter = new ChannelPagerAdapter(null);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        // Reacts only to gaining focus. Losing focus hides nothing; onCancelClick does the hiding.
        mEtSearch.setOnFocusChangeListener((v, hasFocus) -> {
           if (hasFocus) {
               mTvCancel.setVisibility(View.VISIBLE);
               mFlContent.setVisibility(View.VISIBLE);
           }
        });

        presenter.loadChannelMusic();

        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            CoverSelectMusicBean coverSelectMusicBean = this.adapter.getItem(position);
            Bundle bundle = new Bundle();
            bundle.putString("channelId", coverSelectMusicBean.getCoverChannelId());
            bundle.putString("channelName", coverSelectMusicBean.getCoverChannelName());
            // Triggered only by the tv_more child view that convert registers.
            ActivityNavigator.startActivity(CoverMvSelectMusicFragment.this, bundle,
                    CoverSelectMusicMoreActivity.class);
        });
        // Added under its class name as tag, which is the tag getListFragment searches for.
        addListFragment();

        setupSearchAction();
    }


    @Override
    protected boolean isLazyLoadEnabled() {
        return false;
    }

    @Override
    protected CoverSelectMusicPresenter createPresenter() {
        return new CoverSelectMusicPresenter();
    }

    /**
     * Returns null until the commit from addListFragment has run, since FragmentTransaction.commit
     * is asynchronous. Callers skip their work in that case.
     */
    private CoverMvSelectListFragment getListFragment() {
        String fragmentTag = CoverMvSelectListFragment.class.getName();
        return (CoverMvSelectListFragment) getChildFragmentManager().findFragmentByTag(fragmentTag);
    }

    private String getSearchText() {
        // Trimmed, so input made only of spaces counts as empty in doSearch.
        return mEtSearch.getText().toString().trim();
    }

    //清理列表数据
    private void clearListData() {
        CoverMvSelectListFragment listFragment = getListFragment();
        if (listFragment != null) {
            listFragment.clearList();
        }
    }

    /**
     * 设置搜索功能的实现
     */
    private void setupSearchAction() {
        mEtSearch.setOnEditorActionListener((v, actionId, event) -> {
            // An ACTION_DOWN key event, or an editor action delivered with a null event, triggers
            // a search.
            if (event == null || event.getAction() == KeyEvent.ACTION_DOWN) {
                return doSearch(getSearchText());
            }
            return false;
        });
    }

    private void addListFragment() {
        String fragmentTag = CoverMvSelectListFragment.class.getName();
        // Created with no arguments, so it has no channelId: no refresh and no automatic first
        // load. Its searches go out with banner 0 and a null channelId.
        CoverMvSelectListFragment listFragment = new CoverMvSelectListFragment();
        getChildFragmentManager().beginTransaction().
                replace(R.id.fl_content, listFragment, fragmentTag).commit();
    }

    /**
     * An empty keyword shows a toast and returns false, leaving the editor action unconsumed.
     */
    private boolean doSearch(String keyword) {
        if (TextUtils.isEmpty(keyword)) {
            showToast("请输入内容");
            return false;
        }
        search(keyword);
        return true;
    }

    private void search(String keyword) {
        CoverMvSelectListFragment listFragment = getListFragment();
        if (listFragment != null) {
            listFragment.search(keyword);
        }
    }

    @Override
    public void hideLoading() {
        dismissProgressDialog();
    }

    /**
     * Only dismisses the progress dialog; the channel list is not changed.
     */
    @Override
    public void showEmpty() {
        hideLoading();
    }

    @Override
    public void showSelectMusicList(List<CoverSelectMusicBean> coverSelectMusicBeanList) {
        adapter.setNewData(coverSelectMusicBeanList);
    }

    @OnClick(R.id.tv_cancel)
    void onCancelClick() {
        // Undoes what gaining focus and searching did: empties the text, drops focus, hides the
        // cancel button and results container, and clears the results list.
        mEtSearch.setText("");
        mEtSearch.clearFocus();
        mTvCancel.setVisibility(View.GONE);
        mFlContent.setVisibility(View.GONE);
        clearListData();
    }

    @Override
    public void onDestroyView() {
        // Removes the two listeners, whose lambdas capture this fragment, before
        // super.onDestroyView. The null check covers a view that was never bound.
        if (mEtSearch != null) {
            mEtSearch.setOnFocusChangeListener(null);
            mEtSearch.setOnEditorActionListener(null);
        }
        super.onDestroyView();
    }

    /**
     * One row per channel, each holding its own ViewPager of song pages.
     */
    private class ChannelPagerAdapter extends BaseQuickAdapter<CoverSelectMusicBean, BaseViewHolder> {

        ChannelPagerAdapter(@Nullable List<CoverSelectMusicBean> data) {
            super(R.layout.item_cover_mv_select_more, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, CoverSelectMusicBean coverSelectMusicBean) {
            helper.setText(R.id.tv_channel_select, coverSelectMusicBean.getCoverChannelName())
                    .addOnClickListener(R.id.tv_more);
            ViewPager viewPager = helper.getView(R.id.vp);
            // The tag records the adapter position the pager was built for. Rebinding the same
            // position keeps the existing pages. A holder built at position 0 and rebound at
            // position 5 sees 0 ≠ 5 and rebuilds.
            if (viewPager.getTag() == null || (int) viewPager.getTag() != helper.getAdapterPosition()) {
                viewPager.setTag(helper.getAdapterPosition());
                // Every row's pages go through the same child FragmentManager, so each pager gets
                // a distinct id; row 2, for example, gets id 3.
                viewPager.setId(helper.getAdapterPosition() + 1);

                List<Fragment> fragmentList = new ArrayList<>();
                // Must not be null, because size() is called on it directly.
                List<CoverMusicBean> coverMusicBeanList = coverSelectMusicBean.getMusicDataList();
                String coverChannelId = coverSelectMusicBean.getCoverChannelId();
                // Splits the songs into slices of three: 7 songs give [0,3), [3,6) and [6,7).
                // Three or fewer give one page, and 0 gives a single empty page.
                int total = coverMusicBeanList.size();
                if (total > songsPerPage) {
                    Fragment fragment = CoverMvSelectListFragment.newInstanceWithMusic(coverChannelId, coverMusicBeanList.subList(0, songsPerPage));
                    fragmentList.add(fragment);

                    if (total > 2 * songsPerPage) {// 2*3=6
                        Fragment fragment2 = CoverMvSelectListFragment.newInstanceWithMusic(coverChannelId, coverMusicBeanList.subList(songsPerPage, 2 * songsPerPage));
                        fragmentList.add(fragment2);

                        if (total > 3 * songsPerPage) {// 3*3=9
                            Fragment fragment3 = CoverMvSelectListFragment.newInstanceWithMusic(coverChannelId, coverMusicBeanList.subList(2 * songsPerPage, 3 * songsPerPage));
                            fragmentList.add(fragment3);

                            // Uses >= where the outer checks use >: 12 songs give a last page of
                            // [9,12), 10 songs give [9,10), and 20 songs still stop at [9,12).
                            if (total >= 4 * songsPerPage) {//4*3=12
                                Fragment fragment4 = CoverMvSelectListFragment.newInstanceWithMusic(coverChannelId, coverMusicBeanList.subList(3 * songsPerPage, 4 * songsPerPage));
                                fragmentList.add(fragment4);
                            } else {
                                Fragment fragment4 = CoverMvSelectListFragment.newInstanceWithMusic(coverChannelId, coverMusicBeanList.subList(3 * songsPerPage, total));
                                fragmentList.add(fragment4);
                            }
                        } else {
                            Fragment fragment3 = CoverMvSelectListFragment.newInstanceWithMusic(coverChannelId, coverMusicBeanList.subList(2 * songsPerPage, total));
                            fragmentList.add(fragment3);
                        }
                    } else {
                        Fragment fragment2 = CoverMvSelectListFragment.newInstanceWithMusic(coverChannelId, coverMusicBeanList.subList(songsPerPage, total));
                        fragmentList.add(fragment2);
                    }
                } else {
                    Fragment fragment = CoverMvSelectListFragment.newInstanceWithMusic(coverChannelId, coverMusicBeanList.subList(0, total));
                    fragmentList.add(fragment);
                }
                BaseFragmentPagerAdapter baseFragmentPagerAdapter = new BaseFragmentPagerAdapter(getChildFragmentManager(), fragmentList);
                // Keeps up to two pages on each side of the current page attached instead of
                // recreating them.
                viewPager.setOffscreenPageLimit(2);
                viewPager.setAdapter(baseFragmentPagerAdapter);
            }
        }
    }
}
