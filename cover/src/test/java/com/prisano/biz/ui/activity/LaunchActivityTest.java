/*
 * Starts the launch screen with storage permission granted and the key_app_guide500 flag set, then
 * waits for it to pick the next screen. That screen is MainActivity directly, MainActivity after a
 * cached ad, or MainActivity with a song link that it hands on. The waits idle the main looper and
 * sleep between checks, so work on other threads gets wall-clock time to finish. The ad test seeds
 * Glide's disk cache itself, so the ad image loads without the network.
 */
package com.prisano.biz.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.cache.DiskLruCacheWrapper;
import com.bumptech.glide.load.model.GlideUrl;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gallelia.stubserver.StubServer;
import com.prisano.biz.bean.MainRecommendBean;
import com.prisano.biz.ui.fragment.FragmentTestServer;
import com.prisano.business.R;
import com.prisano.libs.util.PreferenceHelper;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class LaunchActivityTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Polls at most 200 rounds of idle plus a 25 ms sleep, about five seconds, and stops at the
     * first started intent. It returns null if nothing started in that time.
     */
    private Intent launchOnce(Intent intent) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        PreferenceHelper.putBoolean("key_app_guide500", true);
        LaunchActivity activity = Robolectric.buildActivity(LaunchActivity.class, intent).setup().get();
        Intent next = null;
        for (int i = 0; i < 200 && next == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(activity).getNextStartedActivity();
            if (next == null) sleep();
        }
        return next;
    }

    /**
     * An interrupt becomes an AssertionError, so it fails the test instead of being swallowed.
     */
    private static void sleep() {
        try {
            Thread.sleep(25);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void laterRunWithoutAdGoesStraightToMain() {
        Intent next = launchOnce(new Intent(Intent.ACTION_MAIN));
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // A plain launcher start carries no music scheme extra.
        assertNull(next.getStringExtra("com.prisano.xt.LAUNCH_TYPE_SCHEME_MUSIC"));
    }

    @Test
    public void cachedAdShowsWithItsSkipTimerAndATapOpensItsPageFromMain() throws Exception {
        // The ad window runs in epoch seconds from 60 s before now to an hour after, so the ad is
        // current at launch.
        long now = System.currentTimeMillis() / 1000;
        // Port 1 on loopback is never fetched, because the image is served from the disk-cache
        // entry written below under this same URL key.
        String image = "http://127.0.0.1:1/ad.png";
        PreferenceHelper.putString("key_ad_json", "[{\"images\":\"" + image + "\",\"jump_url\":\"https://ad.example/page\","
                + "\"start_date\":" + (now - 60) + ",\"end_date\":" + (now + 3600) + "}]");
        File dir = Glide.getPhotoCacheDir(RuntimeEnvironment.getApplication());
        // 262144000 bytes is 250 MiB, Glide's default disk cache size. The writer stores a
        // one-byte file and returns true so the entry is committed.
        DiskLruCacheWrapper.get(dir, 262144000L).put(new GlideUrl(image), file -> {
            try {
                Files.write(file.toPath(), new byte[] {1});
                return true;
            } catch (java.io.IOException e) {
                return false;
            }
        });
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        PreferenceHelper.putBoolean("key_app_guide500", true);
        LaunchActivity activity = Robolectric.buildActivity(LaunchActivity.class, new Intent(Intent.ACTION_MAIN)).setup().get();
        com.google.android.material.button.MaterialButton skip = activity.findViewById(R.id.btn_skip);
        // Polls until the skip button shows a countdown of 5, giving up after 200 rounds.
        for (int i = 0; i < 200 && !"5 跳过".contentEquals(skip.getText()); i++) {
            sleep();
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("5 跳过", skip.getText().toString());
        // While the ad shows, no screen has started yet and the stored ad JSON has already been
        // cleared.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("", PreferenceHelper.getString("key_ad_json"));
        // Tapping the ad opens MainActivity with the ad's jump_url, and MainActivity then starts
        // WebActivity for it.
        activity.findViewById(R.id.iv_bg).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("https://ad.example/page", next.getStringExtra("com.prisano.xt.LAUNCH_TYPE_AD_WEB"));
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        assertEquals(WebActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void schemeLinkOpensThatSongFromMain() throws Exception {
        // musicID 42 from the scheme link is carried through MainActivity's intent into the
        // ChannelPlayActivity intent.
        Intent next = launchOnce(new Intent(Intent.ACTION_VIEW, Uri.parse("prisano://cover?musicID=42")));
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, next).setup();
        Intent play = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(ChannelPlayActivity.class.getName(), play.getComponent().getClassName());

        // The server starts only after the play intent exists. Its single-row route looks up by
        // musi_id, so getting Moon rather than the first row, Other, shows that id 42 was sent.
        StubServer server = FragmentTestServer.start(tmp.newFolder(),
                "\"/api/music/getMusicInfo\":{\"op\":\"one\",\"collection\":\"music\",\"key\":\"musi_id\",\"field\":\"musi_id\"}",
                "music", "[{\"musi_id\":\"7\",\"musi_name\":\"Other\"},{\"musi_id\":\"42\",\"musi_name\":\"Moon\"}]");
        ActivityController<ChannelPlayActivity> song = Robolectric.buildActivity(ChannelPlayActivity.class, play).setup();
        RecyclerView list = song.get().findViewById(R.id.rv_channel_play);
        BaseQuickAdapter<MainRecommendBean.MusiListBean, ?> songs = (BaseQuickAdapter<MainRecommendBean.MusiListBean, ?>) list.getAdapter();
        FragmentTestServer.waitFor(() -> songs.getData().size() > 0);
        // The server is stopped as soon as the list has data. This class has no tearDown, so both
        // controllers are destroyed by hand at the end.
        FragmentTestServer.stop(server);
        assertEquals("Moon", songs.getData().get(0).getMusi_name());
        song.pause().stop().destroy();
        main.pause().stop().destroy();
    }
}
