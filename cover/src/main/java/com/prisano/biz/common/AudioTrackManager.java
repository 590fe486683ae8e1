package com.prisano.biz.common;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.os.Environment;
import android.os.Handler;
import android.os.HandlerThread;

import com.prisano.libs.util.Logger;
import com.prisano.xtaudio.AudioUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

/**
 * Mixes two PCM files chunk by chunk and plays the result with {@link AudioTrack}
 */
public class AudioTrackManager {

    /**
     * onProgress receives elapsed milliseconds; onDurationChanged receives whole seconds computed
     * from the shorter of the two sources.
     */
    public interface ProgressListener {
        void onProgress(long time);
        void onDurationChanged(int duration);
    }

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

    /* buffer size for audio data, calculate from system API */
    private int bufferSize;

    /* size for audio chunk every mix */
    private long chunkSize;

    /* number of bytes mixed so far */
    private long mixedBytes;

    /* length of the shorter of the two sources */
    long totalLength;

    /* last updated time for the progress */
    long lastUpdateTime;

    /**
     * Volume for the audio data
     */
    private float volume = 1.0f;
    /**
     * Passed to the mixer as a string together with volume; neither value is range-checked here.
     */
    private float accompanimentVolume = 0.4f;

    /**
     * indicates playing or not
     */
    volatile boolean playing = true;

    /**
     * PCM path of the audio source 1
     */
    private String firstPath;

    /**
     * PCM path of the audio source 2
     */
    private String secondPath;

    /**
     * PCM path for the mixed audio
     */
    private String outputPath;

    /**
     * handler and heart beat runnable for progress reporting
     */
    Handler handler;

    /**
     * Thread whose Looper delivers the AudioTrack position callbacks
     */
    private HandlerThread progressHandlerThread;
    /**
     * Reads this manager's lastUpdateTime, totalLength and progressListener, and reposts itself
     * through handler.
     */
    Runnable progressTask = new PositionUpdater(this);

    /**
     * Audio mixer thread
     */
    private MixThread mixThread;

    /**
     * Android AudioTrack, that we writing audio data to
     */
    AudioTrack audioTrack;

    /**
     * progress listener instance, external
     */
    ProgressListener progressListener;

    public AudioTrackManager() {
        // Also used as the read size when copying the mixed file into the track, so each write is
        // at most this many bytes.
        bufferSize = AudioTrack.getMinBufferSize(SAMPLE_RATE, CHANNEL_CONFIG, AUDIO_FORMAT);
        Logger.debug("AudioTrackManager() bufferSize-->" + bufferSize);
        // 1s = (sampleRate * 16bit / 8（换算字节）* 2声道)
        audioTrack = new AudioTrack(AudioManager.STREAM_MUSIC, SAMPLE_RATE, CHANNEL_CONFIG, AUDIO_FORMAT,
                bufferSize,
                AudioTrack.MODE_STREAM);

        // initialize the chunk size as 2 second
        chunkSize = durationToBytes(2);

        // This thread's Looper receives only the AudioTrack position callbacks, which run
        // mixAndWrite off the constructing thread.
        progressHandlerThread = new HandlerThread("AudioTrack-Thread");
        progressHandlerThread.start();
        // Bound to the constructing thread's Looper, so progress callbacks run there; the manager
        // must be built on a thread that has a Looper.
        handler = new Handler();

        // set the callback for AudioTrack
        audioTrack.setPlaybackPositionUpdateListener(new PlaybackPositionListener(this), new Handler
                (progressHandlerThread.getLooper()));
    }

    /**
     * Play PCM file
     */
    public void play() {
        // Set before the track starts so the position callback and the mixer both see playback as
        // wanted.
        playing = true;
        audioTrack.setPlaybackPositionUpdateListener(new PlaybackPositionListener(this), new Handler
                (progressHandlerThread.getLooper()));
        audioTrack.play();

        scheduleProgress(false);

        // Any previous mixer thread is interrupted and dropped; mixAndWrite checks playing, not
        // the interrupt flag.
        if (null != mixThread) {
            mixThread.interrupt();
            mixThread = null;
        }

        mixThread = new MixThread();
        mixThread.start();
    }

    /**
     * Stop the player
     */
    public void stop() {
        // Goes through pause first, which clears the position listener, flushes queued audio and
        // cancels progress.
        pause();
        handler.removeCallbacks(progressTask);
        if (audioTrack.getPlayState() != AudioTrack.PLAYSTATE_STOPPED) {
            Logger.debug("mAudioTrack.stop();");
            audioTrack.stop();
        }
    }

    /**
     * Pause the player
     */
    public void pause() {
        playing = false;
        // Detaching the listener stops periodic callbacks from scheduling more mixing.
        audioTrack.setPlaybackPositionUpdateListener(null);
        if (audioTrack.getPlayState() == AudioTrack.PLAYSTATE_PLAYING) {
            audioTrack.pause();
            // flush after pause discards data written but not yet played.
            audioTrack.flush();
        }

        // Cancels progress reporting and resets lastUpdateTime to 0.
        scheduleProgress(true);

        if (null != mixThread) {
            mixThread.interrupt();
            mixThread = null;
        }
    }

    /**
     * Set source music path of the mixing
     *
     * @param firstPath  path for the first pcm file
     * @param secondPath path for the second pcm file
     */
    public void setSources(String firstPath, String secondPath) {
        this.firstPath = firstPath;
        this.secondPath = secondPath;

        // File.length returns 0 for a missing file, so both sources must exist or totalLength
        // becomes 0.
        totalLength = Math.min(new File(firstPath).length(), new File(secondPath).length());
        // Every manager writes the mix to this same file name under the external storage root.
        outputPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/PCM-mix.pcm";
        // Truncated to whole seconds: a 1000000-byte source gives 1000000 / 176400 = 5.67,
        // reported as 5.
        int duration = (int) ((float) totalLength * 1.0f / durationToBytes(1));
        // The listener has to be set before setSources to receive the duration; it is not sent
        // again later.
        if (null != progressListener) {
            progressListener.onDurationChanged(duration);
        }
    }

    /**
     * Restarts or cancels the progress reporting
     *
     * @param cancel true cancels it, false starts it
     */
    private void scheduleProgress(boolean cancel) {
        // Reset to 0 here; MixThread stores the real start time when mixing begins.
        lastUpdateTime = 0;
        // Removing first keeps only one copy of the 300 ms loop posted.
        handler.removeCallbacks(progressTask);
        if (!cancel) {
            handler.post(progressTask);
        }
    }

    /**
     * Mix audio data
     */
    final synchronized void mixAndWrite() {
        // Runs on the mixer thread and on the position callback thread; restarts the track
        // whenever it is not playing.
        if (audioTrack.getPlayState() != AudioTrack.PLAYSTATE_PLAYING) {
            audioTrack.play();
        }

        // The offset advances by a full chunk. With totalLength 1000000 it goes 0, 352800, 705600,
        // then reaches 1058400 and wraps to 0 before the next mix, restarting the progress clock.
        if (mixedBytes >= totalLength) {
            mixedBytes = 0;
            lastUpdateTime = System.currentTimeMillis();
        }

        // Mix a chunk from the two PCM files
        AudioUtils.mixAudioWithVolume(firstPath, secondPath, outputPath, String.valueOf(accompanimentVolume), String.valueOf(volume), this.mixedBytes, chunkSize);

        mixedBytes += chunkSize;

        // Copies the mixed file in bufferSize pieces; a short last read writes only readSize
        // bytes.
        byte[] data = new byte[bufferSize];
        FileInputStream inputStream = null;
        try {
            if (playing) {
                inputStream = new FileInputStream(new File(outputPath));

                int readSize;
                while ((readSize = inputStream.read(data)) != -1) {
                    // Checked for each piece, so pause or stop halts writing; the remaining
                    // reads drain the file without writing.
                    if (playing && audioTrack.getPlayState() != AudioTrack.PLAYSTATE_STOPPED) {
                        audioTrack.write(data, 0, readSize);
                    }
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

        if (playing && audioTrack.getPlayState() != AudioTrack.PLAYSTATE_STOPPED) {
            // A period of 1 frame requests notifications as frames play; each one can trigger
            // the next mixAndWrite.
            audioTrack.setPositionNotificationPeriod(1);
        }
    }

    /**
     * Set the volume for the audio track player
     *
     * @param volume
     */
    public void setVolume(float volume) {
        // Takes effect on the next mixAndWrite; audio already written keeps the old volume.
        this.volume = volume;
    }

    /**
     * Set the volume for the accompaniment
     *
     * @param volume
     */
    public void setAccompanimentVolume(float volume) {
        // Like setVolume, this applies from the next mixed chunk.
        this.accompanimentVolume = volume;
    }

    /**
     * Getter for the volume
     *
     * @return volume
     */
    public float getVolume() {
        return volume;
    }

    public float getAccompanimentVolume() {
        return accompanimentVolume;
    }

    /**
     * Set the progress listener
     *
     * @param progressListener your progress listener
     */
    public void setProgressListener(ProgressListener progressListener) {
        this.progressListener = progressListener;
    }

    /**
     * Converts a duration in seconds to a size in bytes
     *
     * @param seconds Number of seconds
     * @return Size in bytes
     */
    private long durationToBytes(int seconds) {
        // One second is 44100 samples × 2 bytes × 2 channels = 176400 bytes, and 2 seconds is
        // 352800. The product is computed in int before widening, so seconds above 3043 overflow.
        return seconds * SAMPLE_RATE * 16 / 8 * 2;
    }

    /**
     * Release the audio track player
     */
    public void release() {
        // Call stop() first: this releases the track and its callback thread and leaves the
        // progress handler posting.
        audioTrack.release();
        progressHandlerThread.quit();
    }

    /**
     * Runs one mixAndWrite to start playback; later chunks come from the periodic position
     * callbacks.
     */
    private class MixThread extends Thread {
        @Override
        public void run() {
            lastUpdateTime = System.currentTimeMillis();
            mixAndWrite();
        }
    }
}
