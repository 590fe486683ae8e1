/*
 * Shows one user's photos in a three-column staggered grid, 30 per request with orderby 1, and
 * opens a full-screen browser on the tapped photo. The user comes from the homeId argument. This
 * fragment's own pull-to-refresh is off, and EventBus code 206 drives a reload instead. reload
 * resets pageNum and loadingMore before calling loadPhotos, and showPhotos reads loadingMore to
 * choose between replacing and appending. Load-more compares the server total with the adapter's
 * row count.
 */
package com.gallelia.xt.view.fragment.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.gallelia.xt.R;
import com.gallelia.xt.base.BaseFragment;
import com.gallelia.xt.callback.JsonCallback;
import com.gallelia.xt.callback.XTResponse;
import com.gallelia.xt.config.AppConstants;
import com.gallelia.xt.entity.MyPhotos;
import com.gallelia.xt.music.filemanager.EventMessage;
import com.gallelia.xt.view.activity.mine.mymusic.PictureBrowseActivity;
import com.gallelia.xt.view.adapter.mine.MyPhotoAdapter;
import com.gallelia.xt.widget.GridSpacingItemDecoration;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.io.Serializable;
import java.util.List;

/**
 * 主页-相册：该用户的照片，点开大图浏览
 */
public class PhotoFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener {

    private RecyclerView mRecyclerView;

    private String homeId;
    private MyPhotoAdapter adapter;
    private int pageNum = 1;
    private int totalCount;
    private boolean loadingMore = false;

    /**
     * initView reads homeId through getArguments() with no null check, so instances must be built
     * here for the argument Bundle to exist.
     */
    public static PhotoFragment newInstance(String homeId) {
        PhotoFragment fragment = new PhotoFragment();
        Bundle bundle = new Bundle();
        bundle.putString("homeId", homeId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.activity_play_music, container, false);
    }

    @Override
    protected void initView() {
        mRecyclerView = rootView.findViewById(R.id.my_works_rv);
        homeId = getArguments().getString("homeId");
        // HomePageActivity's own pull-to-refresh reloads this tab (event 206).
        refreshLayout.setEnabled(false);
        adapter = new MyPhotoAdapter(context, null);
        adapter.setOnLoadMoreListener(this, mRecyclerView);
        mRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.addItemDecoration(new GridSpacingItemDecoration(3, 10, true));
        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // The browser receives every loaded photo and the tapped index, so it can page
                // through the grid's current data.
                Intent intent = new Intent(context, PictureBrowseActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                intent.putExtra("position", position);
                // The cast is only checked at runtime: the adapter's list must be Serializable, or
                // a ClassCastException is thrown.
                intent.putExtra("url", (Serializable) adapter.getData());
                // Only the owner may delete photos, as on MyPhotoActivity.
                intent.putExtra("isHideDelete", !TextUtils.equals(homeId, userId));
                startActivity(intent);
            }
        });
        reload();
    }

    /**
     * Resetting before the fetch makes showPhotos replace the grid with page 1 instead of
     * appending to it.
     */
    private void reload() {
        pageNum = 1;
        loadingMore = false;
        loadPhotos();
    }

    private void loadPhotos() {
        OkGo.<XTResponse<MyPhotos>>post("https://center.app.example/app3.0.0/app/photo/getPhotosByCustomerId.do")
                .tag(this)
                .params("customerId", homeId)
                .params("pageNum", pageNum)
                .params("orderby", 1)
                .params("pageSize", 30)
                .execute(new JsonCallback<XTResponse<MyPhotos>>(context) {
                    @Override
                    public void onSuccess(Response<XTResponse<MyPhotos>> response) {
                        // When photoList is missing, the no-data view is set and neither
                        // totalCount nor the current rows change.
                        MyPhotos.PhotoListBean photoList = response.body().data.getPhotoList();
                        if (photoList != null) {
                            totalCount = photoList.getPager().getTotal();
                            showPhotos(photoList.getPageList());
                        } else {
                            adapter.setEmptyView(R.layout.layout_no_data, mRecyclerView);
                        }
                    }
                });
    }

    private void showPhotos(List<MyPhotos.PhotoListBean.PageListBean> photos) {
        // An empty first page clears the grid and shows the no-data view. An empty later page only
        // ends load-more.
        if (photos == null || photos.size() == 0) {
            if (loadingMore) {
                adapter.loadMoreEnd();
            } else {
                adapter.setNewData(null);
                adapter.setEmptyView(R.layout.layout_no_data, mRecyclerView);
            }
        } else if (loadingMore) {
            adapter.addData(photos);
            adapter.loadMoreComplete();
        } else {
            adapter.setNewData(photos);
            // Stops load-more when page 1 does not fill the grid's viewport.
            adapter.disableLoadMoreIfNotFullPage(mRecyclerView);
        }
    }

    @Override
    public void onLoadMoreRequested() {
        mRecyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Example with a total of 70: 30 rows, then page 2 brings 60 and page 3 brings 70.
                // At 70 > 70 the check fails and the footer shows the end.
                if (totalCount > adapter.getData().size()) {
                    pageNum++;
                    loadingMore = true;
                    loadPhotos();
                } else {
                    adapter.loadMoreEnd();
                }
            }
        }, AppConstants.LOAD_MORE_DELAY);
    }

    /**
     * Returning true asks BaseFragment to deliver EventMessage posts to onEvent.
     */
    @Override
    protected boolean needEventBus() {
        return true;
    }

    @Override
    protected void onEvent(EventMessage event) {
        // HomePageActivity posts 206 when this tab is pulled to refresh.
        if (event.getCode() == 206) {
            reload();
        }
    }
}
