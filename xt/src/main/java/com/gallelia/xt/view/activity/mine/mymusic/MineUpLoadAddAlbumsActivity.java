/*
 * Lists the user's song works page by page so that several can be picked, then passes them on as
 * MineMyWorksAlbumUploadBean entries. Tapping a row flips its selectType, and the title-bar
 * confirm button gathers the works the adapter reports as selected. With fromType 1 the list goes
 * back to the caller as a result; otherwise MineUpLoadFillAlbumsActivity is opened with it. Paging
 * state such as pageNo, isLoadingMore, loadedCount and totalCount belongs to BaseListActivity and
 * is read or set by loadData and showData.
 */
package com.gallelia.xt.view.activity.mine.mymusic;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.gallelia.xt.R;
import com.gallelia.xt.base.BaseListActivity;
import com.gallelia.xt.callback.JsonCallback;
import com.gallelia.xt.callback.XTDataBean;
import com.gallelia.xt.callback.XTResponse;
import com.gallelia.xt.entity.mine.MineMyWorksAlbumUploadBean;
import com.gallelia.xt.entity.mine.MineMyWorksBean;
import com.gallelia.xt.util.ToastUtil;
import com.gallelia.xt.view.adapter.mine.MineMyWorksSelectAdapter;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MineUpLoadAddAlbumsActivity extends BaseListActivity {

    private MineMyWorksSelectAdapter adapter;
    /**
     * 1 means the caller expects a result; any other value opens the fill screen, including the 0
     * returned when the extra is absent.
     */
    private int fromType;

    @Override
    protected void initAdapter() {
        // Pull-to-refresh is turned off, which leaves load-more as the only paging the user can
        // trigger.
        mSwipeRefreshLayout.setEnabled(false);
        setTitleRes(R.string.title_add_music_to_albums);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            fromType = bundle.getInt("fromType");
        }

        adapter = new MineMyWorksSelectAdapter(null);

        adapter.setOnLoadMoreListener(this, mRecyclerView);
        mRecyclerView.setAdapter(adapter);

        onRefresh();
        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The listener's own adapter parameter hides the field, so the field is reached
                // through the outer instance. A selectType of 1 becomes 0, any other value becomes
                // 1, and only that row is redrawn.
                MineMyWorksBean bean = MineUpLoadAddAlbumsActivity.this.adapter.getData().get(position);
                if (bean.getSelectType() == 1) {
                    bean.setSelectType(0);
                } else {
                    bean.setSelectType(1);
                }
                MineUpLoadAddAlbumsActivity.this.adapter.notifyItemChanged(position);
            }
        });
        setRightText("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<MineMyWorksBean> selectWorks = adapter.getSelectedWorks();
                // An empty selection stops here with a toast and leaves the screen open.
                if (selectWorks.size() == 0) {
                    ToastUtil.showToast("请选择作品");
                    return;
                }
                List<MineMyWorksAlbumUploadBean> listData = new ArrayList<>();
                // Copies only the status, the cover path (from picFilePath), the id and the name
                // of each selected work, keeping the list's order.
                for (MineMyWorksBean bean : selectWorks) {
                    MineMyWorksAlbumUploadBean albumUploadBean = new MineMyWorksAlbumUploadBean();
                    albumUploadBean.setStatusEnum(bean.getStatusEnum());
                    albumUploadBean.setCoverFilePath(bean.getPicFilePath());
                    albumUploadBean.setWorkId(bean.getWorkId());
                    albumUploadBean.setWorkName(bean.getWorkName());
                    listData.add(albumUploadBean);
                }

                Bundle bundle = new Bundle();
                // The list built above is an ArrayList, which is Serializable, so the cast holds.
                bundle.putSerializable("selectWorks", (Serializable) listData);
                if (fromType == 1) { //跳转返回
                    Intent intent = new Intent();
                    intent.putExtras(bundle);
                    // Result code 102 carries the selection under "selectWorks"; in both branches
                    // the screen then finishes.
                    setResult(102, intent);
                } else {
                    launchActivity(MineUpLoadFillAlbumsActivity.class, bundle);
                }
                finish();
            }
        });
    }

    @Override
    protected void loadData() {
        String URL = "https://center.musicapp.example/app3.0.0/app/workManage/getWorksByType.do";
        // Asks for works of type song with empty status, open and top filters, 15 per page, using
        // the base class's pageNo.
        OkGo.<XTResponse<XTDataBean<MineMyWorksBean>>>post(URL)
                .params("type", "song")
                .params("statusEnum", "")
                .params("openFlag", "")
                .params("topFlag", "")
                .params("pageNum", pageNo)
                .params("pageSize", 15)
                .execute(new JsonCallback<XTResponse<XTDataBean<MineMyWorksBean>>>(this) {

                    @Override
                    public void onSuccess(Response<XTResponse<XTDataBean<MineMyWorksBean>>> response) {
                        List<MineMyWorksBean> lst_data = response.body().data.getPageDataList();
                        showData(lst_data);
                        // loadedCount takes the server's total count, not the number of rows in
                        // this page.
                        loadedCount = response.body().data.getXTPagerBean().getTotal();
                    }

                    @Override
                    public void onFinish() {
                        // Stops the refresh indicator when the request ends, whether it succeeded
                        // or failed.
                        mSwipeRefreshLayout.setRefreshing(false);
                    }
                });

    }

    @Override
    protected void onNoMoreData() {
        adapter.loadMoreEnd();
    }

    private void showData(List<MineMyWorksBean> lst_data) {
        // A missing or empty page leaves the rows as they are and sets the no-data view.
        if (lst_data == null || lst_data.size() == 0) {
            adapter.setEmptyView(R.layout.layout_no_data, mRecyclerView);
        } else {
            // A load-more page is appended and the load-more footer is marked done. A first page
            // replaces all rows and turns load-more off when it does not fill the screen.
            // totalCount then holds the rows now shown, e.g. 15 after a full first page and 30
            // after one more.
            if (isLoadingMore) {
                adapter.addData(lst_data);
                adapter.loadMoreComplete();
            } else {
                adapter.removeAllFooterView();
                adapter.setNewData(lst_data);
                adapter.disableLoadMoreIfNotFullPage(mRecyclerView);
            }
            totalCount = adapter.getData().size();
        }
    }
}
