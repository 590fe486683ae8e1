/*
 * Exercises the cover recording screen's controls without starting a recording. The
 * original-singing button is answered with a toast. The tuning button opens a vertical dialog
 * whose seek bar starts at the music stream volume and sets it when dragged.
 * CoverRecordPlayerCallback is then called directly with the values a recorder reports, and the
 * tests check the time label, the progress bar, recordedSeconds and the current lyric line.
 */
package com.prisano.biz.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.media.AudioManager;
import android.os.Looper;
import android.view.MotionEvent;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import com.prisano.biz.ui.fragment.FragmentTestServer;
import com.prisano.biz.ui.fragment.dialog.CoverRecordVerticalDialogFragment;
import com.prisano.biz.widget.LyricsView;
import com.prisano.business.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

// Recording itself can't be built here: Robolectric's AudioRecord min buffer (22050 for 44.1 kHz stereo 16 bit)
// is not a whole number of 4-byte frames, so AudioRecorder's constructor throws. These cover the screen's controls.
@RunWith(RobolectricTestRunner.class)
public class CoverRecordActivityTest {
    /**
     * Clicks the view, then drains the main looper so the dialogs and toasts that follow the click
     * are in place.
     */
    private static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void tuningSetsTheMusicVolumeAndOriginalSingingIsNotOffered() throws Exception {
        FragmentTestServer.rearmClicks();
        AudioManager audio = RuntimeEnvironment.getApplication().getSystemService(AudioManager.class);
        // Volume 5 is set before the activity is built, so the dialog's bar starts from it.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);
        CoverRecordActivity activity = Robolectric.buildActivity(CoverRecordActivity.class).setup().get();
        tap(activity, R.id.tv_original_cover_record);
        assertEquals("暂无原唱", ShadowToast.getTextOfLatestToast());

        tap(activity, R.id.tv_tuning_cover_record);
        // The tuning button is selected while its dialog is open and loses selection once the
        // dialog is dismissed.
        assertTrue(activity.findViewById(R.id.tv_tuning_cover_record).isSelected());
        CoverRecordVerticalDialogFragment tuning = (CoverRecordVerticalDialogFragment) activity.getSupportFragmentManager().getFragments().get(0);
        SeekBar bar = tuning.getView().findViewById(R.id.seek_bar_cover);
        assertEquals(5, bar.getProgress());
        // The bar is laid out by hand at 40x400, and a touch at y 388 of that height drags it so
        // that STREAM_MUSIC becomes 3.
        bar.layout(0, 0, 40, 400);
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 20, 388, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 20, 388, 0));
        assertEquals(3, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        tuning.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.findViewById(R.id.tv_tuning_cover_record).isSelected());
    }

    @Test
    public void recorderProgressShowsTheElapsedAndTotalTime() {
        CoverRecordActivity activity = Robolectric.buildActivity(CoverRecordActivity.class).setup().get();
        // What AudioRecorder reports: the accompaniment length in seconds, then the elapsed milliseconds.
        CoverRecordPlayerCallback recorder = new CoverRecordPlayerCallback(activity);
        // 185 seconds is shown as 03:05. 45999 ms is cut down to 45 whole seconds, shown as 00:45.
        recorder.onDurationChanged(185);
        recorder.onProgress(45999);
        assertEquals("正在录制 00:45 / 03:05", ((TextView) activity.findViewById(R.id.tv_time_cover_record)).getText().toString());
        // 45999 / 185000 is about 24.9 percent and 45 / 185 about 24.3 percent; both give 24 once
        // truncated.
        assertEquals(24, ((ProgressBar) activity.findViewById(R.id.pb_cover_record)).getProgress());
        assertEquals(45, activity.recordedSeconds);
    }

    @Test
    public void lyricsFollowTheRecordingTime() {
        CoverRecordActivity activity = Robolectric.buildActivity(CoverRecordActivity.class).setup().get();
        LyricsView lyrics = activity.mLyricsView;
        // Two lines: one starts at 0 s and two at 2.5 s.
        lyrics.setLyric("[00:00.00]one\n[00:02.50]two");
        // At 2200 ms the second line has not started yet, so one is still the current line.
        new CoverRecordPlayerCallback(activity).onProgress(2200);
        assertEquals("one", lyrics.getText().toString());
    }
}
