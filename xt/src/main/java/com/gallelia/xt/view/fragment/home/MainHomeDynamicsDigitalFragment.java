/*
 * Shows a titled list of at most four digital-album entries on the home page and opens an H5
 * detail page when one is tapped. newInstance stores the title in the arguments, and initView
 * reads it back, builds the adapter from whatever notices list is held at that moment and wires up
 * the click handler. setNotices may run before or after initView: before, the trimmed list is only
 * kept and later handed to the adapter constructor; after, it replaces the adapter's data
 * directly. A tap parses the row's workId as JSON, builds the page address from its customerId and
 * passes that address with the row's head picture to WebActivity.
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
import com.gallelia.xt.entity.home.MainHomeNoticeOneStopBean;
import com.gallelia.xt.util.LogUtil;
import com.gallelia.xt.util.ToastUtil;
import com.gallelia.xt.view.activity.WebActivity;
import com.gallelia.xt.view.adapter.home.DynamicsDigitalAdapter;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能：首页【动态】【数字专辑】
 */

public class MainHomeDynamicsDigitalFragment extends LazyLoadFragment {

    @BindView(R.id.fm_main_home_dynamics_rv)
    RecyclerView mRecyclerView;

    // 标题
    @BindView(R.id.fm_main_home_dynamics_tv_title)
    TextView tvTitle;

    /**
     * Null until initView runs; setNotices checks it to decide whether to push data now or leave
     * it for initView.
     */
    private DynamicsDigitalAdapter adapter;
    /**
     * Last list given to setNotices, capped at four items; may be null.
     */
    private List<MainHomeNoticeOneStopBean> notices;

    /**
     * The title travels in the arguments Bundle under "title", so initView can read it again after
     * the system recreates the fragment.
     */
    public static MainHomeDynamicsDigitalFragment newInstance(String title) {
        MainHomeDynamicsDigitalFragment fragment = new MainHomeDynamicsDigitalFragment();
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

        // Without arguments, as when the fragment is built by its plain constructor, the title
        // view keeps its layout text.
        Bundle bundle = getArguments();
        if (bundle != null) {
            String title = bundle.getString("title");
            tvTitle.setText(title);
        }

        // notices is still null here unless setNotices ran before the view was built.
        adapter = new DynamicsDigitalAdapter(notices);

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

                // 跳转【数字专辑】H5 webView 详情页面
                MainHomeNoticeOneStopBean bean = MainHomeDynamicsDigitalFragment.this.adapter.getData().get(position);
                String workId = bean.getWorkId();

                try {
                    // workId must be JSON object text such as {"customerId":"12"}. Anything else
                    // throws JSONException, which is printed and shows a toast, so no page opens.
                    JSONObject jsonObj = new JSONObject(workId);

                    // Valid JSON without this key, such as {"other":"1"}, lands in the else branch
                    // and shows the same toast as a parse failure.
                    if (jsonObj.has("customerId")) {
                        String web = "https://m.app.example/appH5/numberissue/issuedetail?id=" + jsonObj.getString("customerId");
                        openWebPage(web, bean.getUserHeadPic());  // 打开 H5页面
                    } else {
                        ToastUtil.showToast("无效的用户Id");
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtil.showToast("无效的用户Id");
                }
            }
        });
    }

    /**
     * 设置公告
     */
    public void setNotices(List<MainHomeNoticeOneStopBean> notices) {

        // subList returns a view backed by the caller's list rather than a copy: seven items keep
        // indices 0 to 3, three items are kept whole, and null is stored as is.
        if (notices != null && notices .size() > 4) {
            this.notices = notices.subList(0, 4);
        } else {
            this.notices = notices;
        }

        if (adapter != null) {
            adapter.setNewData(this.notices);
        } else {
            // With no adapter yet, the list stays in notices and is used when initView creates the
            // adapter.
            LogUtil.I(getClass().getName() + " mAdapter is null");
        }

    }


    /**
     * 打开 【H5】页面
     */
    private void openWebPage(String webPageUrl, String webHeadUrl) {
        // WebActivity receives the page address and the head picture under these two keys.
        Bundle bundle = new Bundle();

        bundle.putString("webPageUrl", webPageUrl);
        bundle.putString("webHeadUrl", webHeadUrl);
        launchActivity(WebActivity.class, bundle);
    }

    /**
     * Empty because initView disables pull-to-refresh.
     */
    @Override
    public void onRefresh() {
    }
}
