/*
 * Lists music channels vertically and opens the channel player when one is tapped. initView styles
 * the refresh layout, installs an empty MainChannelAdapter and calls autoRefresh. That triggers
 * onRefresh, which makes the presenter load the channels, and each later pull does the same.
 * Results arrive through showChannels, which replaces all rows, and hideLoading ends the refresh.
 */
package com.prisano.biz.ui.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.prisano.biz.contract.MainChannelContract;
import app.base.BasePresenter;
import com.prisano.biz.base.BaseFragment;
import com.prisano.biz.bean.MainChannelBean;
import com.prisano.biz.presenter.MainChannelPresenter;
import com.prisano.biz.ui.activity.ChannelPlayActivity;
import com.prisano.biz.ui.adapter.MainChannelAdapter;
import com.prisano.biz.util.BrowserUtils;
import com.prisano.biz.util.ToastUtils;
import com.prisano.biz.util.display.StatusBarUtils;
import com.prisano.business.R;

import java.util.List;

public class MainChannelFragment extends BaseFragment implements MainChannelContract.MainChannelView, OnRefreshListener {
    @BindView(R.id.rv_channel)
    RecyclerView mRecyclerView;

    private MainChannelAdapter adapter;

    /**
     * 44 dp converted to pixels once per instance. It is added to the status bar height to form
     * the top padding.
     */
    private final int titleBarHeight = BrowserUtils.dp2px(44);

    @Override
    protected BasePresenter createPresenter() {
        return this.newPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fm_main_channel;
    }

    @Override
    protected void initView() {
        refreshLayout.setBackgroundColor(Color.WHITE);
        // Top padding equals the status bar height plus 44 dp, so the list starts below that band.
        refreshLayout.setPadding(0, StatusBarUtils.getStatusBarHeight(this.getContext()) + titleBarHeight, 0, 0);
        adapter = new MainChannelAdapter(null);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this.getContext()));

        // The lambda's adapter parameter shadows the field, so openChannel reads this.adapter.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            this.openChannel(adapter, view, position);
        });

        refreshLayout.setEnableRefresh(true);
        refreshLayout.setOnRefreshListener(this);
        // Starts the first load at once through onRefresh, without waiting for a pull.
        refreshLayout.autoRefresh();
    }

    private void openChannel(BaseQuickAdapter adapter, View view, int position) {
        MainChannelBean bean = this.adapter.getData().get(position);
        Bundle bundle = new Bundle();
        bundle.putString("channel_id", bean.getMusi_channel_id());
        bundle.putString("channel_name", bean.getMusi_channel());
        // Unlike CollectFragment's type 30, this launch passes a channel id and name and no song
        // list.
        bundle.putInt("key_music_play_type", 20);
        this.startActivity(ChannelPlayActivity.class, bundle);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        ((MainChannelPresenter) presenter).loadChannels();
    }

    protected MainChannelPresenter newPresenter() {
        return new MainChannelPresenter();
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

    @Override
    public void showChannels(List<MainChannelBean> beans) {
        // Replaces the whole list on every refresh, since this screen has no paging.
        adapter.setNewData(beans);
    }
}
