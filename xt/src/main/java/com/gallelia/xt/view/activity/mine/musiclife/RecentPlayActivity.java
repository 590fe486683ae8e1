/*
 * Lists recently played works page by page and lets the user play, share, collect, comment on or
 * download them. initAdapter builds the list and calls loadData, which posts the current pageNo
 * with a page size of 15 and hands the converted page to showMusicList. The paging state it reads
 * and writes (pageNo, isLoadingMore, loadedCount, totalCount) is inherited from BaseListActivity.
 * Tapping a row's child view stores the row in selectedMusic and opens a MusicActionDialog, whose
 * picks come back through onDialogItemClick and act on that stored row. Tapping the row itself
 * hands the whole loaded list to the application and opens the player at that work.
 */
package com.gallelia.xt.view.activity.mine.musiclife;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.gallelia.xt.R;
import com.gallelia.xt.app.MyApplication;
import com.gallelia.xt.base.BaseListActivity;
import com.gallelia.xt.callback.CollectCallBack;
import com.gallelia.xt.callback.DialogItemClickListener;
import com.gallelia.xt.callback.JsonCallback;
import com.gallelia.xt.callback.XTDataBean;
import com.gallelia.xt.callback.XTResponse;
import com.gallelia.xt.entity.MusicWorkBean;
import com.gallelia.xt.music.DialogItem;
import com.gallelia.xt.music.MusicActionDialog;
import com.gallelia.xt.music.MusicCommentActivity;
import com.gallelia.xt.music.MusicInfo;
import com.gallelia.xt.music.PlayingActivity;
import com.gallelia.xt.util.CommonUtils;
import com.gallelia.xt.view.activity.find.HomePageActivity;
import com.gallelia.xt.view.adapter.music.MusicInfoAdapter;
import com.gallelia.xt.widget.ListDividerDecoration;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.List;

/**
 * Serves as its own DialogItemClickListener, so the action dialog's picks are handled by
 * onDialogItemClick in this class.
 */
public class RecentPlayActivity extends BaseListActivity implements DialogItemClickListener {

    /**
     * Holds every page loaded so far, in order; its data list is also what gets handed to the
     * player.
     */
    private MusicInfoAdapter adapter;
    /**
     * The row whose action dialog was last opened; it is set before the dialog shows and is read
     * by onDialogItemClick after the dialog reports a pick.
     */
    private MusicInfo selectedMusic;

    @Override
    protected void initAdapter() {
        setTitleText("\u6700\u8fd1\u64ad\u653e");

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setHasFixedSize(true);
        // Starts with no data; rows arrive only through showMusicList.
        adapter = new MusicInfoAdapter(this, null);
        mRecyclerView.setAdapter(adapter);
        // Registers this activity as the load-more listener, so scrolling to the end of the list
        // calls back into it.
        adapter.setOnLoadMoreListener(this, mRecyclerView);
        mRecyclerView.addItemDecoration(new ListDividerDecoration(this, LinearLayoutManager.VERTICAL, 10.0F));

        setupItemListeners();
        loadData();
    }

    private void setupItemListeners() {
        // 子控件点击弹出操作菜单
        mRecyclerView.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Stored before the dialog opens because onDialogItemClick receives only the
                // dialog's own adapter and has to find the song here; a null item opens no dialog.
                selectedMusic = (MusicInfo) adapter.getItem(position);

                if (null != selectedMusic) {
                    MusicActionDialog actionDialog = MusicActionDialog.newInstance(selectedMusic);
                    actionDialog.setDialogItemClickListener(RecentPlayActivity.this);
                    // The tag only names the dialog fragment inside the fragment manager.
                    actionDialog.show(getSupportFragmentManager(), "RecentPlayActivity");
                }
            }
        });

        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                MusicInfo m = (MusicInfo) adapter.getItem(position);

                if (null != m) {
                    // Reads the list through the activity's field, which the parameter of the same
                    // name shadows, so every loaded page, not just the clicked row, goes to the
                    // application.
                    List<MusicInfo> tempList = RecentPlayActivity.this.adapter.getData();
                    MyApplication.getInstance().setMusicList(tempList);
                    Intent intent = new Intent(RecentPlayActivity.this, PlayingActivity.class);
                    // Only the workId travels in the intent; the rows themselves are passed
                    // through the application object set just above.
                    intent.putExtra("dataId", m.workId);
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    protected void loadData() {
        // Posts the current pageNo with a fixed page size of 15; tag(this) marks the request with
        // this activity so OkGo can cancel it by tag.
        OkGo.<XTResponse<XTDataBean<MusicWorkBean>>>post("https://center.music.example/app3.0.0/app/me/getRecentPlay")
                .params("pageNum", pageNo)
                .params("pageSize", 15)
                .tag(this)
                .execute(new JsonCallback<XTResponse<XTDataBean<MusicWorkBean>>>(this) {
                    @Override
                    public void onSuccess(Response<XTResponse<XTDataBean<MusicWorkBean>>> response) {
                        List<MusicWorkBean> pageDataList = response.body().data.getPageDataList();
                        // The pager's total goes into loadedCount, while totalCount is set
                        // separately in showMusicList from the adapter's row count.
                        loadedCount = response.body().data.getXTPagerBean().getTotal();

                        // Converted to MusicInfo rows first, since both the adapter and the list
                        // passed to the player hold MusicInfo.
                        showMusicList(CommonUtils.convertMusicList(pageDataList));
                    }

                    @Override
                    public void onFinish() {
                        // onFinish runs after success and after failure alike, so the
                        // pull-to-refresh spinner stops either way.
                        super.onFinish();
                        mSwipeRefreshLayout.setRefreshing(false);
                    }
                });
    }

    private void showMusicList(List<MusicInfo> pageDataList) {
        // A null or empty load-more page ends load-more. A null or empty refresh clears the rows
        // and shows the no-data layout.
        if (pageDataList == null || pageDataList.size() == 0) {
            if (isLoadingMore) {
                adapter.loadMoreEnd();
            } else {
                adapter.setNewData(null);
                totalCount = 0;
                // Set after the data is cleared, so the no-data layout takes the place of the
                // rows.
                adapter.setEmptyView(R.layout.layout_no_data, mRecyclerView);
            }
        } else {
            // For example, a refresh of 15 rows followed by a load-more of 7 leaves 22 rows and a
            // totalCount of 22.
            if (isLoadingMore) {
                adapter.addData(pageDataList);
                // Appends the page, then reports the load finished so the adapter can ask for the
                // next one.
                adapter.loadMoreComplete();
            } else {
                //清除
                adapter.removeAllFooterView();
                // 刷新数据列表
                adapter.setNewData(pageDataList);
                // 判断数据是否请求完成
                adapter.disableLoadMoreIfNotFullPage(mRecyclerView);
            }
            // 已加载数量
            totalCount = adapter.getData().size();
        }
    }

    @Override
    protected void onNoMoreData() {
        // Marks the list as fully loaded so the adapter stops asking for more.
        adapter.loadMoreEnd();
    }

    /**
     * Here adapter is the dialog's list of actions, not the songs. The action is chosen by the
     * item's icon resource, so each icon id stands for one action, and an icon with no case does
     * nothing.
     */
    @Override
    public void onDialogItemClick(BaseQuickAdapter adapter, View view, int position) {
        DialogItem item = (DialogItem) adapter.getItem(position);

        // Without a stored song or a valid action item there is nothing to act on.
        if (null == selectedMusic || null == item) {
            return;
        }

        switch (item.getIconRes()) {
            case R.mipmap.icon_lyric_share:
                shareMusic(selectedMusic);
                break;
            case R.mipmap.icon_operate_singer:
                Intent intent = new Intent(this, HomePageActivity.class);
                intent.putExtra("homeId", selectedMusic.uploaderId);
                intent.putExtra("homeName", selectedMusic.uploaderName);
                startActivity(intent);
                break;
            // Both collect icons run the same call. The row's current collectedId is sent with it,
            // and a successful call writes the returned id back onto the row.
            case R.mipmap.icon_playing_collected:
            case R.mipmap.icon_lyric_collect:
                // Copied into a final local so the callback updates the song that was selected
                // when the call began, even if another row is selected before the call returns.
                final MusicInfo collectMusic = selectedMusic;
                CommonUtils.commonCollect(this, "" + CommonUtils.getCollectCode(collectMusic.getWorkType()), collectMusic.workId, collectMusic.getCollectedId(), new CollectCallBack() {
                    @Override
                    public void onSuccess(String collectId) {
                        collectMusic.setCollectedId(collectId);
                    }
                });
                break;
            case R.mipmap.icon_lyric_cmt:
                // The comment screen receives the work's id, name, picture, uploader and type in
                // this bundle.
                Bundle bundle = new Bundle();
                bundle.putString("dataId", selectedMusic.workId);
                bundle.putString("workName", selectedMusic.workName);
                bundle.putString("picPath", selectedMusic.picFilePath);
                bundle.putString("artist", selectedMusic.uploaderName);
                bundle.putString("customerId", selectedMusic.uploaderId);
                bundle.putString("workType", selectedMusic.getWorkType());
                launchActivity(MusicCommentActivity.class, bundle);
                break;
            case R.mipmap.icon_down_start:
                CommonUtils.downloadMusic(this, selectedMusic);
                break;
        }
    }

    private void shareMusic(MusicInfo music) {
        if (null == music) {
            return;
        }

        // The title is built from the work-type label, the work name, a hyphen and the uploader
        // name, and the share link ends with the workId.
        String workType = CommonUtils.getWorkTypeStr(music.workType);
        String title = workType + music.workName + "-" + music.uploaderName;
        String content = music.description;
        String url = "https://m.music.example/mcard/singersong/" + music.workId;
        CommonUtils.shareWork(this, title, content, music.picFilePath, url);
    }
}
