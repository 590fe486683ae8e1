/*
 * Lists up to four service or project updates on the home page under a title and opens
 * ServiceOrProjectDetailsActivity for the tapped one. The title comes from newInstance's arguments
 * and, unlike in the other fragments here, it also decides what a tap requests: the handler reads
 * the title view's text to pick which kind of detail page to ask for. setNotices trims the list to
 * four items and either updates the adapter or keeps the list for initView, which builds the
 * adapter, disables vertical scrolling and attaches dividers and the click handler.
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
import com.gallelia.xt.entity.home.MainHomeNoticeYueBean;
import com.gallelia.xt.util.LogUtil;
import com.gallelia.xt.view.activity.home.ServiceOrProjectDetailsActivity;
import com.gallelia.xt.view.adapter.home.DynamicsYueAdapter;

import java.util.List;

/**
 * 功能：首页【动态】【服务/项目动态】
 */

public class MainHomeDynamicsYueFragment extends LazyLoadFragment {

    @BindView(R.id.fm_main_home_dynamics_rv)
    RecyclerView mRecyclerView;

    // 标题
    @BindView(R.id.fm_main_home_dynamics_tv_title)
    TextView tvTitle;

    /**
     * Null before initView; setNotices uses that to choose between updating and storing.
     */
    private DynamicsYueAdapter adapter;
    /**
     * Capped at four items by setNotices; null if null was given.
     */
    private List<MainHomeNoticeYueBean> notices;

    /**
     * The title stored here is read back by initView and later compared in the click handler.
     */
    public static MainHomeDynamicsYueFragment newInstance(String title) {
        MainHomeDynamicsYueFragment fragment = new MainHomeDynamicsYueFragment();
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

        Bundle bundle = getArguments();
        if (bundle != null) {
            String title = bundle.getString("title");
            tvTitle.setText(title);
        }

        // notices is null here when setNotices has not yet been called.
        adapter = new DynamicsYueAdapter(notices);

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

                // workId 就是需要传递的 taskId
                MainHomeNoticeYueBean bean = MainHomeDynamicsYueFragment.this.adapter.getData().get(position);
                // The bean's workId is sent to the detail screen as its "taskId".
                String taskId = bean.getWorkId();


                Bundle bundle = new Bundle();
                bundle.putString("taskId", taskId);
                // Always 1 from this screen; the receiving activity reads it under "yueDynamics".
                bundle.putInt("yueDynamics", 1);

                // 根据标题，跳转不同详情页面
                String title = tvTitle.getText().toString();
                // Any other title, such as the layout's own text, matches no case, so the Bundle
                // carries no "details_type_tag" entry.
                switch (title) {
                    case "服务动态":
                        // 跳转【发布服务详情】页面
                        bundle.putString("details_type_tag", "details_service");
                        break;
                    case "项目动态":
                        // 跳转【发布项目详情】页面
                        bundle.putString("details_type_tag", "details_project");
                        break;
                }

                // Started for every tap, whatever the title was.
                launchActivity(ServiceOrProjectDetailsActivity.class, bundle);

            }
        });
    }

    /**
     * 设置公告
     */
    public void setNotices(List<MainHomeNoticeYueBean> notices) {

        // Five notices keep indices 0 to 3 through subList, a view of the caller's list; null
        // stays null.
        if (notices != null && notices .size() > 4) {
            this.notices = notices.subList(0, 4);
        } else {
            this.notices = notices;
        }

        if (adapter != null) {
            adapter.setNewData(this.notices);
        } else {
            // notices is kept for initView to pass to the adapter constructor.
            LogUtil.I(getClass().getName() + " mAdapter is null");
        }

    }

    /**
     * Empty; pull-to-refresh is disabled in initView.
     */
    @Override
    public void onRefresh() {
    }
}
