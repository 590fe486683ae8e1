/*
 * Shows the stories attached to one song as a swipeable card stack over a background image, with
 * back, edit and report buttons. The launching intent's extras supply the song id, name, author,
 * story id and a preview type. Type 1 keeps edit and report visible and loads by song id; other
 * types hide them and load by story id. Loaded data arrives in showSongInfo, which refills the
 * adapter and rebuilds card swiping, and each swipe updates the background and the story id used
 * by reports. Likes go through the presenter, and onLikeSuccess updates the card whose position
 * was saved when the like was sent.
 */
package com.prisano.biz.ui.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.ItemTouchHelper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.prisano.biz.base.BaseMvpActivity;
import com.prisano.biz.bean.MainRecommendBean;
import com.prisano.biz.bean.StoryDetailBean;
import com.prisano.biz.common.UserManager;
import com.prisano.biz.contract.StoryContract;
import com.prisano.biz.music.MusicService;
import app.base.BasePresenter;
import com.prisano.biz.presenter.StoryPresenter;
import com.prisano.biz.ui.adapter.StoryDetailAdapter;
import com.prisano.biz.ui.fragment.dialog.SongListItemDialogFragment;
import com.prisano.biz.ui.view.CardLayoutManager;
import com.prisano.biz.ui.view.CardStateListener;
import com.prisano.biz.ui.view.CardTouchCallback;
import com.prisano.biz.util.ToastUtils;
import com.prisano.biz.util.ActivityNavigator;
import com.prisano.business.R;
import com.prisano.libs.image.ImageLoader;

import java.util.List;

public class StoryPreviewActivity extends BaseMvpActivity
    implements StoryContract.StoryPreviewView {
  @BindView(R.id.tv_song_title_story_preview)
  TextView mTvSongTitle;
  @BindView(R.id.tv_song_author_story_preview)
  TextView mTvSongAuthor;
  @BindView(R.id.rv_story_preview)
  RecyclerView mRecyclerView;
  @BindView(R.id.iv_bg_story_preview)
  ImageView mIvBg;
  @BindView(R.id.iv_back_story_preview)
  ImageView mIvBack;
  @BindView(R.id.iv_edit_story_preview)
  ImageView mIvEdit;
  @BindView(R.id.iv_report_story_preview)
  ImageView mIvReport;
  /**
   * Drives card swiping; it is created on the first load and is only handed the new list on later
   * loads.
   */
  private CardTouchCallback<StoryDetailBean> cardCallback;
  /**
   * The helper currently attached to mRecyclerView, kept so it can be detached before a
   * replacement is attached.
   */
  private ItemTouchHelper itemTouchHelper;
  private StoryDetailAdapter adapter;
  /** 1我的故事预览 */
  private int previewType;

  /**
   * Taken from the "music_id" extra and used for loading only when previewType is 1.
   */
  private String musicId;
  /**
   * Starts as the "bookmarkId" extra, then becomes the id of each swiped card, so reports and
   * non-type-1 loads use the latest value.
   */
  private String bookmarkId;

  /**
   * Adapter index of the story whose like request is pending; it is written before the request and
   * read in onLikeSuccess.
   */
  private int position;


  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The same action string is sent again in onDestroy, so the music service gets it both when
    // this screen opens and when it closes.
    MusicService.sendAction(this, "com.prisano.biz.music.recycle");
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    MusicService.sendAction(this, "com.prisano.biz.music.recycle");
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_story_preview;
  }

  @Override
  protected void initView(Bundle savedInstanceState) {
    mIvBack.setImageDrawable(getTintedDrawable(R.drawable.icon_back, android.R.color.white));

    // Without extras, the ids stay null, previewType stays 0, and the edit and report buttons stay
    // visible.
    Bundle bundle = getIntent().getExtras();
    if (bundle != null) {
      musicId = bundle.getString("music_id");
      mTvSongTitle.setText("#" + bundle.getString("music_name"));
      mTvSongAuthor.setText(bundle.getString("music_author"));
      previewType = bundle.getInt("preview_type");
      bookmarkId = bundle.getString("bookmarkId");
      if (previewType != 1) {
        mIvEdit.setVisibility(View.GONE);
        mIvReport.setVisibility(View.GONE);
      }
    }

    // Starts empty; stories are added only in showSongInfo.
    adapter = new StoryDetailAdapter(null);
    mRecyclerView.setAdapter(adapter);

    refreshLayout.setFooterHeight(0);
    refreshLayout.setEnableRefresh(true);
    // autoRefresh begins a refresh as soon as the screen opens, so the first load needs no pull
    // gesture.
    refreshLayout.autoRefresh();
    setupItemListeners();
  }

  @OnClick({R.id.iv_back_story_preview, R.id.iv_edit_story_preview, R.id.iv_report_story_preview})
  void onViewClick(View view) {
    int id = view.getId();
    if (id == R.id.iv_back_story_preview) {
      onBackPressed();
    } else if (id == R.id.iv_edit_story_preview) {
      // Editing needs a signed-in user; otherwise login is started and the edit screen is not
      // opened.
      if (!UserManager.getInstance().isLoggedIn()) {
        UserManager.getInstance().startLogin();
      } else {
        // Forwards this screen's own extras unchanged, so the edit screen receives the same song
        // and story ids.
        ActivityNavigator.openActivity(StoryPreviewActivity.this, getIntent().getExtras(), PublishStoryActivity.class);
      }
    } else if (id == R.id.iv_report_story_preview) {
      showReportDialog();
    }
  }

  private void showReportDialog() {
    SongListItemDialogFragment fragment = SongListItemDialogFragment.newInstance(new String[] {"举报", "政治谣言", "色情低俗", "侮辱谩骂", "广告诈骗"});
    fragment.show(getSupportFragmentManager(), fragment.getTag());
    fragment.setOnItemClickListener(this::reportStory);
  }

  /**
   * Only reportContent and the current bookmarkId reach the presenter, so the report targets the
   * last swiped card or, before any swipe, the extra's id.
   */
  private void reportStory(int reportType, String reportContent) {
    ((StoryPresenter) presenter).report(bookmarkId, reportContent);
  }

  @Override
  public void onRefresh(@NonNull RefreshLayout refreshLayout) {
    // Type 1 loads by song id with fixed extra arguments; any other type loads by the single story
    // id in bookmarkId.
    if (previewType == 1) {
      ((StoryPresenter) presenter).loadSongInfo(musicId, 100, 1);
    } else {
      ((StoryPresenter) presenter).loadSongInfoOfStory(bookmarkId);
    }
  }

  @Override
  public void onLoadFinished() {}

  @Override
  public void showStoryList(List<StoryDetailBean> items) {}

  @Override
  public void appendStoryList(List<StoryDetailBean> items) {}

  @Override
  public void showEmpty() {}

  protected StoryPresenter createPresenter() {
    return new StoryPresenter();
  }

  @Override
  public void hideLoading() {
    // Ends the refresh animation started by autoRefresh or by a pull, whether or not the load
    // succeeded.
    refreshLayout.finishRefresh();
  }

  @Override
  public void showToast(@NonNull String msg) {
    ToastUtils.show(msg);
  }

  @Override
  public void onLikeSuccess() {
    // Uses the position saved when the like was sent. For example, a like count of 4 becomes 5,
    // and the card at that position is notified with payload 5 instead of a full rebind.
    StoryDetailBean bookmarkBean = (StoryDetailBean) adapter.getData().get(position);
    bookmarkBean.setIs_like(1);
    bookmarkBean.setBookmark_like_num(bookmarkBean.getBookmark_like_num() + 1);
    adapter.notifyItemChanged(position, bookmarkBean.getBookmark_like_num());
  }

  @Override
  public void showSongInfo(MainRecommendBean.MusiListBean bean) {
    mTvSongTitle.setText("#" + bean.getMusi_name());
    mTvSongAuthor.setText(bean.getSinger());

    // Clearing and notifying before addData removes the cards from a previous load, so a refresh
    // replaces the stack instead of appending to it.
    adapter.getData().clear();
    adapter.notifyDataSetChanged();
    adapter.addData(bean.getBookmark());

    ImageLoader.loadBackground(bean.getMusi_cover(), mIvBg, R.drawable.drawable_main_item_bg);
    // Runs after every load so the swipe callback and layout work on the freshly filled list.
    setupCardLayout();
  }

  private void setupItemListeners() {
    adapter.setOnItemChildClickListener(this::onItemChildClick);
  }

  private void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
    StoryDetailBean item = (StoryDetailBean) this.adapter.getData().get(position);
    if (view.getId() == R.id.iv_praise_story) {
      // Only a story with is_like 0 sends a like; tapping an already liked story does nothing.
      if (item.getIs_like() == 0) {
        if (!UserManager.getInstance().isLoggedIn()) {
          UserManager.getInstance().startLogin();
          return;
        }

        // Stored before the request because onLikeSuccess has no other way to know which card to
        // update.
        this.position = position;
        ((StoryPresenter) presenter).like(item.getBookmark_id());
      }
    } else if (view.getId() == R.id.iv_head_story) {
      Bundle bundle = new Bundle();
      // Opens the author's avatar in the picture viewer, passed through the "picPath" extra.
      bundle.putString("picPath", item.getUser_info().getHeadImage());
      ActivityNavigator.openActivity(StoryPreviewActivity.this, bundle, PreviewPictureActivity.class);
    }
  }

  private void setupCardLayout() {
    if (cardCallback == null) {
      // Built once with the adapter and its list; later loads only hand it the adapter's current
      // list.
      cardCallback = new CardTouchCallback<>(adapter, adapter.getData());
    } else {
      cardCallback.setData(adapter.getData());
    }

    cardCallback.setOnSwipeListener(
        new CardStateListener<StoryDetailBean>() {
          @Override
          public void onSwiped(
              RecyclerView.ViewHolder viewHolder, StoryDetailBean bookmarkBean, int direction) {
            // The item is found by the holder's layout position in the adapter list rather than by
            // using the bookmarkBean argument.
            int position = viewHolder.getLayoutPosition();
            StoryDetailBean item = (StoryDetailBean) adapter.getData().get(position);
            // The swiped card's id becomes the target of later reports and of refreshes when
            // previewType is not 1.
            bookmarkId = item.getBookmark_id();

            ImageLoader.loadBackground(
                item.getBookmark_cover(),
                mIvBg,
                R.drawable.drawable_main_item_bg);
          }

          @Override
          public void onSwipedClear() {}

          @Override
          public void onSwiping(
              RecyclerView.ViewHolder viewHolder, float ratio, int direction) {}
        });
    // Detaching the old helper first keeps two helpers from handling touches on the same
    // RecyclerView after a reload.
    if (itemTouchHelper != null) {
      itemTouchHelper.attachToRecyclerView(null);
    }
    itemTouchHelper = new ItemTouchHelper(cardCallback);
    // The layout manager takes the helper, so the helper is created first and attached only after
    // the manager is set.
    CardLayoutManager cardLayoutManager = new CardLayoutManager(mRecyclerView, itemTouchHelper);
    mRecyclerView.setLayoutManager(cardLayoutManager);
    itemTouchHelper.attachToRecyclerView(mRecyclerView);
  }
}
