/*
 * Lists the user's comment messages with pull-to-refresh and paging of 20 items. A refresh resets
 * to page 1 and asks CommentPresenter for comments. The presenter answers with showComments,
 * appendComments, showNoMore or showEmpty, and hideLoading stops the refresh animation. Taps on an
 * item's parts open the story details, the commenter's home page, or a reply fragment. User and
 * story data for these taps come from UserCache, looked up by the ids in the comment.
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
import com.prisano.biz.contract.CommentContract;
import app.base.BasePresenter;
import com.prisano.biz.base.BaseMvpActivity;
import com.prisano.biz.bean.PersonalBean;
import com.prisano.biz.bean.StoryDetailBean;
import com.prisano.biz.bean.comment.CommentItemBean;
import com.prisano.biz.presenter.CommentPresenter;
import com.prisano.biz.common.UserCache;
import com.prisano.biz.ui.adapter.MsgCommentAdapter;
import com.prisano.biz.ui.fragment.MsgCommentFragment;
import com.prisano.biz.util.LoginHelper;
import com.prisano.biz.util.ToastUtils;
import com.prisano.biz.widget.EmptyStatusView;
import com.prisano.biz.widget.TitleBar;
import com.prisano.business.R;
import com.prisano.libs.util.ListUtils;

import java.util.List;

/**
 * 消息评论页面
 */
public class MsgCommentActivity extends BaseMvpActivity implements BaseQuickAdapter.RequestLoadMoreListener, CommentContract.CommentListView {
    @BindView(R.id.title_bar)
    TitleBar mTitleBar;
    @BindView(R.id.rv_msg)
    RecyclerView mRecyclerView;
    private MsgCommentAdapter adapter;
    /**
     * Comments are fetched 20 per page; page counts from 1.
     */
    private int page = 1, pageSize = 20;
    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_msg;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        contentLayout.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), android.R.color.white));
        mTitleBar.setTitle("评论消息");
        mTitleBar.setLineVisible(true);
        adapter = new MsgCommentAdapter(null);
        adapter.setOnLoadMoreListener(this, mRecyclerView);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // Every item, the first included, gets a top gap of dp_10.
                outRect.top = getResources().getDimensionPixelSize(R.dimen.dp_10);
            }
        });
        refreshLayout.setEnableRefresh(true);
        // Refresh is enabled and started at once to load the first page.
        refreshLayout.autoRefresh();
        // The lambda's adapter parameter shadows the field; onItemChildClick reads data from the
        // field.
        adapter.setOnItemChildClickListener((adapter, view, position) -> onItemChildClick(adapter, view, position));
    }

    private void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // position indexes the adapter's current data list, so it must come from this adapter's
        // click callback.
        CommentItemBean itemBean = this.adapter.getData().get(position);
        PersonalBean bean = UserCache.getInstance().getUserMap().get(itemBean.getUserId());
        int id = view.getId();
        if (id == R.id.fl_story) {
            StoryDetailBean storyDetailBean = UserCache.getInstance().getStoryMap().get(itemBean.getBookmarkId());
            // The story screen opens only if the story is already in UserCache. It is launched
            // through LoginHelper with preview_type 1.
            if (storyDetailBean != null) {
                Bundle bundle = new Bundle();
                bundle.putString("music_id", storyDetailBean.getMusi_id());
                bundle.putString("music_name", storyDetailBean.getMusi_name());
                bundle.putInt("preview_type", 1);
                LoginHelper.startActivity(this, bundle, StoryDetailsActivity.class);
            }
        } else if (id == R.id.iv_head) {
            PersonalHomeActivity.start(this, bean.getUserId());
        } else if (id == R.id.btn_reply) {
            String nickname = bean.getNickname();
            String commentId = itemBean.getCommentId();
            // storyId is empty when the comment has no sub-comments. Example: with two
            // sub-comments, the bookmark id is passed.
            String storyId = ListUtils.isEmpty(itemBean.getSubCommentData()) ? "" :
                    itemBean.getBookmarkId();
            // The reply fragment replaces the whole content area with slide animations. Because it
            // is added to the back stack, back removes it and returns to the list.
            getSupportFragmentManager().beginTransaction()
                    .setCustomAnimations(R.anim.activity_up_in, R.anim.activity_up_out, R.anim.activity_up_in, R.anim.activity_down_out)
                    .replace(android.R.id.content, MsgCommentFragment.newInstance(nickname, storyId, commentId))
                    .addToBackStack(null).commit();
        }
    }


    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Each refresh restarts from the first page.
        page = 1;
        ((CommentPresenter) presenter).loadComments(pageSize, page);
    }

    @Override
    public void onLoadMoreRequested() {
        // The page is advanced before the request, so the first load-more asks for page 2.
        page++;
        ((CommentPresenter) presenter).loadComments(pageSize, page);
    }

    protected CommentPresenter newPresenter() {
        return new CommentPresenter();
    }

    @Override
    public void showComments(List<CommentItemBean> commentItemBeans) {
        adapter.setNewData(commentItemBeans);
        // If the first page does not fill the screen, load-more is disabled so it does not fire
        // immediately.
        adapter.disableLoadMoreIfNotFullPage(mRecyclerView);
    }

    @Override
    public void appendComments(List<CommentItemBean> commentItemBeans) {
        adapter.addData(commentItemBeans);
        // Resets the load-more state so the next scroll to the bottom can request another page.
        adapter.loadMoreComplete();
    }

    @Override
    public void showNoMore() {
        // Shows the end footer and stops further load-more requests.
        adapter.loadMoreEnd();
    }

    @Override
    public void showEmpty() {
        // A new empty view with a title, no subtitle and an empty-message image is built on each
        // call and set as the adapter's empty view.
        EmptyStatusView statusView = new EmptyStatusView(this);
        statusView.setTitleAndSubtitle("暂无消息", "");
        statusView.setDrawableTop(R.drawable.drawable_empty_msg);
        adapter.setEmptyView(statusView);
    }

    @Override
    public void hideLoading() {
        // Stops the refresh animation once the presenter finishes.
        refreshLayout.finishRefresh();
    }

    @Override
    public void showToast(@NonNull String message) {
        ToastUtils.show(message);
    }

    @Override
    public void onCommentPublished(CommentItemBean commentItemBean) {

    }

    @Override
    public void onLoadEnd() {

    }

    @Override
    public void showLoading() {

    }
}
