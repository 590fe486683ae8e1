/*
 * Shows a titled list of up to four announcement entries on the home page and opens each entry's
 * HTML page in WebActivity when tapped. newInstance puts the title into the arguments, and
 * initView reads it back, builds the adapter from the current notices list and sets a
 * non-scrolling vertical layout. setNotices trims incoming data to four items and either hands it
 * to the live adapter or keeps it until initView creates one. Unlike the other detail taps here,
 * the page address comes straight from the bean, and no head picture is passed.
 */
package com.gallelia.xt.view.fragment.home;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.gallelia.xt.R;
import com.gallelia.xt.base.LazyLoadFragment;
import com.gallelia.xt.entity.home.MainHomeNoticeNewsBean;
import com.gallelia.xt.util.LogUtil;
import com.gallelia.xt.view.activity.WebActivity;
import com.gallelia.xt.view.adapter.home.DynamicsNewsAdapter;

import java.util.List;

/**
 * 功能：首页【动态】【公告动态】
 */

public class MainHomeDynamicsNewsFragment extends LazyLoadFragment {

    @BindView(R.id.fm_main_home_dynamics_rv)
    RecyclerView mRecyclerView;

    // 标题
    @BindView(R.id.fm_main_home_dynamics_tv_title)
    TextView tvTitle;

    /**
     * Null until initView; setNotices branches on it.
     */
    private DynamicsNewsAdapter adapter;
    /**
     * Holds at most four items after setNotices; null if null was passed.
     */
    private List<MainHomeNoticeNewsBean> notices;

    /**
     * initView reads the "title" entry stored here, and arguments are kept when the system
     * recreates the fragment.
     */
    public static MainHomeDynamicsNewsFragment newInstance(String title) {
        MainHomeDynamicsNewsFragment fragment = new MainHomeDynamicsNewsFragment();
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected View inflateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fm_main_home_dynamics, container, false);
    }

    @Override
    protected void initView() {

        // 不启动下拉刷新
        refreshLayout.setEnabled(false);

        Bundle bundle = getArguments();
        if (bundle != null) {
            String title = bundle.getString("title");
            tvTitle.setText(title);
        }

        // Uses whatever setNotices stored before the view existed, or null if it has not been
        // called.
        adapter = new DynamicsNewsAdapter(notices);

        // 不启动下拉刷新
        refreshLayout.setEnabled(false);

        // 列表不自行纵向滚动
        final LinearLayoutManager layoutManager = new LinearLayoutManager(context) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        mRecyclerView.setLayoutManager(layoutManager);

        mRecyclerView.setAdapter(adapter);
        mRecyclerView.addItemDecoration(new com.gallelia.xt.widget.ListDividerDecoration(context, LinearLayoutManager.VERTICAL));

        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {

                // 跳转【公告详情】页面
                MainHomeNoticeNewsBean bean = MainHomeDynamicsNewsFragment.this.adapter.getData().get(position);

                Bundle bundle = new Bundle();
                // Only the page key is set, so WebActivity gets no "webHeadUrl" value from this
                // screen.
                bundle.putString("webPageUrl", bean.getHtmlFilePath());
                launchActivity(WebActivity.class, bundle);
            }
        });
    }


    /**
     * 设置公告
     */
    public void setNotices(List<MainHomeNoticeNewsBean> notices) {

        // A list of six keeps elements 0 to 3 as a subList view backed by the caller's list; four
        // or fewer items, or null, are stored unchanged.
        if (notices != null && notices .size() > 4) {
            this.notices = notices.subList(0, 4);
        } else {
            this.notices = notices;
        }

        if (adapter != null) {
            adapter.setNewData(this.notices);
        } else {
            // The list is kept in notices and used once initView builds the adapter.
            LogUtil.I(getClass().getName() + " mAdapter is null");
        }
    }

    /**
     * No-op; refresh is disabled in initView.
     */
    @Override
    public void onRefresh() {
    }
}
