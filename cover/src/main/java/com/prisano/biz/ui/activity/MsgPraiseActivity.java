/*
 * Lists praise messages page by page. initView sets up a MsgPraiseAdapter and pull-to-refresh.
 * onRefresh and onLoadMoreRequested then call MsgPresenter.loadPraiseMsg with pageSize and
 * pageNum, and the MsgListContract callbacks fill or extend the adapter. A tap on a row's avatar
 * opens that user's personal page.
 */
package com.prisano.biz.ui.activity;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.prisano.biz.contract.MsgListContract;
import app.base.BasePresenter;
import com.prisano.biz.base.BaseMvpActivity;
import com.prisano.biz.bean.MainMsgBean;
import com.prisano.biz.presenter.MsgPresenter;
import com.prisano.biz.ui.adapter.MsgPraiseAdapter;
import com.prisano.biz.util.ToastUtils;
import com.prisano.biz.widget.EmptyStatusView;
import com.prisano.biz.widget.TitleBar;
import com.prisano.business.R;

import java.util.List;

public class MsgPraiseActivity extends BaseMvpActivity implements BaseQuickAdapter.RequestLoadMoreListener, MsgListContract.MsgListView {

	@BindView(R.id.title_bar)
	TitleBar mTitleBar;
	@BindView(R.id.rv_msg)
	RecyclerView mRecyclerView;
	private MsgPraiseAdapter adapter;

	/**
	 * 1-based page counter. onRefresh sets it to 1 and each load-more raises it first, so
	 * successive requests ask for pages 1, 2, 3 with 20 rows each.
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

		mTitleBar.setLeftVisible(true);
		mTitleBar.setTitle("点赞");
		adapter = new MsgPraiseAdapter(null);
		// Reaching the end of the list then calls onLoadMoreRequested.
		adapter.setOnLoadMoreListener(this, mRecyclerView);
		mRecyclerView.setAdapter(adapter);
		mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
		mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
			@Override
			public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
				// Every row, the first included, gets the same dp_10 gap above it.
				outRect.top = getResources().getDimensionPixelSize(R.dimen.dp_10);
			}
		});

		refreshLayout.setEnableRefresh(true);
		// Starts a refresh at launch; onRefresh is where page 1 is requested.
		refreshLayout.autoRefresh();
		adapter.setOnItemChildClickListener((adapter, view, position) -> {
			onItemChildClick(adapter, view, position);
		});
	}

	private void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
		// Reads the row from the field adapter by position, not from the listener's argument.
		MainMsgBean bean = (MainMsgBean) this.adapter.getData().get(position);
		if (view.getId() == R.id.iv_head) {
			PersonalHomeActivity.start(this, bean.getUser_data().getUser_id());
		}
	}

	@Override
	public void onRefresh(@NonNull RefreshLayout refreshLayout) {
		pageNum = 1;
		((MsgPresenter) presenter).loadPraiseMsg(pageSize, pageNum);
	}

	@Override
	public void onLoadMoreRequested() {
		++pageNum;
		((MsgPresenter) presenter).loadPraiseMsg(pageSize, pageNum);
	}

	/**
	 * Supplies the presenter that the load methods cast to MsgPresenter; any other type would make
	 * those casts fail.
	 */
	protected MsgPresenter createPresenter() {
		return new MsgPresenter();
	}

	@Override
	public void onRefreshData(List<MainMsgBean> newData) {
		adapter.setNewData(newData);
		// Keeps load-more off when the first page does not fill the screen, so a short list does
		// not request page 2 at once.
		adapter.disableLoadMoreIfNotFullPage(mRecyclerView);
	}

	@Override
	public void onLoadMoreData(List<MainMsgBean> loadMoreList) {
		adapter.addData(loadMoreList);
		// Appends the page and resets the loading footer so the next scroll to the end can request
		// again.
		adapter.loadMoreComplete();
	}

	@Override
	public void onNoMoreData() {
		// Stops paging until the next refresh replaces the data.
		adapter.loadMoreEnd();
	}

	@Override
	public void showEmpty() {
		EmptyStatusView statusView = new EmptyStatusView(this);
		statusView.setTitleAndSubtitle("暂无消息", "");
		statusView.setDrawableTop(R.drawable.drawable_empty_msg);
		// The adapter shows this view whenever its list is empty.
		adapter.setEmptyView(statusView);
	}

	@Override
	public void showLoading() {

	}

	@Override
	public void hideLoading() {
		// Finishes only the pull-to-refresh animation.
		refreshLayout.finishRefresh();
	}

	@Override
	public void showMessage(@NonNull String message) {
		ToastUtils.show(message);
	}

}
