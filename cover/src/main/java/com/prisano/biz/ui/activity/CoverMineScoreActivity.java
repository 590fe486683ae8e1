/*
 * Shows the user's cover ranking points: a header with the total and the ranking passed in as
 * extras, and a paged list of point records fetched through CoverIntegralPresenter.
 * Pull-to-refresh reloads page 1 and load-more asks for the next page. The presenter answers
 * through the CoverIntegralView callbacks, which replace, append, end or fail the list. Tapping
 * the background view stacks a CoverRankingOtherFragment over the content.
 */
package com.prisano.biz.ui.activity;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.contract.CoverIntegralContract;
import app.cover.CoverIntegralPresenter;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.prisano.biz.base.activity.BaseMvpActivity;
import com.prisano.biz.bean.cover.CoverIntegralBean;
import com.prisano.biz.ui.fragment.CoverRankingOtherFragment;
import com.prisano.biz.util.SpanUtils;
import com.prisano.biz.widget.DefaultItemDecoration;
import com.prisano.biz.widget.EmptyStatusView;
import com.prisano.biz.widget.TitleBar;
import com.prisano.business.R;

import java.util.List;

/**
 * @description: 我的排位积分
 */
public class CoverMineScoreActivity extends BaseMvpActivity<CoverIntegralPresenter,
        CoverIntegralContract.CoverIntegralView> implements CoverIntegralContract.CoverIntegralView, BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.title_bar)
    TitleBar mTitleBar;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_content)
    TextView mTvContent;
    @BindView(R.id.rv_cover)
    RecyclerView mRecyclerView;

    private CoverIntegralAdapter adapter;

    /**
     * 1-based page index; refresh resets it to 1, load-more increments it, and onLoadMoreFailed
     * sets it to the page the presenter reports.
     */
    private int pageNum = 1; // 页码
    private int pageSize = 20; // 每页显示数量

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cover_mine_score;
    }

    @Override
    public void onLoadMoreRequested() {
        pageNum += 1;
        presenter.loadIntegralRecords(pageSize, pageNum);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The extras use the keys CoverMineGameActivity puts. A missing key reads as 0, and
        // without extras the header keeps its layout defaults.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            int score = bundle.getInt("integralCount");
            mTvName.setText(String.valueOf(score));
            mTvName.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_cover_score, 0, 0, 0);
            int ranking = bundle.getInt("ranking");
            String content = "排名：" + ranking;
            mTvContent.setText(content);
            mTvContent.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_arrow_score, 0);
        }

        mTitleBar.adjustHeight();
        mTitleBar.setTitle("我的积分");
        adapter = new CoverIntegralAdapter(null);
        adapter.setOnLoadMoreListener(this, mRecyclerView);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new DefaultItemDecoration());
        // Starts the first load through the refresh path, so onRefresh requests page 1 and there
        // is no separate initial request.
        refreshLayout.autoRefresh();
    }

    @Override
    public void showIntegrals(List<CoverIntegralBean> list) {
        adapter.setNewData(list);
        // A first page that does not fill the list turns load-more off, so load-more is not
        // triggered straight away.
        adapter.disableLoadMoreIfNotFullPage(mRecyclerView);
    }

    @Override
    public void hideLoading() {
        refreshLayout.finishRefresh();
    }

    @Override
    protected boolean isRefreshEnabled() {
        return true;
    }

    @Override
    protected CoverIntegralPresenter createPresenter() {
        return new CoverIntegralPresenter();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        pageNum = 1;
        presenter.loadIntegralRecords(pageSize, pageNum);
    }

    @Override
    public void appendIntegrals(List<CoverIntegralBean> list) {
        adapter.addData(list);
        adapter.loadMoreComplete();
    }

    @OnClick(R.id.view_bg)
    void onBgClick() {
        // Adds the ranking fragment over android.R.id.content with slide animations and puts it on
        // the back stack, so Back removes it instead of closing the activity.
        getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.activity_up_in, R.anim.activity_up_out,
                        R.anim.activity_up_in, R.anim.activity_down_out)
                .add(android.R.id.content, CoverRankingOtherFragment.newInstance(1),
                        CoverMineScoreActivity.class.getName())
                .addToBackStack(null).commit();
    }

    @Override
    public void showNoMore() {
        adapter.loadMoreEnd();
    }

    @Override
    public void showIntegralEmpty() {
        // The empty view is only registered here; the adapter shows it while its data is empty.
        EmptyStatusView statusView = new EmptyStatusView(this);
        statusView.setDrawableTop(R.drawable.drawable_empty_cover_mine_game);
        statusView.setTitleAndSubtitle("你还没有参加翻唱PK", "积分需要翻唱排位才能获得快去PK吧~");
        adapter.setEmptyView(statusView);
    }

    @Override
    public void onLoadMoreFailed(int page) {
        // Takes the page from the presenter so the next load-more retries it; loadMoreFail shows
        // the adapter's retry state.
        this.pageNum = page;
        adapter.loadMoreFail();
    }

    /**
     * Reuses the platform's one-line text item layout and restyles its text1 view on every bind.
     * The paddings are resolved once in the constructor.
     */
    private class CoverIntegralAdapter extends BaseQuickAdapter<CoverIntegralBean, BaseViewHolder> {

        private int verticalPadding;
        private int horizontalPadding;

        CoverIntegralAdapter(@Nullable List<CoverIntegralBean> data) {
            super(android.R.layout.simple_expandable_list_item_1, data);
            horizontalPadding = getResources().getDimensionPixelSize(R.dimen.dp_20);
            verticalPadding = getResources().getDimensionPixelSize(R.dimen.dp_15);
        }

        @Override
        protected void convert(BaseViewHolder helper, CoverIntegralBean item) {
            TextView tvLabel = helper.getView(android.R.id.text1);
            ViewGroup.LayoutParams params = tvLabel.getLayoutParams();
            // Height is set to WRAP_CONTENT so the multi-line text below sets the row height.
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            tvLabel.setLayoutParams(params);
            tvLabel.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
            tvLabel.setBackgroundResource(android.R.color.white);

            SpanUtils spanUtils = new SpanUtils();
            // Row text stacks the created date, the description, and "积分 " followed by the points,
            // separated by blank lines and styled with the sp_11, sp_13 and sp_15 sizes.
            spanUtils.append(item.getCreatedDate()).appendLine().appendLine().setFontSize(getResources().getDimensionPixelSize(R.dimen.sp_11)).setForegroundColor
                    (ContextCompat.getColor(getApplicationContext(), R.color.color_999999)).append(item.getDesc()).appendLine()
                    .appendLine().setFontSize(getResources().getDimensionPixelSize(R.dimen.sp_13)).setForegroundColor
                    (ContextCompat.getColor(getApplicationContext(), R.color.color_999999)).append("积分 " + item.getIntegral
                    ()).setFontSize(getResources().getDimensionPixelSize(R.dimen.sp_15)).setForegroundColor
                    (ContextCompat.getColor(getApplicationContext(), R.color.color_FF9B0D));
            tvLabel.setText(spanUtils.create());
        }

    }
}
