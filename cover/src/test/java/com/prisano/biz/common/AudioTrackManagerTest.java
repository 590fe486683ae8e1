/*
 * Plays two constant-valued little-endian 16-bit PCM files through AudioTrackManager under
 * Robolectric and captures every buffer written to the shadowed AudioTrack in a byte stream. Each
 * test writes the sources, registers the capture listener, starts playback and polls until the
 * expected byte count arrives or a timeout passes. It then stops and releases the manager before
 * asserting on the length and the sample values.
 */
package com.prisano.biz.common;

import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAudioTrack;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.ShortBuffer;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class AudioTrackManagerTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private final ByteArrayOutputStream played = new ByteArrayOutputStream();
    /**
     * Appends each written buffer in order, so played.size() counts output bytes across all
     * writes.
     */
    private final ShadowAudioTrack.OnAudioDataWrittenListener listener = (track, data, format) -> played.write(data, 0, data.length);

    @After
    public void tearDown() {
        // ShadowAudioTrack listeners are registered statically, so removing this one keeps later
        // tests from writing into this test's buffer.
        ShadowAudioTrack.removeAudioDataListener(listener);
    }

    /**
     * Fills exactly bytes bytes with one repeated sample; bytes must be even, since an odd count
     * leaves one byte and putShort then throws BufferOverflowException.
     */
    private File pcm(String name, short sample, int bytes) throws Exception {
        ByteBuffer b = ByteBuffer.allocate(bytes).order(ByteOrder.LITTLE_ENDIAN);
        while (b.hasRemaining()) b.putShort(sample);
        File f = tmp.newFile(name);
        Files.write(f.toPath(), b.array());
        return f;
    }

    @Test
    public void playsTheFirstTwoSecondsOfBothSourcesMixedAtTheirVolumes() throws Exception {
        // At 176400 bytes per second, the rate implied by expecting 352800 bytes for two seconds,
        // the accompaniment lasts 2.5 s and the voice 3 s; the expected duration of 2 is the
        // shorter one in whole seconds.
        File accompaniment = pcm("accompaniment.pcm", (short) 1000, 441000);
        File voice = pcm("voice.pcm", (short) 100, 529200);
        ShadowAudioTrack.addAudioDataListener(listener);
        int[] duration = {-1};
        AudioTrackManager manager = new AudioTrackManager();
        manager.setProgressListener(new AudioTrackManager.ProgressListener() {
            @Override public void onProgress(long time) { }
            @Override public void onDurationChanged(int d) { duration[0] = d; }
        });
        manager.setSources(accompaniment.getPath(), voice.getPath());
        manager.setAccompanimentVolume(0.5f);
        manager.play();
        // Playback runs off the test thread, so this polls every 10 ms for up to 10 s and stops as
        // soon as two seconds' worth of bytes has been written.
        for (long end = System.currentTimeMillis() + 10000; played.size() < 352800 && System.currentTimeMillis() < end; ) {
            Thread.sleep(10);
        }
        manager.stop();
        manager.release();

        assertEquals(2, duration[0]);
        assertEquals(352800, played.size());
        // Every mixed sample must equal 1000 * 0.5 + 100 = 600, the accompaniment scaled by its
        // volume plus the voice unscaled.
        ShortBuffer samples = ByteBuffer.wrap(played.toByteArray()).order(ByteOrder.LITTLE_ENDIAN).asShortBuffer();
        while (samples.hasRemaining()) assertEquals(600, samples.get());
    }

    @Test
    public void playsSourcesShorterThanOneChunk() throws Exception {
        // Each source is 176400 bytes, one second at the rate above, and all of it must be played
        // even though it never fills a whole chunk.
        File accompaniment = pcm("short-accompaniment.pcm", (short) 1000, 176400);
        File voice = pcm("short-voice.pcm", (short) 100, 176400);
        ShadowAudioTrack.addAudioDataListener(listener);
        AudioTrackManager manager = new AudioTrackManager();
        manager.setSources(accompaniment.getPath(), voice.getPath());
        manager.play();
        for (long end = System.currentTimeMillis() + 5000; played.size() < 176400 && System.currentTimeMillis() < end; ) {
            Thread.sleep(10);
        }
        manager.stop();
        manager.release();

        assertEquals(176400, played.size());
    }
}
