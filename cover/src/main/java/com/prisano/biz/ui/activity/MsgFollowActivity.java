/*
 * Shows a paged list of follow messages. initView connects a BaseQuickAdapter to the RecyclerView
 * and starts a pull-to-refresh. onRefresh and onLoadMoreRequested then ask MsgPresenter for pages
 * of pageSize rows, and the MsgListContract view callbacks put the returned MainMsgBean rows into
 * the adapter. The pageNum field is shared by both request paths: a refresh resets it to 1 and
 * every load-more raises it before asking. Tapping a row's avatar opens that user's personal page
 * through the adapter's child-click listener.
 */
package com.prisano.biz.ui.activity;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.prisano.biz.contract.MsgListContract;
import app.base.BasePresenter;
import com.prisano.biz.base.BaseMvpActivity;
import com.prisano.biz.bean.MainMsgBean;
import com.prisano.biz.bean.PersonalBean;
import com.prisano.biz.presenter.MsgPresenter;
import com.prisano.biz.util.ToastUtils;
import com.prisano.biz.widget.EmptyStatusView;
import com.prisano.biz.widget.TitleBar;
import com.prisano.business.R;
import com.prisano.libs.image.ImageLoader;

import java.util.List;

public class MsgFollowActivity extends BaseMvpActivity implements BaseQuickAdapter.RequestLoadMoreListener, MsgListContract.MsgListView {

    @BindView(R.id.title_bar)
    TitleBar mTitleBar;
    @BindView(R.id.rv_msg)
    RecyclerView mRecyclerView;

    /**
     * Created in initView; every data callback below writes into it, so they rely on initView
     * having run first.
     */
    private FollowAdapter adapter;

    /**
     * 1-based page last requested. onRefresh resets it and onLoadMoreRequested increments it, so
     * after a refresh the first load-more asks for page 2.
     */
    private int pageNum = 1;
    private int pageSize = 20;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_msg;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        contentLayout.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), android.R.color.white));

        mTitleBar.setTitle("关注");
        mTitleBar.setLeftVisible(true);
        // Starts with no rows; data arrives only through onRefreshData and onLoadMoreData.
        adapter = new FollowAdapter(null);
        // Registers this activity so that reaching the end of the list calls onLoadMoreRequested.
        adapter.setOnLoadMoreListener(this, mRecyclerView);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // Only the first row gets the dp_10 gap above it, and every later row gets a dp_1
                // gap that acts as a thin separator. A view without an adapter position returns
                // NO_POSITION (-1) and so falls into the dp_1 branch.
                if (parent.getChildAdapterPosition(view) == 0) {
                    outRect.top = getResources().getDimensionPixelSize(R.dimen.dp_10);
                } else {
                    outRect.top = getResources().getDimensionPixelSize(R.dimen.dp_1);
                }
            }
        });

        refreshLayout.setEnableRefresh(true);
        // Starts a refresh at launch; onRefresh is the override that then requests page 1.
        refreshLayout.autoRefresh();

        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            onItemChildClick(adapter, view, position);
        });
    }

    private void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Looks up the tapped row by position in the field adapter's list, not through the
        // listener's adapter argument.
        MainMsgBean bean = (MainMsgBean) this.adapter.getData().get(position);
        // Only avatar taps act, and only on rows with user data, which matches bindItem attaching
        // the avatar click solely to such rows.
        if (view.getId() == R.id.iv_head && bean.getUser_data() != null) {
            PersonalHomeActivity.start(this, bean.getUser_data().getUser_id());
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Resetting first means the next load-more continues with page 2 of the fresh list.
        pageNum = 1;
        ((MsgPresenter) presenter).loadFollowMsg(pageSize, pageNum);
    }

    @Override
    public void onLoadMoreRequested() {
        // Increments before the request: with pageNum at 1 after a refresh, this asks for page 2
        // with 20 rows.
        ++pageNum;
        ((MsgPresenter) presenter).loadFollowMsg(pageSize, pageNum);
    }

    /**
     * Supplies the presenter that onRefresh and onLoadMoreRequested cast to MsgPresenter; a
     * different type here would make those casts fail.
     */
    protected MsgPresenter createPresenter() {
        return new MsgPresenter();
    }

    @Override
    public void onRefreshData(List<MainMsgBean> newData) {
        // Replaces all rows with the first page. Turning load-more off when that page does not
        // fill the screen keeps a short list from requesting page 2 straight away.
        adapter.setNewData(newData);
        adapter.disableLoadMoreIfNotFullPage(mRecyclerView);
    }

    @Override
    public void onLoadMoreData(List<MainMsgBean> loadMoreList) {
        adapter.addData(loadMoreList);
        // Appends the next page, then clears the adapter's loading state so the next scroll to the
        // end can request again.
        adapter.loadMoreComplete();
    }

    @Override
    public void onNoMoreData() {
        // Shows the end of the list and stops further load-more requests until a refresh sets new
        // data.
        adapter.loadMoreEnd();
    }

    @Override
    public void showEmpty() {
        EmptyStatusView statusView = new EmptyStatusView(this);
        statusView.setTitleAndSubtitle("暂无消息", "");
        statusView.setDrawableTop(R.drawable.drawable_empty_msg);
        // The adapter shows this view whenever it holds no rows.
        adapter.setEmptyView(statusView);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {
        // Ends only the pull-to-refresh indicator; the load-more footer is closed by
        // onLoadMoreData or onNoMoreData instead.
        refreshLayout.finishRefresh();
    }

    @Override
    public void showMessage(@NonNull String message) {
        ToastUtils.show(message);
    }

    /**
     * Renders one MainMsgBean per row from item_msg_follow. Rows are recycled, so bindItem sets or
     * clears every view it touches to avoid leftovers from an earlier row.
     */
    private class FollowAdapter extends BaseQuickAdapter<MainMsgBean, BaseViewHolder> {

        public FollowAdapter(@Nullable List<MainMsgBean> data) {
            super(R.layout.item_msg_follow, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, MainMsgBean item) {
            bindItem(helper, item);
        }

        protected void bindItem(BaseViewHolder helper, MainMsgBean data) {

	        MainMsgBean.MsgUserData userData = data.getUser_data();
	        // A row without user data is cleared, and its avatar click is removed.
	        if (userData == null) {
		        helper.setText(R.id.tv_name, "")
		            .setText(R.id.tv_content, "")
		            .setText(R.id.tv_time, "");
		        ImageView emptyHead = helper.getView(R.id.iv_head);
		        emptyHead.setImageDrawable(null);
		        emptyHead.setOnClickListener(null);
		        return;
            }

	        ImageView ivHead = helper.getView(R.id.iv_head);
            ImageLoader.loadAvatar(userData.getHead_image(), ivHead);

            // Registering iv_head routes avatar taps to onItemChildClick; rows without user data
            // remove that listener in the branch above.
            helper
                .setText(R.id.tv_name, userData.getNickname())
                .setText(R.id.tv_content, data.getContent())
                .setText(R.id.tv_time, data.getCreated_date())
                .addOnClickListener(R.id.iv_head)
            ;
        }
    }

}
