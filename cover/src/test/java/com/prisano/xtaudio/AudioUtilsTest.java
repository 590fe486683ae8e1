/*
 * Unit tests for AudioUtils.mixAudioWithVolume on raw 16-bit little-endian PCM files created in a
 * temporary folder. pcm writes samples to a file and read decodes a file back into samples, so
 * inputs and outputs are compared as short arrays.
 */
package com.prisano.xtaudio;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;

public class AudioUtilsTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private File pcm(short... samples) throws Exception {
        ByteBuffer b = ByteBuffer.allocate(samples.length * 2).order(ByteOrder.LITTLE_ENDIAN);
        for (short s : samples) b.putShort(s);
        File f = tmp.newFile();
        Files.write(f.toPath(), b.array());
        return f;
    }

    private short[] read(File f) throws Exception {
        ByteBuffer b = ByteBuffer.wrap(Files.readAllBytes(f.toPath())).order(ByteOrder.LITTLE_ENDIAN);
        // An odd trailing byte would be dropped by the integer division.
        short[] out = new short[b.remaining() / 2];
        for (int i = 0; i < out.length; i++) out[i] = b.getShort();
        return out;
    }

    @Test
    public void mixesScaledSamplesClipsAndKeepsTheLongerTail() throws Exception {
        File vocal = pcm((short) 1000, (short) -2000, (short) 30000, (short) 400);
        File music = pcm((short) 3000, (short) 1000, (short) 30000);
        File out = tmp.newFile();
        assertTrue(AudioUtils.mixAudioWithVolume(vocal.getPath(), music.getPath(), out.getPath(), "0.5", "1.0"));
        // Vocal times 0.5 plus music times 1.0: 500+3000=3500, -1000+1000=0, and
        // 15000+30000=45000, which is clipped to 32767. The fourth vocal sample, 400, has no music
        // partner and gives 200, so the longer file's tail is kept.
        assertArrayEquals(new short[]{3500, 0, 32767, 200}, read(out));
    }

    @Test
    public void chunkMixHoldsOnlyTheRequestedBytes() throws Exception {
        File first = pcm((short) 10, (short) 20, (short) 30, (short) 40);
        File second = pcm((short) 1, (short) 2, (short) 3, (short) 4);
        File out = tmp.newFile();
        // 2 and 4 act as a byte offset and a byte length. Skipping sample 0 and taking two samples
        // gives 20+2=22 and 30+3=33.
        AudioUtils.mixAudioWithVolume(first.getPath(), second.getPath(), out.getPath(), "1.0", "1.0", 2, 4);
        assertArrayEquals(new short[]{22, 33}, read(out));
    }
}
