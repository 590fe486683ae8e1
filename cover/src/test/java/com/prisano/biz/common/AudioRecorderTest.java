package com.prisano.biz.common;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.AudioRecord;
import android.os.Looper;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAudioTrack;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class AudioRecorderTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private final ByteArrayOutputStream played = new ByteArrayOutputStream();
    private final ShadowAudioTrack.OnAudioDataWrittenListener listener = (track, data, format) -> played.write(data, 0, data.length);

    @After
    public void tearDown() {
        ShadowAudioTrack.removeAudioDataListener(listener);
    }

    // The microphone: samples of +1000 / -1000, and a frame-aligned minimum buffer as devices give (Robolectric's is not).
    @Implements(AudioRecord.class)
    public static class ShadowMic {
        @Implementation
        protected static int native_get_min_buff_size(int sampleRate, int channelCount, int audioFormat) {
            return 8820;
        }

        @Implementation
        protected int native_read_in_byte_array(byte[] data, int offset, int size, boolean blocking) {
            for (int i = 0; i + 1 < size; i += 2) {
                short s = (short) (i % 4 == 0 ? 1000 : -1000);
                data[offset + i] = (byte) s;
                data[offset + i + 1] = (byte) (s >> 8);
            }
            try {
                Thread.sleep(2);
            } catch (InterruptedException stopped) {
                return 0;
            }
            return size;
        }
    }

    @Test
    @Config(shadows = ShadowMic.class)
    public void recordsTheMicIntoTheCoverCacheWhilePlayingTheAccompanimentAndReportsItsVolume() throws Exception {
        File cacheDir = new File(RuntimeEnvironment.getApplication().getExternalCacheDir(), "cache-cover");
        cacheDir.mkdirs();
        ShadowAudioTrack.addAudioDataListener(listener);
        byte[] accompaniment = new byte[352800];
        for (int i = 0; i < accompaniment.length; i++) accompaniment[i] = (byte) (i % 251);
        File accompanimentFile = tmp.newFile("accompaniment.pcm");
        Files.write(accompanimentFile.toPath(), accompaniment);

        int[] duration = {-1};
        boolean[] complete = {false};
        AudioRecorder recorder = new AudioRecorder();
        recorder.setCallback(new AudioRecorder.RecordCallback() {
            @Override public void onProgress(long time) { }
            @Override public void onDurationChanged(int d) { duration[0] = d; }
            @Override public void onPlaybackComplete() { complete[0] = true; }
        });
        recorder.setPcmPath(accompanimentFile.getPath());
        recorder.start();
        for (long end = System.currentTimeMillis() + 10000; !(complete[0] && recorder.getVolumeLevel() > 0) && System.currentTimeMillis() < end; ) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        recorder.stop();
        Thread.sleep(50);

        assertEquals(2, duration[0]);
        assertTrue(complete[0]);
        assertArrayEquals(accompaniment, played.toByteArray());
        assertEquals(1000, recorder.getVolumeLevel());
        File recorded = new File(recorder.getPcmPath());
        assertEquals(cacheDir, recorded.getParentFile());
        byte[] mic = Files.readAllBytes(recorded.toPath());
        assertTrue(mic.length > 0);
        assertEquals(1000, (short) ((mic[0] & 0xff) | (mic[1] << 8)));
        recorder.release();
    }
}
