/*
 * Lists the user's MVs page by page, with swipe-to-refresh and load-more. A per-row action dialog
 * can share, hide, show, play, delete or edit an MV. onRefresh and onLoadMoreRequested set pageNum
 * and isLoadingMore before loadMvList runs. showMvList then reads isLoadingMore to choose between
 * replacing the rows and appending to them. Requests that change one MV find its row again by id
 * when they answer. While alive, the activity stays bound to UploadFileService and listens for
 * upload start and end broadcasts. Those broadcasts toggle the upload banner, and an upload's end
 * triggers a refresh.
 */
package com.gallelia.xt.view.activity.mine.mymusic;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gallelia.xt.R;
import com.gallelia.xt.base.BaseActivity;
import com.gallelia.xt.callback.DialogItemClickListener;
import com.gallelia.xt.callback.DialogJsonCallback;
import com.gallelia.xt.callback.JsonCallback;
import com.gallelia.xt.callback.XTDataBean;
import com.gallelia.xt.callback.XTResponse;
import com.gallelia.xt.config.AppConstants;
import com.gallelia.xt.entity.BaseMvModel;
import com.gallelia.xt.entity.MenuItemBean;
import com.gallelia.xt.music.DialogItem;
import com.gallelia.xt.music.MusicActionDialog;
import com.gallelia.xt.service.UploadFileService;
import com.gallelia.xt.util.AlertDialogUtils;
import com.gallelia.xt.util.CommonUtils;
import com.gallelia.xt.util.SPUtils;
import com.gallelia.xt.view.activity.WebActivity;
import com.gallelia.xt.view.activity.other.UploadFileActivity;
import com.gallelia.xt.view.adapter.mine.MvListAdapter;
import com.gallelia.xt.widget.PopupMenuWindow;
import com.gallelia.xt.widget.TopSpaceItemDecoration;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的MV
 */
public class MyMvActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, DialogItemClickListener {
    @BindView(R.id.at_my_mv_rv)
    RecyclerView mRecyclerView;
    @BindView(R.id.at_my_mv_srl)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.at_my_mv_tv_upload)
    TextView tvUpload;

    /**
     * Tells showMvList whether the incoming page is appended (true) or replaces the list (false).
     * onRefresh sets it to false, and onLoadMoreRequested sets it to true.
     */
    private boolean isLoadingMore = false;
    private MvListAdapter adapter;
    /**
     * This is the 1-based page sent to the server. It is reset to 1 by onRefresh and incremented
     * before each load-more request.
     */
    private int pageNum = 1;
    /**
     * Number of rows in the adapter before the last non-empty page was added, 0 after a refresh.
     * It is compared with the current count before another page is requested.
     */
    private int loadedCount;
    /**
     * Row whose action dialog was last opened. The dialog choice acts on this index; the open-flag
     * update and the delete find their row again by id when their responses arrive.
     */
    private int selectedPosition;

    private PopupMenuWindow popupMenu;//更多菜单弹窗
    private UploadServiceConnection uploadConnection;
    private UploadStatusReceiver uploadReceiver;

    /**
     * This URL is built in initView with the user id, for the web page opened from menu index 1.
     */
    private String mvCapacityUrl;//MV容量介绍

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_mv);
    }

    @Override
    protected void initView() {
        setTitleRes(R.string.main_mv);
        adapter = new MvListAdapter(0x1, null);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new TopSpaceItemDecoration(10.0f, 1.0f));
        // The first load runs here, before the listeners below are attached. refreshAfterDelay
        // only posts the request, so the adapter is fully set up before any page arrives.
        onRefresh();
        initAdapterListeners();
        initPopupMenu();//初始化更多菜单
        mvCapacityUrl = "https://m.example/appH5/mv/mymvcapacity?id=" + userId;
        moreIcon.setImageResource(R.mipmap.icon_add);
        moreIcon.setVisibility(View.VISIBLE);
        moreIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupMenu.showMenu();
            }
        });
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.login_theme);
        // Load-more is attached to the RecyclerView, and the adapter calls onLoadMoreRequested
        // near the end of the list.
        adapter.setOnLoadMoreListener(this, mRecyclerView);
        uploadConnection = new UploadServiceConnection();
        // BIND_AUTO_CREATE creates the service if needed. onDestroy unbinds it with the same
        // connection object.
        bindService(new Intent(this, UploadFileService.class), uploadConnection, BIND_AUTO_CREATE);
        uploadReceiver = new UploadStatusReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.gallelia.xt.start_upload_work");
        filter.addAction("com.gallelia.xt.end_upload_work");
        // The receiver stays registered until onDestroy and updates the views whenever an upload
        // starts or ends.
        registerReceiver(uploadReceiver, filter);
    }

    /**
     * 初始化更多菜单
     */
    private void initPopupMenu() {
        popupMenu = new PopupMenuWindow(this);
        popupMenu.setMenuBackground(ContextCompat.getDrawable(this, R.drawable.icon_menu_pop_right));
        List<MenuItemBean> items = new ArrayList<>();
        items.add(new MenuItemBean("上传MV"));
        popupMenu.setMenuItems(items);
        popupMenu.setOnMenuItemClickListener(new PopupMenuWindow.OnMenuItemClickListener() {
            @Override
            public void onMenuItemClick(int i) {
                switch (i) {
                    // Opens the MV info page with no bundle, for a new upload. The edit action
                    // opens the same page with an "mvBean".
                    case 0:
                        launchActivity(MineUpLoadMVFillInfoActivity.class);
                        break;
                    case 1:
                        Bundle bundle = new Bundle();
                        bundle.putString("webPageUrl", mvCapacityUrl);
                        bundle.putBoolean("isHideShare", true);
                        launchActivity(WebActivity.class, bundle);
                        break;
                }
            }
        });
    }

    private void initAdapterListeners() {
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes the adapter's data list directly, and the outer adapter
                // field is used instead of the callback parameter.
                BaseMvModel mvModel = MyMvActivity.this.adapter.getData().get(position);
                Intent intent = new Intent(MyMvActivity.this, MvDetailActivity.class); //视频播放界面
                intent.putExtra("videoUrl", mvModel.getVedioPath()); //MV链接地址
                intent.putExtra("videoId", mvModel.getId()); //MVID
                startActivity(intent);
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                BaseMvModel mvModel = MyMvActivity.this.adapter.getData().get(position);
                // The row index is stored before the dialog opens, because onDialogItemClick
                // receives the dialog's own adapter and position, not the list row.
                selectedPosition = position;
                switch (view.getId()) {
                    case R.id.item_my_mv_iv_right:
                        MusicActionDialog dialog = MusicActionDialog.newInstance(mvModel);
                        dialog.setDialogItemClickListener(MyMvActivity.this);
                        dialog.show(getSupportFragmentManager(), "mvList");
                        break;
                }
            }
        });
    }

    private void refreshAfterDelay() {
        // The spinner shows at once. The request starts only after REFRESH_DELAY, and the spinner
        // is cleared in onFinish.
        mSwipeRefreshLayout.setRefreshing(true);
        mSwipeRefreshLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                loadMvList();
            }
        }, AppConstants.REFRESH_DELAY);
    }

    private void loadMvList() {
        // Fetches one page of 15 MVs of type "mv" for this user, at the current pageNum.
        OkGo.<XTResponse<XTDataBean<BaseMvModel>>>post("https://center.example/ixtApp3.0.0/app/workManage/getWorksByType.do")
                .tag(this)
                .params("type", "mv")
                .params("userId", userId)
                .params("pageNum", pageNum)
                .params("pageSize", 15)
                .execute(new JsonCallback<XTResponse<XTDataBean<BaseMvModel>>>(this) {
                    @Override
                    public void onSuccess(Response<XTResponse<XTDataBean<BaseMvModel>>> response) {
                        // The page list may be null or empty, and showMvList handles both cases.
                        List<BaseMvModel> mvModels = response.body().data.getPageDataList();
                        showMvList(mvModels);
                    }

                    @Override
                    public void onFinish() {
                        // onFinish runs after success or failure, so the spinner is always
                        // cleared.
                        super.onFinish();
                        mSwipeRefreshLayout.setRefreshing(false);
                    }
                });
    }

    /**
     * A null or empty page installs the no-data empty view and ends load-more when loading more,
     * and rows already shown stay.
     */
    private void showMvList(List<BaseMvModel> mvModels) {
        if (mvModels != null && mvModels.size() > 0) {
            // Example: page 1 brings 15 rows, so loadedCount is 0. Loading more fetches page 2
            // with 5 rows, so loadedCount becomes 15 and the size becomes 20. The next trigger
            // sees 20 > 15 and fetches page 3. If rows are deleted until the size is 15, the check
            // fails and load-more ends.
            loadedCount = isLoadingMore ? adapter.getData().size() : 0;
            if (isLoadingMore) {
                adapter.addData(mvModels);
                adapter.loadMoreComplete();
            } else {
                adapter.setNewData(mvModels);
                adapter.removeAllFooterView();
                // With this library, load-more is turned off when the first page does not fill the
                // RecyclerView.
                adapter.disableLoadMoreIfNotFullPage(mRecyclerView);
            }
        } else {
            // The library shows the empty view only when the adapter data is empty. After a failed
            // load-more, the rows already shown stay visible.
            adapter.setEmptyView(R.layout.layout_no_data, mRecyclerView);
            if (isLoadingMore) {
                adapter.loadMoreEnd();
            }
        }
    }

    @OnClick(R.id.at_my_mv_tv_upload)
    void onUploadView() {
        launchActivity(UploadFileActivity.class);
    }

    @Override
    public void onDialogItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The action is chosen by the item's icon resource, not by its position, so the order of
        // items in the dialog does not change which branch runs.
        DialogItem dialogItem = (DialogItem) adapter.getItem(position);
        // The row is read through selectedPosition, which was stored when the dialog was opened.
        // It is made final so the delete confirmation below uses this MV's id.
        final BaseMvModel mvModel = this.adapter.getData().get(selectedPosition);
        switch (dialogItem.getIconRes()) {
            case R.mipmap.icon_lyric_share:
                shareMv(mvModel);
                break;
            case R.mipmap.icon_operate_hide:
                // An openFlag of 0 hides the MV and 1 shows it. On success, the row's flag is set
                // to openFlag == 1.
                setWorkOpenFlag(0, mvModel.getId());
                break;
            case R.mipmap.icon_operate_show:
                setWorkOpenFlag(1, mvModel.getId());
                break;
            case R.mipmap.icon_songlist_play:
                Intent intent = new Intent(this, MvDetailActivity.class); //视频播放界面
                intent.putExtra("videoUrl", mvModel.getVedioPath()); //MV链接地址
                intent.putExtra("videoId", mvModel.getId()); //MVID
                startActivity(intent);
                break;
            case R.mipmap.icon_operate_delete:
                AlertDialogUtils.showDoubleButtonDialog(MyMvActivity.this, "确定要删除该作品吗",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                deleteMv(mvModel.getId());
                            }
                        });
                break;
            case R.mipmap.icon_operate_edit:
                Bundle bundle = new Bundle();
                bundle.putSerializable("mvBean", mvModel);
                launchActivity(MineUpLoadMVFillInfoActivity.class, bundle);
                break;
        }
    }

    private void setWorkOpenFlag(final int openFlag, final String workId) {
        OkGo.<XTResponse<String>>post("https://center.example/ixtApp3.0.0/app/workManage/openWork.do")
                .params("workType", "mv")
                .params("workId", workId)
                .params("openFlag", openFlag)
                .execute(new DialogJsonCallback<XTResponse<String>>(this) {
                    @Override
                    public void onSuccess(Response<XTResponse<String>> response) {
                        // The row is found by id when the response arrives, so a refresh or delete
                        // in the meantime cannot update the wrong row. An index of -1 means the
                        // row is gone and nothing is changed.
                        int index = indexOfMv(workId);
                        if (index >= 0) {
                            adapter.getData().get(index).setOpenFlag(openFlag == 1);
                            adapter.notifyItemChanged(index);
                        }
                    }
                });
    }

    private void shareMv(BaseMvModel mvModel) {
        // The user name comes from saved preferences. With the empty default, the title ends in
        // "-".
        String userName = (String) SPUtils.get("userName", "");
        String shareTitle = "[MV]" + mvModel.getName() + "-" + userName;
        // The shared page link is built from the MV id. The cover image and video path are passed
        // alongside it.
        String shareContentUrl = "http://m.example/mcard/mvdetail/" + mvModel.getId();
        CommonUtils.shareWork(this, shareTitle, mvModel.getVedioPicPath(), mvModel.getVedioPath(), shareContentUrl);
    }

    private void deleteMv(final String mvId) {
        OkGo.<XTResponse<String>>post("https://center.example/ixtUploadFile/baseStarFile/deleteMVFile")
                .params("id", mvId)
                .execute(new JsonCallback<XTResponse<String>>(this) {
                    @Override
                    public void onSuccess(Response<XTResponse<String>> response) {
                        // Like the open-flag update, the row is looked up by id at response time.
                        // The row is removed from the backing list and then announced, so the
                        // RecyclerView animates only that row.
                        int index = indexOfMv(mvId);
                        if (index >= 0) {
                            adapter.getData().remove(index);
                            adapter.notifyItemRemoved(index);
                        }
                    }
                });
    }

    /**
     * Scans the rows in order and compares ids with the null-tolerant TextUtils.equals. It returns
     * the first match, or -1 if none is found.
     */
    private int indexOfMv(String mvId) {
        List<?> data = adapter.getData();
        for (int i = 0; i < data.size(); i++) {
            if (TextUtils.equals(((BaseMvModel) data.get(i)).getId(), mvId)) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public void onRefresh() {
        // Resetting both fields makes the next showMvList replace the list with page 1 and set
        // loadedCount to 0.
        pageNum = 1;
        isLoadingMore = false;
        refreshAfterDelay();
    }

    @Override
    public void onLoadMoreRequested() {
        mRecyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Another page is requested only if the previous non-empty page added rows beyond
                // loadedCount. Otherwise the adapter is told there is no more data.
                if (adapter.getData().size() > loadedCount) {
                    pageNum++;
                    isLoadingMore = true;
                    loadMvList();
                } else {
                    adapter.loadMoreEnd();
                }
            }
        }, AppConstants.LOAD_MORE_DELAY);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The service is unbound with the connection bound in initView, and the receiver is
        // unregistered only if it was created.
        unbindService(uploadConnection);
        if (uploadReceiver != null) {
            unregisterReceiver(uploadReceiver);
        }
    }

    /**
     * Both callbacks are empty. The binding only keeps UploadFileService running while this
     * activity lives.
     */
    private class UploadServiceConnection implements ServiceConnection {

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {

        }

        @Override
        public void onServiceDisconnected(ComponentName name) {

        }
    }

    private class UploadStatusReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // When an upload starts, the upload banner is shown.
            if (TextUtils.equals(action, "com.gallelia.xt.start_upload_work")) {
                tvUpload.setVisibility(View.VISIBLE);
            } else if (TextUtils.equals(action, "com.gallelia.xt.end_upload_work")) {
                tvUpload.setVisibility(View.GONE);
                // When an upload ends, the banner is hidden and the list reloads from page 1.
                onRefresh();
            }
        }
    }
}
