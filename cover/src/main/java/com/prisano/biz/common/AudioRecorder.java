/*
 * Records microphone PCM to a timestamped file in the app's external cache while streaming another
 * PCM file, set with setPcmPath, out through an AudioTrack on the same audio session. An echo
 * canceler is attached when the device provides one. start() stops any running session, then
 * launches RecordThread and PlayThread, which both loop on the volatile recording flag; stop()
 * clears the flag and joins both threads. A Handler on the constructing thread delivers progress
 * ticks through RecordProgressUpdater, as well as the duration and completion callbacks.
 * RecordThread also updates the volume figures from each buffer it reads.
 */
package com.prisano.biz.common;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.media.AudioTrack;
import android.media.MediaRecorder;
import android.media.audiofx.AcousticEchoCanceler;
import android.os.Handler;
import android.text.TextUtils;

import com.prisano.biz.app.BaseApplication;
import com.prisano.libs.util.Logger;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class AudioRecorder {

    /**
     * Each method runs on the handler's thread: onProgress every 300 ms from
     * RecordProgressUpdater, onDurationChanged from setPcmPath, and onPlaybackComplete when
     * PlayThread reaches the end of the file.
     */
    public interface RecordCallback {
        void onProgress(long time);

        void onDurationChanged(int duration);

        void onPlaybackComplete();
    }

    /**
     * audio source
     */
    private static final int AUDIO_SOURCE = MediaRecorder.AudioSource.MIC;
    /**
     * Audio channel configuration: stereo
     */
    private static final int CHANNEL_CONFIG = AudioFormat.CHANNEL_OUT_STEREO;
    /**
     * Audio sample rate: 44100
     */
    private static final int SAMPLE_RATE = 44100;
    /**
     * Audio sample bits: 16bit
     */
    private static final int AUDIO_FORMAT = AudioFormat.ENCODING_PCM_16BIT;

    /**
     * upper limit of the reported volume
     */
    private static final int MAX_VOLUME = 2000;

    /**
     * record callback
     */
    RecordCallback callback;

    /**
     * handler and heart beat runnable for progress reporting
     */
    Handler handler;
    /**
     * scheduleProgress posts and removes this exact instance, so it must remain the same object
     * for removeCallbacks to find it.
     */
    Runnable progressTask = new RecordProgressUpdater(this);

    /* record start time */
    long startTime = -1;

    private AudioRecord audioRecord;
    private AudioTrack audioTrack;

    /**
     * buffer size for audio data, calculate from system API
     */
    private int bufferSize;

    /**
     * indicates recording or not
     */
    private volatile boolean recording;
    private RecordThread recordThread;
    private PlayThread playThread;

    /**
     * PCM file
     */
    private File pcmFile;
    private String pcmPath;

    // 回声消除
    private AcousticEchoCanceler echoCanceler;

    // 音量实时监测
    private int volumeDb;
    private int volume;

    public AudioRecorder() {
        // Minimum buffer size for the format; RecordThread reads at most this many bytes per call,
        // and the AudioTrack is given the same size.
        bufferSize = AudioRecord.getMinBufferSize(SAMPLE_RATE, CHANNEL_CONFIG, AUDIO_FORMAT);
        if (audioRecord == null)
            audioRecord = new AudioRecord(AUDIO_SOURCE, SAMPLE_RATE, CHANNEL_CONFIG, AUDIO_FORMAT, bufferSize);

        // The record session id is reused for the AudioTrack and for the echo canceler, so all
        // three share one session.
        int audioSessionId = audioRecord.getAudioSessionId();
        if (audioTrack == null)
            // 1s = (sampleRate * 16bit / 8（换算字节）* 2声道)
            audioTrack = new AudioTrack(AudioManager.STREAM_MUSIC, SAMPLE_RATE, CHANNEL_CONFIG, AUDIO_FORMAT, bufferSize, AudioTrack.MODE_STREAM, audioSessionId);

        // 回声消除module
        echoCanceler = AcousticEchoCanceler.create(audioSessionId);
        // AcousticEchoCanceler.create returns null where the effect is unavailable, and recording
        // then proceeds without it.
        if (echoCanceler != null) {
            echoCanceler.setEnabled(true);
        }

        // new Handler() binds to the current thread's Looper, so the constructor must run on a
        // thread that has one, such as the main thread; every callback is posted there.
        handler = new Handler();
    }

    public int getVolume() {
        return volume;
    }

    public int getMaxVolume(){ return MAX_VOLUME; }

    public String getPcmPath() {
        return pcmPath;
    }

    public int getVolumeDb() {
        return volumeDb;
    }

    /**
     * @return 音量值，最大为MAX_VOLUME
     */
    public int getVolumeLevel() {
        // Caps the RMS amplitude: a volume of 3000 reports 2000, while 1500 reports 1500.
        return volume >= MAX_VOLUME ? MAX_VOLUME : volume;
    }

    /**
     * Release the recorder and the audio track player
     */
    public void release() {
        // Stopping first joins both worker threads, so neither touches the recorder or the track
        // after they are released below.
        stop();
        if (audioRecord != null) {
            if (audioRecord.getRecordingState() == AudioRecord.RECORDSTATE_RECORDING) {
                Logger.debug("release recording");
                audioRecord.stop();
            }
            audioRecord.release();
        }
        if (echoCanceler != null) {
            echoCanceler.setEnabled(false);
            echoCanceler.release();
            echoCanceler = null;
        }

        if (audioTrack != null) {
            audioTrack.flush();
            // pause and stop are called only on an initialized track, since AudioTrack throws
            // IllegalStateException otherwise; release runs either way.
            if (audioTrack.getState() == AudioTrack.STATE_INITIALIZED) {
                audioTrack.pause();
                audioTrack.stop();
            }
            audioTrack.release();
        }
    }

    public void start() {
        // Earlier threads are ended first; set before the threads start; both loops run only
        // while this is true.
        stop();
        recording = true;

        // Resets startTime to -1 and posts the progress runnable; RecordThread later sets
        // startTime to its actual start.
        scheduleProgress(false);

        if (null != recordThread) {
            recordThread.interrupt();
            recordThread = null;
        }

        recordThread = new RecordThread();
        recordThread.start();

        if (null != playThread) {
            playThread.interrupt();
            playThread = null;
        }
        playThread = new PlayThread();
        playThread.start();
    }

    public void stop() {
        // Clearing the flag is what ends both loops, because neither loop tests the interrupt
        // status.
        recording = false;

        scheduleProgress(true);

        if (null != recordThread) {
            recordThread.interrupt();
            // join blocks the caller until the loop sees the cleared flag and finishes its current
            // read or write.
            awaitEnd(recordThread);
            recordThread = null;
        }

        if (null != playThread) {
            playThread.interrupt();
            awaitEnd(playThread);
            playThread = null;
        }
    }

    /**
     * If the waiting thread is itself interrupted, it stops waiting and sets its own interrupt
     * flag again so callers can still see it.
     */
    private static void awaitEnd(Thread thread) {
        try {
            thread.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    public void setPcmPath(String path) {
        // A null or empty path throws NullPointerException with a message instead of creating a
        // File.
        if (TextUtils.isEmpty(path)) throw new NullPointerException("please init pcm path");

        // Sets only the playback source; pcmPath, which getPcmPath returns, is assigned by
        // RecordThread to the recording instead.
        pcmFile = new File(path);

        if (null != callback) {
            // 176400 bytes per second is 44100 samples × 2 bytes × 2 channels, so a 1,764,000-byte
            // file reports 10 seconds; integer division drops partial seconds.
            handler.post(() -> callback.onDurationChanged((int) (pcmFile.length() / 176400)));
        }
    }

    private void scheduleProgress(boolean cancel) {
        // startTime returns to -1 whether starting or cancelling, and the pending tick is removed
        // so a restart does not add a second repeating chain.
        startTime = -1;
        handler.removeCallbacks(progressTask);
        if (!cancel) {
            handler.post(progressTask);
        }
    }

    public void deletePcmFile(){
        // Deletes the last recording at pcmPath, not the playback file; nothing happens when no
        // recording has started or the file no longer exists.
        if (!TextUtils.isEmpty(getPcmPath())) {
            File pcmFile = new File(getPcmPath());
            if (pcmFile.exists()) {
                pcmFile.delete();
            }
        }
    }

    public void setCallback(RecordCallback callback) {
        this.callback = callback;
    }

    private class PlayThread extends Thread {
        @Override
        public void run() {
            FileInputStream inputStream = null;
            try {
                // setPcmPath must have been called before start(), because pcmFile is opened here.
                if (audioTrack.getState() == AudioTrack.STATE_INITIALIZED) {

                    inputStream = new FileInputStream(pcmFile);

                    byte[] data = new byte[2048];
                    // readSize stays 0 if recording is already false, so neither end-of-file
                    // branch below runs.
                    int readSize = 0;

                    if (recording) {

                        audioTrack.play();

                        // When stop() clears the flag, readSize keeps the last positive count;
                        // when the file ends, readSize is -1.
                        while (recording && (readSize = inputStream.read(data)) != -1) {
                            audioTrack.write(data, 0, readSize);
                        }
                    }

                    // Completion is reported only when the whole file was played, not when stop()
                    // cut playback short.
                    if (null != callback && readSize == -1) {
                        handler.post(() -> callback.onPlaybackComplete());
                    }

                    if (readSize == -1) {
                        // The track is paused rather than stopped, and the next PlayThread resumes
                        // it with play().
                        audioTrack.flush();
                        audioTrack.pause();
                    }

                }
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                try {
                    if (inputStream != null) {
                        inputStream.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }

            }
        }
    }

    private class RecordThread extends Thread {

        /**
         * 根据读取到的采样计算音量
         */
        private void calculateVolume(short[] buffer, int readSize) {
            // The mean of the squared samples gives the power: volumeDb is 10·log10 of it and
            // volume is its square root, the RMS. Samples all at ±1000 give a mean of 1,000,000, a
            // volumeDb of 60 and a volume of 1000.
            double sum = 0;
            for (int i = 0; i < readSize; i++) {
                // The int product is at most 32768², 1,073,741,824, which fits in an int before it
                // is added to the double.
                sum += buffer[i] * buffer[i];
            }
            // A readSize of 0 leaves the previous values in place instead of computing a 0/0 mean.
            if (readSize > 0) {
                double mean = sum / readSize;
                volumeDb = (int) (Math.log10(mean) * 10);
                volume = (int) Math.sqrt(mean);
                Logger.debug("readSize-->" + readSize + ",sum-->" + sum + ",amplitude-->,mVolumeDb-->" + volumeDb
                        + ",mVolume-->" + volume);
            }
        }

        @Override
        public void run() {

            FileOutputStream outputStream = null;
            try {
                // Progress ticks measure from here; until this line runs, RecordProgressUpdater
                // computes against -1.
                startTime = System.currentTimeMillis();
                // The cache-cover directory is not created here; if it is missing,
                // FileOutputStream throws an IOException, which the catch logs before the thread
                // ends.
                String wavCacheDir = BaseApplication.getInstance().getApplicationContext().getExternalCacheDir().getAbsolutePath() + AppConstants.CACHE_COVER_DIR;
                String pcmFileName = System.currentTimeMillis() + ".pcm";
                File cacheFile = new File(wavCacheDir, pcmFileName);
                // Set before any data is written, so getPcmPath can name a file that is still
                // being recorded.
                pcmPath = cacheFile.getAbsolutePath();

                outputStream = new FileOutputStream(cacheFile);

                if (audioRecord.getState() == AudioRecord.STATE_INITIALIZED) {

                    // If stop() has already run, recording never starts and an empty file is left
                    // behind.
                    if (recording) {
                        audioRecord.startRecording();
                        //定义缓冲
                        byte[] lastBuffer = new byte[bufferSize];

                        /**
                         * 在这里开始录制音频流到我们指定的buffer中
                         */
                        while (recording) {
                            // Reads up to bufferSize bytes; zero or negative error results are
                            // skipped and the loop reads again.
                            int bufferReadSize = audioRecord.read(lastBuffer, 0, bufferSize);
                            if (bufferReadSize > 0) {
                                //将 buffer 内容写入文件
                                outputStream.write(lastBuffer, 0, bufferReadSize);
                                outputStream.flush();
                                // 16-bit PCM uses two bytes per sample, so 3528 bytes give 1764
                                // samples decoded little-endian; an odd byte count drops its last
                                // byte.
                                short[] samples = new short[bufferReadSize / 2];
                                ByteBuffer.wrap(lastBuffer, 0, bufferReadSize).order(ByteOrder.LITTLE_ENDIAN).asShortBuffer().get(samples);
                                calculateVolume(samples, samples.length);
                            }
                        }
                    }

                    // This thread stops the recorder after its loop, so release() finds it idle
                    // when it follows stop().
                    if (audioRecord.getRecordingState() == AudioRecord.RECORDSTATE_RECORDING) {
                        Logger.debug("Recording");
                        audioRecord.stop();
                    }
                }

            } catch (IOException e) {
                e.printStackTrace();
                Logger.debug(this.getClass().getName() + " RecordThread e-->" + e.getMessage());
            } finally {
                try {
                    if (outputStream != null) {
                        outputStream.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
