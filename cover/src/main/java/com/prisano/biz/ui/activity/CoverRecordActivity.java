/*
 * Records a cover song over the accompaniment of a CoverMusicBean passed in the intent. initView
 * shows the song's name, background and lyrics, then builds an AudioRecorder and starts a
 * countdown; the recorder starts when that countdown ends. recordState guards start and stop, so
 * each happens once per take. Completing needs at least MIN_RECORD_SECONDS; it stores the duration
 * and file paths on the bean and opens the tuning fragment. Resetting deletes the PCM file and
 * starts over.
 */
package com.prisano.biz.ui.activity;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.media.AudioManager;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.contract.CoverRatingContract;
import app.cover.AudioMixPresenter;

import butterknife.BindView;
import butterknife.OnClick;

import com.gallelia.xt.R;
import com.prisano.biz.base.activity.BaseMvpActivity;
import com.prisano.biz.bean.cover.CoverMusicBean;
import com.prisano.biz.common.AudioRecorder;
import com.prisano.biz.ui.fragment.CoverMvPublishTuningFragment;
import com.prisano.biz.ui.fragment.dialog.CoverRecordVerticalDialogFragment;
import com.prisano.biz.widget.CoverRecordCountDownView;
import com.prisano.biz.widget.LyricsView;
import com.prisano.libs.image.ImageLoader;

public class CoverRecordActivity extends BaseMvpActivity<AudioMixPresenter, CoverRatingContract.CoverRatingView> implements CoverRatingContract.CoverRatingView {
    /**
     * Finishing with 4 recorded seconds only shows a toast; 5 or more goes on to onRecordComplete.
     */
    private static final int MIN_RECORD_SECONDS = 5;
    @BindView(R.id.title_bar)
    ConstraintLayout mTitleBar;
    @BindView(R.id.iv_bg)
    ImageView mIvBg;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.cd_cover_record)
    CoverRecordCountDownView mCountDownView;
    @BindView(R.id.lrc_cover_record)
    LyricsView mLyricsView;
    @BindView(R.id.tv_tuning_cover_record)
    TextView mTvTuning;
    @BindView(R.id.tv_original_cover_record)
    TextView mTvOriginal;
    @BindView(R.id.tv_reset_cover_record)
    TextView mTvReset;
    @BindView(R.id.tv_time_cover_record)
    TextView mTvTime;
    @BindView(R.id.pb_cover_record)
    ProgressBar mProgressBar;
    @BindView(R.id.tv_complete_cover_record)
    TextView mTvComplete;

    AudioManager audioManager;

    /**
     * 0 means idle and 1 means a take is running, from the start of the countdown until
     * stopRecording; it starts at 0, so the first startRecording proceeds.
     */
    int recordState;
    private CoverMusicBean coverMusic;
    private AudioRecorder audioRecorder;
    /**
     * Despite the name, this holds the restart confirmation; it is built once and reused, and
     * onRecordComplete dismisses it so a restart cannot be confirmed after completion.
     */
    private AlertDialog exitDialog;

    String totalDurationText;
    int recordedSeconds;
    int recordProgress;
    /**
     * Music-stream volume read in initView and passed to the tuning dialog as its starting level.
     */
    int originalVolume;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_cover_record;
    }

    @Override
    protected AudioMixPresenter createPresenter() {
        return new AudioMixPresenter();
    }


    @OnClick(R.id.tv_back_cover_record)
    void onBackClick() {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // During a take, back asks for confirmation; otherwise the default handling runs, which
        // also pops the tuning fragment when it is on the back stack.
        if (recordState == 1) {
            showExitConfirmDialog();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initTitleBarAndProgress();
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        originalVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            CoverMusicBean coverMusic = extras.getParcelable("key_parcelable_bean");
            // Without the bean nothing is set up and audioRecorder stays null, which is why
            // onDestroy checks it for null.
            if (coverMusic == null) {
                return;
            }
            this.coverMusic = coverMusic;
            mTvName.setText(coverMusic.getCoverMusicName());
            ImageLoader.loadBackground(coverMusic.getImageUrl(), mIvBg);
            mLyricsView.setLyric(coverMusic.getLyricsText());
            audioRecorder = new AudioRecorder();
            audioRecorder.setCallback(recordListener);
            audioRecorder.setPcmPath(coverMusic.getAccompanyUrl());
            startRecording();
        }
    }

    private void initTitleBarAndProgress() {
        resetStatusBar();
        // 标题栏下移到状态栏以下
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) mTitleBar.getLayoutParams();
        params.topMargin = getStatusBarHeight();
        mTitleBar.setLayoutParams(params);

        // 录制时间前的圆点
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(GradientDrawable.OVAL);
        int intrinsicSize = getResources().getDimensionPixelSize(R.dimen.dp_8);
        gradientDrawable.setSize(intrinsicSize, intrinsicSize);
        gradientDrawable.setColor(ContextCompat.getColor(getApplicationContext(), R.color.color_3AE636));
        mTvTime.setCompoundDrawablesWithIntrinsicBounds(gradientDrawable, null, null, null);
    }

    /**
     * 录制结束
     */
    final void onRecordComplete() {
        // Closes an open restart dialog so its button cannot run resetRecord after the take has
        // ended.
        if (exitDialog != null && exitDialog.isShowing()) {
            exitDialog.dismiss();
        }
        // 录制时长
        coverMusic.setSort(recordedSeconds);
        // 重置状态并停止录音
        resetRecordingState();
        // This runs after setSort because resetRecordingState zeroes recordedSeconds; stopping
        // first sets recordState to 0 and stops the recorder before its PCM path is read into the
        // bean.
        stopRecording();

        coverMusic.setDecodePath(coverMusic.getAccompanyUrl());
        coverMusic.setRecordPath(audioRecorder.getPcmPath());

        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.setCustomAnimations(R.anim.activity_up_in, R.anim.activity_up_out
                , R.anim.activity_up_in, R.anim.activity_down_out);
        ft.replace(android.R.id.content, CoverMvPublishTuningFragment.newInstance(coverMusic));
        ft.addToBackStack(null);
        // Unlike commit, commitAllowingStateLoss does not throw if it runs after the activity has
        // saved its state.
        ft.commitAllowingStateLoss();
    }

    @OnClick({R.id.tv_reset_cover_record, R.id.tv_tuning_cover_record, R.id.tv_original_cover_record, R.id.tv_complete_cover_record})
    void onViewClick(View v) {
        int vi = v.getId();
        if (vi == R.id.tv_tuning_cover_record) {
            // 调音
            showTuningDialog();
        } else if (vi == R.id.tv_original_cover_record) {
            // 原唱
            // 原唱未做
            showToast("暂无原唱");
        } else if (vi == R.id.tv_reset_cover_record) {
            // 重新录制
            showResetDialog();
        } else if (vi == R.id.tv_complete_cover_record) {
            // 录制完成
            if (recordState == 1) {
                // This only runs during a take; a short take shows the minimum-length toast and
                // keeps recording.
                if (recordedSeconds < MIN_RECORD_SECONDS) {
                    showToast("录制时长不少于" + MIN_RECORD_SECONDS + "秒");
                    return;
                }
                onRecordComplete();
            }
        }
    }

    private void showExitConfirmDialog() {
        new AlertDialog.Builder(this)
                .setMessage("录制还没有完成，确定要退出吗?")
                .setNegativeButton("退出", (dialog, which) -> super.onBackPressed())
                .setPositiveButton("取消", null)
                .create()
                .show();
    }

    private void showResetDialog() {
        // Built lazily on first use and reused afterwards; isShowing below prevents showing it
        // twice.
        if (exitDialog == null) {
            exitDialog = new AlertDialog.Builder(this)
                    .setMessage("当前歌曲还未录制完成，确定重新录制？")
                    .setNegativeButton("取消", null)
                    .setPositiveButton("重新录制", (dialog, which) -> resetRecord())
                    .create();
        }
        if (!exitDialog.isShowing()) {
            exitDialog.show();
        }
    }

    public void resetRecord() {
        // Order matters: stopRecording sets recordState to 0, which startRecording requires, and
        // the old PCM file is deleted before the new take begins.
        resetRecordingState();
        stopRecording();
        audioRecorder.deletePcmFile();
        startRecording();
    }

    private void resetRecordingState() {
        mTvTuning.setSelected(false);
        mTvOriginal.setSelected(false);
        recordedSeconds = 0;
        mTvTime.setText(formatRecordTime(0));
        mProgressBar.setProgress(0);
        mLyricsView.setCurrentTimeMillis(0);
    }

    private void startRecording() {
        // The state becomes 1 as soon as the countdown starts, so back during the countdown
        // already asks for confirmation; the recorder itself starts only in the countdown
        // listener.
        if (recordState == 0) {
            recordState = 1;
            mCountDownView.startCountDown();
            mCountDownView.setCountDownListener(() -> {
                audioRecorder.start();
            });
        }
    }

    private void stopRecording() {
        if (recordState == 1) {
            recordState = 0;
            audioRecorder.stop();
        }
    }

    private void showTuningDialog() {
        // Marks the tuning button as selected; resetRecordingState clears this mark.
        mTvTuning.setSelected(true);
        CoverRecordVerticalDialogFragment fragment = CoverRecordVerticalDialogFragment.newInstance(originalVolume);
        fragment.show(getSupportFragmentManager(), fragment.getTag());
        fragment.setTuningListener(new CoverRecordDialogCallback(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The screen stays on only while the activity is resumed; onPause clears the flag.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    protected void onPause() {
        super.onPause();
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    protected void onDestroy() {
        // Cancelling the countdown keeps its listener from starting the recorder after
        // destruction, and the recorder is then released.
        if (mCountDownView != null) {
            mCountDownView.cancelCountDown();
        }
        if (audioRecorder != null) {
            audioRecorder.release();
        }
        super.onDestroy();
    }

    @Override
    public void hideLoading() {
        dismissProgressDialog();
    }

    @Override
    public void showEmpty() {
        // Shows the base loading dialog and makes it non-cancelable, so back cannot dismiss it.
        showLoading();
        progressDialog.setCancelable(false);
    }

    @Override
    public void onAudioMixed(String mixPath) {
    }

    /**
     * Created with the activity, before initView hands it to the recorder.
     */
    private AudioRecorder.RecordCallback recordListener = new CoverRecordPlayerCallback(this);

    /**
     * Milliseconds are cut to whole seconds before formatting: 65000 ms becomes 01:05, giving
     * "正在录制 01:05 / " followed by totalDurationText.
     */
    String formatRecordTime(long timeMs) {
        return "正在录制 " + DateUtils.formatElapsedTime(timeMs / 1000) + " / " + totalDurationText;
    }

}
