/*
 * Pages through the user's photos from the server, lets the user pick up to nine, and sends each
 * pick as an image message in a private conversation with the targetId from the intent. loadData
 * fetches pages using BaseListActivity's paging fields, and showPhotos feeds them to the grid
 * adapter. Row taps toggle each photo's select flag and keep selectedCount and the send label in
 * step. The send button collects the selected file paths for sendPhotos, which loads each bitmap
 * off the main thread and hands it to sendImage to be stored as a JPEG and sent.
 */
package com.gallelia.xt.view.activity.msg;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.gallelia.xt.R;
import com.gallelia.xt.base.BaseListActivity;
import com.gallelia.xt.callback.JsonCallback;
import com.gallelia.xt.callback.XTResponse;
import com.gallelia.xt.entity.MyPhotos;
import com.gallelia.xt.util.FileUtil;
import com.gallelia.xt.util.MD5Util;
import com.gallelia.xt.util.ToastUtil;
import com.gallelia.xt.view.adapter.msg.ChoicePhotoAdapter;
import com.gallelia.xt.widget.GridSpacingItemDecoration;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.Response;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.ImageMessage;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

public class ChoicePhotoActivity extends BaseListActivity {
    private ChoicePhotoAdapter photoAdapter;
    private String targetId;
    /**
     * Set after the first cached page is shown and never reset, so cached data is displayed at
     * most once per activity instance.
     */
    private boolean cacheLoaded = false;
    private int orderBy = 1;
    private ArrayList<String> selectedPaths = new ArrayList<>();
    /**
     * Number of photos currently flagged as selected, kept between 0 and 9 by the tap handler.
     */
    int selectedCount = 0;

    @Override
    protected void initAdapter() {
        if (getIntent() != null) {
            targetId = getIntent().getStringExtra("targetId");
        }
        setTitleRes(R.string.choice_photo);
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager
                (3, StaggeredGridLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        photoAdapter = new ChoicePhotoAdapter(ChoicePhotoActivity.this, null);
        photoAdapter.setOnLoadMoreListener(this, mRecyclerView);
        mRecyclerView.setAdapter(photoAdapter);
        mRecyclerView.addItemDecoration(new GridSpacingItemDecoration(3, 10, true));
        onRefresh();
        setupSendButton();
    }

    private void setupSendButton() {
        rightText.setText("发送");
        rightText.setVisibility(View.VISIBLE);
        rightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                List<MyPhotos.PhotoListBean.PageListBean> photos = photoAdapter.getData();
                // Selection is stored in each bean's select flag, so the paths are read from the
                // adapter's current data and not tracked tap by tap.
                for (int i = 0; i < photos.size(); i++) {
                    MyPhotos.PhotoListBean.PageListBean bean = photos.get(i);
                    if (bean.isSelect()) {
                        selectedPaths.add(bean.getFilePath());
                    }
                }
                sendPhotos(selectedPaths);
            }
        });

        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                MyPhotos.PhotoListBean.PageListBean bean = (MyPhotos.PhotoListBean.PageListBean) adapter.getItem(position);
                if (bean != null) {
                    if (!bean.isSelect()) {
                        // A tenth pick is refused: with nine selected, the toast is shown and the
                        // method returns before any redraw or label change.
                        if (selectedCount >= 0 && selectedCount < 9) {
                            bean.setSelect(true);
                            selectedCount++;
                        } else {
                            ToastUtil.showToast("最多只能选择9张");
                            return;
                        }
                    } else {
                        bean.setSelect(false);
                        selectedCount--;
                    }
                    photoAdapter.notifyItemChanged(position);
                    // Example: with 0 selected the label is the plain send text. With 3 selected,
                    // %1$s is filled in, so the send text is followed by (3/9).
                    rightText.setText(selectedCount == 0 ? "发送" : String.format("发送(%1$s/9)", selectedCount));
                }
            }
        });
    }

    private void sendPhotos(List<String> paths) {
        for (int i = 0; i < paths.size(); i++) {
            final String path = paths.get(i);
            // Glide's get() blocks until the bitmap is decoded, so each path gets its own thread,
            // and the result goes back to sendImage through runOnUiThread.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        final Bitmap bitmap = Glide.with(ChoicePhotoActivity.this).load(path)
                                .asBitmap().into(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).get();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                sendImage(bitmap, path);
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.showToast("发送出错...");
                            }
                        });
                    }
                }
            }).start();
            // finish is called right after the last path's thread is started and does not wait for
            // any load. With an empty list the loop body never runs and the screen stays open.
            if (i == paths.size() - 1) {
                finish();
            }
        }
    }

    @Override
    protected void loadData() {
        // FIRST_CACHE_THEN_REQUEST gives any cached response to onCacheSuccess first and then the
        // network response to onSuccess. Pages hold 20 photos and use the base class's userId and
        // pageNo.
        OkGo.<XTResponse<MyPhotos>>get("https://center.mercury.example/app3.0.0/app/photo/getPhotosByCustomerId.do")
                .tag(this)
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                .params("customerId", userId)
                .params("pageNum", pageNo)
                .params("orderby", orderBy)
                .params("pageSize", 20)
                .execute(new JsonCallback<XTResponse<MyPhotos>>(this) {
                    @Override
                    public void onSuccess(Response<XTResponse<MyPhotos>> response) {
                        MyPhotos data = response.body().data;
                        MyPhotos.PhotoListBean page = data.getPhotoList();
                        showPhotos(page.getPageList());
                        loadedCount = page.getPager().getTotal();
                    }

                    @Override
                    public void onCacheSuccess(Response<XTResponse<MyPhotos>> response) {
                        super.onCacheSuccess(response);
                        // Passing the cached body through onSuccess shows it the same way as a
                        // live page. When the network reply arrives, onSuccess runs again and,
                        // when not loading more, setNewData replaces the cached rows.
                        if (!cacheLoaded) {
                            cacheLoaded = true;
                            onSuccess(response);
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        mSwipeRefreshLayout.setRefreshing(false);
                    }
                });
    }

    private void showPhotos(List<MyPhotos.PhotoListBean.PageListBean> photos) {
        if (photos != null && photos.size() > 0) {
            if (isLoadingMore) {
                photoAdapter.addData(photos);
                photoAdapter.loadMoreComplete();
            } else {
                photoAdapter.removeAllFooterView();
                photoAdapter.setNewData(photos);
                // After a fresh first page, disableLoadMoreIfNotFullPage turns off load-more when
                // the rows do not fill the RecyclerView.
                photoAdapter.disableLoadMoreIfNotFullPage(mRecyclerView);
            }
            // This is the number of photos loaded so far, kept alongside the total from the response.
            totalCount = photoAdapter.getData().size();
        } else {
            // A null or empty page shows the no-data layout as the adapter's empty view.
            photoAdapter.setEmptyView(R.layout.layout_no_data, mRecyclerView);
        }
    }

    @Override
    protected void onNoMoreData() {
        photoAdapter.loadMoreEnd();
    }

    private void sendImage(Bitmap bitmap, String path) {
        if (bitmap != null) {
            String sdcardPath = Environment.getExternalStorageDirectory().getAbsolutePath();
            // All sent images go into one fixed folder under external storage, which is created on
            // first use.
            File dirFile = new File(sdcardPath, "Mercury/Image");
            if (!dirFile.exists()) {
                dirFile.mkdirs();
            }
            // The file is named by the MD5 of the source path, so the same photo always maps to
            // the same file, and a photo that was sent before is not written again.
            String fileName = MD5Util.GetMD5Code(path) + ".jpg";
            File bitmapFile = new File(dirFile, fileName);
            if (!FileUtil.isFileExists(bitmapFile)) {
                FileOutputStream fos = null;
                try {
                    fos = new FileOutputStream(bitmapFile);
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                    fos.flush();
                    fos.close();
                } catch (Exception e) {
                    if (fos != null) {
                        try {
                            fos.close();
                        } catch (Exception ignored) {
                        }
                    }
                    // After a write error nothing is sent: the stream is closed if it was opened,
                    // and a toast reports the failure.
                    ToastUtil.showToast("发送出错...");
                    return;
                }
            }
            Uri uri = Uri.parse("file://" + bitmapFile.getPath());

            // new一个RC的ImageMessage
            ImageMessage imgMsg = ImageMessage.obtain(uri, uri);
            Message msg = Message.obtain(targetId, Conversation.ConversationType.PRIVATE, imgMsg);
            // No push text, push data or send callback is passed, so the outcome of the send is
            // not reported back to this screen.
            RongIM.getInstance().sendImageMessage(msg, (String) null, (String) null,
                    (RongIMClient.SendImageMessageCallback) null);
        }
    }
}
