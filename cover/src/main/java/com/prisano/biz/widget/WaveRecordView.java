/*
 * Extends WaveLineView and adds an AudioRecorder. While recording, volumeRunnable polls the
 * recorder every 200 ms and passes setVolume the level as a percentage of the maximum.
 * startRecording calls startAnim and starts the recorder. pauseRecording and resumeRecording only
 * stop and restart the recorder and polling. stopRecording also calls stopAnim. Recorder
 * exceptions are printed, not thrown.
 */
package com.prisano.biz.widget;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;

import com.prisano.biz.common.AudioRecorder;

public class WaveRecordView extends WaveLineView {
    private AudioRecorder recorder;
    Handler handler;

    /**
     * Polling period in milliseconds.
     */
    private static final int UPDATE_INTERVAL = 200;

    public WaveRecordView(Context context) {
        this(context, null);
    }

    public WaveRecordView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WaveRecordView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        handler = new Handler();
        recorder = new AudioRecorder();
    }

    Runnable volumeRunnable = new Runnable() {
        @Override
        public void run() {
            updateVolume();
            // Reposts itself, so polling continues until the callback is removed.
            handler.postDelayed(this, UPDATE_INTERVAL);
        }
    };

    final void updateVolume() {
        if (recorder != null) {
            // Multiplying before dividing gives the percentage; level 3000 of max 6000 gives 50.
            setVolume(recorder.getVolumeLevel() * 100 / recorder.getMaxVolume());
        }
    }

    private void startWave() {
        startAnim();
    }

    private void stopWave() {
        stopAnim();
    }

    public String getRecordPath() {
        return recorder.getPcmPath();
    }

    public void pauseRecording() {
        if (handler != null) {
            // Only polling stops here; stopWave is not called, so the wave animation is left
            // running.
            handler.removeCallbacks(volumeRunnable);
        }
        try {
            recorder.stop();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void destroy() {
        // Stops recording and polling first, then calls release, then releases the recorder.
        stopRecording();
        release();
        if (recorder != null) {
            recorder.release();
        }
    }

    public void startRecording() {
        // The wave starts first and is stopped again if recorder.start throws.
        startWave();

        try {
            recorder.start();
            if (handler != null) {
                handler.post(volumeRunnable);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Undoes the startWave above when the recorder fails to start.
            stopWave();
        }
    }

    /**
     * Unlike startRecording, this does not call startWave.
     */
    public void resumeRecording() {

        try {
            recorder.start();
            if (handler != null) {
                handler.post(volumeRunnable);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void stopRecording() {
        if (handler != null) {
            // The null token clears everything posted to this handler, not only volumeRunnable.
            handler.removeCallbacksAndMessages(null);
        }
        try {
            // stopWave runs before recorder.stop, so the wave stops even if stopping the recorder
            // throws.
            stopWave();
            if (recorder != null) {
                recorder.stop();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
