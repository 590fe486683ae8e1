/*
 * Shows the covers made for one music id as a two-column grid, loaded 20 items at a time through
 * CoverPresenter. initData reads the arguments, builds the adapter and asks for page 1. The
 * presenter answers through the CoverTagView callbacks, which replace the list, append a page,
 * mark the end, show an empty view or roll back the page number. pageIndex is shared by
 * reloadFirstPage, onLoadMoreRequested, showLoadMoreFailed and the item click, which hands the
 * page number and the loaded list to CoverMvListActivity. A publish event on EventBus triggers a
 * refresh.
 */
package com.prisano.biz.ui.fragment;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.contract.CoverTagContract;
import app.cover.CoverPresenter;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.prisano.biz.base.fragment.BaseMvpFragment;
import com.prisano.biz.bean.PersonalBean;
import com.prisano.biz.bean.cover.CoverMvBean;
import com.prisano.biz.bean.cover.CoverMvParamBean;
import com.prisano.biz.bean.event.CoverMvPublishedEvent;
import com.prisano.biz.ui.activity.CoverMvListActivity;
import com.prisano.biz.util.ActivityNavigator;
import com.prisano.biz.widget.EmptyStatusView;
import com.prisano.business.R;
import com.prisano.libs.image.ImageLoader;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 *  翻唱界面	翻/同唱音乐详情	/详情-翻/同唱列表
 */
public class CoverMvDetailsListFragment extends BaseMvpFragment<CoverPresenter,CoverTagContract.CoverTagView> implements CoverTagContract.CoverTagView,BaseQuickAdapter.RequestLoadMoreListener{

    @BindView(R.id.layout_list_view_rv)
    RecyclerView mRecyclerView;

    private String musicId;//音乐详情-音乐id
    /**
     * coverType 3 selects the first empty-state text in showNoMvs. getType is only passed on to
     * the presenter and to the list activity.
     */
    private int coverType,getType;
    /**
     * 1-based number of the last page requested; reloadFirstPage sets it to 1 and
     * onLoadMoreRequested raises it.
     */
    private int pageIndex = 1;
    private int pageSize = 20;
    private CoverMvAdapter adapter;

    /**
     * The argument keys must match the ones initData reads back; a missing int key reads back as
     * 0.
     */
    public static CoverMvDetailsListFragment newInstance(String musicId, int coverType, int getType) {
        CoverMvDetailsListFragment fragment = new CoverMvDetailsListFragment();
        Bundle args = new Bundle();
        args.putString("musicId",musicId);
        args.putInt("coverType",coverType);
        args.putInt("getType",getType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_list_view;
    }

    @Override
    protected void initData() {
        //接收值
        Bundle arguments = getArguments();
        // Without arguments, musicId stays null and both types stay 0, yet reloadFirstPage below
        // still runs with those values.
        if(arguments != null){
            musicId = arguments.getString("musicId");
            coverType = arguments.getInt("coverType");
            getType = arguments.getInt("getType");
        }
        // The list starts empty; pages arrive through showMvs and appendMvs.
        adapter = new CoverMvAdapter(null);
        adapter.setOnLoadMoreListener(this,mRecyclerView);

        mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(),2));
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.addItemDecoration(new GridSpacingItemDecoration(2, getResources().getDimensionPixelSize(R.dimen.dp_5), true));
        mRecyclerView.addOnScrollListener(new CoverMvDetailsScrollListener(this));
        // Runs only after the adapter is attached, because showMvs and the other callbacks write
        // straight into it.
        reloadFirstPage();

        // The click carries the query values, the tapped position, the current pageIndex and every
        // loaded item, so CoverMvListActivity receives the same list and page state.
        adapter.setOnItemClickListener((baseAdapter,view,position) -> {
            CoverMvParamBean coverMvParamBean = new CoverMvParamBean();
            coverMvParamBean.setCoverMvType(CoverMvParamBean.COVER_MV_TYPE_DETAILS);
            coverMvParamBean.setParamCoverMusicId(musicId);
            coverMvParamBean.setParamCoverType(coverType);
            coverMvParamBean.setParamGetType(getType);
            coverMvParamBean.setCurrentPos(position);
            coverMvParamBean.setPageIndex(pageIndex);
            coverMvParamBean.setParcelList(adapter.getData());
            Bundle bundle = new Bundle();
            bundle.putParcelable("key_parcelable_bean", coverMvParamBean);
            ActivityNavigator.startActivity(this, bundle, CoverMvListActivity.class);
        });
    }

    @Override
    protected CoverPresenter createPresenter() {
        return new CoverPresenter();
    }

    @Override
    public void showChildrenUrl(String childrenUrl) {

    }

    @Override
    public void onMvDeleted(String coverRecordingId) {

    }

    /**
     * Starts over at page 1; the reply comes back through the CoverTagView callbacks below.
     */
    public void reloadFirstPage() {
        pageIndex = 1;
        presenter.loadMusicMvs(musicId,coverType,getType,pageSize,pageIndex);
    }

    @Override
    public void showMvs(List<CoverMvBean> tagList) {
        // Replaces all items, so a reload discards any pages appended earlier.
        adapter.setNewData(tagList);
        // If the first page does not fill the visible grid, load more is switched off so
        // onLoadMoreRequested does not fire for a short list.
        adapter.disableLoadMoreIfNotFullPage(mRecyclerView);
    }

    @Override
    public void showNoMoreMvs() {
        // Shows the end-of-list state and stops further load-more requests until the next reload.
        adapter.loadMoreEnd();
    }

    @Override
    public void showNoMvs() {
        // A new empty view is built on each call and replaces any earlier one.
        EmptyStatusView emptyStatusView = new EmptyStatusView(getActivity());
        emptyStatusView.setDrawableTop(R.drawable.drawable_empty_cover_details);
        if (coverType == 3){
            emptyStatusView.setTitleAndSubtitle("还没有人做同款","快去制作属于你的精彩M微吧~");
        }else {
            emptyStatusView.setTitleAndSubtitle("还没有人翻唱音乐","快去翻唱一首展示你的实力吧~");
        }

        adapter.setEmptyView(emptyStatusView);
    }

    @Override
    public void appendMvs(List<CoverMvBean> tagList) {
        // Appends after the existing items; loadMoreComplete then clears the loading state so the
        // next scroll to the bottom can ask for another page.
        adapter.addData(tagList);
        adapter.loadMoreComplete();
    }

    @Override
    public void showLoadMoreFailed(int lastLoadedPage) {
        // Example: pages 1 and 2 are shown, page 3 fails and the presenter passes 2, so the next
        // attempt asks for page 3 again rather than 4.
        pageIndex = lastLoadedPage;
        adapter.loadMoreFail();
    }

    @Override
    public void onLoadMoreRequested() {
        // The page number is raised before the request, so a failed request relies on
        // showLoadMoreFailed to set it back.
        pageIndex += 1;
        presenter.loadMusicMvs(musicId,coverType,getType,pageSize,pageIndex);
    }

    @Subscribe
    public void onPublishedMv(CoverMvPublishedEvent event){
        // The event can arrive before initData has built the adapter or after the fragment is
        // detached; both cases are ignored.
        if(isDetached() || adapter == null)
            return;
        // autoRefresh acts on refreshLayout, which this class inherits, rather than on the list
        // directly.
        refreshLayout.autoRefresh();
    }

    private class CoverMvAdapter extends BaseQuickAdapter<CoverMvBean,BaseViewHolder> {

        CoverMvAdapter(@Nullable List<CoverMvBean> data) {
            super(R.layout.item_cover_list_mv, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, CoverMvBean item) {
            ImageView iv_pic = helper.getView(R.id.iv_pic);
            // The cover image is loaded with a corner radius of 10.
            ImageLoader.loadRoundedImage(item.getCoverImageUrl(),iv_pic,10);
            //user 封面-mv歌曲 歌手
            PersonalBean user = item.getUserInfo();
            // The avatar and nickname are set only when the item carries user info; otherwise
            // those views are left as they are.
            if(user != null){
                ImageView iv_head = helper.getView(R.id.iv_head);
                ImageLoader.loadAvatar(user.getHeadImage(), iv_head);
                helper.setText(R.id.tv_name,user.getNickname());
            }
            // The like count is shown as plain decimal text.
            helper.setText(R.id.tv_praise,String.valueOf(item.getLikeCount()));
        }
    }

}
