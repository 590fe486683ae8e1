/*
 * Lists the stories of one user in a RecyclerView with paged loading, 20 per page. initView reads
 * the user id, wires the adapter, and asks the StoryListPresenter for page 1; each load-more
 * request increments pageNum and asks for the next page. The presenter answers through showStories
 * for the first page, appendStories for later ones, showLoadMoreEnd when paging stops, and
 * showEmptyView when there is nothing to show. Tapping an item opens the details screen with that
 * story's bookmark id.
 */
package com.prisano.biz.ui.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.prisano.biz.contract.StoryContract;
import app.base.BasePresenter;
import com.prisano.biz.base.BaseFragment;
import com.prisano.biz.bean.StoryBean;
import com.prisano.biz.presenter.StoryListPresenter;
import com.prisano.biz.ui.activity.StoryDetailsActivity;
import com.prisano.biz.ui.adapter.MyStoryAdapter;
import com.prisano.biz.util.ToastUtils;
import com.prisano.biz.widget.EmptyStatusView;
import com.prisano.business.R;

import java.util.List;

public class StoryFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener, StoryContract.StoryListView {
	@BindView(R.id.layout_list_view_rv)
	RecyclerView mRecyclerView;
	private MyStoryAdapter adapter;
	private String userId;
	/**
	 * Page numbers start at 1; the value names the last page requested.
	 */
	private int pageNum = 1;
	private int pageSize = 20;

	@Override
	protected BasePresenter createPresenter() {
		// newPresenter returns a StoryListPresenter, which the casts in initView and
		// onLoadMoreRequested rely on; subclasses can override it to supply their own.
		return newPresenter();
	}

	public static StoryFragment newInstance(String userId) {
		StoryFragment fragment = new StoryFragment();
		Bundle args = new Bundle();
		args.putString("userId", userId);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.layout_list_view;
	}

	@Override
	protected void initView() {
		if (getArguments() != null) {
			userId = getArguments().getString("userId");
		}
		loadingView.setLoading(false);
		loadingView.setBackground(null);
		adapter = new MyStoryAdapter(null);
		adapter.setOnLoadMoreListener(this, mRecyclerView);
		mRecyclerView.setAdapter(this.adapter);
		mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
		loadingView.setLoading(false);
		// Paging starts again from the first page whenever the view is set up.
		pageNum = 1;
		((StoryListPresenter) presenter).loadStories(userId, pageSize, pageNum);
		adapter.setOnItemClickListener((adapter, view, position) -> onItemClick(adapter, view, position));
	}

	private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
		Bundle bundle = new Bundle();
		// position indexes the adapter's data list of StoryBean items; only the bookmark id is
		// passed on.
		bundle.putString("bookmarkId", this.adapter.getData().get(position).getBookmark_id());
		startActivity(StoryDetailsActivity.class, bundle);
	}

	@Override
	public void onLoadStart() {

	}

	@Override
	public void onLoadMoreRequested() {
		// Incremented before the request, e.g. after page 1 the first load-more asks for page 2.
		pageNum++;
		((StoryListPresenter) presenter).loadStories(userId, pageSize, pageNum);
	}

	protected StoryListPresenter newPresenter() {
		return new StoryListPresenter();
	}

	@Override
	public void showStories(List<StoryBean> list) {
		adapter.setNewData(list);
		// Turns load-more off when the first page does not fill the list, so a short list never
		// requests page 2.
		adapter.disableLoadMoreIfNotFullPage(mRecyclerView);
	}

	@Override
	public void appendStories(List<StoryBean> list) {
		adapter.addData(list);
		// Re-arms load-more for the next page. showLoadMoreEnd stops it instead.
		adapter.loadMoreComplete();
	}

	@Override
	public void showLoadMoreEnd() {
		adapter.loadMoreEnd();
	}

	@Override
	public void showEmptyView() {
		EmptyStatusView emptyStatusView = new EmptyStatusView(getActivity());
		emptyStatusView.setDrawableTop(R.drawable.drawable_empty_other_story);
		emptyStatusView.setTitleAndSubtitle("Ta还没有发布音乐故事", "您可以看看其他故事人");
		// The adapter shows this view only while its data is empty.
		adapter.setEmptyView(emptyStatusView);
	}

	@Override
	public void hideLoading() {
		loadingView.hide();
	}

	@Override
	public void showError(@NonNull String msg) {
		ToastUtils.show(msg);
	}

}
