/*
 * Checks the accompaniment loading screen end to end. The stub server serves a 1024-byte file as
 * the song's accompany URL. The activity downloads it into its external cache under a name derived
 * from the URL's hash and decodes it to a .pcm file beside it. It then shows the begin button.
 * Robolectric's media extractor and decoder are primed for that cache path so the decode can run.
 * Begin starts CoverRecordActivity with the PCM path as the accompany URL and finishes the load
 * screen.
 */
package com.prisano.biz.ui.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.media.MediaFormat;
import android.view.View;

import com.gallelia.stubserver.StubServer;
import com.prisano.biz.bean.cover.CoverMusicBean;
import com.prisano.biz.ui.fragment.FragmentTestServer;
import com.prisano.libs.util.ListUtils;
import com.prisano.business.R;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaCodec;
import org.robolectric.shadows.ShadowMediaExtractor;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class CoverLoadActivityTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private StubServer server;

    @After
    public void tearDown() {
        FragmentTestServer.stop(server);
    }

    @Test
    public void theAccompanimentIsDownloadedAndDecodedThenRecordingOpensOverIt() throws Exception {
        // The bytes run 0 to 255 and then wrap, because the byte cast maps i=256 back to 0. The
        // file under files/acc is what the server serves at /acc/song.mp3.
        File seed = tmp.newFolder();
        byte[] audio = new byte[1024];
        for (int i = 0; i < audio.length; i++) audio[i] = (byte) i;
        new File(seed, "files/acc").mkdirs();
        Files.write(new File(seed, "files/acc/song.mp3").toPath(), audio);
        // No API routes are needed, only the seeded static file, so the route spec is empty.
        server = FragmentTestServer.start(seed, "");
        String url = server.getBaseUrl() + "/acc/song.mp3";
        Application app = RuntimeEnvironment.getApplication();
        // RECORD_AUDIO is granted before launch, so the screen's permission check passes.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // Robolectric has no mp3 decoder: its extractor serves the downloaded file as one track and a pass-through codec decodes it.
        String cached = new File(app.getExternalCacheDir(), "cache-cover/xt" + ListUtils.hash(url) + ".mp3").getAbsolutePath();
        // The track is registered under the exact cache path the activity writes. If the file name
        // differed, the extractor would find no track there.
        ShadowMediaExtractor.addTrack(DataSource.toDataSource(cached), MediaFormat.createAudioFormat("audio/mpeg", 44100, 2), audio);
        // The decoder lambda copies each input buffer to the output unchanged, so the decoded PCM
        // equals the seeded bytes.
        ShadowMediaCodec.addDecoder("audio/mpeg", new ShadowMediaCodec.CodecConfig(4096, 4096, (in, out) -> out.put(in)));
        CoverMusicBean song = new CoverMusicBean();
        song.setCoverMusicName("Sun");
        song.setAccompanyUrl(url);
        // CoverMvDetailsActivity and CoverGamePkActivity send the song under this key.
        CoverLoadActivity activity = Robolectric.buildActivity(CoverLoadActivity.class,
                new Intent().putExtra("key_parcelable_bean", song)).setup().get();
        View begin = activity.findViewById(R.id.btn_begin);
        // Download and decode run asynchronously, and the begin button becomes visible once they
        // finish.
        FragmentTestServer.waitFor(() -> begin.getVisibility() == View.VISIBLE);
        // The latest toast text serves as the failure message, so an error toast shown by the
        // screen appears in the assertion output.
        assertEquals(ShadowToast.getTextOfLatestToast(), View.GONE, activity.findViewById(R.id.pb_cover_load).getVisibility());

        begin.performClick();
        Intent record = shadowOf(activity).getNextStartedActivity();
        assertEquals(CoverRecordActivity.class.getName(), record.getComponent().getClassName());
        String pcm = ((CoverMusicBean) record.getParcelableExtra("key_parcelable_bean")).getAccompanyUrl();
        // The PCM file sits beside the cached download with only the extension changed, for
        // example xt<hash>.mp3 becomes xt<hash>.pcm.
        assertEquals(cached.replace(".mp3", ".pcm"), pcm);
        // With the pass-through decoder, the PCM file must hold the original 1024 bytes.
        assertArrayEquals(audio, Files.readAllBytes(new File(pcm).toPath()));
        // After handing off to recording, the load screen finishes itself.
        assertTrue(activity.isFinishing());
    }
}
