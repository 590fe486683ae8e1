/*
 * Shows one paged list of hot works, fetched 15 rows at a time through request(), and routes row
 * taps by rowType and more-icon taps through MusicActionDialog back to onDialogItemClick. initView
 * wires the list and starts the first load. onRefresh resets to page 1, and onLoadMoreRequested
 * moves to the next page while totalCount exceeds the rows held. pageNum, isLoadingMore and
 * totalCount are shared between these methods and the network callbacks, and in showData
 * isLoadingMore decides whether a reply is appended or replaces the rows.
 */
package com.gallelia.xt.view.fragment.find;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.gallelia.xt.R;
import com.gallelia.xt.base.LazyLoadFragment;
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
import com.gallelia.xt.music.PlayingLyricOrOpernActivity;
import com.gallelia.xt.view.activity.find.HomePageActivity;
import com.gallelia.xt.util.CommonUtils;
import com.gallelia.xt.view.adapter.music.MusicInfoAdapter;
import com.gallelia.xt.widget.ListDividerDecoration;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.util.List;

/**
 * A hot-works page of one work type (music, lyric or opern) and ranking code. A song row plays the
 * loaded list from that song; a lyric or sheet row opens its own page. A row's more icon opens the
 * song menu (collect, comment, share, singer, download), as on the recent plays page.
 */
public class MainHomeRecommendFragment extends LazyLoadFragment implements BaseQuickAdapter.RequestLoadMoreListener, DialogItemClickListener {

    @BindView(R.id.layout_list_view)
    RecyclerView mRecyclerView;

    private MusicInfoAdapter adapter;
    private String type;
    private String code;
    /**
     * Next page to ask for, counted from 1. onRefresh resets it to 1 and a failed load-more steps
     * it back.
     */
    private int pageNum = 1;
    /**
     * Row total the server reported in the last reply, compared with the rows held to decide
     * whether more pages exist.
     */
    private int totalCount;
    /**
     * Set by onLoadMoreRequested and cleared only by onRefresh, so it stays true after a
     * successful load-more until the next refresh.
     */
    private boolean isLoadingMore;
    /**
     * The row whose more icon was tapped last. onDialogItemClick acts on this row, not on the
     * dialog's position.
     */
    private MusicInfo selectedMusic;

    public static MainHomeRecommendFragment newInstance(String type, String code, String replyCode) {
        MainHomeRecommendFragment fragment = new MainHomeRecommendFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        bundle.putString("code", code);
        bundle.putString("replyCode", replyCode);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, type and code stay null, so every row is treated as a song.
        if (getArguments() != null) {
            type = getArguments().getString("type");
            code = getArguments().getString("code");
        }
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.layout_list_view, container, false);
    }

    @Override
    protected void initView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        // Starts empty; the first loadData reply fills it through showData.
        adapter = new MusicInfoAdapter(context, null);
        mRecyclerView.setAdapter(adapter);
        adapter.setOnLoadMoreListener(this, mRecyclerView);
        mRecyclerView.addItemDecoration(new ListDividerDecoration(context, LinearLayoutManager.VERTICAL, 10.0F));
        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter a, View view, int position) {
                MusicInfo m = adapter.getItem(position);
                // Only lyric and opern open their own page. Any other type, null included, plays
                // the whole loaded list starting at this row's workId.
                String workType = rowType(m);
                if ("lyric".equals(workType) || "opern".equals(workType)) {
                    Intent intent = new Intent(context, PlayingLyricOrOpernActivity.class);
                    intent.putExtra("dataId", m.workId);
                    intent.putExtra("workType", workType);
                    intent.putExtra("workName", m.workName);
                    startActivity(intent);
                } else {
                    CommonUtils.startMusicPlayer(context, adapter.getData(), m.workId);
                }
            }
        });
        mRecyclerView.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter a, View view, int position) {
                // Stored so the dialog's later callback knows which row it is for. A second tap
                // before a menu item is chosen replaces it.
                selectedMusic = adapter.getItem(position);
                MusicActionDialog actionDialog = MusicActionDialog.newInstance(selectedMusic);
                actionDialog.setDialogItemClickListener(MainHomeRecommendFragment.this);
                actionDialog.show(getChildFragmentManager(), "MainHomeRecommendFragment");
            }
        });
        loadData();
    }

    @Override
    public void onDialogItemClick(BaseQuickAdapter a, View view, int position) {
        DialogItem item = (DialogItem) a.getItem(position);
        MusicInfo m = selectedMusic;
        // Items are told apart by icon resource, and both collect icons run the same collect call.
        switch (item.getIconRes()) {
            case R.mipmap.icon_lyric_share:
                String url = "https://m.music.example/mcard/singersong/" + m.workId;
                CommonUtils.shareWork(context, CommonUtils.getWorkTypeStr(m.workType) + m.workName + "-" + m.uploaderName, m.description, m.picFilePath, url);
                break;
            case R.mipmap.icon_operate_singer:
                startActivity(new Intent(context, HomePageActivity.class).putExtra("homeId", m.uploaderId).putExtra("homeName", m.uploaderName));
                break;
            case R.mipmap.icon_playing_collected:
            case R.mipmap.icon_lyric_collect:
                CommonUtils.commonCollect(context, "" + CommonUtils.getCollectCode(m.getWorkType()), m.workId, m.getCollectedId(), new CollectCallBack() {
                    @Override
                    public void onSuccess(String collectId) {
                        // Writes the new id back onto the same MusicInfo the adapter holds, so the
                        // next collect on this row passes it.
                        m.setCollectedId(collectId);
                    }
                });
                break;
            case R.mipmap.icon_lyric_cmt:
                startActivity(new Intent(context, MusicCommentActivity.class).putExtra("dataId", m.workId).putExtra("workName", m.workName)
                        .putExtra("picPath", m.picFilePath).putExtra("artist", m.uploaderName).putExtra("customerId", m.uploaderId).putExtra("workType", m.getWorkType()));
                break;
            case R.mipmap.icon_down_start:
                CommonUtils.downloadMusic(context, m);
                break;
        }
    }

    /** The work type a row opens as: the page's own. */
    protected String rowType(MusicInfo m) {
        // Subclasses can decide per row. Here every row gets the page's type.
        return type;
    }

    /** The page's request: the ranking list of its code. */
    protected PostRequest<XTResponse<XTDataBean<MusicWorkBean>>> request() {
        // Subclasses can swap the endpoint; loadData adds the tag and paging params to whatever
        // request comes back.
        return OkGo.<XTResponse<XTDataBean<MusicWorkBean>>>post("https://center.musicapp.example/api3.0.0/app/postionInfo/getRecommendHotList.do")
                .params("enumCode", code);
    }

    private void loadData() {
        // With a page size of 15, page 2 asks for rows 16 to 30.
        request().tag(this)
                .params("pageNum", pageNum)
                .params("pageSize", 15)
                .execute(new JsonCallback<XTResponse<XTDataBean<MusicWorkBean>>>(context) {
                    @Override
                    public void onSuccess(Response<XTResponse<XTDataBean<MusicWorkBean>>> response) {
                        // Read before showing, so the next onLoadMoreRequested compares against
                        // this total.
                        totalCount = response.body().data.getXTPagerBean().getTotal();
                        showData(CommonUtils.convertMusicList(response.body().data.getPageDataList()));
                    }

                    @Override
                    public void onError(Response<XTResponse<XTDataBean<MusicWorkBean>>> response) {
                        super.onError(response);
                        if (isLoadingMore) {
                            // Steps the page back so the next load-more retries the one that
                            // failed. For example, a failed page 3 leaves pageNum at 2, and the
                            // retry increments it and asks for 3 again.
                            pageNum--;
                            adapter.loadMoreFail();
                        }
                    }

                    @Override
                    public void onFinish() {
                        // Ends the spinner after success or failure alike.
                        swipeRefreshLayout.setRefreshing(false);
                    }
                });
    }

    private void showData(List<MusicInfo> list) {
        // A late answer, after the page's views are gone (unbound), does nothing.
        if (mRecyclerView == null) return;
        if (isLoadingMore) {
            adapter.addData(list);
            adapter.loadMoreComplete();
        } else {
            // The first load or a refresh replaces all rows. An empty reply shows the no-data
            // view, and load-more is turned off when the rows do not fill the screen.
            adapter.setNewData(list);
            adapter.setEmptyView(R.layout.layout_no_data, mRecyclerView);
            adapter.disableLoadMoreIfNotFullPage(mRecyclerView);
        }
    }

    @Override
    public void onRefresh() {
        pageNum = 1;
        isLoadingMore = false;
        loadData();
    }

    @Override
    public void onLoadMoreRequested() {
        // More pages exist only while the server total exceeds the rows held. With a total of 40
        // and 30 rows, page 3 is loaded; with a total of 30 and 30 rows, load-more ends.
        if (totalCount > adapter.getData().size()) {
            pageNum++;
            isLoadingMore = true;
            loadData();
        } else {
            adapter.loadMoreEnd();
        }
    }
}
