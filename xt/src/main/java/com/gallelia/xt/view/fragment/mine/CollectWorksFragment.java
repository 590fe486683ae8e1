/*
 * Lists the user's collected works for one collect code in pages of fifteen, with pull-to-refresh
 * and load-more. In edit mode a tap toggles the row's check; otherwise it plays the work with the
 * loaded list, or opens a playlist for code 1004. initView calls onRefresh, which resets to page
 * 1, and onLoadMoreRequested moves to the next page. Both go through loadCollects into
 * showCollects, where loadingMore decides whether rows replace or extend the list. onEvent
 * switches edit mode, checks all rows or deletes the checked ones, and answers only its own tab's
 * events.
 */
package com.gallelia.xt.view.fragment.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.gallelia.xt.R;
import com.gallelia.xt.base.BaseFragment;
import com.gallelia.xt.callback.JsonCallback;
import com.gallelia.xt.callback.XTDataBean;
import com.gallelia.xt.callback.XTResponse;
import com.gallelia.xt.config.AppConstants;
import com.gallelia.xt.entity.CollectEvent;
import com.gallelia.xt.entity.MyCollect;
import com.gallelia.xt.music.MusicInfo;
import com.gallelia.xt.music.PlaylistActivity;
import com.gallelia.xt.music.filemanager.EventMessage;
import com.gallelia.xt.util.CommonUtils;
import com.gallelia.xt.util.GlideImgManager;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

/**
 * 收藏的作品：一个收藏码的收藏（歌曲、纯音乐、歌词、曲谱、伴奏、专辑歌单），作品点开播放，专辑歌单点开歌单页；
 * CollectWorkActivity 的编辑、全选、删除经 EventMessage(401 + 页码) 送到这里
 */
public class CollectWorksFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * CollectWorkActivity's tab order, so a page knows the event code (401 + index) of its tab.
     */
    private static final int[] CODES = {100501, 100502, 1006, 1007, 100503, 1004};

    private RecyclerView mRecyclerView;

    private int code;
    /**
     * 401 plus this code's index in CODES; it is the only event code onEvent answers.
     */
    private int eventCode;
    /**
     * While true, taps toggle checks instead of opening a work, and the check icon is shown.
     */
    private boolean editMode;
    private BaseQuickAdapter<MyCollect, BaseViewHolder> adapter;
    /**
     * The page last asked for; it is rolled back when a load-more fails, so the same page is
     * retried.
     */
    private int pageNum = 1;
    /**
     * The server's total for this code, compared with the loaded row count to decide whether
     * another page exists.
     */
    private int totalCount;
    /**
     * Set by a load-more and cleared by a refresh; it tells showCollects and onError which kind of
     * load ended.
     */
    private boolean loadingMore = false;

    public static CollectWorksFragment newInstance(int code) {
        CollectWorksFragment fragment = new CollectWorksFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("code", code);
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
        code = getArguments().getInt("code");
        // For example, code 1006 sits at index 2, giving event code 403; a code not in CODES
        // leaves eventCode at 0.
        for (int i = 0; i < CODES.length; i++) {
            if (CODES[i] == code) eventCode = 401 + i;
        }
        adapter = new BaseQuickAdapter<MyCollect, BaseViewHolder>(R.layout.item_works_select, null) {
            @Override
            protected void convert(BaseViewHolder helper, MyCollect item) {
                // Code 1004 rows show the uploader's nickname, the others the lyric, music and
                // singer names joined by CommonUtils; setGone shows the check icon only in edit
                // mode.
                helper.setText(R.id.item_works_select_tv_name, item.getMusicName())
                        .setText(R.id.item_works_select_tv_author, code == 1004 ? item.getNickName()
                                : CommonUtils.getLWSName(item.getLyricAuthorName(), item.getWriterName(), item.getSongerName()))
                        .setGone(R.id.item_works_select_iv_check, editMode);
                helper.getView(R.id.item_works_select_iv_check).setSelected(item.isCheck());
                GlideImgManager.glideLoader(mContext, item.getPicFilePath(), (ImageView) helper.getView(R.id.item_works_select_iv_pic));
            }
        };
        adapter.setOnLoadMoreListener(this, mRecyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                MyCollect item = adapter.getItem(position);
                if (item == null) return;
                if (editMode) {
                    item.setCheck(!item.isCheck());
                    adapter.notifyItemChanged(position);
                } else if (code == 1004) {
                    Intent intent = new Intent(context, PlaylistActivity.class);
                    intent.putExtra("workId", item.getMusicId());
                    intent.putExtra("workType", item.getTypeCode());
                    intent.putExtra("playlistName", item.getMusicName());
                    intent.putExtra("imgPath", item.getPicFilePath());
                    startActivity(intent);
                } else {
                    // The player gets only the pages loaded so far, converted anew on each tap,
                    // and starts at the tapped work's id.
                    CommonUtils.startMusicPlayer(context, toMusicList(adapter.getData()), item.getMusicId());
                }
            }
        });
        onRefresh();
    }

    /**
     * Copies each collect into a MusicInfo in the same order, with its collect id and type code;
     * an empty list gives an empty list.
     */
    private List<MusicInfo> toMusicList(List<MyCollect> collects) {
        List<MusicInfo> list = new ArrayList<>();
        for (MyCollect collect : collects) {
            MusicInfo song = new MusicInfo();
            song.workId = collect.getMusicId();
            song.workName = collect.getMusicName();
            song.uploaderName = collect.getNickName();
            song.uploaderId = collect.getCustomerId();
            song.setUploaderHeadPic(collect.getCustomerFilePath());
            song.mp3FilePath = collect.getMp3FilePath();
            song.picFilePath = collect.getPicFilePath();
            song.lyricFilePath = collect.getLyrFilePath();
            song.lwsName = CommonUtils.getLWSName(collect.getLyricAuthorName(), collect.getWriterName(), collect.getSongerName());
            song.setCollectedId(collect.getCollectId());
            song.setWorkType(collect.getTypeCode());
            list.add(song);
        }
        return list;
    }

    private void loadCollects() {
        // Posts a request for one page of fifteen rows for this code and user; the tag lets OkGo
        // cancel it by this fragment.
        OkGo.<XTResponse<XTDataBean<MyCollect>>>post("https://center.example/app3.0.0/collection/get.do")
                .tag(this)
                .params("code", code)
                .params("customerId", userId)
                .params("pageNum", pageNum)
                .params("pageSize", 15)
                .execute(new JsonCallback<XTResponse<XTDataBean<MyCollect>>>(context) {
                    @Override
                    public void onSuccess(Response<XTResponse<XTDataBean<MyCollect>>> response) {
                        // The total is stored before the rows are shown, so the next load-more
                        // check sees the new count.
                        totalCount = response.body().data.getXTPagerBean().getTotal();
                        showCollects(response.body().data.getPageDataList());
                    }

                    @Override
                    public void onError(Response<XTResponse<XTDataBean<MyCollect>>> response) {
                        super.onError(response);
                        // A failed refresh keeps the current rows; a failed load-more undoes its
                        // page increment and marks the footer failed, so a retry asks for the same
                        // page.
                        if (loadingMore) {
                            pageNum--;
                            adapter.loadMoreFail();
                        }
                    }

                    @Override
                    public void onFinish() {
                        // Runs after success or error for either kind of load, so the refresh
                        // spinner stops in every outcome.
                        refreshLayout.setRefreshing(false);
                    }
                });
    }

    private void showCollects(List<MyCollect> collects) {
        // An empty page ends load-more when appending, but on a refresh it clears the rows and
        // shows the no-data layout.
        if (collects == null || collects.size() == 0) {
            if (loadingMore) {
                adapter.loadMoreEnd();
            } else {
                adapter.setNewData(null);
                adapter.setEmptyView(R.layout.layout_no_data, mRecyclerView);
            }
        } else if (loadingMore) {
            adapter.addData(collects);
            adapter.loadMoreComplete();
        } else {
            adapter.setNewData(collects);
            // If the first page does not fill the screen, load-more is turned off, since no scroll
            // could ask for more.
            adapter.disableLoadMoreIfNotFullPage(mRecyclerView);
        }
    }

    @Override
    public void onRefresh() {
        refreshLayout.setRefreshing(true);
        // Starting again at page 1 with loadingMore cleared makes the reply replace the rows
        // instead of appending.
        pageNum = 1;
        loadingMore = false;
        loadCollects();
    }

    @Override
    public void onLoadMoreRequested() {
        // The check runs after AppConstants.LOAD_MORE_DELAY. With a total of 40 and 30 rows
        // loaded, page 3 is fetched; with 30 of 30 loaded, the footer shows the end instead.
        mRecyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (totalCount > adapter.getData().size()) {
                    pageNum++;
                    loadingMore = true;
                    loadCollects();
                } else {
                    adapter.loadMoreEnd();
                }
            }
        }, AppConstants.LOAD_MORE_DELAY);
    }

    @Override
    protected boolean needEventBus() {
        return true;
    }

    @Override
    protected void onEvent(EventMessage event) {
        // Events for other tabs, or events without a CollectEvent payload, are ignored, since each
        // tab page listens on the same bus.
        if (event.getCode() != eventCode || !(event.getData() instanceof CollectEvent)) return;
        CollectEvent collectEvent = (CollectEvent) event.getData();
        List<MyCollect> data = adapter.getData();
        switch (collectEvent.getType()) {
            case "edit":
                editMode = collectEvent.isValue();
                // No reload while rows are being checked.
                refreshLayout.setEnabled(!editMode);
                break;
            case "select":
                // Sets every loaded row to the event's value; rows not yet loaded are not touched.
                for (MyCollect collect : data) {
                    collect.setCheck(collectEvent.isValue());
                }
                break;
            case "delete":
                // Removing shifts later rows down, so i steps back to recheck the same index; with
                // rows 2 and 3 checked, both go. Each checked row's collection is cancelled by its
                // own call.
                for (int i = 0; i < data.size(); i++) {
                    if (data.get(i).isCheck()) {
                        CommonUtils.cancelCollect(context, code, data.get(i).getCollectId());
                        data.remove(i);
                        i--;
                    }
                }
                // Deleting always leaves edit mode and turns refresh back on, even when no row was
                // checked.
                editMode = false;
                refreshLayout.setEnabled(true);
                if (data.size() == 0) adapter.setEmptyView(R.layout.layout_no_data, mRecyclerView);
                break;
        }
        // One full redraw covers all three cases, showing or hiding the check icons and dropping
        // removed rows.
        adapter.notifyDataSetChanged();
    }
}
