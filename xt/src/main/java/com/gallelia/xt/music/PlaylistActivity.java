/*
 * Shows one album or playlist: ids, type, cover and name come from the launching intent and are
 * posted to the album-info endpoint, whose response fills a header (blurred backdrop, sharp cover,
 * uploader, collect state) and a track list whose first row is a placeholder item of type 0.
 * Scrolling drives the header: it slides up until only toolbar plus status bar remain, its detail
 * block fades, and the toolbar title and background switch state. Tapping a track hands the list,
 * minus the placeholder, to the application object and opens the playing screen. A per-track menu
 * dialog and the header buttons lead to collect, comment, share, home page and download actions; a
 * child click sets currentMusic before the dialog callback reads it.
 */
package com.gallelia.xt.music;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.SimpleClickListener;
import com.gallelia.xt.R;
import com.gallelia.xt.app.MyApplication;
import com.gallelia.xt.base.BaseMusicActivity;
import com.gallelia.xt.callback.CollectCallBack;
import com.gallelia.xt.callback.DialogItemClickListener;
import com.gallelia.xt.callback.JsonCallback;
import com.gallelia.xt.callback.XTDataBean;
import com.gallelia.xt.callback.XTResponse;
import com.gallelia.xt.entity.AlbumInfo;
import com.gallelia.xt.entity.MusicWorkBean;
import com.gallelia.xt.util.CommonUtils;
import com.gallelia.xt.util.GlideImgManager;
import com.gallelia.xt.util.SystemBarHelper;
import com.gallelia.xt.view.activity.find.HomePageActivity;
import com.gallelia.xt.widget.ListDividerDecoration;
import com.gallelia.xt.widget.observableview.ObservableHelper;
import com.gallelia.xt.widget.observableview.ObservableRecyclerView;
import com.gallelia.xt.widget.observableview.ObservableScrollViewCallbacks;
import com.gallelia.xt.widget.observableview.ScrollState;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.util.List;

/**
 * 歌单页面
 * 此页面有个不同之处，标题栏在滑动前后有几个状态
 */

public class PlaylistActivity extends BaseMusicActivity implements DialogItemClickListener, ObservableScrollViewCallbacks {


    @BindView(R.id.playlist_orv)
    ObservableRecyclerView mRecyclerView;
    @BindView(R.id.base_toolbar_ll)
    LinearLayout titleLl;
    @BindView(R.id.base_toolbar_iv_back)
    ImageView ivBack;
    @BindView(R.id.base_toolbar_iv_more)
    ImageView ivMore;
    @BindView(R.id.base_toolbar_tv_title)
    TextView tvTitle;
    @BindView(R.id.headerview)
    FrameLayout headerViewContent;
    @BindView(R.id.playlist_header_detail)
    RelativeLayout headerDetail;
    @BindView(R.id.playlist_art)
    ImageView albumCover;
    @BindView(R.id.playlist_album_art)
    ImageView albumArt;
    @BindView(R.id.playlist_collect_view)
    ImageView collectIv;
    @BindView(R.id.playlist_album_title)
    TextView albumName;
    @BindView(R.id.playlist_album_artist)
    TextView albumArtist;
    @BindView(R.id.playlist_album_artist_head)
    ImageView artistHead;
    @BindView(R.id.playlist_label)
    TextView listLabel;
    @BindView(R.id.try_again)
    TextView tryAgain;
    @BindView(R.id.state_container)
    FrameLayout loadFrameLayout;

    /**
     * Loading view added to loadFrameLayout for the request in flight; onFinish removes it again.
     */
    private View loadingView;

    /**
     * Pixel height from dp_300; minus toolbar and status bar heights it gives the scroll range
     * over which the title changes and the header detail fades.
     */
    private int coverHeight;
    /**
     * Read from the intent (default 0) and sent unchanged as a request parameter.
     */
    private int isIn;
    private int toolbarHeight;
    private int statusBarHeight;
    private String workId;
    private AlbumInfo albumInfo;
    private String workType = "";
    private String imgPath;
    private String playlistName;
    /**
     * Collect code chosen from workType in loadAlbumCover ("album" gives 1004, "musicList" gives
     * 1018); other types leave it unset.
     */
    private String collectType;
    private PlaylistAdapter adapter;
    /**
     * Track whose row child was last clicked; onDialogItemClick acts on it because the dialog
     * callback carries no track of its own.
     */
    private MusicInfo currentMusic;
    /**
     * Label text and the toolbar title shown at scroll position 0; loadAlbumCover replaces it per
     * work type.
     */
    private String defaultTitle = "歌单";


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_playlist);

    }

    @Override
    public void onMusicChanged() {
        // Rebinds every row when the playing track changes.
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void initView() {
        // Extras are read first because loadAlbumCover and the request in loadAlbumInfo both
        // depend on them.
        if (getIntent() != null) {
            imgPath = getIntent().getStringExtra("imgPath");
            playlistName = getIntent().getStringExtra("playlistName");
            workId = getIntent().getStringExtra("workId");
            workType = getIntent().getStringExtra("workType");
            isIn = getIntent().getIntExtra("isIn", 0);
        }

        // With a cover passed in, header art is shown at once instead of waiting for the response;
        // showAlbumInfo then skips its own cover load.
        if (!TextUtils.isEmpty(imgPath)) {
            loadAlbumCover(imgPath,playlistName,workType);
        }

        coverHeight = getResources().getDimensionPixelSize(R.dimen.dp_300);
        toolbarHeight = getResources().getDimensionPixelSize(R.dimen.dp_44);
        // Status bar height is added to the toolbar height in the scroll math, since the collapsed
        // header must leave room for both.
        statusBarHeight = CommonUtils.getStatusHeight(this);

        initViews();
    }

    /**
     * Header and recycler must be set up before loadAlbumInfo, because its success callback fills
     * the adapter created in initRecycler.
     */
    private void initViews() {
        initHeader();
        initRecycler();
        setupItemListener();
        loadAlbumInfo();
    }

    private void initHeader() {

        SystemBarHelper.setHeightAndPadding(this, titleLl);
        tvTitle.setText("歌单");
        bindBackButton(ivBack);
        ivMore.setVisibility(View.VISIBLE);
        ivMore.setImageResource(R.mipmap.icon_title_share_white);
    }

    private void initRecycler() {

        mRecyclerView.setScrollViewCallbacks(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setHasFixedSize(true);
        // Adapter starts with no data; showMusicList supplies it after the request.
        adapter = new PlaylistAdapter(this, null);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.addItemDecoration(new ListDividerDecoration(this, LinearLayoutManager.VERTICAL));

        // The retry text reissues the same request, both when offline and when the list came back
        // empty.
        tryAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadAlbumInfo();
            }
        });
    }

    private void showAlbumInfo(AlbumInfo albumInfo) {
        if (albumInfo != null) {

            albumArtist.setText(albumInfo.getUploaderName());
            // The collect icon is selected exactly when the work already has a collected id.
            collectIv.setSelected(!TextUtils.isEmpty(albumInfo.getCollectedId()));

            GlideImgManager.loadCircleHead(this,albumInfo.getUploaderHeadPic(),artistHead);

            // Only when the intent gave no cover is it taken from the response, so the cover is
            // not loaded twice.
            if (TextUtils.isEmpty(imgPath)) {
                loadAlbumCover(albumInfo.getPicFilePath(), albumInfo.getName(),albumInfo.getWorkType());
            }
        }
    }

    /**
     * Starts the background blur task for the backdrop, loads the sharp cover separately, then
     * maps workType to title, collect code and label colour; any value other than "album" or
     * "musicList" keeps the earlier defaultTitle and collectType.
     */
    private void loadAlbumCover(String cover, String name,String workType) {
        albumName.setText(name);
        new PlaylistCoverTask().execute(new String[]{cover});

        GlideImgManager.loadHead(this,cover,albumCover);

        switch (workType) {
            case "album":
                defaultTitle = "专辑";
                collectType = "1004";
                listLabel.setBackgroundResource(R.drawable.shape_corners_right_bottom_color_d8255e);
                break;
            case "musicList":
                defaultTitle = "歌单";
                collectType = "1018";
                listLabel.setBackgroundResource(R.drawable.shape_corners_right_bottom_color_blue);
                break;
        }
        listLabel.setText(defaultTitle);
    }

    private void setupItemListener() {

        mRecyclerView.addOnItemTouchListener(new SimpleClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Row 0 is the placeholder, so it is skipped; position - 1 turns an adapter row
                // into an index in the queue without it, e.g. row 3 becomes index 2.
                if ((position != 0)) {
                    MusicInfo musicInfo = (MusicInfo) adapter.getItem(position);
                    playMusic(musicInfo, position - 1);
                }
            }

            @Override
            public void onItemLongClick(BaseQuickAdapter adapter, View view, int position) {

            }

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {


                // Stored in a field so the dialog callback, which only knows the dialog item, can
                // find the track.
                currentMusic = (MusicInfo) adapter.getItem(position);

                if (currentMusic != null) {
                    switch (view.getId()) {
                        case R.id.song_menu:
                            MusicActionDialog musicActionDialog = MusicActionDialog.newInstance(currentMusic);
                            musicActionDialog.setCallback(PlaylistActivity.this);
                            musicActionDialog.show(getSupportFragmentManager(), "playList");
                            break;
                        case R.id.play_all_layout:
                            // play
                            playMusic(currentMusic, position);
                            break;

                    }
                }
            }

            @Override
            public void onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });

    }

    /**
     * The queue is the adapter data from index 1 on, e.g. 11 rows give 10 tracks; subList returns
     * a view backed by that list. The size check keeps subList(1, 0) from throwing on an empty
     * list. The playing screen gets the tapped track's workId as "dataId".
     */
    private void playMusic(MusicInfo musicInfo, int position) {

        int size = adapter.getData().size();
        if (size != 0) {
            List<MusicInfo> playQueue = adapter.getData().subList(1, size);
            Intent intent = new Intent(this, PlayingActivity.class);
            MyApplication appContext = MyApplication.getInstance();
            appContext.setMusicList(playQueue);
            intent.putExtra("dataId", musicInfo.workId);
            startActivity(intent);
        }

    }

    // AlbumCover blur task

    private class PlaylistCoverTask extends AsyncTask {

        Drawable cover = null;

        @Override
        protected Object doInBackground(Object[] params) {
            return loadBlurCover((String[]) params);
        }

        @Override
        protected void onPostExecute(Object o) {
            showCover((Drawable) o);
        }

        /**
         * Loads the path at 100x100 with blur radius 20; on any exception cover stays null and
         * showCover leaves the current image.
         */
        protected Drawable loadBlurCover(String... param) {
            String path = param[0];
            try {
                cover = Glide.with(getApplicationContext())
                        .load(path)
                        .bitmapTransform(new jp.wasabeef.glide.transformations.BlurTransformation(getApplicationContext(), Glide.get(getApplicationContext()).getBitmapPool(), 20))
                        .into(100,100)
                        .get();
            } catch (Exception e) {
                e.printStackTrace();
            }

            return cover;
        }

        protected void showCover(Drawable cover) {
            if (cover != null) {
                // Cross-fades over 200 ms from the image already shown, so a second cover does not
                // replace the first abruptly.
                if (albumArt.getDrawable() != null) {
                    TransitionDrawable transitionDrawable =
                            new TransitionDrawable(new Drawable[] {albumArt.getDrawable(), cover});
                    albumArt.setImageDrawable(transitionDrawable);
                    transitionDrawable.startTransition(200);
                } else {
                    albumArt.setImageDrawable(cover);
                }
            }
        }
    }

    /**
     * Moves the header frame by the offset computed for this scroll position.
     */
    protected void updateHeaderPosition(int scrollY, boolean fromParent) {

        float translate = computeHeaderTranslation(scrollY);
        ObservableHelper.translateView(headerViewContent, translate);
    }

    /**
     * Follows the scroll while the header is still taller than toolbar plus status bar, otherwise
     * clamps. Example: header 900, toolbar+status 200, so min is -700; scrollY 300 gives 200 <=
     * 600, returning -300; scrollY 800 gives 200 <= 100 false, returning -700.
     */
    protected float computeHeaderTranslation(int scrollY) {

        int HeaderHeight = headerViewContent.getHeight();
        int minHeaderTranslation = (toolbarHeight + statusBarHeight) - HeaderHeight;

        return (toolbarHeight + statusBarHeight) <= HeaderHeight + (-scrollY) ? -scrollY : minHeaderTranslation;
    }

    private void loadAlbumInfo() {

        //album或musicList详情：请求时显示loading状态，请求结束后隐藏。无网络或数据为空时显示可点击重新请求的提示

        if (CommonUtils.isNetworkAvailable(this)) {
            tryAgain.setVisibility(View.GONE);
            // Inflated without attaching, then added by hand, so onFinish can remove this exact
            // view.
            loadingView = LayoutInflater.from(this).inflate(R.layout.loading, loadFrameLayout, false);
            loadFrameLayout.addView(loadingView);
            // Tagged with the activity so its requests can be found by tag.
            OkGo.<XTResponse<XTDataBean<MusicWorkBean>>>post("https://center.musicapp.example/app3.0.0/app/serviceDiscovery/getAlbumInfo.do")
                    .tag(this)
                    .params("workType", workType)
                    .params("workId", workId)
                    .params("isIn", isIn)
                    .execute(new JsonCallback<XTResponse<XTDataBean<MusicWorkBean>>>(this) {
                        @Override
                        public void onSuccess(Response<XTResponse<XTDataBean<MusicWorkBean>>> response) {

                            List<MusicWorkBean> musicExtRecentList = response.body().data.getPageDataList();

                            albumInfo = response.body().data.getMusicInfo();
                            showAlbumInfo(albumInfo);
                            // Converts the server work entries into the MusicInfo rows the adapter
                            // shows.
                            List<MusicInfo> musicList = CommonUtils.convertMusicList(musicExtRecentList);
                            showMusicList(musicList);
                        }

                        @Override
                        public void onFinish() {
                            super.onFinish();
                            if (loadingView != null) {
                                loadFrameLayout.removeView(loadingView);
                            }
                        }
                    });
        } else {
            tryAgain.setVisibility(View.VISIBLE);
        }
    }

    /**
     * On a non-empty list a placeholder of item type 0 is inserted at index 0 as the header row,
     * which is why clicks and the play queue skip index 0; null or empty shows a "no music, tap to
     * reload" prompt instead.
     */
    private void showMusicList(List<MusicInfo> musicInfoList) {
        if (musicInfoList != null && musicInfoList.size() != 0) {
            MusicInfo musicInfo = new MusicInfo();
            musicInfo.setItemType(0);
            musicInfoList.add(0, musicInfo);
            adapter.setNewData(musicInfoList);
        } else {
            tryAgain.setText("暂无音乐\n点击重新加载");
            tryAgain.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Sets header offset, title and toolbar background from scrollY. Inside (0, range) the title
     * becomes playlistName on a filled background; at 0 it returns to defaultTitle on a clear
     * background; past the range neither branch runs, so the last state stays. Example: cover 900,
     * toolbar 132, status 72 give range 696; scrollY 348 gives alpha 0.5, so the detail block is
     * half faded.
     */
    @Override
    public void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging) {

        updateHeaderPosition(scrollY, false);

        if (scrollY > 0 && scrollY < coverHeight - toolbarHeight - statusBarHeight) {
            tvTitle.setText(playlistName);
            titleLl.setBackgroundDrawable(getResources().getDrawable(R.drawable.toolbar_background));
        }
        if (scrollY == 0) {
            tvTitle.setText(defaultTitle);
            titleLl.setBackgroundDrawable(null);
        }

        if (scrollY > coverHeight - toolbarHeight - statusBarHeight) {
        }
        float alpha = (float) scrollY / (coverHeight - toolbarHeight - statusBarHeight);
        headerDetail.setAlpha(1 - alpha);

    }

    @Override
    public void onScrollFinished() {

    }

    @Override
    public void onScrollStateChanged(ScrollState newState) {

    }

    @Override
    public void onDialogItemClick(BaseQuickAdapter adapter, View view, int position) {

        // Actions are chosen by the item's icon resource; both collect icons lead to the same
        // track collect with code 1005.
        DialogItem item = (DialogItem) adapter.getItem(position);
        if (currentMusic != null && item != null) {
            switch (item.getIconRes()) {
                case R.mipmap.icon_playing_collected:
                case R.mipmap.icon_lyric_collect:
                    // Captured in a final local so the callback updates the track that was clicked
                    // even if currentMusic changes before it returns.
                    final MusicInfo collectMusic = currentMusic;
                    CommonUtils.commonCollect(this, "1005", collectMusic.workId, collectMusic.getCollectedId(), new CollectCallBack() {
                        @Override
                        public void onSuccess(String collectId) {
                            collectMusic.setCollectedId(collectId);
                        }
                    });
                    break;
                case R.mipmap.icon_lyric_cmt:
                    Bundle cmtInfo = new Bundle();
                    cmtInfo.putString("dataId", currentMusic.workId);
                    cmtInfo.putString("workName", currentMusic.workName);
                    cmtInfo.putString("picPath", currentMusic.picFilePath);
                    cmtInfo.putString("artist", currentMusic.uploaderName);
                    cmtInfo.putString("customerId", currentMusic.uploaderId);
                    cmtInfo.putString("workType", currentMusic.getWorkType());
                    launchActivity(MusicCommentActivity.class, cmtInfo);
                    break;
                case R.mipmap.icon_lyric_share:
                    shareMusic(currentMusic);
                    break;
                case R.mipmap.icon_operate_singer:
                    openHomePage(currentMusic.uploaderName, currentMusic.uploaderId);
                    break;
                case R.mipmap.icon_down_start:
                    CommonUtils.downloadMusic(this, currentMusic);
                    break;
            }
        }

    }

    /**
     * Header and toolbar buttons do nothing until albumInfo has arrived.
     */
    @OnClick({R.id.base_toolbar_iv_more, R.id.playlist_album_artist, R.id.playlist_collect, R.id.playlist_cmt,R.id.playlist_description})
    void onToolsClick(View v) {
        if (albumInfo == null) {
            return;
        }
        switch (v.getId()) {
            case R.id.base_toolbar_iv_more:
                shareAlbum(albumInfo);
                break;
            case R.id.playlist_album_artist:
                openHomePage(albumInfo.getUploaderName(), albumInfo.getUploaderId());
                break;
            case R.id.playlist_collect:
                // Passes the existing collected id; on success the returned id is stored and the
                // icon animates to selected when that id is non-empty.
                CommonUtils.commonCollect(this, collectType, albumInfo.getId(), albumInfo.getCollectedId(), new CollectCallBack() {
                    @Override
                    public void onSuccess(String collectId) {
                        albumInfo.setCollectedId(collectId);
                        CommonUtils.animCollectView(!TextUtils.isEmpty(collectId),collectIv);
                    }
                });
                break;
            case R.id.playlist_cmt:
                Bundle cmtInfo = new Bundle();
                cmtInfo.putString("dataId", albumInfo.getId());
                cmtInfo.putString("workName", albumInfo.getName());
                cmtInfo.putString("picPath", albumInfo.getPicFilePath());
                cmtInfo.putString("artist", albumInfo.getUploaderName());
                cmtInfo.putString("customerId", albumInfo.getUploaderId());
                cmtInfo.putString("workType", albumInfo.getWorkType());
                launchActivity(MusicCommentActivity.class, cmtInfo);
                break;
            case R.id.playlist_description:
                Intent intent = new Intent(this,SongDescriptionActivity.class);
                intent.putExtra("albumInfo",albumInfo);
                startActivity(intent);
                break;
        }

    }

    private void shareMusic(MusicInfo musicInfo) {
        // Share title is the work-type label, then name, "-" and uploader; the link is built from
        // the track's workId.
        String title = CommonUtils.getWorkTypeStr(musicInfo.workType) + musicInfo.workName + "-" + musicInfo.uploaderName;
        String playUrl = "https://m.musicapp.example/mcard/singersong/" + musicInfo.workId;
        String coverUrl = musicInfo.picFilePath;
        String description = musicInfo.description;
        CommonUtils.shareWork(this, title, coverUrl, description, playUrl);
    }

    private void shareAlbum(AlbumInfo albumInfo) {
        // Album links carry both workType and id; the description is left empty.
        String title = CommonUtils.getWorkTypeStr(albumInfo.getWorkType()) + albumInfo.getName() + "-" + albumInfo.getUploaderName();
        String playUrl = "https://m.musicapp.example/mcard/albumdetail/" + albumInfo.getWorkType() + "/" + albumInfo.getId();
        String coverUrl = albumInfo.getPicFilePath();
        String description = "";
        CommonUtils.shareWork(this, title, coverUrl, description, playUrl);
    }

    private void openHomePage(String uploaderName, String uploaderId) {
        // The uploader's home page is opened by id, with the name passed as the second extra.
        Intent intent = new Intent(this, HomePageActivity.class);
        intent.putExtra("homeId", uploaderId);
        intent.putExtra("homeName", uploaderName);
        startActivity(intent);
    }

}
