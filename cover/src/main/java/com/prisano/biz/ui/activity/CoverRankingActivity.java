/*
 * Shows the ranking board as a three-column grid. Opening the screen starts a refresh, the
 * presenter's scores replace the adapter data, and hideLoading stops the spinner. A tap on a row
 * picks its target by view type: game and star rows open a personal home page, and music rows open
 * MV details. A tap on a row's "more" child opens a full ranking fragment over the window, picked
 * by the row's ranking value.
 */
package com.prisano.biz.ui.activity;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.contract.CoverScoreContract;
import app.cover.CoverScorePresenter;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.prisano.biz.base.activity.BaseMvpActivity;
import com.prisano.biz.base.fragment.BaseMvpFragment;
import com.prisano.biz.bean.cover.CoverScoreBean;
import com.prisano.biz.ui.adapter.CoverRankingAllAdapter;
import com.prisano.biz.ui.fragment.CoverRankingMusicFragment;
import com.prisano.biz.ui.fragment.CoverRankingOtherFragment;
import com.prisano.biz.util.ActivityNavigator;
import com.prisano.biz.widget.TitleBar;
import com.prisano.business.R;

import java.util.List;

/**
 * 排行榜
 */
public class CoverRankingActivity extends BaseMvpActivity<CoverScorePresenter, CoverScoreContract.CoverScoreView> implements CoverScoreContract.CoverScoreView {
    @BindView(R.id.title_bar)
    TitleBar mTitleBar;
    @BindView(R.id.rv_cover_ranking)
    RecyclerView mRecyclerView;

    CoverRankingAllAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cover_ranking;
    }

    /**
     * Turns on the base class's refresh layout, which onRefresh and hideLoading below depend on.
     */
    @Override
    protected boolean isRefreshEnabled() {
        return true;
    }

    @Override
    protected CoverScorePresenter createPresenter() {
        return new CoverScorePresenter();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mTitleBar.adjustHeight();
        mTitleBar.setTitle("排行榜");
        // Starts with no data. showScores later replaces the whole list through setNewData.
        adapter = new CoverRankingAllAdapter(null);
        mRecyclerView.setAdapter(adapter);
        // Three spans per row; CoverRankingSpanSizeLookup decides for each position how many of
        // them the item fills.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        layoutManager.setSpanSizeLookup(new CoverRankingSpanSizeLookup(this, layoutManager));
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addItemDecoration(new CoverRankingItemDecoration(this));
        // Starts the first load without a pull gesture: the refresh calls onRefresh, which asks
        // the presenter for scores.
        refreshLayout.autoRefresh();
        initListeners();
    }

    @Override
    public void showScores(List<CoverScoreBean.CoverScoreDataBean> list) {
        adapter.setNewData(list);
    }

    @Override
    public void appendScores(List<CoverScoreBean.CoverScoreDataBean> coverScoreDataBeans) {
    }

    @Override
    public void showNoMoreScores() {
    }

    @Override
    public void showMyScore(CoverScoreBean.CoverScoreDataBean coverScoreDataBean) {
    }

    @Override
    public void showLoadMoreFailed(int lastLoadedPage) {
    }

    @Override
    public void hideScoreLoading() {
    }

    @Override
    public void hideLoading() {
        // Stops the refresh spinner once the presenter reports that loading has ended.
        refreshLayout.finishRefresh();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        presenter.refreshScore();
    }

    private void initListeners() {
        adapter.setOnItemClickListener((adapter, view, position) -> {
            // The lambda's adapter parameter shadows the field, so the data comes from the field
            // while the view type comes from the parameter.
            CoverScoreBean.CoverScoreDataBean dataBean = CoverRankingActivity.this.adapter.getData().get(position);
            int type = adapter.getItemViewType(position);
            // Game and star rows open the user's home page and music rows open the details screen;
            // any other view type does nothing.
            if (type == CoverScoreBean.SCORE_TYPE_GAME || type == CoverScoreBean.SCORE_TYPE_STAR) {
                PersonalHomeActivity.start(CoverRankingActivity.this, dataBean.getUserId());
            } else if (type == CoverScoreBean.SCORE_TYPE_MUSIC) {
                // A music row without music data cannot navigate, so only a toast is shown.
                if (dataBean.getMusicData() != null) {
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("key_parcelable_bean", dataBean.getMusicData());
                    ActivityNavigator.startActivity(CoverRankingActivity.this, bundle, CoverMvDetailsActivity.class);
                } else {
                    showToast("跳转失败");
                }
            }
        });
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            CoverScoreBean.CoverScoreDataBean dataBean = CoverRankingActivity.this.adapter.getData().get(position);
            if (view.getId() == R.id.tv_more_ranking) {
                BaseMvpFragment fragment = null;
                // Ranking 2 opens the music ranking fragment; any other value, for example 3, goes
                // to CoverRankingOtherFragment.newInstance(3).
                int type = dataBean.getRanking();
                if (type == 2) {
                    fragment = new CoverRankingMusicFragment();
                } else {
                    fragment = CoverRankingOtherFragment.newInstance(type);
                }
                FragmentManager fm = getSupportFragmentManager();
                FragmentTransaction ft = fm.beginTransaction();
                ft.setCustomAnimations(R.anim.activity_up_in, R.anim.activity_up_out
                        , R.anim.activity_up_in, R.anim.activity_down_out);
                // The fragment covers the whole window and sits on the back stack, so back returns
                // to this list.
                ft.replace(android.R.id.content, fragment);
                ft.addToBackStack(null);
                ft.commit();
            }
        });
    }
}
