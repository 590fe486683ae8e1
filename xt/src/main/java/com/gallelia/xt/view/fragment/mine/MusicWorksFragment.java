/*
 * Shows the user's works of one type as a paged list, with an action sheet on each row. initView
 * reads the type code, builds the adapter and touch listeners, and starts with onRefresh, which
 * resets to page 1 and calls loadWorks. The request's callback stores the server total and passes
 * the page to showWorks, which replaces or appends rows according to loadingMore.
 * onLoadMoreRequested compares that total with the rows held to decide whether to fetch the next
 * page. Tapping a row opens its detail page, tapping its edit icon opens the sheet, and an event
 * whose code equals the type's index in TYPES reloads the list.
 */
package com.gallelia.xt.view.fragment.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.gallelia.xt.R;
import com.gallelia.xt.base.BaseFragment;
import com.gallelia.xt.callback.DialogJsonCallback;
import com.gallelia.xt.callback.JsonCallback;
import com.gallelia.xt.callback.XTDataBean;
import com.gallelia.xt.callback.XTResponse;
import com.gallelia.xt.config.AppConstants;
import com.gallelia.xt.entity.mine.MineMyWorksBean;
import com.gallelia.xt.music.PlayingLyricOrOpernActivity;
import com.gallelia.xt.music.filemanager.EventMessage;
import com.gallelia.xt.util.CommonUtils;
import com.gallelia.xt.util.GlideImgManager;
import com.gallelia.xt.view.activity.mine.mymusic.MineMyWorksApplyPublishActivity;
import com.gallelia.xt.view.activity.mine.mymusic.MineMyWorksEditActivity;
import com.gallelia.xt.view.activity.mine.mymusic.MineMyWorksRecordActivity;
import com.gallelia.xt.view.activity.mine.mymusic.MineMyWorksSettingActivity;
import com.gallelia.xt.widget.ActionSheetDialog;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.Arrays;
import java.util.List;

/**
 * 我的作品：一种作品类型（song、music、lyric、opern、accompaniment）的全部作品，点开看详情，更多里播放、设置、申请发行、版权备案（伴奏除外）、隐藏/公开
 */
public class MusicWorksFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * Same order as MineMyWorksActivity's tabs; the upload and edit screens post the index as the
     * refresh code (0 to 4), the album screen posts 5.
     */
    private static final List<String> TYPES = Arrays.asList("song", "music", "lyric", "opern", "accompaniment", "album");

    /**
     * The types MineMyWorksRecordActivity gives a business code, so the only ones it files records of.
     */
    private static final List<String> RECORD_TYPES = Arrays.asList("song", "music", "lyric", "opern");

    private RecyclerView mRecyclerView;

    /**
     * The type string from the arguments; it is sent as the request type, passed to every screen
     * launched from a row, and matched against TYPES and RECORD_TYPES.
     */
    protected String code;
    protected BaseQuickAdapter<MineMyWorksBean, BaseViewHolder> adapter;
    /**
     * pageNum is the page to request next, starting at 1; totalCount is the server's total for the
     * type; loadingMore tells showWorks whether to append or replace.
     */
    private int pageNum = 1;
    private int totalCount;
    private boolean loadingMore = false;

    public static MusicWorksFragment newInstance(String code) {
        MusicWorksFragment fragment = new MusicWorksFragment();
        Bundle bundle = new Bundle();
        bundle.putString("code", code);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated layout must contain my_works_rv, which initView looks up.
        return inflater.inflate(R.layout.activity_play_music, container, false);
    }

    @Override
    protected void initView() {
        mRecyclerView = rootView.findViewById(R.id.my_works_rv);
        // getArguments is read without a null check, so the fragment has to be created through
        // newInstance.
        code = getArguments().getString("code");
        adapter = new BaseQuickAdapter<MineMyWorksBean, BaseViewHolder>(R.layout.item_fm_mine_my_works_lv0, null) {
            @Override
            protected void convert(BaseViewHolder helper, MineMyWorksBean item) {
                bindRow(helper, item);
                // Every row's more icon shows the edit image and is registered for child clicks,
                // which routes taps on it to showActions instead of openRow.
                ImageView more = helper.getView(R.id.item_fm_mine_my_works_lv0_iv_more);
                more.setImageResource(R.mipmap.icon_operate_edit);
                helper.addOnClickListener(R.id.item_fm_mine_my_works_lv0_iv_more);
            }
        };
        adapter.setOnLoadMoreListener(this, mRecyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // BaseQuickAdapter.getItem returns null for a position outside its data, so a tap
                // on a stale position does nothing.
                MineMyWorksBean item = adapter.getItem(position);
                if (item != null) openRow(item);
            }
        });
        mRecyclerView.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                MineMyWorksBean item = adapter.getItem(position);
                if (item != null) showActions(item, position);
            }
        });
        onRefresh();
    }

    /**
     * Binding shared by all rows: rounded cover, work name and status label; convert adds the edit
     * icon on top of it.
     */
    protected void bindRow(BaseViewHolder helper, MineMyWorksBean item) {
        ImageView pic = helper.getView(R.id.item_fm_mine_my_works_lv0_iv_pic);
        GlideImgManager.loadRoundCornerHead(pic.getContext(), item.getPicFilePath(), pic);
        helper.setText(R.id.item_fm_mine_my_works_lv0_tv_title, item.getWorkName());
        setStatusText((TextView) helper.getView(R.id.item_fm_mine_my_works_lv0_tv_type), item.getStatusEnum());
    }

    /**
     * Status labels and colours as on the album works list of MineUpLoadFillAlbumsActivity.
     */
    private void setStatusText(TextView type, int statusEnum) {
        // A status not listed here shows no label.
        switch (statusEnum) {
            case 100:
                type.setText("草稿");
                type.setTextColor(ContextCompat.getColor(context, R.color.work_check));
                break;
            case 200:
                type.setText("未审核");
                type.setTextColor(ContextCompat.getColor(context, R.color.font_black_light));
                break;
            case 400:
                type.setText("驳回");
                type.setTextColor(ContextCompat.getColor(context, R.color.work_reject));
                break;
            case 210:
                type.setText("审核通过");
                type.setTextColor(ContextCompat.getColor(context, R.color.font_black_light));
                break;
            default:
                type.setText("");
        }
    }

    /**
     * The work's detail page, which also resubmits a draft (statusEnum 100) and opens the editor.
     */
    protected void openRow(MineMyWorksBean item) {
        Bundle bundle = new Bundle();
        bundle.putString("workId", item.getWorkId());
        bundle.putString("workType", code);
        bundle.putInt("statusEnum", item.getStatusEnum());
        launchActivity(MineMyWorksEditActivity.class, bundle);
    }

    protected void showActions(final MineMyWorksBean item, final int position) {
        // The type code is written into the bean before it is serialized, so every screen launched
        // from the sheet receives it inside workBean; all entries share this one bundle.
        item.setWorkType(code);
        final Bundle bundle = new Bundle();
        bundle.putSerializable("workBean", item);
        ActionSheetDialog.ActionSheetBuilder builder = new ActionSheetDialog.Builder(context)
                .addSheetItem("播放", R.color.font_black_deep, new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick() {
                        play(item);
                    }
                })
                .addSheetItem("下载设置", R.color.font_black_deep, new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick() {
                        // MineMyWorksSettingActivity: type 100 is the download setting, any other the cash gift.
                        bundle.putInt("type", 100);
                        launchActivity(MineMyWorksSettingActivity.class, bundle);
                    }
                })
                .addSheetItem("打赏设置", R.color.font_black_deep, new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick() {
                        bundle.putInt("type", 200);
                        launchActivity(MineMyWorksSettingActivity.class, bundle);
                    }
                })
                .addSheetItem("申请发行", R.color.font_black_deep, new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick() {
                        launchActivity(MineMyWorksApplyPublishActivity.class, bundle);
                    }
                });
        if (RECORD_TYPES.contains(code)) {
            builder.addSheetItem(getString(R.string.text_copyright_record), R.color.font_black_deep, new ActionSheetDialog.OnSheetItemClickListener() {
                @Override
                public void onClick() {
                    launchActivity(MineMyWorksRecordActivity.class, bundle);
                }
            });
        }
        // The label is picked when the sheet is built, and the new flag is worked out again at
        // click time from the bean: a public work (isOpenFlag true) offers hide and sends 0.
        builder.addSheetItem(item.isOpenFlag() ? "隐藏" : "公开", R.color.font_black_deep, new ActionSheetDialog.OnSheetItemClickListener() {
            @Override
            public void onClick() {
                setWorkOpenFlag(item, position, item.isOpenFlag() ? 0 : 1);
            }
        }).create().show();
    }

    /**
     * Lyrics and scores open PlayingLyricOrOpernActivity, other works PlayingActivity, as
     * MineMyWorksApplyPublishActivity's work header does.
     */
    private void play(MineMyWorksBean item) {
        if (TextUtils.equals(code, "opern") || TextUtils.equals(code, "lyric")) {
            Intent intent = new Intent(context, PlayingLyricOrOpernActivity.class);
            intent.putExtra("dataId", item.getWorkId());
            intent.putExtra("workType", code);
            startActivity(intent);
        } else {
            CommonUtils.startOnePlayer(context, item.getWorkId(), code);
        }
    }

    private void setWorkOpenFlag(final MineMyWorksBean item, final int position, final int openFlag) {
        // Nothing changes locally until the server answers with success; then the bean takes the
        // new flag and only its row is redrawn, so the rest of the list is not reloaded.
        OkGo.<XTResponse<String>>post("https://center.example/ixtApp3.0.0/app/workManage/openWork.do")
                .params("workType", code)
                .params("workId", item.getWorkId())
                .params("openFlag", openFlag)
                .execute(new DialogJsonCallback<XTResponse<String>>(context) {
                    @Override
                    public void onSuccess(Response<XTResponse<String>> response) {
                        item.setOpenFlag(openFlag == 1);
                        adapter.notifyItemChanged(position);
                    }
                });
    }

    private void loadWorks() {
        // Requests page pageNum, 15 works of this type; tag(this) labels the request with the
        // fragment, and statusEnum, openFlag and topFlag are sent blank rather than fixed as on
        // the public MV list.
        OkGo.<XTResponse<XTDataBean<MineMyWorksBean>>>post("https://center.musicapp.example/app3.0.0/app/workManage/getWorksByType.do")
                .tag(this)
                .params("type", code)
                .params("statusEnum", "")
                .params("openFlag", "")
                .params("topFlag", "")
                .params("pageNum", pageNum)
                .params("pageSize", 15)
                .execute(new JsonCallback<XTResponse<XTDataBean<MineMyWorksBean>>>(context) {
                    @Override
                    public void onSuccess(Response<XTResponse<XTDataBean<MineMyWorksBean>>> response) {
                        // totalCount holds the total across all pages, not the size of this page,
                        // and onLoadMoreRequested compares it with the rows held.
                        totalCount = response.body().data.getXTPagerBean().getTotal();
                        showWorks(response.body().data.getPageDataList());
                    }

                    @Override
                    public void onFinish() {
                        // Stops the spinner that onRefresh started, whether the request succeeded
                        // or failed.
                        refreshLayout.setRefreshing(false);
                    }
                });
    }

    private void showWorks(List<MineMyWorksBean> works) {
        // An empty page while loading more ends paging; an empty first page clears the old rows
        // before showing the no-data layout, so a reload that returns nothing leaves no stale
        // rows.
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
            // A first page shorter than the list's height switches load-more off so it doesn't
            // fire straight away.
            adapter.disableLoadMoreIfNotFullPage(mRecyclerView);
        }
    }

    @Override
    public void onRefresh() {
        // Resetting pageNum and loadingMore makes showWorks replace the rows with page 1 rather
        // than append to them.
        refreshLayout.setRefreshing(true);
        pageNum = 1;
        loadingMore = false;
        loadWorks();
    }

    @Override
    public void onLoadMoreRequested() {
        // The check runs after AppConstants.LOAD_MORE_DELAY. With a total of 32, the rows grow to
        // 15 and then 30, both below 32, so pages 2 and 3 are fetched; at 32 rows the total is no
        // longer greater, and loadMoreEnd stops paging.
        mRecyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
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

    @Override
    protected boolean needEventBus() {
        return true;
    }

    @Override
    protected void onEvent(EventMessage event) {
        // A saved or uploaded work of this type reloads the list.
        if (event.getCode() == TYPES.indexOf(code)) {
            onRefresh();
        }
    }
}
