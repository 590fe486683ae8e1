/*
 * Shows the user's album as a three-column staggered grid loaded page by page from the server, and
 * lets the user upload picked images or open a photo full screen. initAdapter builds the list and
 * calls onRefresh. loadData fetches a page, cache first and then network, and showPhotos either
 * appends it while loading more or replaces the data. A successful pick goes to uploadImages,
 * which posts each file and reloads once every upload has succeeded. When PictureBrowseActivity
 * returns with result code 200, the positions it deleted are removed from the local list without a
 * reload.
 */
package com.gallelia.xt.view.activity.mine.mymusic;

import android.content.Intent;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.gallelia.xt.R;
import com.gallelia.xt.base.BaseListActivity;
import com.gallelia.xt.callback.JsonCallback;
import com.gallelia.xt.callback.XTResponse;
import com.gallelia.xt.config.ImagePicker;
import com.gallelia.xt.entity.MyPhotos;
import com.gallelia.xt.entity.UpLoadPicBean;
import com.gallelia.xt.util.ToastUtil;
import com.gallelia.xt.view.adapter.mine.MyPhotoAdapter;
import com.gallelia.xt.widget.GridSpacingItemDecoration;
import com.luck.picture.lib.model.PictureConfig;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.Response;
import com.yalantis.ucrop.entity.LocalMedia;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 我的相册
 */

public class MyPhotoActivity extends BaseListActivity {

    private MyPhotoAdapter adapter;

    /**
     * Makes only the first cached response of this activity instance render, so later loadData
     * calls for refresh or load-more ignore cache hits and wait for the network.
     */
    private boolean isCacheLoaded = false;
    /**
     * Set to the batch size and decremented in each upload's onSuccess; the list reloads only when
     * it reaches zero.
     */
    private int     pendingUploadCount;//图片上传数量

    /**
     * Sent as the "orderby" parameter of every page request; nothing here changes it.
     */
    private int orderBy = 1;


    @Override
    protected void initAdapter() {
        setTitleRes(R.string.main_phto);
        setRightText("上传", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Lets the user pick at most 9 images; selectResultCallback receives the result.
                ImagePicker.selectImages(MyPhotoActivity.this, 9, selectResultCallback);
            }
        });
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);

        // Starts with no data; showPhotos fills it after the first response.
        adapter = new MyPhotoAdapter(MyPhotoActivity.this, null);
        adapter.setOnLoadMoreListener(this, mRecyclerView);
        mRecyclerView.setAdapter(adapter);
        int space = 10;
        mRecyclerView.addItemDecoration(new GridSpacingItemDecoration(3, space, true));

        onRefresh();
        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(MyPhotoActivity.this, PictureBrowseActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                intent.putExtra("position", position);
                // The whole current list goes along with the tapped index. onActivityResult checks
                // only the result code, not request code 101.
                intent.putExtra("url", (Serializable) MyPhotoActivity.this.adapter.getData());
                startActivityForResult(intent, 101);
            }
        });
    }

    private PictureConfig.OnSelectResultCallback selectResultCallback = new PictureConfig.OnSelectResultCallback() {
        @Override
        public void onSelectSuccess(List<LocalMedia> result) {
            uploadImages(result);
        }
    };

    public void uploadImages(List<LocalMedia> files) {
        if (files != null && files.size() > 0) {
            showProgressDialog("上传中");
            pendingUploadCount = files.size();
            for (int i = 0; i < files.size(); i++) {
                // Each upload sends the picker's compressed file, not the original.
                File file = new File(files.get(i).getCompressPath());
                String url = "https://center.app.example/appUploadFile/baseStarFile/uploadFile?type=CustomerAlbumPicFile&id=" + userId;
                OkGo.<XTResponse<UpLoadPicBean>>post(url).params("ixtFile", file).execute(new JsonCallback<XTResponse<UpLoadPicBean>>(this) {
                    @Override
                    public void onSuccess(Response<XTResponse<UpLoadPicBean>> response) {
                        // With 3 files the counter starts at 3, and the third success brings it to
                        // 0, which triggers the reload and closes the dialog.
                        pendingUploadCount--;
                        if (pendingUploadCount == 0) {
                            loadData();
                            dismissProgressDialog();
                        }
                    }

                    @Override
                    public void onError(Response<XTResponse<UpLoadPicBean>> response) {
                        // Any failure closes the dialog, but the counter can then never reach
                        // zero, so this batch triggers no reload.
                        dismissProgressDialog();
                    }
                });
            }
        } else ToastUtil.showToast("获取图片失败！");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 200 is the code PictureBrowseActivity.finish always sets.
        if (resultCode == 200) {
            ArrayList<Integer> delPos = data.getIntegerArrayListExtra("del_pos");
            if (delPos != null && delPos.size() > 0) {
                for (int pos = 0; pos < delPos.size(); pos++) {
                    // The browser records each index against its list as it was after the earlier
                    // deletions, so replaying remove(int) in the same order yields the same list
                    // here.
                    int position = delPos.get(pos);
                    if (adapter.getData().size() > position) {
                        adapter.getData().remove(position);
                        // Once the list is empty the empty layout is shown, and the method returns
                        // before notifyDataSetChanged.
                        if (adapter.getData().size() == 0) {
                            adapter.setEmptyView(R.layout.layout_no_data, mRecyclerView);
                            return;
                        }
                    }
                }
                adapter.notifyDataSetChanged();
            }
        }
    }


    @Override
    protected void loadData() {
        // Requests page pageNo (inherited) with 30 items; the request is tagged with this
        // activity.
        OkGo.<XTResponse<MyPhotos>>post("https://center.app.example/app3.0.0/app/photo/getPhotosByCustomerId.do")
                .tag(this)
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                .params("customerId", userId)
                .params("pageNum", pageNo)
                .params("orderby", orderBy)
                .params("pageSize", 30)
                .execute(new JsonCallback<XTResponse<MyPhotos>>(this) {
                    @Override
                    public void onSuccess(Response<XTResponse<MyPhotos>> response) {
                        MyPhotos.PhotoListBean photoListBean = response.body().data.getPhotoList();
                        if (photoListBean != null) {
                            showPhotos(photoListBean.getPageList());
                            // The server's total goes into the inherited loadedCount, alongside
                            // totalCount, which showPhotos sets to the local item count.
                            loadedCount = photoListBean.getPager().getTotal();
                        } else adapter.setEmptyView(R.layout.layout_no_data, mRecyclerView);
                    }

                    @Override
                    public void onCacheSuccess(Response<XTResponse<MyPhotos>> response) {
                        super.onCacheSuccess(response);
                        if (!isCacheLoaded) {
                            isCacheLoaded = true;
                            // Renders cached data through the same path as a network result.
                            onSuccess(response);
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Stops the pull-to-refresh spinner after both success and error.
                        mSwipeRefreshLayout.setRefreshing(false);

                    }
                });
    }

    /**
     * An empty page shows the empty layout, even while loading more.
     */
    private void showPhotos(List<MyPhotos.PhotoListBean.PageListBean> dataList) {
        if (dataList.size() > 0) {
            if (isLoadingMore) {
                adapter.addData(dataList);
                adapter.loadMoreComplete();
            } else {
                // On refresh the data is replaced, and load-more is disabled if the first page
                // does not fill the screen.
                adapter.removeAllFooterView();
                adapter.setNewData(dataList);
                adapter.disableLoadMoreIfNotFullPage(mRecyclerView);
            }
            totalCount = adapter.getData().size();
        } else {
            adapter.setEmptyView(R.layout.layout_no_data, mRecyclerView);
        }
    }

    @Override
    protected void onNoMoreData() {
        // Shows the adapter's end-of-list footer.
        adapter.loadMoreEnd();
    }
}
