/*
 * Shows one user's works or collected items as a three-column grid, loaded 20 at a time through
 * CoverPresenter. typeWork decides which presenter call loads pages, while userType decides which
 * list type the item click passes to CoverMvListActivity. pageIndex is shared by reloadFirstPage,
 * onLoadMoreRequested, showLoadMoreFailed and the click, and the presenter answers through the
 * CoverTagView callbacks. A delete event on EventBus removes the matching item from the shown
 * list.
 */
package com.prisano.biz.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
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
import com.prisano.biz.bean.cover.CoverMvBean;
import com.prisano.biz.bean.cover.CoverMvParamBean;
import com.prisano.biz.bean.event.CoverMvDeleteEvent;
import com.prisano.biz.common.UserSession;
import com.prisano.biz.ui.activity.CoverMvListActivity;
import com.prisano.biz.util.ActivityNavigator;
import com.prisano.biz.widget.EmptyStatusView;
import com.prisano.business.R;
import com.prisano.libs.image.ImageLoader;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 *  用户作品列表
 */
public class CoverMvListFragment extends BaseMvpFragment<CoverPresenter,CoverTagContract.CoverTagView> implements CoverTagContract.CoverTagView,BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.layout_list_view_rv)
    RecyclerView mRecyclerView;

    private String userId;
    /**
     * A non-zero value loads the user's works; 0 loads collected items.
     */
    private int typeWork ;
    /**
     * A non-zero value marks the click as a work list and is passed on as the main-user flag; 0
     * marks it as a collection list.
     */
    private int userType;
    /**
     * 1-based number of the last page requested.
     */
    private int pageIndex = 1;
    private int pageSize = 20;
    private MineMvListAdapter adapter;

    /**
     * key_user_type, userId and typeWork are the keys initData reads back.
     */
    public static CoverMvListFragment newInstance(int userType, String userId, int typeWork) {
        CoverMvListFragment fragment = new CoverMvListFragment();
        Bundle args = new Bundle();
        args.putInt("key_user_type",userType);
        args.putString("userId",userId);
        args.putInt("typeWork",typeWork);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Leaves key_user_type unset, so userType reads back as 0 in initData and item clicks use the
     * collection list type.
     */
    public static CoverMvListFragment newInstanceForUser(String userId, int typeWork) {
        CoverMvListFragment fragment = new CoverMvListFragment();
        Bundle args = new Bundle();
        args.putString("userId",userId);
        args.putInt("typeWork",typeWork);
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

        int spacing = getResources().getDimensionPixelSize(R.dimen.dp_1);
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(),3);

        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.addItemDecoration(new GridSpacingItemDecoration(3,spacing,false));

        // The adapter is attached before the arguments are read, so the grid exists even when no
        // load is made.
        adapter = new MineMvListAdapter(null);
        adapter.setOnLoadMoreListener(this,mRecyclerView);
        mRecyclerView.setAdapter(adapter);

        Bundle arguments = getArguments();
        // With no arguments, nothing is requested and the grid stays empty.
        if(arguments != null){
            userId = arguments.getString("userId");
            typeWork = arguments.getInt("typeWork");
            userType = arguments.getInt("key_user_type");
            reloadFirstPage();
        }

        // The click packs the user id, the tapped position, the current pageIndex and every loaded
        // item for CoverMvListActivity.
        adapter.setOnItemClickListener((baseAdapter,view,position) -> {
            CoverMvParamBean coverMvParamBean = new CoverMvParamBean();
            if(userType != 0){
                coverMvParamBean.setCoverMvType(CoverMvParamBean.COVER_MV_TYPE_MINE_WORK);
                coverMvParamBean.setIsMainUser(userType);
            }else {
                coverMvParamBean.setCoverMvType(CoverMvParamBean.COVER_MV_TYPE_MINE_COLLECT);
            }
            coverMvParamBean.setParamUserId(userId);
            coverMvParamBean.setCurrentPos(position);
            coverMvParamBean.setPageIndex(pageIndex);
            coverMvParamBean.setParcelList(adapter.getData());
            Bundle bundle = new Bundle();
            bundle.putParcelable("key_parcelable_bean",coverMvParamBean);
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
     * Resets to page 1 and picks the works or collected request by typeWork; onLoadMoreRequested
     * repeats the same choice, so both must change together.
     */
    public void reloadFirstPage() {
        pageIndex = 1;
        if(typeWork != 0){
            presenter.loadUserMvs(userId,pageSize,pageIndex);
        }else {
            presenter.loadCollectedMvs(userId,pageSize,pageIndex);
        }
    }

    @Override
    public void showMvs(List<CoverMvBean> tagList) {
        // Replaces the whole list; when the first page is short, load more is disabled.
        adapter.setNewData(tagList);
        adapter.disableLoadMoreIfNotFullPage(mRecyclerView);
    }

    @Override
    public void showNoMoreMvs() {
        // Ends paging until the next reload.
        adapter.loadMoreEnd();
    }

    @Override
    public void showNoMvs() {
        EmptyStatusView emptyStatusView = new EmptyStatusView(getActivity());
        emptyStatusView.setDrawableTop(R.drawable.ic_img_kong2);
        // Every branch passes the same title and subtitle, so the shown text depends neither on
        // typeWork nor on whether userId is the signed-in user.
        if(typeWork != 0){
            if (TextUtils.equals(userId,UserSession.getInstance().getUserId())){
                emptyStatusView.setTitleAndSubtitle("这里空空如野~","快去围观精彩作品吧");
            }else {
                emptyStatusView.setTitleAndSubtitle("这里空空如野~","快去围观精彩作品吧" );
            }
        }else {
            if (TextUtils.equals(userId,UserSession.getInstance().getUserId()))
                emptyStatusView.setTitleAndSubtitle("这里空空如野~","快去围观精彩作品吧");
            else
                emptyStatusView.setTitleAndSubtitle("这里空空如野~","快去围观精彩作品吧");
        }
        // setEmptyView replaces any empty view set earlier.
        adapter.setEmptyView(emptyStatusView);
    }

    @Override
    public void appendMvs(List<CoverMvBean> tagList) {
        // Adds the page at the end and clears the loading state for the next request.
        adapter.addData(tagList);
        adapter.loadMoreComplete();
    }

    @Override
    public void showLoadMoreFailed(int lastLoadedPage) {
        // Example: page 4 fails after page 3 loaded, the presenter passes 3, and the next attempt
        // requests page 4 again.
        pageIndex = lastLoadedPage;
        adapter.loadMoreFail();
    }

    @Override
    public void onLoadMoreRequested() {
        // Raised before the request; showLoadMoreFailed sets it back when the page fails.
        pageIndex += 1;
        if(typeWork != 0){
            presenter.loadUserMvs(userId,pageSize,pageIndex);
        }else {
            presenter.loadCollectedMvs(userId,pageSize,pageIndex);
        }
    }

    @Subscribe
    public void deleteMv(CoverMvDeleteEvent event){
        // Events that arrive before initData builds the adapter are ignored.
        if (adapter == null) return;
        CoverMvBean mvBean = event.getMvBean();
        List<CoverMvBean> list = adapter.getData();

        for (CoverMvBean innerMvBean : list) {
            // An item matches only when both the recording id and the recording url are equal;
            // TextUtils.equals treats two nulls as equal.
            if (TextUtils.equals(mvBean.getCoverRecordingId(), innerMvBean.getCoverRecordingId()) && TextUtils.equals(mvBean.getRecordingUrl(), innerMvBean.getRecordingUrl())) {
                // Removes the first match only. The break is needed because remove changes the
                // list being iterated, and going on would throw ConcurrentModificationException.
                adapter.remove(list.indexOf(innerMvBean));
                break;
            }
        }
    }

    public class MineMvListAdapter extends BaseQuickAdapter<CoverMvBean,BaseViewHolder>{

        MineMvListAdapter(@Nullable List<CoverMvBean> data) {
            super(R.layout.item_cover_mv_list, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, CoverMvBean item) {
            // Only the cover image and the like count are bound here, with no rounding, avatar or
            // name.
            ImageView iv_pic = helper.getView(R.id.iv_pic);
            ImageLoader.loadImage(item.getCoverImageUrl(),iv_pic);
            helper.setText(R.id.tv_praise_mv,String.valueOf(item.getLikeCount()));
        }
    }

}
