/*
 * Lets the user pick a cover image from a paged, three-column grid of image stories and returns
 * the chosen story to its caller. The presenter is asked for pages through loadImageStories and
 * answers through setCovers and appendCovers. Pull-to-refresh resets pageIndex, and load-more
 * advances it. Tapping a cell opens SelectPreviewCoverActivity with the whole loaded list and the
 * tapped index. When that screen returns RESULT_OK, its index is mapped back to an item in this
 * list, which is passed on as the result.
 */
package com.prisano.biz.ui.activity;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.prisano.biz.base.BaseMvpActivity;
import com.prisano.biz.bean.ImageStoryBean;
import com.prisano.biz.contract.ImageStoryContract;
import app.base.BasePresenter;
import com.prisano.biz.presenter.ImageStoryPresenter;
import com.prisano.biz.util.LoginHelper;
import com.prisano.biz.util.ToastUtils;
import com.prisano.biz.widget.TitleBar;
import com.prisano.business.R;
import com.prisano.libs.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class SelectRecommendCoverActivity extends BaseMvpActivity
        implements BaseQuickAdapter.RequestLoadMoreListener, ImageStoryContract.ImageStoryView {

    @BindView(R.id.title_bar)
    TitleBar mTitleBar;
    @BindView(R.id.rv_cover)
    RecyclerView mRecyclerView;

    private CoverAdapter coverAdapter;
    /**
     * Page number that starts at 1. A refresh resets it to 1, and each load-more request
     * increments it first.
     */
    private int pageIndex = 1;
    private int pageSize = 20;

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_recommend_cover;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        contentLayout.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), android.R.color.white));
        mTitleBar.setTitle("选择配图");

        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // Puts 15 px on every side of each cell, so neighbouring cells end up 30 px apart
                // and the outer edges get 15 px.
                outRect.set(15, 15, 15, 15);
            }
        });
        coverAdapter = new CoverAdapter(null);
        mRecyclerView.setAdapter(coverAdapter);
        // Makes this activity the listener that requests the next page when the user scrolls near
        // the end of the grid.
        coverAdapter.setOnLoadMoreListener(this, mRecyclerView);

        this.refreshLayout.setEnableRefresh(true);
        // The first page is requested by triggering a refresh, which reaches onRefresh below.
        this.refreshLayout.autoRefresh();

        // The lambda forwards to onItemClick, which receives the adapter position of the tapped
        // cell.
        coverAdapter.setOnItemClickListener((adapter, view, position) -> onItemClick(adapter, view, position));
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        // Bundle needs an ArrayList for parcelable lists, so the data is copied. The preview pages
        // through this same snapshot, so the index it returns matches positions here only while
        // this list stays unchanged.
        bundle.putParcelableArrayList("list", new ArrayList<>(coverAdapter.getData()));
        LoginHelper.startForResult(this, 100, bundle, SelectPreviewCoverActivity.class);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // Falls back to 0 if the extra is absent. The index is read against the current
            // adapter data, so index 5 selects the sixth loaded cover.
            int position = data.getIntExtra("position", 0);
            // The preview's Intent is reused as this screen's result, now also carrying the chosen
            // bean under "cover_bean". Its result code is PublishStoryActivity.REQUEST_COVER, not
            // RESULT_OK.
            data.putExtra("cover_bean", coverAdapter.getData().get(position));
            setResult(PublishStoryActivity.REQUEST_COVER, data);
            finish();
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // A refresh always asks again for the first page.
        pageIndex = 1;
        ((ImageStoryPresenter) presenter).loadImageStories(pageSize, pageIndex);
    }

    @Override
    public void onLoadMoreRequested() {
        // Incremented before the request, so the first load-more asks for page 2.
        pageIndex++;
        ((ImageStoryPresenter) presenter).loadImageStories(pageSize, pageIndex);
    }

    /**
     * Factory used by createPresenter. The casts in onRefresh and onLoadMoreRequested depend on it
     * returning an ImageStoryPresenter.
     */
    protected ImageStoryPresenter newPresenter() {
        return new ImageStoryPresenter();
    }

    @Override
    public void setCovers(List<ImageStoryBean> list) {
        coverAdapter.setNewData(list);
    }

    @Override
    public void appendCovers(List<ImageStoryBean> list) {
        // Adds the next page, then clears the adapter's loading state so another load-more can
        // fire.
        coverAdapter.addData(list);
        coverAdapter.loadMoreComplete();
    }

    @Override
    public void onLoadFinished() {

    }

    @Override
    public void onLoadMoreEnd() {
        // Marks the list as finished so no more load-more requests are made.
        coverAdapter.loadMoreEnd();
    }

    @Override
    public void onRetry() {

    }

    @Override
    public void hideLoading() {
        // Stops the refresh indicator started by autoRefresh or by a pull.
        refreshLayout.finishRefresh();
    }

    @Override
    public void showToast(@NonNull String message) {
        ToastUtils.show(message);
    }

    /**
     * A non-static inner adapter, so each instance keeps a reference to this activity.
     */
    class CoverAdapter extends BaseQuickAdapter<ImageStoryBean, BaseViewHolder> {

        CoverAdapter(@Nullable List<ImageStoryBean> data) {
            super(R.layout.item_select_cover, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, ImageStoryBean item) {
            bindCover(helper, item);
        }

        protected void bindCover(BaseViewHolder helper, ImageStoryBean item) {
            ImageView cover = helper.getView(R.id.iv_cover);
            // Loads the story's image path into the cell's ImageView, passing the given drawable
            // to the loader as its default.
            ImageLoader.load(item.getImage_path(), cover, R.drawable.drawable_main_item_bg);
        }
    }
}
