/*
 * Previews a recorded vocal over its accompaniment and lets the user set vocal and accompaniment
 * volume before mixing. initData reads the CoverMusicBean from the arguments, starts
 * AudioTrackManager on the decode and record paths, and seeds both seek bars from the player's
 * volumes. The commit button pauses playback and passes the bar values to AudioMixPresenter. Its
 * onAudioMixed callback stores the mixed path in the bean, opens CoverMvPublishActivity with it,
 * and finishes the host. onDestroyView stops and releases the player.
 */
package com.prisano.biz.ui.fragment;

import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.contract.CoverRatingContract;
import app.cover.AudioMixPresenter;

import butterknife.BindView;
import butterknife.OnClick;

import com.gallelia.xt.R;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.prisano.biz.base.fragment.BaseMvpFragment;
import com.prisano.biz.bean.cover.CoverMusicBean;
import com.prisano.biz.common.AudioTrackManager;
import com.prisano.biz.ui.activity.CoverMvPublishActivity;
import com.prisano.biz.ui.activity.CoverRecordActivity;
import com.prisano.biz.util.ActivityNavigator;
import com.prisano.biz.widget.LyricsTextView;
import com.prisano.libs.util.Logger;

public class CoverMvPublishTuningFragment extends BaseMvpFragment<AudioMixPresenter, CoverRatingContract.CoverRatingView> implements CoverRatingContract.CoverRatingView{

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_content)
    LyricsTextView mTvContent;
    @BindView(R.id.seek_bar_music)
    SeekBar mSeekBarMusic;
    @BindView(R.id.iv_play)
    ImageView mIvPlay;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.seek_bar_man)
    SeekBar mSeekBarMan;
    @BindView(R.id.seek_bar_accompany)
    SeekBar mSeekBarBgm;
    @BindView(R.id.svgaImage)
    SVGAImageView svga;
    @BindView(R.id.cl_bg)
    ConstraintLayout clBg;


    /**
     * Stays null unless the arguments carry a bean, and onNextClick and onAudioMixed dereference
     * it.
     */
    private CoverMusicBean musicBean;
    AudioTrackManager audioMixer;
    long updateInterval = 1;
    /**
     * Text appended after the slash by formatTime.
     */
    String totalTimeText;

    private void bindSeekBarListeners() {
        // The vocal bar and the accompaniment bar get separate listener types, each holding this
        // fragment.
        mSeekBarMan.setOnSeekBarChangeListener(new TuningProgressListener(this));
        mSeekBarBgm.setOnSeekBarChangeListener(new PercentSeekListener(this));
    }

    private void playSvgaAnimation(){
        SVGAParser svgaParser=new SVGAParser(getContext());
        // Parses the named animation asset, and the callback receives this fragment to show the
        // result.
        svgaParser.parse("singing.svga", new SvgaLoadCallback(this));
    }


    @Override
    protected int getLayoutId() {
        // Layout id comes from the business module's R rather than the imported R.
        return com.prisano.business.R.layout.fm_cover_mv_publish_tuning;
    }

    @Override
    public void showEmpty() {
        // The empty state reveals the background layer and starts the singing animation over it.
        clBg.setVisibility(View.VISIBLE);
        playSvgaAnimation();
    }

    @Override
    public void onAudioMixed(String mixMusicPath) {
        Logger.debug("mixMusicPath-->"+mixMusicPath);
        // Overwrites the music URL on the same bean, which is then forwarded under the key that
        // newInstance uses.
        musicBean.setMusicUrl(mixMusicPath);
        Bundle bundle = new Bundle();
        bundle.putParcelable("key_parcelable_bean", musicBean);
        ActivityNavigator.start(this, bundle, CoverMvPublishActivity.class);
        // Finishes the current host right after starting the publish screen, so back does not
        // return here.
        getActivity().finish();
    }

    @Override
    protected void initData() {
        // Pushes the title below the status bar. The cast requires the title's parent to be a
        // ConstraintLayout.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mTvTitle.getLayoutParams();
        layoutParams.topMargin = getStatusBarHeight();
        mTvTitle.setLayoutParams(layoutParams);

        Bundle arguments = getArguments();
        if (arguments != null) {
            CoverMusicBean musicBean = arguments.getParcelable("key_parcelable_bean");
            if (musicBean == null) {
                // Without a bean nothing else is set up, so audioMixer stays null and
                // onDestroyView skips it.
                return;
            }
            this.musicBean = musicBean;
            // Starts the label at zero elapsed time, e.g. "00:00 / " followed by totalTimeText.
            mTvTime.setText(formatTime(0));
            mTvTitle.setText(musicBean.getCoverMusicName());
            Logger.debug("lrc-->"+musicBean.getLyricsText());
            mTvContent.parseLyricsText(musicBean.getLyricsText());
            bindSeekBarListeners();

            audioMixer = new AudioTrackManager();
            // Bars show the volume times 100, so a volume of 0.5 appears as 50.
            mSeekBarMan.setProgress((int) (audioMixer.getVolume() * 100));
            mSeekBarBgm.setProgress((int) (audioMixer.getAccompanimentVolume() * 100));
            // Set before play so the first progress callbacks reach this fragment.
            audioMixer.setProgressListener(new PlaybackProgressListener(this));
            // Accompaniment source first, then the recording, the same order later passed to
            // mixAudio.
            audioMixer.setSources(musicBean.getDecodePath(), musicBean.getRecordPath());
            Logger.debug("decodePath-->"+musicBean.getDecodePath()+",recordPath-->"+musicBean.getRecordPath());
            audioMixer.play();
        }
    }

    @Override
    protected AudioMixPresenter createPresenter() {
        return new AudioMixPresenter();
    }

    @Override
    public void hideLoading() {
        dismissProgressDialog();
    }

    /**
     * Stores the bean under the same key that initData reads.
     */
    public static CoverMvPublishTuningFragment newInstance(CoverMusicBean musicBean) {
        CoverMvPublishTuningFragment fragment = new CoverMvPublishTuningFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("key_parcelable_bean", musicBean);
        fragment.setArguments(bundle);
        return fragment;
    }


    String formatTime(long currentMilliseconds) {
        // formatElapsedTime expects seconds, so 75000 ms becomes 75 s and prints as "01:15".
        return DateUtils.formatElapsedTime(currentMilliseconds / 1000) + " / " + totalTimeText;
    }

    @OnClick(R.id.iv_back)
    void onBackClick() {
        getActivity().finish();
    }

    @OnClick(R.id.btn_cancel)
    void onResetClick() {
        // Works only inside CoverRecordActivity. It navigates back first and then resets the
        // recording there.
        if (getActivity() == null || !(getActivity() instanceof CoverRecordActivity)) {
            return;
        }
        getActivity().onBackPressed();
        ((CoverRecordActivity)getActivity()).resetRecord();
    }

    @OnClick(R.id.btn_commit)
    void onNextClick() {
        // Stops the preview, then converts bar progress back to fractions, e.g. 80 becomes 0.8f,
        // passing the accompaniment volume before the vocal one.
        audioMixer.pause();
        float bgmVolume = (float) (mSeekBarBgm.getProgress() * 1.0 / 100);
        float manVolume = (float) (mSeekBarMan.getProgress() * 1.0 / 100);
        presenter.mixAudio(musicBean.getDecodePath(), musicBean.getRecordPath(), bgmVolume, manVolume);
    }

    @Override
    public void onDestroyView() {
        // Clears the listener before stopping so progress callbacks stop reaching the fragment,
        // then releases the player.
        if (audioMixer != null) {
            audioMixer.setProgressListener(null);
            audioMixer.stop();
            audioMixer.release();
        }
        super.onDestroyView();
    }

    /**
     * Ignores every seek-bar callback.
     */
    class NoOpSeekBarListener implements SeekBar.OnSeekBarChangeListener {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {}
        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {}
        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {}
    }
}
