/*
 * Shows user search results inside a parent search screen, which pushes the keyword in through
 * search. Search clears the list and asks PersonalListPresenter for page 1 in pages of 10. The
 * presenter answers through showPersonals for a first page, appendPersonals for later ones,
 * showPersonalEmpty and showNoMorePersonals, while scrolling to the end calls onLoadMoreRequested
 * with the stored keyword. A FollowUserPresenter is attached in onCreateView and detached in
 * onDestroyView; follow taps go to it, and onFollowChanged writes the returned state into matching
 * rows. initData hides the layout's own title bar and search button, then replays a keyword
 * received before the view existed.
 */
package com.prisano.biz.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.contract.FollowUserContract;
import app.contract.PersonalListContract;
import app.cover.FollowUserPresenter;
import app.cover.PersonalListPresenter;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gallelia.xt.R;
import com.prisano.biz.base.fragment.BaseMvpFragment;
import com.prisano.biz.bean.PersonalBean;
import com.prisano.biz.common.UserSession;
import com.prisano.biz.ui.activity.PersonalHomeActivity;
import com.prisano.biz.ui.adapter.FollowersAdapter;
import com.prisano.biz.util.ActivityNavigator;
import com.prisano.biz.widget.ClearEditText;

import java.util.List;

/**
 * The user page of CoverSearchActivity, with no title bar or search button. The keyword is pushed
 * in from outside through search, and the page size is 10.
 */
public class CoverSearchUserFragment extends BaseMvpFragment<PersonalListPresenter, PersonalListContract.PersonalListView> implements PersonalListContract.PersonalListView, FollowUserContract.FollowUserView, BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(com.prisano.business.R.id.rv_search) RecyclerView mRecyclerView;
    /**
     * The layout also holds a search field, title bar and search button; the field gets no
     * listener here, and initData hides the bar and button.
     */
    @BindView(R.id.et_search_user) ClearEditText mEtSearch;
    @BindView(com.prisano.business.R.id.tv_search) TextView mTvSearch;
    @BindView(com.prisano.business.R.id.title_bar) FrameLayout mTitleBar;
    private FollowersAdapter adapter;
    private FollowUserPresenter followPresenter;
    /**
     * One-based page counter: search and initData reset it to 1, and onLoadMoreRequested raises it
     * before each further request.
     */
    private int pageIndex = 1;
    private int pageSize = 10;
    /**
     * Null until search receives a non-empty keyword; onLoadMoreRequested sends it unchanged with
     * each later page.
     */
    private String keyword;

    private void bindListeners() {
        adapter.setOnItemClickListener((adapter, view, position) -> {
            PersonalBean bean = this.adapter.getData().get(position);
            PersonalHomeActivity.start(getActivity(), bean.getUserId());
        });

        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() != com.prisano.business.R.id.btn_followers) return;
            if (UserSession.getInstance().isLoggedIn()) {
                PersonalBean bean = this.adapter.getData().get(position);
                if (bean == null) return;
                // Sends the current follow state. The new state comes back through onFollowChanged.
                followPresenter.toggleFollow(bean.getUserId(), bean.getIsFollow());

            }else {
                // Without a logged-in session no follow request is sent, and the tap goes to
                // ActivityNavigator instead.
                ActivityNavigator.start(this);
            }
        });
    }


    @Override
    public void showPersonals(List<PersonalBean> beans) {
        adapter.setNewData(beans);
        // Turns load-more off when the first page does not fill the list, so a short result
        // doesn't trigger a request for page 2 at once.
        adapter.disableLoadMoreIfNotFullPage(mRecyclerView);
    }

    @Override
    public void appendPersonals(List<PersonalBean> beans) {
        adapter.addData(beans);
        adapter.loadMoreComplete();
    }

    @Override
    public void showPersonalEmpty() {
        View emptyView = View.inflate(this.getActivity(), com.prisano.business.R.layout.layout_empty_search,null);
        adapter.setEmptyView(emptyView);
        mRecyclerView.setBackgroundResource(com.prisano.business.R.color.white);
    }

    @Override
    public void showNoMorePersonals() {
        adapter.loadMoreEnd();
    }
    public void search(String keyword) {
        boolean empty = TextUtils.isEmpty(keyword);
        Log.d("activitymanager","onRefreshData: 1111111111");
        // Empty keywords only log. Otherwise the search runs when the keyword is new or the
        // presenter exists, so a repeated keyword still reloads once the presenter is there.
        // Example: search("a") before initData stores "a" without a request; initData then calls
        // search("a"), the presenter exists, and page 1 of 10 is requested.
        if (!empty && (!keyword.equals(this.keyword) || presenter != null)) {
            Log.d("activitymanager","onRefreshData: 33333333");
            if (adapter != null) {
                // Old rows are cleared at once so they don't show while the new first page loads.
                adapter.getData().clear();
                adapter.notifyDataSetChanged();
            }
            this.keyword = keyword;
            pageIndex = 1;
            if (presenter != null) {
                Log.d("activitymanager","onRefreshData: 55555555");
                presenter.searchUsers(this.keyword, pageSize, pageIndex);
            }
        }else {
            Log.d("activitymanager","onRefreshData: 2222222222");
        }
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Created once and kept across view recreations; it is attached to this fragment each time
        // a view is created.
        if (followPresenter == null) {
            followPresenter = new FollowUserPresenter();
        }
        followPresenter.attachView(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        if (followPresenter != null) {
            followPresenter.detachView();
        }
        if(mEtSearch != null){
            mEtSearch.setOnEditorActionListener(null);
        }
        super.onDestroyView();
    }

    @Override
    public void onLoadMoreRequested() {
        pageIndex++;
        // Later pages reuse the keyword stored by search.
        presenter.searchUsers(keyword, pageSize, pageIndex);
    }
    @Override
    protected int getLayoutId() {
        return com.prisano.business.R.layout.fm_search_user;
    }

    @Override
    protected void initData() {
        mTitleBar.setVisibility(View.GONE);
        mTvSearch.setVisibility(View.GONE);
        // The cast needs the list's parent to give MarginLayoutParams; all four margins are then
        // zeroed.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) mRecyclerView.getLayoutParams();
        layoutParams.setMargins(0, 0, 0, 0);
        mRecyclerView.setLayoutParams(layoutParams);
        adapter = new FollowersAdapter(null);
        adapter.setOnLoadMoreListener(this, mRecyclerView);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setHasFixedSize(true);
        bindListeners();
        pageIndex = 1;
        // Replays a keyword pushed in before the view existed; without one this call only logs.
        search(keyword);
    }


    @Override
    protected PersonalListPresenter createPresenter() {
        return new PersonalListPresenter();
    }

    @Override
    public void onFollowChanged(String userId, int isFollow) {
        // A reply arriving before initData has built the adapter is dropped.
        if (adapter == null) return;
        List<PersonalBean> data = adapter.getData();
        // The loop does not stop at a match, so every row with that user id gets the new state and
        // a redraw.
        for (PersonalBean personalBean : data) {
            if (TextUtils.equals(personalBean.getUserId(), userId)) {
                personalBean.setIsFollow(isFollow);
                int index = data.indexOf(personalBean);
                adapter.notifyItemChanged(index);
            }
        }
    }


    @Override
    public void hideLoading() {
        refreshLayout.finishRefresh();
    }
}
