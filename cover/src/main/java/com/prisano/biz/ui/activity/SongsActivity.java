/*
 * Lists the user's collected songs in a paged list under a collapsing header. The header's blurred
 * background, title and toolbar colour fade in as the header scrolls away. The CollectPresenter is
 * asked for pages through loadSongs and answers through showSongs, appendSongs, showNoMoreData,
 * showEmptyView and showSongCount; refresh resets pageIndex and load-more advances it. Tapping a
 * song opens ChannelPlayActivity with that song and the loaded list, and the share icon opens a
 * share dialog whose choice is turned into ShareHelper parameters. While started, the activity
 * listens on EventBus so it can highlight the song the player settled on and animate the playing
 * indicator.
 */
package com.prisano.biz.ui.activity;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.AppBarLayout;
import android.support.v4.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.prisano.biz.base.BaseMvpActivity;
import com.prisano.biz.bean.MainRecommendBean;
import com.prisano.biz.bean.ShareBean;
import com.prisano.biz.bean.event.musicplay.PlaySeekEvent;
import com.prisano.biz.bean.event.musicplay.SnapEvent;
import com.prisano.biz.common.ShareHelper;
import com.prisano.biz.contract.CollectContract;
import com.prisano.biz.music.MusicService;
import app.base.BasePresenter;
import com.prisano.biz.presenter.CollectPresenter;
import com.prisano.biz.ui.adapter.SongsAdapter;
import com.prisano.biz.ui.fragment.dialog.ShareDialogFragment;
import com.prisano.biz.util.BrowserUtils;
import com.prisano.biz.util.ToastUtils;
import com.prisano.biz.util.display.StatusBarUtils;
import com.prisano.biz.widget.DividerItemDecoration;
import com.prisano.biz.widget.EmptyStatusView;
import com.prisano.biz.widget.VoicePlayingView;
import com.prisano.biz.util.ActivityNavigator;
import com.prisano.business.R;
import com.prisano.libs.drawable.ImageDrawable;
import com.prisano.libs.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SongsActivity extends BaseMvpActivity
        implements BaseQuickAdapter.RequestLoadMoreListener, CollectContract.CollectedSongsView {

    @BindView(2131492881)
    AppBarLayout mAppBarLayout;
    @BindView(R.id.title_bar)
    Toolbar mTitleBar;
    @BindView(2131493061)
    ImageView mIvBg;
    @BindView(2131493092)
    ImageView mIvHead;
    @BindView(2131492968)
    ConstraintLayout mClHead;
    @BindView(2131493122)
    ImageView ivHeadBg;
    @BindView(R.id.tv_back_song_list)
    TextView mTvBack;
    @BindView(R.id.voice_view_song_list)
    VoicePlayingView mPlayingView;
    @BindView(2131493415)
    TextView mTvTitle;
    @BindView(2131493233)
    RecyclerView mRecyclerView;
    @BindView(2131493369)
    TextView mTvName;
    @BindView(2131493372)
    TextView mTvNum;

    private SongsAdapter adapter;
    private int pageIndex = 1;
    private int pageSize = 20;
    // Scroll distance over which the header fades in
    private int scrollRange;

    /**
     * This screen's play type. onItemClick and onViewClick send the same value 30, and onSnapPager
     * ignores events carrying any other type.
     */
    private final int musicPlayType = 30;

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_songs;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        contentLayout.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), android.R.color.white));

        int statusBarHeight = getStatusBarHeight();
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mTitleBar.getLayoutParams();
        // The toolbar is 44dp tall plus the status bar. The header content is padded by the same
        // amount so it starts below the toolbar.
        int toolbarHeight = BrowserUtils.dp2px(44) + statusBarHeight;
        layoutParams.height = toolbarHeight;
        mTitleBar.setLayoutParams(layoutParams);
        mClHead.setPadding(0, toolbarHeight, 0, 0);
        // Scroll distance over which the header fades in. It works out to 240dp minus 44dp, since
        // the status bar cancels out, so 196dp, which is 588 px at 3x density.
        scrollRange = BrowserUtils.dp2px(240) - toolbarHeight + statusBarHeight;
        mTvBack.setCompoundDrawablesWithIntrinsicBounds(getTintedDrawable(R.drawable.icon_back, android.R.color.white), null, null, null);
        mPlayingView.setPointerColor(Color.WHITE);
        StatusBarUtils.setStatusBar(this);

        mTvTitle.setText(R.string.text_my_collect_music);
        // Color.alpha(0) is 0, a fully transparent colour, so the title stays hidden until
        // updateHeaderAlpha fades it in.
        mTvTitle.setTextColor(Color.alpha(0));

        this.adapter = new SongsAdapter(null);
        this.adapter.setOnLoadMoreListener(this, mRecyclerView);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new DividerItemDecoration());

        // Every change in the app bar's offset recomputes the header fade.
        mAppBarLayout.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, verticalOffset) -> onOffsetChanged(appBarLayout, verticalOffset));
        adapter.setOnItemClickListener((adapter, view, position) -> onItemClick(adapter, view, position));
        adapter.setOnItemChildClickListener((adapter, view, position) -> onItemChildClick(adapter, view, position));

        this.refreshLayout.setEnableRefresh(true);
        // The first page is requested by triggering a refresh, which reaches onRefresh below.
        this.refreshLayout.autoRefresh();
    }

    private void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
        updateHeaderAlpha(offset);
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Bundle bundle = new Bundle();
        bundle.putInt("key_music_play_type", 30);
        // The tapped song and a copy of the whole loaded list go to the player, tagged with play
        // type 30.
        bundle.putParcelable("key_music_play_bean", this.adapter.getData().get(position));
        bundle.putParcelableArrayList("key_music_play_list", new ArrayList<>(this.adapter.getData()));
        ActivityNavigator.openActivity(SongsActivity.this, bundle, ChannelPlayActivity.class);
    }

    private void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Read before the dialog opens, so the share lambda shares the song that was tapped.
        MainRecommendBean.MusiListBean bean = this.adapter.getData().get(position);
        if (view.getId() == R.id.iv_play_songs) {
            ShareDialogFragment dialogFragment = new ShareDialogFragment();
            dialogFragment.show(getSupportFragmentManager(), dialogFragment.getClass().getName());
            // The dialog reports the share target the user chose as a ShareBean.
            dialogFragment.setListener(shareBean -> share(bean, shareBean));
        }
    }

    private void share(MainRecommendBean.MusiListBean bean, ShareBean shareBean) {
        ShareHelper.ShareParams shareParams = new ShareHelper.ShareParams();
        // The target is known only from the icon the user picked. An icon not matched below leaves
        // the platform unset.
        int iconId = shareBean.getIconId();
        if (iconId == R.drawable.icon_share_wx) {
            shareParams.setPlatform("WEIXIN");
        } else if (iconId == R.drawable.icon_share_wx_o) {
            shareParams.setPlatform("WEIXIN_CIRCLE");
        } else if (iconId == R.drawable.icon_share_qq) {
            shareParams.setPlatform("QQ");
        } else if (iconId == R.drawable.icon_share_wb) {
            shareParams.setPlatform("SINA");
        }
        // The song id goes into the query, and the song's name, cover and url fill in the rest of
        // the share.
        shareParams.setQuery("musicID=" + bean.getMusi_id());
        shareParams.setTitle(bean.getMusi_name());
        shareParams.setImageUrl(bean.getMusi_cover());
        shareParams.setUrl(bean.getMusi_url());
        ShareHelper.share(this, shareParams);
    }

    @OnClick({R.id.tv_back_song_list, R.id.voice_view_song_list})
    void onViewClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_back_song_list) {
            onBackPressed();
        } else if (id == R.id.voice_view_song_list) {
            // Sends the current-play-list action to MusicService, tagged with this screen's play
            // type 30.
            MusicService.sendActionWithType(this,
                    "com.prisano.biz.music.current_play_list",
                    30);
        }
    }


    private void loadHeaderBackground() {
        // Does nothing when the list is empty. Otherwise the first song's cover becomes the header
        // image and, blurred, the background.
        if (adapter.getData().size() > 0) {
            MainRecommendBean.MusiListBean bean = adapter.getData().get(0);
            String url = bean.getMusi_cover();
            ImageLoader.load(url, mIvHead, R.drawable.icon_logo_default);
            Glide.with(getApplicationContext())
                    .load(url)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(new SimpleTarget<Drawable>(30, 30) {
                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                            Bitmap bitmap;
                            // The image can arrive as different Drawable types. Each branch pulls
                            // out a Bitmap, taking the first frame of a GIF, and any other type is
                            // cast to BitmapDrawable.
                            if (resource instanceof ImageDrawable) {
                                bitmap = ((ImageDrawable) resource).getBitmap();
                            } else if (resource instanceof GifDrawable) {
                                bitmap = ((GifDrawable) resource).getFirstFrame();
                            } else {
                                bitmap = ((BitmapDrawable) resource).getBitmap();
                            }
                            bitmap = ImageLoader.blur(getApplicationContext(), bitmap);
                            mIvBg.setImageBitmap(bitmap);
                            ivHeadBg.setImageBitmap(bitmap);
                            // Both views get the same blurred bitmap, but the copy behind the
                            // toolbar starts invisible and updateHeaderAlpha fades it in.
                            ivHeadBg.setImageAlpha(0);
                        }
                    });
        }
    }

    private void updateHeaderAlpha(int offset) {
        // Offset is zero or negative while the bar collapses, hence the abs. An offset of -294
        // with a scrollRange of 588 gives 0.5, which becomes an alpha of 127.
        float alphaRatio = Math.abs(offset) * 1.0f / scrollRange;
        Drawable drawable = ivHeadBg.getDrawable();
        // Returns early until loadHeaderBackground has set a bitmap.
        if (drawable == null) {
            return;
        }
        int alpha = (int) (alphaRatio * 255);
        // mutate() gives this drawable its own state, so changing its alpha does not reach other
        // drawables that share that state.
        drawable.mutate().setAlpha(alpha);
        ivHeadBg.setImageDrawable(drawable);
        // The title text fades toward white and the toolbar toward black, in step with the header
        // image.
        mTvTitle.setTextColor(Color.argb(alpha, 255, 255, 255));
        mTitleBar.setBackgroundColor(Color.argb(alpha, 0, 0, 0));
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The check prevents a duplicate register, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // Stops the playing animation while the screen is hidden; the next PlaySeekEvent received
        // after onStart starts it again.
        mPlayingView.stopPointers();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSnapPager(SnapEvent event) {
        // Ignores snaps from other play types. Otherwise it highlights the first loaded song with
        // the same id, and does nothing if that song is not loaded.
        if (event.getPlayType() != musicPlayType) return;
        MainRecommendBean.MusiListBean bean = event.getBean();
        for (int i = 0; i < adapter.getData().size(); i++) {
            if (TextUtils.equals(bean.getMusi_id(), adapter.getData().get(i).getMusi_id())) {
                adapter.setSelectedPosition(i);
                break;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPlaySeekEvent(PlaySeekEvent event) {
        // Any seek event starts the playing indicator, whatever song it concerns.
        mPlayingView.startPointers();
    }

    /**
     * Factory used by createPresenter. The casts in onRefresh and onLoadMoreRequested depend on it
     * returning a CollectPresenter.
     */
    protected CollectPresenter newPresenter() {
        return new CollectPresenter();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // A refresh always asks again for the first page.
        pageIndex = 1;
        ((CollectPresenter) presenter).loadSongs(pageSize, pageIndex);
    }

    @Override
    public void onLoadMoreRequested() {
        // Incremented before the request, so the first load-more asks for page 2.
        pageIndex++;
        ((CollectPresenter) presenter).loadSongs(pageSize, pageIndex);
    }

    @Override
    public void showSongs(List<MainRecommendBean.MusiListBean> list) {
        adapter.setNewData(list);
        // Turns load-more off when the first page does not fill the screen, so a short list does
        // not ask for page 2 straight away.
        adapter.disableLoadMoreIfNotFullPage(mRecyclerView);
        // The header picks up the first song of the fresh list after each full reload.
        loadHeaderBackground();
    }

    @Override
    public void appendSongs(List<MainRecommendBean.MusiListBean> list) {
        adapter.addData(list);
        // Clears the loading footer state so the next page can be requested.
        adapter.loadMoreComplete();
    }

    @Override
    public void showNoMoreData() {
        // Marks the list as finished so no more pages are requested.
        adapter.loadMoreEnd();
    }

    @Override
    public void showEmptyView() {
        // A new empty view is built on each call and handed to the adapter, which shows it while
        // it has no items.
        EmptyStatusView statusView = new EmptyStatusView(this);
        statusView.setDrawableTop(R.drawable.drawable_empty_collect_songs);
        statusView.setTitleAndSubtitleRes(R.string.text_songs_details_top, R.string.text_songs_details_bottom);
        adapter.setEmptyView(statusView);
    }

    @Override
    public void showSongCount(int count) {
        // The count follows a fixed label.
        String s = "全部歌曲：" + count;
        mTvNum.setText(s);
    }

    @Override
    public void onLoadFinished() {

    }

    @Override
    public void hideLoading() {
        // Stops the refresh indicator started by autoRefresh or by a pull.
        refreshLayout.finishRefresh();
    }

    @Override
    public void showToast(@NonNull String message) {
        ToastUtils.show(message);
    }
}
