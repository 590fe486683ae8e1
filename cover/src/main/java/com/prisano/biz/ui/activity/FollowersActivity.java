/*
 * Shows a paged list of users tied to one user, either the ones that user follows or that user's
 * fans, as chosen by the "type" extra. PersonalListPresenter loads pages on pull-to-refresh and on
 * load-more, then calls back into showPersonals, appendPersonals, showNoMorePersonals or
 * showPersonalEmpty. A second presenter, FollowUserPresenter, serves the row buttons and reports
 * each result through onFollowChanged. The field page is the shared cursor between refresh and
 * load-more. The title, the empty-state texts and the adapter mode depend on whether the listed
 * user is the signed-in user.
 */
package com.prisano.biz.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.contract.FollowUserContract;
import app.contract.PersonalListContract;
import app.cover.FollowUserPresenter;
import app.cover.PersonalListPresenter;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.prisano.biz.base.activity.BaseMvpActivity;
import com.prisano.biz.bean.PersonalBean;
import com.prisano.biz.common.UserSession;
import com.prisano.biz.ui.adapter.FollowersAdapter;
import com.prisano.biz.ui.fragment.SearchUserFragment;
import com.prisano.biz.util.ActivityNavigator;
import com.prisano.biz.widget.EmptyStatusView;
import com.prisano.biz.widget.TitleBar;
import com.prisano.business.R;

import java.util.List;

public class FollowersActivity extends BaseMvpActivity<PersonalListPresenter, PersonalListContract.PersonalListView>
        implements PersonalListContract.PersonalListView, FollowUserContract.FollowUserView, BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.title_bar)
    TitleBar mTitleBar;
    @BindView(R.id.rv_msg)
    RecyclerView mRecyclerView;

    /**
     * Pages start at 1. With pageSize 20, two load-mores after a refresh mean the next request
     * asks for page 3 of 20-row pages.
     */
    private int page = 1;
    private int pageSize = 20;

    private FollowersAdapter adapter;
    private String userId;
    /**
     * "follow" or "fans", read from the extras; start maps index 0 to "follow" and any other value
     * to "fans".
     */
    private String type;
    /**
     * Kept apart from the base class's presenter; attached in initPresenter and detached in
     * onDestroy before super runs.
     */
    private FollowUserPresenter presenter3;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_followers;
    }

    /**
     * Keeps an existing instance and attaches this activity as its view, so follow results come
     * back through onFollowChanged.
     */
    private void initPresenter() {
        if (presenter3 == null) {
            presenter3 = new FollowUserPresenter();
        }
        presenter3.attachView(this);
    }

    private void initRecyclerView() {
        contentLayout.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), android.R.color.white));

        // Starts with no rows; data arrives through showPersonals.
        adapter = new FollowersAdapter(null);
        // Ties load-more to this RecyclerView, so the adapter calls onLoadMoreRequested when the
        // list end is reached.
        adapter.setOnLoadMoreListener(this, mRecyclerView);
        mRecyclerView.setAdapter(adapter);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.addItemDecoration(new FollowersItemDecoration(this));
    }

    /**
     * Needs adapter to exist, so it must run after initRecyclerView; initView calls it last.
     */
    private void bindListeners() {
        adapter.setOnItemClickListener((adapter, view, position) -> {
            // Uses the outer this.adapter, not the lambda parameter of the same name, to fetch the
            // tapped row's user id.
            PersonalHomeActivity.start(this, this.adapter.getData().get(position).getUserId());
        });
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.btn_followers) {
                // A user who is not signed in is sent to login, and no follow request is made.
                if (!UserSession.getInstance().isLoggedIn()) {
                    ActivityNavigator.navigateToLogin(this);
                    return;
                }

                PersonalBean bean = this.adapter.getData().get(position);
                if (bean != null) {
                    // Sends the current follow flag. The new flag comes back through
                    // onFollowChanged.
                    this.presenter3.toggleFollow(bean.getUserId(), bean.getIsFollow());
                }
            }
        });
    }

    @Override
    public void showPersonals(List<PersonalBean> list) {
        adapter.setNewData(list);
        // If the first page does not fill the screen, load-more is turned off so it cannot fire at
        // once, e.g. 5 rows on a tall screen.
        adapter.disableLoadMoreIfNotFullPage(mRecyclerView);
    }

    @Override
    public void appendPersonals(List<PersonalBean> list) {
        // Adds the next page below the current rows and ends the loading footer so a later
        // load-more can fire.
        adapter.addData(list);
        adapter.loadMoreComplete();
    }

    @Override
    public void showPersonalEmpty() {
        // A new empty view is built on each call. Its text pair and picture come from four cases,
        // own or other list times follow or fans. For example, another user's fans list uses the
        // text_other_fans strings.
        EmptyStatusView emptyStatusView = new EmptyStatusView(this);
        String currentUserId = UserSession.getInstance().getUserId();

        int textRes1, textRes2;
        // TextUtils.equals counts two nulls as equal, so a null userId with no signed-in user id
        // takes the own-list branch.
        if (TextUtils.equals(userId, currentUserId)) {
            if (TextUtils.equals(type, "follow")) {
                textRes1 = R.string.text_mine_care_top;
                textRes2 = R.string.text_mine_care_bottom;
                emptyStatusView.setDrawableTop(R.drawable.drawable_empty_followers_my_fans);
            } else {
                textRes1 = R.string.text_mine_fans_top;
                textRes2 = R.string.text_mine_fans_bottom;
                emptyStatusView.setDrawableTop(R.drawable.drawable_empty_followers_my_care);
            }
        } else {
            if (TextUtils.equals(type, "follow")) {
                textRes1 = R.string.text_other_care_top;
                textRes2 = R.string.text_other_care_bottom;
                emptyStatusView.setDrawableTop(R.drawable.drawable_empty_followers_my_fans);
            } else {
                textRes1 = R.string.text_other_fans_top;
                textRes2 = R.string.text_other_fans_bottom;
                emptyStatusView.setDrawableTop(R.drawable.drawable_empty_followers_my_care);
            }
        }
        emptyStatusView.setTitleAndSubtitleRes(textRes1, textRes2);
        adapter.setEmptyView(emptyStatusView);
    }

    @Override
    public void showNoMorePersonals() {
        // Ends paging, so the adapter stops asking for more pages.
        adapter.loadMoreEnd();
    }

    @Override
    public void onFollowChanged(String userId, int newFlag) {
        // No adapter means no rows to update.
        if (adapter == null) return;
        List<PersonalBean> data = adapter.getData();
        // Every row whose userId matches gets the new flag and is redrawn, so repeated entries for
        // one user all change.
        for (PersonalBean item : data) {
            if (TextUtils.equals(item.getUserId(), userId)) {
                item.setIsFollow(newFlag);
                adapter.notifyItemChanged(data.indexOf(item));
            }
        }
    }

    @Override
    public void hideLoading() {
        // Stops the pull-to-refresh spinner when the presenter ends loading.
        refreshLayout.finishRefresh();
    }

    @Override
    protected PersonalListPresenter createPresenter() {
        return new PersonalListPresenter();
    }

    private void showSearchUser() {
        // Covers the whole content area with SearchUserFragment and puts it on the back stack, so
        // Back removes it. The four animations are enter, exit, pop-enter and pop-exit.
        getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(
                        R.anim.activity_up_in,
                        R.anim.activity_up_out,
                        R.anim.activity_up_in,
                        R.anim.activity_down_out)
                .replace(android.R.id.content, new SearchUserFragment())
                .addToBackStack(null)
                .commit();
    }

    /**
     * userId, type and nickName travel as extras that initView reads back.
     */
    public static void start(Context context, String userId, int index, String nickName) {
        Bundle bundle = new Bundle();
        bundle.putString("key_user_id", userId);
        String type = index == 0 ? "follow" : "fans";
        bundle.putString("type", type);
        bundle.putString("nickname", nickName);

        Intent intent = new Intent(context, FollowersActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * The empty nickname has no effect here, since titles use the nickname only for other users'
     * lists.
     */
    public static void startForCurrentUser(Context context, int index) {
        String userId = UserSession.getInstance().getUserId();
        start(context, userId, index, "");
    }

    @Override
    protected boolean isRefreshEnabled() {
        return true;
    }

    @Override
    protected void onDestroy() {
        if (presenter3 != null) {
            presenter3.detachView();
        }
        super.onDestroy();
    }

    @Override
    public void onLoadMoreRequested() {
        // Incremented before the call, so the first load-more after a refresh asks for page 2.
        page++;
        presenter.loadFollowList(userId, type, pageSize, page);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshlayout) {
        // Back to the first page; showPersonals then replaces all rows.
        page = 1;
        presenter.loadFollowList(userId, type, pageSize, page);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The adapter must exist before the extras are read, because setMode is called on it for
        // other users' lists.
        initRecyclerView();
        initPresenter();

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            userId = bundle.getString("key_user_id");
            type = bundle.getString("type");
            String nickname = bundle.getString("nickname");
            String currentUserId = UserSession.getInstance().getUserId();

            // The own follow list gets an add button that opens the user search; the own fans list
            // gets only a title.
            if (TextUtils.equals(userId, currentUserId)) {
                if (TextUtils.equals(type, "follow")) {
                    mTitleBar.setTitle("我的关注");
                    mTitleBar.setRightIconText("添加", R.drawable.icon_add_followers);
                    mTitleBar.setOnTitleRightClickListener(this::showSearchUser);
                } else {
                    mTitleBar.setTitle("我的粉丝");
                }
            } else {
                // 查看他人的列表
                adapter.setMode(1);
                if (TextUtils.equals(type, "follow")) {
                    mTitleBar.setTitle(nickname + "的关注");
                } else {
                    mTitleBar.setTitle(nickname + "的粉丝");
                }
            }
        }
        // Starts a refresh, so onRefresh loads page 1 with the userId and type read above; with no
        // extras both are null.
        refreshLayout.autoRefresh();
        bindListeners();
    }
}
