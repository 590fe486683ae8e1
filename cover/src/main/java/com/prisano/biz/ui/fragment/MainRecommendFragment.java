/*
 * Shows a vertically paged list of recommended tracks and plays them through MusicService instead
 * of a media session. ChannelPresenter loads pages of 60 into MainNewRecommendAdapter, every load
 * replaces the playlist that MusicManager holds for playType 10, and the first page starts item 0.
 * When scrolling settles on a different page, that item's bean is sent to MusicService. In the
 * other direction, a SnapEvent for playType scrolls the list to the bean being played. EventBus
 * registration lasts from onCreateView to onDestroyView.
 */
package com.prisano.biz.ui.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.prisano.biz.base.BaseFragment;
import com.prisano.biz.bean.MainRecommendBean;
import com.prisano.biz.bean.event.RecommendRefreshEvent;
import com.prisano.biz.bean.event.musicplay.SnapEvent;
import com.prisano.biz.contract.ChannelContract;
import com.prisano.biz.music.MusicManager;
import com.prisano.biz.music.MusicService;
import com.prisano.biz.presenter.ChannelPresenter;
import com.prisano.biz.ui.adapter.MainNewRecommendAdapter;
import com.prisano.biz.ui.fragment.dialog.RecommendGuideDialogFragment;
import com.prisano.biz.util.ToastUtils;
import com.prisano.business.R;
import com.prisano.libs.utils.PrefsUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 推荐页面：按页滑动的列表，停止滑动后通过音乐服务播放当前条目
 */
public class MainRecommendFragment extends BaseFragment<ChannelPresenter>
        implements ChannelContract.ChannelView, BaseQuickAdapter.RequestLoadMoreListener,
        OnRefreshListener {

    /**
     * Assigned by MainRecommendFragment_ViewBinding and set back to null on unbind.
     */
    @BindView(R.id.layout_list_view_rv)
    RecyclerView mRecyclerView;

    /**
     * Position last sent to the music service; it starts at 0, the item showMusicList plays first.
     */
    private int lastPosition;

    private LinearLayoutManager layoutManager;
    private MainNewRecommendAdapter adapter;

    private int pageNum = 1;
    private int pageSize = 60;
    private PagerSnapHelper snapHelper;
    /**
     * Identifies this queue to MusicManager, in MusicService requests, and when filtering
     * SnapEvents; it is also handed to the adapter.
     */
    private final int playType = 10;

    @Override
    protected ChannelPresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_list_view;
    }

    @Override
    protected void initView() {
        adapter = new MainNewRecommendAdapter(playType, null);
        adapter.setOnLoadMoreListener(this, mRecyclerView);
        mRecyclerView.setAdapter(adapter);

        layoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(layoutManager);
        //整页滑动
        snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(mRecyclerView);

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Only a settled list is considered, so positions passed during a fling are never
                // sent.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    View snapView = snapHelper.findSnapView(layoutManager);
                    if (snapView == null) {
                        return;
                    }
                    int position = mRecyclerView.getChildAdapterPosition(snapView);
                    // A page is sent only when it differs from the one last sent, and the size
                    // check skips positions beyond the loaded data.
                    if (position != lastPosition) {

                        if (adapter.getData().size() > position) {
                            //这里通过这里的列表来获取bean
                            MainRecommendBean.MusiListBean mediaItem = adapter.getData().get(position);

                            // Asks MusicService to play this bean in the playType queue.
                            MusicService.sendActionWithBean(getActivity(), "com.prisano.biz.music.play_bean", mediaItem, playType);
                            //保存最后播放的位置
                            lastPosition = position;
                        }
                    }
                }
            }
        });

        //监听下拉刷新
        mRefreshLayout.setOnRefreshListener(this);
        //自动刷新加载数据
        mRefreshLayout.autoRefresh();
    }

    protected ChannelPresenter newPresenter() {
        return new ChannelPresenter();
    }


    @Override
    public void showLoading() {

    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshlayout) {
        //刷新
        pageNum = 1;
        presenter.loadData(pageSize, pageNum);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Registration is unconditional, so it relies on the matching unregister in onDestroyView
        // to avoid registering twice.
        EventBus.getDefault().register(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSnapPager(SnapEvent event) {
        //判断是当前的队列类型
        if (event.getPlayType() == playType) {
            MainRecommendBean.MusiListBean bean = event.getBean();
            //进行滑动到当前位置
            for (MainRecommendBean.MusiListBean musiListBean : adapter.getData()) {
                if (TextUtils.equals(bean.getMusi_id(), musiListBean.getMusi_id())) {
                    int pos = adapter.getData().indexOf(musiListBean);
                    mRecyclerView.smoothScrollToPosition(pos);
                    return;
                }
            }
        }
    }

    /**
     * 用来刷新当前页面
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshPage(RecommendRefreshEvent event) {
        // Only events with scrollTop set reload the page, through autoRefresh and then onRefresh.
        if (event.isScrollTop()) {
            //刷新数据
            mRefreshLayout.autoRefresh();
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // Advances the page before requesting; results arrive in showMoreMusic, or in showNoMore
        // when no pages remain.
        pageNum++;
        presenter.loadData(pageSize, pageNum);
    }

    @Override
    public void showMusicList(List<MainRecommendBean.MusiListBean> data) {
        adapter.setNewData(data);
        // The service's playlist for playType is replaced by the adapter list, so both hold the
        // same items and positions.
        MusicManager.getInstance().setPlayList(playType, adapter.getData());

        if (adapter.getData().size() > 0) {
            //开始第一个播放
            MusicService.sendActionWithBean(getActivity(), "com.prisano.biz.music.play_bean", adapter.getData().get(0), playType);
            lastPosition = 0;
            // The guide is shown once: the flag is written right after showing it, so later
            // first-page loads skip it.
            if (!PrefsUtils.getBoolean("key_guide_recommend")) {
                //显示
                RecommendGuideDialogFragment guideDialog = new RecommendGuideDialogFragment();
                guideDialog.show(getChildFragmentManager(), guideDialog.getTag());
                PrefsUtils.putBoolean("key_guide_recommend", true);
            }
        }


    }

    @Override
    public void showMoreMusic(List<MainRecommendBean.MusiListBean> data) {
        adapter.addData(data);
        adapter.loadMoreComplete();
        //同步更新数据
        MusicManager.getInstance().setPlayList(playType, adapter.getData());
    }

    @Override
    public void showNoMore() {
        adapter.loadMoreEnd();
    }

    @Override
    public void hideLoading() {
        //结束刷新
        mRefreshLayout.finishRefresh();
    }

    @Override
    public void showError(@NonNull String errorCode) {
        ToastUtils.show(errorCode);
    }

}
