/*
 * Screen for picking music. Three fragments (recommended, song list, local) sit in a ViewPager
 * with swiping turned off, and three radio buttons switch the page and restyle the tabs. The
 * screen also owns a private IjkMediaPlayer for previews. playMusic sends the music service its
 * stop action, creates or reuses the player, and prepares the URL asynchronously, and onPrepared
 * then starts it. onDestroy sends the play action back to the service and releases the player.
 */
package com.prisano.biz.ui.activity;

import android.graphics.Typeface;
import android.media.AudioManager;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.prisano.biz.base.BaseRefreshActivity;
import com.prisano.biz.base.FragmentsAdapter;
import com.prisano.biz.music.MusicService;
import com.prisano.biz.ui.fragment.SelectMusicListFragment;
import com.prisano.biz.ui.fragment.SelectMusicLocalNewFragment;
import com.prisano.biz.ui.fragment.SelectMusicRecommendFragment;
import com.prisano.biz.widget.NoScrollViewPager;
import com.prisano.business.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * 功能：选择音乐页面
 */

public class PublishSelectMusicActivity extends BaseRefreshActivity {


    @BindView(R.id.vp_select_music)
    NoScrollViewPager mViewPager;
    @BindView(R.id.rb_select)
    RadioButton mRbSelect;
    @BindView(R.id.rb_song_list)
    RadioButton mRbSongList;
    @BindView(R.id.rb_local)
    RadioButton mRbLocal;
    @BindView(R.id.rg_select_music)
    RadioGroup mRadioGroup;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_publish_select_music;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        contentLayout.setBackgroundColor(ContextCompat.getColor(this.getApplicationContext(), android.R.color.white));

        // Only the radio buttons change the page, so the pager and the checked button stay in
        // step.
        mViewPager.setCanScroll(false);
        // Only the first tab is restyled here, to match page 0, which shows first. The other two
        // are first restyled when the checked button changes.
        selectTab(mRbSelect);
        // 显示列表
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new SelectMusicRecommendFragment());
        fragments.add(new SelectMusicListFragment());
        fragments.add(new SelectMusicLocalNewFragment());

        FragmentsAdapter adapter = new FragmentsAdapter(getSupportFragmentManager(), fragments);

        mViewPager.setAdapter(adapter);
        // The limit equals the page count (3), so all three fragments stay attached while the user
        // switches tabs.
        mViewPager.setOffscreenPageLimit(fragments.size());

        mRadioGroup.setOnCheckedChangeListener((group, checkedId) -> onRadioChecked(group, checkedId));
    }

    /**
     * Maps each button id to page 0, 1 or 2, in the order the fragments were added, and switches
     * without animation. Any other id is ignored.
     */
    private void onRadioChecked(RadioGroup group, int checkedId) {
        if (checkedId == R.id.rb_select) {
            selectTab(mRbSelect);
            deselectTab(mRbSongList);
            deselectTab(mRbLocal);
            mViewPager.setCurrentItem(0, false);
        } else if (checkedId == R.id.rb_song_list) {
            deselectTab(mRbSelect);
            selectTab(mRbSongList);
            deselectTab(mRbLocal);
            mViewPager.setCurrentItem(1, false);
        } else if (checkedId == R.id.rb_local) {
            deselectTab(mRbSelect);
            deselectTab(mRbSongList);
            selectTab(mRbLocal);
            mViewPager.setCurrentItem(2, false);
        }
    }

    /**
     * A selected tab gets dark bold text at 18sp, and deselectTab sets grey normal text at 16sp.
     */
    private void selectTab(RadioButton radioButton) {
        radioButton.setTextColor(ContextCompat.getColor(this.getApplicationContext(), R.color.color_191919));
        radioButton.setTextSize(18f);
        radioButton.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
    }

    private void deselectTab(RadioButton radioButton) {
        radioButton.setTextColor(ContextCompat.getColor(this.getApplicationContext(), R.color.color_666666));
        radioButton.setTextSize(16f);
        radioButton.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
    }

    @OnClick(R.id.iv_back_select_music)
    void onViewClick() {
        this.onBackPressed();
    }

    /**
     * Preview player, created lazily by initPlayer and released in onDestroy. It is null before
     * the first preview and after release.
     */
    private IjkMediaPlayer player;

    /**
     * 初始化媒体播放器
     */
    private void initPlayer() {
        if (player == null) player = new IjkMediaPlayer();
        // Set on every playMusic call; playback starts only once the asynchronous prepare
        // completes.
        player.setOnPreparedListener(mp -> onPrepared(mp));
    }

    /**
     * 准备完成后开始播放
     */
    private void onPrepared(IMediaPlayer mp) {
        player.start();
    }

    public void playMusic(String url) {
        // A null or empty URL does nothing, and the service's music is not stopped.
        if (TextUtils.isEmpty(url)) return;

        // 暂停音乐播放
        MusicService.sendAction(this, "com.prisano.biz.music.stop");
        initPlayer();
        try {
            player.setAudioStreamType(AudioManager.STREAM_MUSIC);
            // reset returns a reused player to idle, so a new data source can be set while an
            // earlier preview is loaded.
            player.reset();
            player.setDataSource(url);
            player.prepareAsync();
        } catch (IOException e) {
            // A failing setDataSource is only logged, and no preview plays.
            e.printStackTrace();
        }
    }
    // 重新播放音乐
    @Override
    protected void onDestroy() {
        // Sends the play action to the service even if no preview was ever played.
        MusicService.sendAction(this, "com.prisano.biz.music.play");
        super.onDestroy();
        if (player != null) {
            player.stop();
            player.release();
            player = null;
        }
    }
}
