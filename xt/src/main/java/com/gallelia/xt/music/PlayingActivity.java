/*
 * Runs the full-screen now-playing screen: on setup it either fetches one work from the server or
 * rebuilds the queue from the application's stored list, then hands that queue to MusicPlayer.
 * Player callbacks such as onMusicChanged, onMetaChanged, onQueueChanged and onBufferProgress
 * refresh the titles, the play/pause icon, the seek bar and a blurred background that
 * CoverLoadTask loads. While playback runs, a self-reposting runnable moves the progress bar every
 * 200 ms. Skip taps go to ControlThread, a looper thread whose handler calls MusicPlayer off the
 * main thread; initView starts it and onDestroy quits it. musicInfoMap, keyed by work id, is
 * shared by loading, the tool buttons and the metadata display.
 */
package com.gallelia.xt.music;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.gyf.barlibrary.ImmersionBar;
import com.gallelia.xt.R;
import com.gallelia.xt.app.MyApplication;
import com.gallelia.xt.base.BaseMusicActivity;
import com.gallelia.xt.base.PlayerPagerAdapter;
import com.gallelia.xt.callback.CollectCallBack;
import com.gallelia.xt.callback.JsonCallback;
import com.gallelia.xt.callback.XTResponse;
import com.gallelia.xt.entity.MusicWorkBean;
import com.gallelia.xt.music.filemanager.EventMessage;
import com.gallelia.xt.service.MusicPlayer;
import com.gallelia.xt.util.CommonUtils;
import com.gallelia.xt.util.GlideImgManager;
import com.gallelia.xt.util.HandlerUtil;
import com.gallelia.xt.util.LogUtil;
import com.gallelia.xt.util.MusicUtils;
import com.gallelia.xt.util.SPUtils;
import com.gallelia.xt.util.TimeUtils;
import com.gallelia.xt.util.ToastUtil;
import com.gallelia.xt.view.activity.find.HomePageActivity;
import com.gallelia.xt.widget.PeriscopeLayout;
import com.gallelia.xt.widget.PlayerSeekBar;
import com.gallelia.xt.widget.GuideBubble;
import com.gallelia.xt.widget.guideview.Guide;
import com.gallelia.xt.widget.guideview.GuideBuilder;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PlayingActivity extends BaseMusicActivity implements PlaylistDialog.PlaylistCallback {

	/**
	 * Views are bound by ButterKnife from activity_playing, which onCreate sets as the content
	 * view.
	 */
	@BindView(R.id.playing_back)
	ImageView ivBack;
	@BindView(R.id.playing_iv_ablum)
	ImageView mBackAlbum;
	@BindView(R.id.playing_vp)
	ViewPager mViewPager;
	@BindView(R.id.playing_dots)
	LinearLayout mDotsLl;
	@BindView(R.id.plav_style)
	ImageView mPlayingmode;
	@BindView(R.id.play_skip_pre)
	ImageView mPre;
	@BindView(R.id.play_control)
	ImageView mControl;
	@BindView(R.id.play_skip_next)
	ImageView mNext;
	@BindView(R.id.play_list)
	ImageView mPlaylist;
	@BindView(R.id.play_progress)
	PlayerSeekBar mProgress;
	@BindView(R.id.playing_current_time)
	TextView mTimePlayed;
	@BindView(R.id.playing_total_time)
	TextView mDuration;
	@BindView(R.id.playing_music_title)
	TextView musicTitle;
	@BindView(R.id.playing_artist_name)
	TextView mArtistName;
	@BindView(R.id.playing_artist_remark)
	TextView mArtistRemark;
	@BindView(R.id.playing_artist_head)
	ImageView mArtistHead;
	@BindView(R.id.playing_iv_collect)
	ImageView mCollectIv;
	@BindView(R.id.periscope)
	PeriscopeLayout mPeriscope;
	@BindView(R.id.playing_iv_reward)
	ImageView ivReward;
	@BindView(R.id.playing_iv_share)
	ImageView ivShare;

	/**
	 * Obtained from HandlerUtil in initView and used to post the cover and progress runnables.
	 */
	private Handler mainHandler;
	/**
	 * Assigned inside ControlThread.run on that thread, so it stays null until the thread has
	 * prepared its looper.
	 */
	private Handler controlHandler;
	private ControlThread controlThread;
	private PlaylistDialog playlistDialog;
	/**
	 * Work id whose cover was last loaded; onResume sets it to "-1" so the next onMusicChanged
	 * reloads the cover even for the same work.
	 */
	private String coverWorkId;
	private LrcNewFragment lrcFragment;
	private PlayerPagerAdapter pagerAdapter;
	/**
	 * Work id and type from the launching intent; a non-empty workType selects the server load
	 * instead of the local list.
	 */
	private String dataId;
	private String workType;
	private List<MusicInfo> musicList;
	/**
	 * Position of dataId in the local list, left at 0 when no entry matches.
	 */
	private int currentIndex;
	/**
	 * Maps work id to MusicInfo for lookups by MusicPlayer.getCurrentWorkId(); entries are added
	 * on each load and never removed here.
	 */
	private HashMap<String, MusicInfo> musicInfoMap = new HashMap<>();

	/**
	 * Starts a CoverLoadTask for the player's current cover URL and does nothing when that URL is
	 * empty.
	 */
	private Runnable loadCoverRunnable = new Runnable() {
		@Override
		public void run() {
			if (!TextUtils.isEmpty(MusicPlayer.getCoverUrl())) {
				new CoverLoadTask().execute(MusicPlayer.getCoverUrl());
			}
		}
	};
	/**
	 * Progress is kept per mille to match setMax(1000): position 30000 with duration 120000 gives
	 * 1000*30000/120000 = 250, computed in long before the int cast.
	 */
	private Runnable progressRunnable = new Runnable() {
		@Override
		public void run() {
			if (mProgress != null) {
				final long position = MusicPlayer.position();
				final long duration = MusicPlayer.duration();
				// A zero or negative duration is skipped, which also avoids dividing by zero;
				// values at or above the cap are ignored as well.
				if (duration > 0 && duration < 627080716) {
					mProgress.setProgress((int) (1000 * position / duration));
					mTimePlayed.setText(TimeUtils.makeTimeString(position));
					// Duration is divided by 1000 before formatting, while the played position is
					// passed to its formatter unscaled.
					mDuration.setText(MusicUtils.makeShortTimeString(app, duration / 1000));
				}
				// The loop continues only while playing; onMetaChanged and onResume restart it
				// after a pause.
				if (MusicPlayer.isPlaying()) {
					mProgress.postDelayed(progressRunnable, 200);
				} else {
					mProgress.removeCallbacks(progressRunnable);
				}
			}
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_playing);
	}


	/**
	 * Also re-run from onNewIntent, so each step must tolerate a second pass: the dot row is
	 * cleared and the old control looper is quit before a new one starts.
	 */
	@Override
	protected void initView() {
		hideToolbar();
		if (null != getIntent()) {
			dataId = getIntent().getStringExtra("dataId");
			workType = getIntent().getStringExtra("workType");
		}
		if (!TextUtils.isEmpty(workType)) {
			loadWorkFromServer();
		} else {
			loadLocalPlaylist();
		}
		bindBackButton(ivBack);
		mainHandler = HandlerUtil.getInstance(PlayingActivity.this);

		// The seek bar range is 0 to 1000 so progressRunnable, onBufferProgress and the seek
		// listener can all work per mille.
		mProgress.setIndeterminate(false);
		mProgress.setProgress(1);
		mProgress.setMax(1000);

		initListeners();
		setupViewPager();
		// 初始化播放模式
		updatePlayMode(false);

		// Posted with no delay so the cover for the current track is fetched as soon as the views
		// exist.
		mainHandler.postDelayed(loadCoverRunnable, 0);
		// On re-entry the previous control thread's pending messages are dropped and its looper
		// quit before a replacement starts.
		if (controlHandler != null) {
			controlHandler.removeCallbacksAndMessages(null);
			controlHandler.getLooper().quit();
		}
		controlThread = new ControlThread();
		controlThread.start();

		// Defaults to true; showGuide stores false, so the share hint appears at most once across
		// launches.
		guideEnabled = (boolean) SPUtils.get("music_guide", true);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// The new intent must be stored before initView, which reads dataId and workType from
		// getIntent().
		setIntent(intent);
		initView();
		LogUtil.E("---onNewIntent-----");
	}

	/**
	 * With ids [a, b, c] and dataId "b", the map gets all three entries and playAll receives [a,
	 * b, c] with index 1; a null or empty list returns without touching the player.
	 */
	private void loadLocalPlaylist() {
		musicList = MyApplication.getInstance().getMusicList();
		if (musicList == null || musicList.size() == 0)
			return;
		String[] songIdList = new String[musicList.size()];
		currentIndex = 0;
		for (int i = 0; i < musicList.size(); i++) {
			musicInfoMap.put(musicList.get(i).workId, musicList.get(i));
			songIdList[i] = musicList.get(i).workId;
			if (TextUtils.equals(dataId, songIdList[i])) {
				currentIndex = i;
			}
		}
		MusicPlayer.playAll(musicInfoMap, songIdList, currentIndex, false);
	}

	private boolean guideEnabled;

	/**
	 * Builds a guide overlay pointing at the given view with the bubble attached, shows it, and
	 * then records in preferences that the guide has been shown; a null view shows nothing.
	 */
	public void showGuide(View view, GuideBubble bubble) {
		if (null == view) {
			return;
		}
		GuideBuilder builder = new GuideBuilder();
		builder.setTargetView(view)
				.setAlpha(0)
				.setOverlayTarget(false)
				.setOutsideTouchable(false);
		builder.setGuideListener(new GuideBuilder.GuideListener() {
			@Override
			public void onShown() {
			}

			@Override
			public void onDismiss() {

			}
		});
		bubble.setAnchor(48);
		bubble.setYOffset(-10);
		builder.addComponent(bubble);
		Guide guide = builder.createGuide();
		guide.setCancelable(true);
		guide.show(this);
		SPUtils.put("music_guide", false);
	}

	@Override
	protected void initImmersionBar() {
		ImmersionBar.with(this).init();
	}

	private void initListeners() {
		setupClickListeners();
		setupSeekListener();
	}

	/**
	 * Posts workType and workId; on success the work is converted to MusicInfo entries stored in
	 * the application, and only the first entry is mapped and played as a one-item queue at index
	 * 0.
	 */
	private void loadWorkFromServer() {
		PostRequest request = OkGo.post("https://center.example/ixtApp3.0.0/app/me/getWorkById.do");
		request.params("workType", workType).params("workId", dataId);

		request.execute(new JsonCallback<XTResponse<MusicWorkBean>>(PlayingActivity.this) {
			@Override
			public void onSuccess(Response<XTResponse<MusicWorkBean>> response) {
				MusicWorkBean workBean = response.body().data;
				List<MusicInfo> musicList = CommonUtils.convertMusicList(workBean);
				MyApplication.getInstance().setMusicList(musicList);
				musicInfoMap.put(workBean.getWorkId(), musicList.get(0));
				MusicPlayer.playAll(musicInfoMap, new String[]{workBean.getWorkId()}, 0, false);
			}
		});
	}

	/**
	 * Lyrics are page 0 and the round fragment page 1; an offscreen limit of 2 keeps both
	 * fragments alive, and one dot per page is created with the first selected.
	 */
	private void setupViewPager() {
		final List<Fragment> views = new ArrayList<Fragment>();
		lrcFragment = new LrcNewFragment();
		views.add(lrcFragment);
		views.add(new RoundFragment());
		pagerAdapter = new PlayerPagerAdapter(getSupportFragmentManager(), views);

		/*viewpager的适配器*/
		mViewPager.setOffscreenPageLimit(2);
		mViewPager.setAdapter(pagerAdapter);

		/*自动创建小点点*/
		mDotsLl.removeAllViews();
		// Layout params are in pixels: 15 by 15 dots with 10 on each side.
		LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(15, 15);
		mParams.setMargins(10, 0, 10, 0);
		for (int i = 0; i < views.size(); i++) {
			ImageView mDots = new ImageView(this);
			mDots.setLayoutParams(mParams);
			mDots.setBackground(getResources().getDrawable(R.drawable.selector_dots));
			mDotsLl.addView(mDots);
			if (i == 0) {
				mDots.setSelected(true);
			}
		}

		/*监听viewpager滑动*/
		mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {
				mViewPager.setCurrentItem(position);
				// Keeps exactly the dot at the selected page index marked as selected.
				for (int i = 0; i < mDotsLl.getChildCount(); i++) {
					mDotsLl.getChildAt(i).setSelected((i == position));
				}
			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}

			@Override
			public void onPageScrollStateChanged(int state) {
			}
		});

	}


	@OnClick({R.id.playing_iv_more, R.id.playing_cmt, R.id.playing_collect, R.id.playing_like,
			R.id.playing_artist_head, R.id.playing_artist_name})
	void onToolsClick(View view) {
		// Every action needs the current work's MusicInfo; if the current track did not come
		// through this screen's map, the click does nothing.
		if (null == musicInfoMap) {
			return;
		}
		final MusicInfo musicInfo = musicInfoMap.get(MusicPlayer.getCurrentWorkId());
		if (null == musicInfo) {
			return;
		}
		switch (view.getId()) {
			case R.id.playing_artist_head:
			case R.id.playing_artist_name:
				Intent intent2 = new Intent(this, HomePageActivity.class);
				intent2.putExtra("homeId", musicInfo.uploaderId);
				intent2.putExtra("homeName", musicInfo.uploaderName);
				startActivity(intent2);
				break;
			case R.id.playing_like:       //点赞
				reportPlayClick(musicInfo.workId, musicInfo.workType);
				break;
			case R.id.playing_collect:   //收藏
				// The collect code is derived from the work type and the existing collectId is
				// sent along; on success an empty returned id means the work is no longer
				// collected.
				CommonUtils.commonCollect(this,
						"" + CommonUtils.getCollectCode(musicInfo.workType),
						musicInfo.workId,
						musicInfo.getCollectId(), new CollectCallBack() {
							@Override
							public void onSuccess(String collectId) {
								musicInfo.setCollectId(collectId);
								mCollectIv.setSelected(!TextUtils.isEmpty(collectId));
								animateCollect(!TextUtils.isEmpty(collectId));
							}
						});
				break;
			case R.id.playing_cmt:       //评论
				Bundle cmtBundle = new Bundle();
				cmtBundle.putString("dataId", musicInfo.workId);
				cmtBundle.putString("workName", musicInfo.workName);
				cmtBundle.putString("", musicInfo.summary);
				cmtBundle.putString("artist", musicInfo.uploaderName);
				cmtBundle.putString("customerId", musicInfo.uploaderId);
				cmtBundle.putString("workType", musicInfo.workType);
				launchActivity(MusicCommentActivity.class, cmtBundle);
				break;
			case R.id.playing_iv_more:   //分享
				// Sharing is refused with a toast unless the status is 210 or 0.
				if (musicInfo.getStatus() != 210 && musicInfo.getStatus() != 0) {
					ToastUtil.showToast("作品未通过审核，请联系客服！");
					return;
				}
				String shareTitle = CommonUtils.getWorkTypeStr(musicInfo.workType) + musicInfo.workName + "-" + musicInfo.uploaderName;
				String shareUrl = "https://m.example/mcard/singersong/" + musicInfo.workId;
				// Lyric and opern works use a different share path that includes the work type.
				if (TextUtils.equals("lyric", musicInfo.workType) || TextUtils.equals("opern", musicInfo.workType)) {
					shareUrl = "https://m.example/mcard/lyricdetail/" + musicInfo.workType + "/" + musicInfo.workId;
				}
				String shareImgUrl = musicInfo.picFilePath;
				CommonUtils.shareWork(this, shareTitle, musicInfo.summary, shareImgUrl, shareUrl);
				break;
		}
	}

	/**
	 * Action is "music" except for lyric and opern works, which send their own type; a successful
	 * report adds a floating heart if the periscope view is still bound.
	 */
	private void reportPlayClick(String workId, String workType) {
		String action = "music";
		if (TextUtils.equals("lyric", workType) || TextUtils.equals("opern", workType)) {
			action = workType;
		}
		PostRequest request = OkGo.post("https://center.example/ixtReport/clickNum3/add")
				.params("code", "201")
				.params("action", action)
				.params("", workId);
		request.execute(new JsonCallback<XTResponse<String>>(PlayingActivity.this) {
			@Override
			public void onSuccess(Response<XTResponse<String>> response) {
				if (null != mPeriscope) {
					mPeriscope.addHeart();
				}
			}
		});
	}

	/**
	 * 设置点击的监听
	 */
	private void setupClickListeners() {
		/*播放模式点击事件*/
		mPlayingmode.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Advances the player's mode first, then redraws the icon with a toast naming the
				// new mode.
				MusicPlayer.cycleRepeatMode();
				updatePlayMode(true);
			}
		});

		/*后退按钮点击事件*/
		mPre.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// A single-item queue only shows a toast; otherwise message 1 makes the control
				// thread call MusicPlayer.previous.
				if (MusicPlayer.getQueueSize() == 1) {
					ToastUtil.showToast("");
				} else {
					Message msg = new Message();
					msg.what = 1;
					controlHandler.sendMessage(msg);
				}
			}
		});

		/*播放/暂停按钮点击*/
		mControl.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				if (MusicPlayer.isPlaying()) {
					mControl.setImageResource(R.mipmap.icon_playing_pause);
				} else {
					mControl.setImageResource(R.mipmap.icon_playing_play);
				}
				// playOrPause is skipped while the queue is empty.
				if (MusicPlayer.getQueueSize() != 0) {
					MusicPlayer.playOrPause();
				}
			}
		});

		/*前进按钮点击事件*/
		mNext.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Same as previous, but message 0 makes the control thread call MusicPlayer.next.
				if (MusicPlayer.getQueueSize() == 1) {
					ToastUtil.showToast("");
				} else {
					Message msg = new Message();
					msg.what = 0;
					controlHandler.sendMessage(msg);
				}
			}
		});

		/*弹出播放列表*/
		mPlaylist.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				playlistDialog = new PlaylistDialog();
				playlistDialog.show(getSupportFragmentManager(), "playlistframent");
			}
		});

	}

	/**
	 * 更新播放模式显示
	 *
	 * @param showToast
	 */
	private void updatePlayMode(boolean showToast) {
		// Shuffle mode 1 takes precedence over repeat mode; repeat 1 shows the play_one icon, 2
		// the loop icon, and any other value leaves the icon unchanged.
		if (MusicPlayer.getShuffleMode() == 1) {
			mPlayingmode.setImageResource(R.mipmap.icon_playing_shuffle);
			if (showToast)
				Toast.makeText(getApplication(), getResources().getString(R.string.random_play), Toast.LENGTH_SHORT).show();
		} else {
			switch (MusicPlayer.getRepeatMode()) {
				case 1:
					mPlayingmode.setImageResource(R.mipmap.icon_playing_one);
					if (showToast)
						Toast.makeText(getApplication(), getResources().getString(R.string.play_one), Toast.LENGTH_SHORT).show();
					break;
				case 2:
					mPlayingmode.setImageResource(R.mipmap.icon_playing_loop);
					if (showToast)
						Toast.makeText(getApplication(), getResources().getString(R.string.loop_play), Toast.LENGTH_SHORT).show();
					break;
				default:
					break;
			}
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		// 每次进来都显示第一页
		if (null != mViewPager) {
			mViewPager.setCurrentItem(0);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		coverWorkId = "-1";
		// The buffer bar shows full when buffering is complete, else the player's current percent.
		if (MusicPlayer.isBufferComplete()) {
			onBufferProgress(100);
		} else {
			onBufferProgress(MusicPlayer.getBufferPercent());
		}
		mainHandler.postDelayed(progressRunnable, 0);
	}
	/**
	 * Service Listeners
	 * 歌词更新
	 */
	@Override
	public void onLyricUpdated() {
		// Posts an EventMessage with code 809 on the default EventBus for its subscribers.
		EventMessage<Integer> msg = new EventMessage<>(809);
		EventBus.getDefault().post(msg);
	}

	@Override
	public void onQueueChanged() {
		// An emptied queue clears the player and closes the screen; otherwise the pager redraws
		// its pages.
		if (MusicPlayer.getQueueSize() == 0) {
			MusicPlayer.clearQueue();
			finish();
		} else {
			pagerAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onMetaChanged() {
		// 如果列表为空,GG
		if (MusicPlayer.getQueueSize() != 0) {
			// Removing before posting keeps only one progress loop running when metadata changes
			// repeatedly.
			if (MusicPlayer.isPlaying()) {
				mProgress.removeCallbacks(progressRunnable);
				mProgress.postDelayed(progressRunnable, 200);
				mControl.setImageResource(R.mipmap.icon_playing_pause);
			} else {
				mProgress.removeCallbacks(progressRunnable);
				mControl.setImageResource(R.mipmap.icon_playing_play);
			}
		}
	}


	@Override
	public void onMusicChanged() {
		// 图标和专辑
		mainHandler.removeCallbacks(loadCoverRunnable);
		if (!TextUtils.equals(coverWorkId, MusicPlayer.getCurrentWorkId())) {
			mainHandler.postDelayed(loadCoverRunnable, 1600);
			LogUtil.E("----MusicPlayer.getAlbumName()---" + MusicPlayer.getAlbumName());
			// Recent play is reported only when kssoId is non-empty and isFastDoubleClick returns
			// false.
			if (!CommonUtils.isFastDoubleClick() && !TextUtils.isEmpty(kssoId)) {
				GetRequest request = OkGo.get("https://center.example/ixtApp3.0.0/app/me/setRecentPlay.do");
				request.params("workId", MusicPlayer.getCurrentWorkId());
				request.execute(new StringCallback() {
					@Override
					public void onSuccess(Response<String> response) {
					}
				});
			}
			onLyricUpdated();
		}
		// Details come from this screen's map when possible, else from the player's own track,
		// artist, album and cover fields.
		MusicInfo musicInfo = musicInfoMap.get(MusicPlayer.getCurrentWorkId());
		if (null != musicInfo) {
			musicTitle.setText(musicInfo.workName);
			mArtistName.setText(musicInfo.uploaderName);
			mArtistRemark.setText(musicInfo.lwsName);
			GlideImgManager.loadCircleHead(this, musicInfo.getHeadUrl(), mArtistHead);
			mCollectIv.setSelected(!TextUtils.isEmpty(musicInfo.getCollectId()));
		} else {
			musicTitle.setText(MusicPlayer.getTrackName());
			mArtistName.setText(MusicPlayer.getArtistName());
			mArtistRemark.setText(MusicPlayer.getAlbumName());
			GlideImgManager.loadCircleHead(this, MusicPlayer.getCoverUrl(), mArtistHead);
		}

		// 总时间
		mDuration.setText(MusicUtils.makeShortTimeString(app, MusicPlayer.duration() / 1000));
	}

	@Override
	public void onBufferProgress(int percent) {
		// Buffer percent 0 to 100 is scaled to the 0 to 1000 bar: 50 becomes 500.
		mProgress.setSecondaryProgress(percent * 10);
	}

	@Override
	public void onLoadingStateChanged(boolean loading) {
		mProgress.setLoading(loading);
	}

	private void setupSeekListener() {
		if (mProgress != null) {
			mProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
				@Override
				public void onStopTrackingTouch(SeekBar bar) {
				}

				@Override
				public void onStartTrackingTouch(SeekBar bar) {
				}

				@Override
				public void onProgressChanged(SeekBar bar, int progress,
				                              boolean fromUser) {
					// Maps per mille back to a time: progress 250 with duration 120000 gives
					// 30000; product is long before the cast.
					final int current = (int) (progress * MusicPlayer.duration() / 1000);
					// Lyrics follow every change, including those from progressRunnable, but only
					// user drags seek the player.
					lrcFragment.scrollToLine(current, true, fromUser);
					if (fromUser) {
						MusicPlayer.seek((long) current);
						mTimePlayed.setText(TimeUtils.makeTimeString(current));
					}
				}
			});
		}
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Stops the control looper and the progress loop so neither acts after the activity is
		// gone.
		controlHandler.removeCallbacksAndMessages(null);
		controlHandler.getLooper().quit();
		controlHandler = null;
		mProgress.removeCallbacks(progressRunnable);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		mProgress.removeCallbacks(progressRunnable);
	}


	@Override
	public void onPlayModeChanged() {
		updatePlayMode(false);
	}

	/**
	 * A null cover is ignored, leaving the previous background in place.
	 */
	private void setBackAlbum(Drawable cover) {
		if (cover != null)
			mBackAlbum.setImageDrawable(cover);
	}

	/**
	 * workId is captured when the task is created on the main thread and identifies the track
	 * whose cover is being loaded.
	 */
	private class CoverLoadTask extends AsyncTask<String, Integer, Drawable> {
		String workId = MusicPlayer.getCurrentWorkId();
		Drawable cover = null;

		@Override
		protected Drawable doInBackground(String... args) {
			return loadCover(args);
		}

		@Override
		protected void onPostExecute(Drawable result) {
			applyCover(result);
		}

		protected Drawable loadCover(String... args) {
			// Recording the work id at load start stops onMusicChanged from scheduling another
			// load for the same work.
			coverWorkId = workId;
			final String coverUrl = args[0];
			// Blocks the background thread until a 200 by 200 blurred image with radius 30 is
			// ready; any failure falls back to the default background drawable.
			try {
				cover = Glide.with(PlayingActivity.this
						.getApplicationContext()).load(coverUrl)
						.bitmapTransform(new jp.wasabeef.glide.transformations.BlurTransformation(getApplicationContext(), Glide.get(getApplicationContext()).getBitmapPool(), 30)).into(200, 200).get();
			} catch (Exception e) {
				e.printStackTrace();
				cover = getResources().getDrawable(R.drawable.icon_defalut_playing_bg);
			}
			return cover;
		}

		protected void applyCover(Drawable result) {
			// 歌曲已切换
			if (!TextUtils.equals(workId, MusicPlayer.getCurrentWorkId())) {
				cancel(true);
			} else {
				setBackAlbum(result);
			}
		}
	}

	/**
	 * Message Handler
	 */
	private class ControlThread extends Thread {
		@Override
		public void run() {
			// Prepares a looper for this thread, binds controlHandler to it and loops until
			// onDestroy or initView quits it.
			if (Looper.myLooper() == null)
				Looper.prepare();
			controlHandler = new Handler() {
				@Override
				public void handleMessage(Message msg) {
					super.handleMessage(msg);
					// 0 plays next, 1 plays previous, 3 jumps to the queue position in arg1; other
					// codes are ignored.
					switch (msg.what) {
						case 0:     //下一首
							MusicPlayer.next(PlayingActivity.this);
							break;
						case 1:     //上一首
							MusicPlayer.previous(PlayingActivity.this, true);
							break;
						case 3:     //跳转
							MusicPlayer.setQueuePosition(msg.arg1);
							break;
						default:
							break;
					}
				}
			};
			Looper.loop();
		}
	}


	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// User info is reloaded only when both request and result codes are 1993.
		if (requestCode == 1993 && resultCode == 1993) {
			loadUserInfo();
		}
	}

	private void animateCollect(boolean collected) {
		// The share hint is posted to ivShare so it runs after layout, and only on collecting
		// while the guide is still enabled.
		if (guideEnabled) {
			if (collected) {
				ivShare.post(new Runnable() {
					@Override
					public void run() {
						showGuide(ivShare, new GuideBubble("喜欢可以分享", R.drawable.icon_guide_up_right));
					}
				});
			}
		}
		// Pulses the collect icon from 1 to the target scale and back: 1.2 when collected, 0.9
		// when uncollected.
		float scale = collected ? 1.2f : 0.9f;
		PropertyValuesHolder scaleX = PropertyValuesHolder.ofFloat("scaleX", 1f, scale, 1f);
		PropertyValuesHolder scaleY = PropertyValuesHolder.ofFloat("scaleY", 1f, scale, 1f);
		ObjectAnimator.ofPropertyValuesHolder(mCollectIv, scaleX, scaleY).start();
	}


}
