/*
 * Shows either a horizontal row of followed users or a two-row horizontal grid of followed
 * channels, depending on the "type" argument. "follow" selects users and any other value selects
 * channels. initData builds the matching adapter, and the presenter's callbacks fill it: show*
 * replaces the data with a first page, append* adds later pages, and showNoMore and
 * showNothingFollowed end paging or set an empty view. The page counter advances on each load-more
 * request and goes back to 1 when a "RefreshData" event arrives. Only the adapter for the chosen
 * type is ever created.
 */
package com.prisano.biz.ui.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.contract.ChannelContract;
import app.cover.PersonalChannelPresenter;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.prisano.biz.base.fragment.BaseMvpFragment;
import com.prisano.biz.bean.MvChannelListBean;
import com.prisano.biz.bean.PersonalBean;
import com.prisano.biz.common.UserSession;
import com.prisano.biz.ui.activity.PersonalHomeActivity;
import com.prisano.biz.ui.activity.TopicAndChannelDetailActivity;
import com.prisano.biz.ui.adapter.AttentionUserAdapter;
import com.prisano.biz.ui.adapter.FollMvChannelAdapter;
import com.prisano.biz.util.LiveDataBus;
import com.prisano.biz.util.ActivityNavigator;
import com.prisano.biz.widget.CustomLoadMoreView;
import com.prisano.business.R;

import java.util.List;

public class AttentionListFragment extends BaseMvpFragment<PersonalChannelPresenter, ChannelContract.ChannelView>
    implements ChannelContract.ChannelView,BaseQuickAdapter.RequestLoadMoreListener {
  /**
   * Read from the arguments in initData; every branch calls equals on it, so it must be set before
   * any callback runs.
   */
  private String tabType;
  private String userId;
  /**
   * 1-based number of the page last requested; onLoadMoreRequested increments it before each
   * request.
   */
  private int page = 1;
  private int pageSize = 10;
  @BindView(R.id.recycler)
  RecyclerView mRecycler;
  /**
   * At most one of these two adapters is non-null, depending on tabType.
   */
  private AttentionUserAdapter userAdapter;
  private FollMvChannelAdapter channelAdapter;

  @Override
  public void setChannelType(int pageType) {

  }

  /**
   * The type travels in the arguments bundle under "type", where initData reads it back.
   */
  public static AttentionListFragment newInstance(String type) {
    AttentionListFragment fragment = new AttentionListFragment();
    Bundle bundle = new Bundle();
    bundle.putString("type", type);
    fragment.setArguments(bundle);
    return fragment;
  }

  @Override
  public void showNoMore() {
    // Passing true to loadMoreEnd hides the load-more footer instead of showing an end-of-list
    // footer.
    if (tabType.equals("follow")) {
      userAdapter.loadMoreEnd(true);
    } else {
      channelAdapter.loadMoreEnd(true);
    }
  }

  @Override
  public void showNothingFollowed() {
    // Builds the empty-state label in code; its text and the adapter it is attached to depend on
    // tabType.
    TextView textView = new TextView(mRecycler.getContext());
    textView.setTextColor(Color.parseColor("#333333"));
    textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
    // Top padding of dp_45 places the label below the top edge of the list.
    textView.setPadding(0, (int) getResources().getDimension(R.dimen.dp_45), 0, 0);
    if (tabType.equals("follow")) {
      textView.setText("您还没关注任何用户");
      userAdapter.setEmptyView(textView);
    } else {
      textView.setText("您还没关注任何频道");
      channelAdapter.setEmptyView(textView);
    }
  }

  @Override
  public void appendMvChannels(List<MvChannelListBean> mvChannelListBeans) {
    // loadMoreComplete lets the adapter issue the next load-more request once the new page has
    // been added.
    channelAdapter.addData(mvChannelListBeans);
    channelAdapter.loadMoreComplete();
  }

  @Override
  public void showMvChannels(List<MvChannelListBean> mvChannelListBeans) {
    // disableLoadMoreIfNotFullPage turns load-more off when the items do not fill the
    // RecyclerView, so a short first page does not trigger further requests.
    channelAdapter.setNewData(mvChannelListBeans);
    channelAdapter.disableLoadMoreIfNotFullPage(mRecycler);
  }

  @Override
  public void showFollowUsers(List<PersonalBean> personalBeans) {
    userAdapter.setNewData(personalBeans);
    userAdapter.disableLoadMoreIfNotFullPage(mRecycler);
  }

  @Override
  public void onLoadMoreRequested() {
    // Example: once page 1 is shown, the first request asks for page 2 with pageSize 10, and the
    // next one asks for page 3.
    page++;
    if (tabType.equals("follow")) {
      // tabType is passed along here and is always "follow" in this branch.
      presenter.loadFollowList(userId, tabType, pageSize, page);
    } else {
      presenter.loadFollowChannelList(pageSize, page);
    }
  }

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_attention_list;
  }

  @Override
  protected void initData() {
    Bundle arguments = getArguments();
    if (arguments != null) {
      tabType = arguments.getString("type");
    }
    // The current session's user id; only the follow-list requests use it.
    userId = UserSession.getInstance().getUserId();
    if (tabType.equals("follow")) {
      mRecycler.setLayoutManager(new LinearLayoutManager(mRecycler.getContext(), RecyclerView.HORIZONTAL, false));
      userAdapter = new AttentionUserAdapter();
      mRecycler.setAdapter(userAdapter);
      userAdapter.setOnLoadMoreListener(this, mRecycler);
      userAdapter.setLoadMoreView(new CustomLoadMoreView());
    } else {
      // A span count of 2 with horizontal orientation lays the channels out in two rows that
      // scroll sideways.
      mRecycler.setLayoutManager(new GridLayoutManager(mRecycler.getContext(), 2, RecyclerView.HORIZONTAL, false));
      channelAdapter = new FollMvChannelAdapter();
      mRecycler.setAdapter(channelAdapter);
      channelAdapter.setOnLoadMoreListener(this, mRecycler);
      channelAdapter.setLoadMoreView(new CustomLoadMoreView());
    }
    // Must run after the adapter is created, because it registers on that adapter.
    initItemClickListeners();
    // Clears the list and reloads it whenever a "RefreshData" event is posted
    LiveDataBus
        .get()
        .<String>with("RefreshData", String.class)
        .observe(
            this,
            event -> {
              // Reset first so that the reload below requests page 1.
              page = 1;
              if (tabType.equals("follow")) {
                // setNewData(null) leaves the adapter with an empty list. The request after it
                // reloads from page 1.
                userAdapter.setNewData(null);
                presenter.loadFollowList(userId, tabType, pageSize, page);
              } else {
                channelAdapter.setNewData(null);
                presenter.loadFollowChannelList(pageSize, page);
              }
            });
  }
  /**
   * Registers a tap handler on whichever adapter exists; position indexes that adapter's current
   * data.
   */
  private void initItemClickListeners() {
   if(tabType.equals("follow")){
     userAdapter.setOnItemClickListener((adapter, view, position)->{
       PersonalBean personalBean = userAdapter.getData().get(position);
       PersonalHomeActivity.start(mRecycler.getContext(),personalBean.getUserId());
     });
   }else{
     channelAdapter.setOnItemClickListener((adapter, view, position)->{
       Bundle arguments = new Bundle();
       MvChannelListBean channelListBean = channelAdapter.getData().get(position);
       // Besides the fixed "type" and "detail" strings, the bundle carries the channel's user
       // count, name, id, description and image URL.
       arguments.putString("type","mv_channel_id");
       arguments.putString("detail","getMvChannelDetail");
       arguments.putInt("user_count",channelListBean.getMv_user_count());
       arguments.putString("name",channelListBean.getMv_channel_name());
       arguments.putInt("id",channelListBean.getMv_channel_id());
       arguments.putString("desc",channelListBean.getDesc());
       arguments.putString("image_url",channelListBean.getImage_url());
       ActivityNavigator.startActivity(this, arguments, TopicAndChannelDetailActivity.class);
     });
   }
  }
  @Override
  protected PersonalChannelPresenter createPresenter() {
    return new PersonalChannelPresenter();
  }

  @Override
  public void appendFollowUsers(List<PersonalBean> personalBeans) {
    // Mirrors appendMvChannels for the user list.
    userAdapter.addData(personalBeans);
    userAdapter.loadMoreComplete();
  }
}
