/*
 * Shows one user's works filtered by statusEnum "210" and openFlag "1", 15 per request, in a list;
 * a tap hands the loaded works to the music player. An inline adapter binds the rows, and the user
 * comes from the homeId argument. Pull-to-refresh is disabled here, and EventBus code 202 triggers
 * reload instead. reload resets pageNum and loadingMore before calling loadWorks, and showWorks
 * uses loadingMore to replace or append. Load-more compares the server total with the adapter's
 * row count.
 */
package com.gallelia.xt.view.fragment.mine;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.gallelia.xt.R;
import com.gallelia.xt.base.BaseFragment;
import com.gallelia.xt.callback.JsonCallback;
import com.gallelia.xt.callback.XTDataBean;
import com.gallelia.xt.callback.XTResponse;
import com.gallelia.xt.config.AppConstants;
import com.gallelia.xt.entity.MusicWorkBean;
import com.gallelia.xt.music.filemanager.EventMessage;
import com.gallelia.xt.util.CommonUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.List;

/**
 * 主页-作品：该用户审核通过且公开的作品，点开在播放页播放
 */
public class WorksFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener {

    private RecyclerView mRecyclerView;

    private String homeId;
    private BaseQuickAdapter<MusicWorkBean, BaseViewHolder> adapter;
    private int pageNum = 1;
    private int totalCount;
    private boolean loadingMore = false;

    /**
     * initView reads homeId through getArguments() with no null check, so instances must come from
     * here.
     */
    public static WorksFragment newInstance(String homeId) {
        WorksFragment fragment = new WorksFragment();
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
        // HomePageActivity's own pull-to-refresh reloads this tab (event 202).
        refreshLayout.setEnabled(false);
        adapter = new BaseQuickAdapter<MusicWorkBean, BaseViewHolder>(R.layout.item_music_info, null) {
            // Binds the work name and one artist line, which CommonUtils.getLWSName builds from
            // the lyric author, writer and singer names. setGone with false hides the more icon in
            // every row.
            @Override
            protected void convert(BaseViewHolder helper, MusicWorkBean item) {
                helper.setText(R.id.item_music_info_tv_name, item.getWorkName())
                        .setText(R.id.item_music_info_tv_artist, CommonUtils.getLWSName(item.getLyricAuthorName(), item.getWriterName(), item.getSongerName()))
                        .setGone(R.id.item_music_info_iv_more, false);
            }
        };
        adapter.setOnLoadMoreListener(this, mRecyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // getItem gives null for a position outside the data, and in that case nothing
                // plays.
                MusicWorkBean item = adapter.getItem(position);
                if (item != null) {
                    // The loaded works become the play list, starting at the tapped one.
                    CommonUtils.startMusicPlayer(context, CommonUtils.convertMusicList(adapter.getData()), item.getWorkId());
                }
            }
        });
        reload();
    }

    /**
     * Starting over at page 1 in replace mode is what makes an event refresh discard the earlier
     * pages.
     */
    private void reload() {
        pageNum = 1;
        loadingMore = false;
        loadWorks();
    }

    private void loadWorks() {
        OkGo.<XTResponse<XTDataBean<MusicWorkBean>>>post("https://center.musicapp.example/app3.0.0/app/workManage/getWorksByType.do")
                .tag(this)
                .params("userId", homeId)
                .params("statusEnum", "210")
                .params("openFlag", "1")
                .params("pageNum", pageNum)
                .params("pageSize", 15)
                .execute(new JsonCallback<XTResponse<XTDataBean<MusicWorkBean>>>(context) {
                    @Override
                    public void onSuccess(Response<XTResponse<XTDataBean<MusicWorkBean>>> response) {
                        // totalCount is the server's count of all matching works, not the size of
                        // this page.
                        totalCount = response.body().data.getXTPagerBean().getTotal();
                        showWorks(response.body().data.getPageDataList());
                    }
                });
    }

    private void showWorks(List<MusicWorkBean> works) {
        // An empty page 1 clears the list and shows the no-data view. An empty later page ends
        // load-more.
        if (works == null || works.size() == 0) {
            if (loadingMore) {
                adapter.loadMoreEnd();
            } else {
                adapter.setNewData(null);
                adapter.setEmptyView(R.layout.layout_no_data, mRecyclerView);
            }
        } else if (loadingMore) {
            adapter.addData(works);
            adapter.loadMoreComplete();
        } else {
            adapter.setNewData(works);
            // Load-more is turned off when the first page leaves the screen unfilled.
            adapter.disableLoadMoreIfNotFullPage(mRecyclerView);
        }
    }

    @Override
    public void onLoadMoreRequested() {
        mRecyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Example with a total of 20: after page 1 holds 15 rows, 20 > 15 loads page 2. At
                // 20 rows the check fails and the end footer shows.
                if (totalCount > adapter.getData().size()) {
                    pageNum++;
                    loadingMore = true;
                    loadWorks();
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
        // HomePageActivity posts 202 when this tab is pulled to refresh.
        if (event.getCode() == 202) {
            reload();
        }
    }
}
