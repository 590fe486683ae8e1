package com.gallelia.xt.view.fragment.home;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.gallelia.xt.R;
import com.gallelia.xt.base.LazyLoadFragment;
import com.gallelia.xt.entity.home.MainHomePushXTCopyrightBean;
import com.gallelia.xt.entity.home.MainHomePushXTOneStopBean;
import com.gallelia.xt.view.activity.WebActivity;
import com.gallelia.xt.view.adapter.home.CopyrightAdapter;
import com.gallelia.xt.view.adapter.home.OneStopAdapter;
import com.gallelia.xt.widget.TopSpaceItemDecoration;

import java.util.List;

/**************************************************************
 *  APP --> Main --> Home --> XtService.
 *  服务 Fragment
 *************************************************************/
public class MainHomeXtServiceFragment extends LazyLoadFragment {
    /**
     * Bound through MainHomeXtServiceFragment_ViewBinding, which also wires btnRecord to
     * recordClick and btnPublish to publishClick.
     */
    @BindView(R.id.fm_main_home_xt_rv_record)
    RecyclerView rvRecord;

    @BindView(R.id.fm_main_home_xt_btn_record)
    Button btnRecord;

    @BindView(R.id.fm_main_home_xt_rv_publish)
    RecyclerView rvPublish;

    @BindView(R.id.fm_main_home_xt_btn_publish)
    Button btnPublish;

    private CopyrightAdapter copyrightAdapter;

    private OneStopAdapter oneStopAdapter;

    /**
     * Held so data delivered before initView is not lost; these are the lists the adapters are
     * first built from.
     */
    private List<MainHomePushXTCopyrightBean> copyrightList;

    private List<MainHomePushXTOneStopBean> oneStopList;


    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fm_main_home_xt_service, container, false);
    }

    @Override
    protected void initView() {
        // The inherited refreshLayout is disabled for this tab, in line with the empty onRefresh
        // below.
        refreshLayout.setEnabled(false);
        btnRecord.setText("我要备案");
        btnPublish.setText("我要发行");

        rvRecord.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        rvPublish.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        // If setData has not run yet these lists are null; the adapter then starts with no rows
        // until setData supplies them.
        copyrightAdapter = new CopyrightAdapter(copyrightList);
        oneStopAdapter = new OneStopAdapter(oneStopList);
        MainHomeXtServiceFragment.this.rvRecord.setAdapter(copyrightAdapter);
        MainHomeXtServiceFragment.this.rvPublish.setAdapter(oneStopAdapter);
        rvRecord.addItemDecoration(new TopSpaceItemDecoration(10.0F));
        rvPublish.addItemDecoration(new TopSpaceItemDecoration(10.0F));

        bindRecordClick();
        bindPublishClick();
    }

    /**
     * Replaces both data sets; the null checks cover a call made before initView has created the
     * adapters, in which case only the fields are updated.
     */
    public void setData(List<MainHomePushXTCopyrightBean> copyrightList, List<MainHomePushXTOneStopBean> oneStopList) {
        this.copyrightList = copyrightList;
        this.oneStopList = oneStopList;
        if (copyrightAdapter != null) {
            copyrightAdapter.setNewData(copyrightList);
        }
        if (oneStopAdapter != null) {
            oneStopAdapter.setNewData(oneStopList);
        }
    }

    /*************************************************************
     * RecyclerView 列表项点击事件
     *************************************************************/

    private void bindRecordClick() {
        rvRecord.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the adapter's current data, so it follows whatever setData last
                // supplied; the page URL ends with the row's orgWorksId, and the row's file path
                // is passed as the head URL.
                MainHomePushXTCopyrightBean dataList = copyrightAdapter.getData().get(position);
                String webPageUrl = "https://m.webapp.example/appH5/copyright/copyrightlist/" + dataList.getOrgWorksId();
                openWebPage(webPageUrl, dataList.getFilePath());
            }
        });
    }

    private void bindPublishClick() {
        rvPublish.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                MainHomePushXTOneStopBean dataList = oneStopAdapter.getData().get(position);
                // Same pattern as the record list, but the row's customerId goes into an id query
                // parameter.
                String webPageUrl = "https://m.webapp.example/appH5/numberissue/issuedetail?id=" + dataList.getCustomerId();
                openWebPage(webPageUrl, dataList.getFilePath());
            }
        });
    }

    @OnClick
    void recordClick() {
        openWebPage("https://m.webapp.example/appH5/copyright/copyrightfiling","https://m.webapp.example/appH5/copyright/copyrightfiling");
    }

    @OnClick
    void publishClick() {
        openWebPage("https://m.webapp.example/appH5/numberissue","https://m.webapp.example/appH5/numberissue");
    }

    /**
     * Packs pageUrl under the key webPageUrl and headUrl under webHeadUrl, then starts WebActivity
     * with that Bundle through the inherited openActivity.
     */
    private void openWebPage(String pageUrl, String headUrl) {

        Bundle bundle = new Bundle();

        bundle.putString("webPageUrl", pageUrl);

        bundle.putString("webHeadUrl", headUrl);

        openActivity(WebActivity.class, bundle);

    }

    @Override
    public void onRefresh() {

    }
}
