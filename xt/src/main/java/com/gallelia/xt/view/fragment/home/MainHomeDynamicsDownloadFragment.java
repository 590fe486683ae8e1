/*
 * Shows a titled home-page list of four fixed strings that does not scroll by itself and reports
 * the tapped row's position in a toast. The title is read from the arguments only if a caller
 * supplied them. There is no newInstance here, so a caller must set a "title" entry through
 * setArguments itself. The adapter is built once in initView and is never given other data.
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
import com.gallelia.xt.util.ToastUtil;
import com.gallelia.xt.view.adapter.home.DynamicsTextAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能：首页【动态】
 */

public class MainHomeDynamicsDownloadFragment extends LazyLoadFragment {

    @BindView(R.id.fm_main_home_dynamics_rv)
    RecyclerView mRecyclerView;

    // 标题
    @BindView(R.id.fm_main_home_dynamics_tv_title)
    TextView tvTitle;

    /**
     * Created in initView with the four strings; nothing replaces its data later.
     */
    private DynamicsTextAdapter adapter;


    @Override
    protected View inflateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fm_main_home_dynamics, container, false);
    }

    @Override
    protected void initView() {

        // With no arguments the title view keeps its layout text.
        Bundle bundle = getArguments();
        if (bundle != null) {
            String title = bundle.getString("title");
            tvTitle.setText(title);
        }

        // 测试数据
        List<String> tests = new ArrayList<>();
        tests.add("1");
        tests.add("2");
        tests.add("3");
        tests.add("4");

        adapter = new DynamicsTextAdapter(context, tests);

        // 不启动下拉刷新
        refreshLayout.setEnabled(false);

        // 列表不自行纵向滚动
        final LinearLayoutManager layoutManager = new LinearLayoutManager(context) {
            @Override
            public boolean canScrollVertically() {
                // Returning false stops the RecyclerView from scrolling vertically, so its rows
                // stay in place.
                return false;
            }
        };
        mRecyclerView.setLayoutManager(layoutManager);

        mRecyclerView.setAdapter(adapter);
        mRecyclerView.addItemDecoration(new com.gallelia.xt.widget.ListDividerDecoration(context, LinearLayoutManager.VERTICAL));

        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {

                // position is zero-based, so tapping the third row shows "2".
                ToastUtil.showToast(context, position + "");
            }
        });
    }

    /**
     * Empty because pull-to-refresh is turned off in initView.
     */
    @Override
    public void onRefresh() {
    }
}
