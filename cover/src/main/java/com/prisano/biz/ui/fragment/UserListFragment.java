/*
 * Shows a paged list of users for a channel or topic and lets each row toggle follow. initData
 * reads the id and type arguments, picks the request name and title, and wires the recycler.
 * onRefresh loads page 1 and onLoadMoreRequested loads the next page; the presenter answers
 * through showUsers, appendUsers, showNoMoreUsers or onLoadMoreFailed. A child click records its
 * row so that onFollowChanged can update it.
 */
package com.prisano.biz.ui.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.contract.UserListContract;
import app.cover.UserListPresenter;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.prisano.biz.base.fragment.BaseMvpFragment;
import com.prisano.biz.bean.UserListBean;
import com.prisano.biz.ui.adapter.UserListAdapter;
import com.prisano.biz.widget.TitleBar;
import com.prisano.business.R;

import java.util.List;

public class UserListFragment extends BaseMvpFragment<UserListPresenter, UserListContract.UserListView>
        implements UserListContract.UserListView,
        BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemChildClickListener {
    @BindView(R.id.title_bar)
    TitleBar mTitleBar;
    @BindView(R.id.recycler)
    RecyclerView mRecycler;

    private UserListAdapter mAdapter;
    /**
     * Page last requested: reset to 1 by onRefresh, raised by onLoadMoreRequested, overwritten by
     * onLoadMoreFailed.
     */
    private int mPage = 1;
    private String listType;
    private int targetId;
    private String requestMethod;
    /**
     * Row whose follow button was clicked last; onFollowChanged reads it to update that row.
     */
    private int mClickedPosition;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_user_list;
    }

    @Override
    protected void initData() {

        Bundle bundle = getArguments();
        if (bundle!=null){
            targetId = bundle.getInt("id");
            listType = bundle.getString("type");

            // Any other type, null included, selects the topic list; without arguments targetId
            // stays 0, the request name stays null and no title is set.
            if ("mv_channel_id".equals(listType)){
                requestMethod = "getMvChannelUserList";
                mTitleBar.setTitle("频道用户");
            }else {
                requestMethod = "getMvTopicUserList";
                mTitleBar.setTitle("话题用户");
            }
        }

        mTitleBar.setLeftIcon(R.drawable.ic_arrow);
        mTitleBar.adjustHeight();
        mRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new UserListAdapter();
        mRecycler.setAdapter(mAdapter);
        //自动刷新
        refreshLayout.autoRefresh();
        // initData issues no load itself; page 1 is requested in onRefresh.
        mAdapter.setOnLoadMoreListener(this, mRecycler);
        initListeners();
    }
    private void initListeners(){
        mAdapter.setOnItemChildClickListener(this);
    }

    public static UserListFragment newInstance(Bundle bundle){
        UserListFragment fragment = new UserListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected UserListPresenter createPresenter() {
        return new UserListPresenter();
    }


    @Override
    public void onLoadMoreFailed(int pageIndex) {
        // The next onLoadMoreRequested increments from this value: if the presenter passes 2 after
        // page 3 failed, the retry asks for page 3 again.
        this.mPage = pageIndex;
    }

    @Override
    public void appendUsers(List<UserListBean> users) {
        mAdapter.addData(users);
        mAdapter.loadMoreComplete();
    }

    @Override
    public void showUsers(List<UserListBean> userDatas) {
        mAdapter.setNewData(userDatas);
        // Turns load-more off when the first page does not fill the list, so a short result does
        // not set off a second request right away.
        mAdapter.disableLoadMoreIfNotFullPage(mRecycler);
    }

    @Override
    public void showNoMoreUsers() {
        mAdapter.loadMoreEnd();
    }
    @Override
    public void showUserEmpty() {

    }
    @Override
    public void onFollowChanged(int isFollow) {
        // Uses the position saved by the last onItemChildClick; the payload 1 makes RecyclerView
        // rebind that row with a payload instead of a full bind.
        UserListBean user = mAdapter.getData().get(mClickedPosition);
        user.setIs_follow(isFollow);
        mAdapter.notifyItemChanged(mClickedPosition,1);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        mPage = 1;
        presenter.loadUsers(mPage, targetId, listType,requestMethod);
    }
    @Override
    protected boolean isRefreshEnabled() {
        return true;
    }
    @Override
    public void hideLoading() {
        refreshLayout.finishRefresh();
    }
    @Override
    public void onLoadMoreRequested() {
        mPage++;
        presenter.loadUsers(mPage, targetId,listType,requestMethod);
    }
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        UserListBean userListBean = mAdapter.getData().get(position);
        int id= userListBean.getUser_id();
        int followId = userListBean.getIs_follow();
        // Sends the current follow flag and the user id; the updated flag comes back later through
        // onFollowChanged.
        presenter.toggleFollow(followId,id);
        mClickedPosition = position;
    }
}
