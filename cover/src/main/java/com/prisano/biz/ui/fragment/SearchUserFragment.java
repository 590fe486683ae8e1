/*
 * Standalone user search screen with its own title bar, search field and cancel button. A keyboard
 * action with non-empty text starts a pull-to-refresh, and onRefresh copies the trimmed text into
 * currentKeyword and asks PersonalListPresenter for page 1 of 20. Load-more asks for later pages
 * with that stored keyword, so typing alone doesn't change paging. initData requests a first page
 * with an empty keyword. Follow taps go to a FollowUserPresenter attached with the view, and
 * onFollowChanged updates each row whose user id matches the reply.
 */
package com.prisano.biz.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.contract.FollowUserContract;
import app.contract.PersonalListContract;
import app.cover.FollowUserPresenter;
import app.cover.PersonalListPresenter;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gallelia.xt.R;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.prisano.biz.base.fragment.BaseMvpFragment;
import com.prisano.biz.bean.PersonalBean;
import com.prisano.biz.common.UserSession;
import com.prisano.biz.ui.activity.PersonalHomeActivity;
import com.prisano.biz.ui.adapter.FollowersAdapter;
import com.prisano.biz.util.ActivityNavigator;
import com.prisano.biz.util.ToastUtils;
import com.prisano.biz.util.display.StatusBarUtils;
import com.prisano.biz.widget.ClearEditText;
import com.prisano.biz.widget.EmptyStatusView;

import java.util.List;

public class SearchUserFragment extends BaseMvpFragment<PersonalListPresenter, PersonalListContract.PersonalListView> implements PersonalListContract.PersonalListView, FollowUserContract.FollowUserView, BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(com.prisano.business.R.id.rv_search) RecyclerView mRecyclerView;
    @BindView(R.id.et_search_user) ClearEditText mEtSearch;
    @BindView(com.prisano.business.R.id.title_bar) FrameLayout mTitleBar;
    private FollowersAdapter adapter;
    private FollowUserPresenter followPresenter;
    private int pageIndex = 1;
    private int pageSize = 20;
    /**
     * The keyword the shown pages belong to; set only by initData and onRefresh, not by typing.
     */
    private String currentKeyword = "";

    private void bindListeners() {
        adapter.setOnItemClickListener((adapter, view, position) -> {
            PersonalBean bean = this.adapter.getData().get(position);
            PersonalHomeActivity.start(getActivity(), bean.getUserId());
        });

        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Only the follow button reacts; other child views of the row are ignored.
            if (view.getId() != com.prisano.business.R.id.btn_followers) return;
            if (UserSession.getInstance().isLoggedIn()) {
                PersonalBean bean = this.adapter.getData().get(position);
                if (bean == null) return;
                // Sends the current follow state. The new state comes back through onFollowChanged.
                followPresenter.toggleFollow(bean.getUserId(), bean.getIsFollow());

            }else {
                // Without a logged-in session the tap goes to ActivityNavigator and no follow
                // request is sent.
                ActivityNavigator.start(this);
            }
        });
    }

    private String getKeyword() {
        // Trimmed, so text of only spaces counts as empty.
        return mEtSearch.getText().toString().trim();
    }

    @Override
    public void showPersonals(List<PersonalBean> beans) {
        adapter.setNewData(beans);
        adapter.disableLoadMoreIfNotFullPage(mRecyclerView);
    }

    @Override
    public void appendPersonals(List<PersonalBean> beans) {
        adapter.addData(beans);
        adapter.loadMoreComplete();
    }

    @Override
    public void showPersonalEmpty() {
        // A new empty view is built on each call.
        EmptyStatusView emptyStatusView = new EmptyStatusView(getActivity());
        emptyStatusView.setDrawableTop(com.prisano.business.R.drawable.drawable_empty_followers_my_fans);
        emptyStatusView.setTitleAndSubtitle("暂时没有你要找到用户", "尝试搜索其他用户吧~");
        adapter.setEmptyView(emptyStatusView);
    }

    @Override
    public void showNoMorePersonals() {
        adapter.loadMoreEnd();
    }

    @Override
    protected boolean isRefreshEnabled() {
        // Enables pull-to-refresh, the path that onRefresh and the keyboard action rely on.
        return true;
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Created once and reused across view recreations, but attached on every view creation.
        if (followPresenter == null) {
            followPresenter = new FollowUserPresenter();
        }
        followPresenter.attachView(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        // Pairs with the attach in onCreateView; the editor listener set on the field in initData
        // is removed as well.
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
        // The page after the last one requested, for the keyword of the last refresh, not the
        // field's current text.
        pageIndex++;
        presenter.searchUsers(currentKeyword, pageSize, pageIndex);
    }
    @OnClick(com.prisano.business.R.id.tv_cancel) void onCancel() {
        // Cancel acts like the back key.
        getActivity().onBackPressed();
    }

    @Override
    protected int getLayoutId() {
        return com.prisano.business.R.layout.fm_search_user;
    }

    @Override
    protected void initData() {
        // Top padding equal to the status bar height keeps the title bar's contents below the
        // status bar.
        mTitleBar.setPadding(0, StatusBarUtils.getStatusBarHeight(getActivity()), 0, 0);
        adapter = new FollowersAdapter(null);
        adapter.setOnLoadMoreListener(this, mRecyclerView);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setHasFixedSize(true);
        mEtSearch.setHint("输入用户名或用户ID");
        mEtSearch.setOnEditorActionListener((v, actionId, event) -> {
            // The action is always consumed; empty input only shows a toast, and other input
            // starts the refresh that reaches onRefresh.
            if (TextUtils.isEmpty(getKeyword())) ToastUtils.show("请输入内容");

            else refreshLayout.autoRefresh();
            return true;
        });
        bindListeners();
        pageIndex = 1;
        currentKeyword = "";
        // The first request uses an empty keyword before the user types anything.
        presenter.searchUsers(currentKeyword, pageSize,pageIndex);
    }


    @Override
    protected PersonalListPresenter createPresenter() {
        return new PersonalListPresenter();
    }

    @Override
    public void onFollowChanged(String userId, int isFollow) {
        // Replies arriving before initData built the adapter are dropped.
        if (adapter == null) return;
        List<PersonalBean> data = adapter.getData();
        // The loop keeps going after a match, so all rows with this user id are updated and
        // redrawn.
        for (PersonalBean personalBean : data) {
            if (TextUtils.equals(personalBean.getUserId(), userId)) {
                personalBean.setIsFollow(isFollow);
                int index = data.indexOf(personalBean);
                adapter.notifyItemChanged(index);
            }
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        pageIndex = 1;
        currentKeyword = getKeyword();
        presenter.searchUsers(currentKeyword, pageSize, pageIndex);
    }

    @Override
    public void hideLoading() {
        refreshLayout.finishRefresh();
    }
}
