/*
 * Shows one user's collected songs in a three-column grid with paged loading, and opens the player
 * when a song is tapped. The user id comes from the arguments set by newInstance. initView reads
 * it, builds the adapter, registers this fragment as the load-more listener and asks the presenter
 * for page 1. The presenter answers through the view callbacks: showSongs replaces the rows for
 * the first page, appendSongs adds later pages, showNoMoreData ends paging and showEmptyView
 * installs a placeholder. The page field is shared state: initView resets it to 1, and each
 * load-more request increments it before calling the presenter.
 */
package com.prisano.biz.ui.fragment;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prisano.biz.contract.CollectContract;
import app.base.BasePresenter;
import com.prisano.biz.base.BaseFragment;
import com.prisano.biz.bean.MainRecommendBean;
import com.prisano.biz.presenter.CollectPresenter;
import com.prisano.biz.ui.activity.ChannelPlayActivity;
import com.prisano.biz.util.ToastUtils;
import com.prisano.biz.widget.EmptyStatusView;
import com.prisano.business.R;
import com.prisano.libs.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class CollectFragment extends BaseFragment implements CollectContract.CollectedSongsView, BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.layout_list_view_rv)
    RecyclerView mRecyclerView;

    /**
     * Read once in initView from the "userId" argument. It stays null if the fragment was built
     * without arguments.
     */
    private String targetUserId;
    private CollectAdapter adapter;
    /**
     * 1-based page index. initView resets it, and each load-more raises it before the request, so
     * the first load-more asks for page 2.
     */
    private int page = 1;
    private int pageSize = 20;
    /**
     * Play-type code passed to the player under "key_music_play_type". MainChannelFragment uses 20
     * for its channel launches.
     */
    private final int musicPlayType = 30;

    @Override
    protected BasePresenter createPresenter() {
        return this.newPresenter();
    }

    /**
     * Stores the id under "userId", the same key initView reads back. A fragment created any other
     * way has a null targetUserId.
     */
    public static CollectFragment newInstance(String userId) {
        CollectFragment fragment = new CollectFragment();
        Bundle bundle = new Bundle();
        bundle.putString("userId", userId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_list_view;
    }

    @Override
    protected void initView() {
        // Pull-to-refresh is off, so paging happens only through the adapter's load-more.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setBackground(null);
        if (this.getArguments() != null)
            targetUserId = this.getArguments().getString("userId");
        GridLayoutManager manager = new GridLayoutManager(this.getActivity(), 3);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // Insets every cell by 15 px on each side, so neighbouring cells end up 30 px
                // apart and the outer edge gets 15 px.
                outRect.set(15, 15, 15, 15);
            }
        });
        mRecyclerView.setAdapter(adapter);
        // Created with no data. Rows arrive through showSongs and appendSongs.
        adapter = new CollectAdapter(null);

        // Attaching to the RecyclerView lets the adapter call onLoadMoreRequested when the list is
        // scrolled to its end.
        adapter.setOnLoadMoreListener(this, mRecyclerView);
        mRecyclerView.setAdapter(adapter);
        page = 1;

        ((CollectPresenter) presenter).loadSongs(targetUserId, pageSize, page);

        // The lambda's adapter parameter shadows the field, so openPlayPage reads rows through
        // this.adapter.
        adapter.setOnItemClickListener((adapter, view, position) -> this.openPlayPage(adapter, view, position));
    }

    /**
     * 打开播放页
     */
    private void openPlayPage(BaseQuickAdapter adapter, View view, int position) {
        Bundle bundle = new Bundle();
        bundle.putInt("key_music_play_type", musicPlayType);
        // position indexes getData() directly, since no header is added here. A tap at position 3
        // sends the fourth loaded song.
        bundle.putParcelable("key_music_play_bean", this.adapter.getData().get(position));
        // The player gets a copy of the rows loaded so far. Pages appended later are not in this
        // copy.
        bundle.putParcelableArrayList("key_music_play_list", new ArrayList<>(this.adapter.getData()));
        this.startActivity(ChannelPlayActivity.class, bundle);
    }

    @Override
    public void onLoadMoreRequested() {
        // Pre-increment, so after page 1 the first load-more requests page 2 with the same size of
        // 20.
        ++page;
        ((CollectPresenter) presenter).loadSongs(pageSize, page);
    }

    protected CollectPresenter newPresenter() {
        return new CollectPresenter();
    }

    @Override
    public void showSongs(List<MainRecommendBean.MusiListBean> list) {
        // Replaces all rows. disableLoadMoreIfNotFullPage then turns paging off when the first
        // page does not fill the screen, so a short list never triggers onLoadMoreRequested.
        adapter.setNewData(list);
        adapter.disableLoadMoreIfNotFullPage(mRecyclerView);
    }

    @Override
    public void appendSongs(List<MainRecommendBean.MusiListBean> list) {
        // Adds the new rows, and loadMoreComplete lets the adapter trigger the next load-more.
        adapter.addData(list);
        adapter.loadMoreComplete();
    }

    @Override
    public void showNoMoreData() {
        // Marks the end of the data, and the adapter stops requesting further pages.
        adapter.loadMoreEnd();
    }

    @Override
    public void showEmptyView() {
        // Built on each call and set as the adapter's empty view, which is shown while the adapter
        // has no rows.
        EmptyStatusView view = new EmptyStatusView(getActivity());
        view.setDrawableTop(R.drawable.drawable_empty_collect_songs_user);
        view.setTitleAndSubtitle("Ta还没有收藏喜欢音乐", "去看看其他人的收藏吧");
        adapter.setEmptyView(view);
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
        refreshLayout.finishRefresh();
    }

    @Override
    public void showError(@NonNull String msg) {
        ToastUtils.show(msg);
    }

    public void onStateChanged(int state) {
    }

    private class CollectAdapter extends BaseQuickAdapter<MainRecommendBean.MusiListBean, BaseViewHolder> {
        /**
         * Each row uses the item_collect layout. data may be null, as initView passes it.
         */
        CollectAdapter(@Nullable List<MainRecommendBean.MusiListBean> data) {
            super(R.layout.item_collect, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, MainRecommendBean.MusiListBean item) {
            // Called by the adapter for each row it binds. All the binding work is in bindItem.
            bindItem(helper, item);
        }

        protected void bindItem(BaseViewHolder helper, MainRecommendBean.MusiListBean bean) {
            ImageView ivIcon = helper.getView(R.id.iv_bg_collect);
            ImageLoader.displayImage(bean.getMusi_cover(), ivIcon, R.drawable.drawable_main_item_bg);

            helper.setText(R.id.tv_name_collect, bean.getMusi_name());
        }
    }
}
