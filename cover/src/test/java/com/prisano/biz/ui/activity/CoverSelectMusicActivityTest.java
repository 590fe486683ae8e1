/*
 * Checks the song picker screens against FragmentTestServer. Without extras the picker has two
 * tabs. The first tab lists songs per channel from getCoverMusicList, and picking a song closes
 * the screen. With a type extra, only the local music tab is offered. The banner page, opened with
 * a channel id and name, lists that banner's songs under the name. setUp writes a real PNG into
 * the server's seed folder for an avatar, and loaded waits for a song list to reach a count and
 * lays it out.
 */
package com.prisano.biz.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gallelia.stubserver.StubServer;
import com.prisano.biz.bean.cover.CoverMusicBean;
import com.prisano.biz.common.player.CoverMvPlayer;
import com.prisano.biz.ui.fragment.FragmentTestServer;
import com.prisano.business.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class CoverSelectMusicActivityTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        File seed = tmp.newFolder();
        new File(seed, "files/img").mkdirs();
        // A real 720x960 PNG, named ann.png like the first song's head_image, so the avatar load
        // finishes with a bitmap before the row height is checked.
        ImageIO.write(new BufferedImage(720, 960, BufferedImage.TYPE_INT_RGB), "png", new File(seed, "files/img/ann.png"));
        // getCoverMusicList filters music by the request's cover_channel_id and banner_id: channel
        // 1 holds Moon and Sun, and banner 5 holds Star.
        server = FragmentTestServer.start(seed,
                "\"/api/cover_music/getMusicChannelBanner\":{\"op\":\"one\",\"collection\":\"index\"},"
                        + "\"/api/cover_music/getCoverMusicList\":{\"op\":\"list\",\"collection\":\"music\","
                        + "\"where\":{\"cover_channel_id\":\"$cover_channel_id\",\"banner_id\":\"$banner_id\"}}",
                "index", "[{\"music_channel_list\":[{\"cover_channel_id\":\"1\",\"cover_channel_name\":\"Pop\"}]}]",
                "music", "[{\"cover_music_id\":\"11\",\"cover_music_name\":\"Moon\",\"cover_channel_id\":\"1\",\"user_info\":{\"nickname\":\"Ann\",\"head_image\":\"{server}/img/ann.png\"}},"
                        + "{\"cover_music_id\":\"12\",\"cover_music_name\":\"Sun\",\"cover_channel_id\":\"1\"},"
                        + "{\"cover_music_id\":\"31\",\"cover_music_name\":\"Star\",\"banner_id\":\"5\"}]");
    }

    @After
    public void tearDown() {
        // The player is shared across the app, so it is stopped before the looper is drained and
        // the server goes away.
        CoverMvPlayer.getInstance().stop();
        shadowOf(Looper.getMainLooper()).idle();
        FragmentTestServer.stop(server);
    }

    @Test
    public void thePickerListsAChannelsSongsAndPickingOneClosesIt() throws Exception {
        // CoverMvPublishActivity's music dialog starts it without extras.
        CoverSelectMusicActivity activity = Robolectric.buildActivity(CoverSelectMusicActivity.class).setup().get();
        // Without extras there are two pages, the second titled as local music.
        ViewPager tabs = activity.findViewById(R.id.vp);
        assertEquals(2, tabs.getAdapter().getCount());
        assertEquals("本地音乐", tabs.getAdapter().getPageTitle(1).toString());
        // The first page's fragment holds its own vp pager of channels, which gets an adapter only
        // once the channel list has loaded.
        View picker = activity.getSupportFragmentManager().getFragments().get(0).getView();
        ViewPager channels = picker.findViewById(R.id.vp);
        FragmentTestServer.waitFor(() -> channels.getAdapter() != null);
        channels.measure(0, 0);
        channels.layout(0, 0, 480, 1600);
        Fragment pop = ((FragmentStatePagerAdapter) channels.getAdapter()).getItem(0);
        // Channel 1 lists two songs, Moon then Sun.
        assertEquals("Sun", loaded(pop, 2).getItem(1).getCoverMusicName());

        RecyclerView songs = pop.getView().findViewById(R.id.layout_list_view_rv);
        // A row with its provider's picture fits the screen, the song's name included.
        View row = songs.findViewHolderForAdapterPosition(0).itemView;
        // Waits until Glide's request on iv_avatar is complete, so the measured row already
        // includes the image.
        FragmentTestServer.waitFor(() -> new DrawableImageViewTarget(row.findViewById(R.id.iv_avatar)).getRequest().isComplete());
        assertTrue(row.getHeight() < activity.getResources().getDisplayMetrics().heightPixels);
        // Sun's commit button picks it and closes the picker.
        songs.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.btn_commit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void withAnyExtraOnlyLocalMusicIsOffered() {
        // UploadThemeActivity starts it with type 1.
        CoverSelectMusicActivity activity = Robolectric.buildActivity(CoverSelectMusicActivity.class,
                new Intent().putExtra("type", 1)).setup().get();
        ViewPager tabs = activity.findViewById(R.id.vp);
        // With type 1, one page is left.
        assertEquals(1, tabs.getAdapter().getCount());
        assertEquals("本地音乐", tabs.getAdapter().getPageTitle(0).toString());
    }

    @Test
    public void moreOfABannerListsItsSongsUnderItsName() throws Exception {
        // CoverMvSelectFragment's banner sends the ad's id and title.
        Intent start = new Intent().putExtra("channelId", "5").putExtra("channelName", "Hits");
        // channelId 5 matches Star's banner_id, and channelName becomes the toolbar title.
        CoverSelectMusicMoreActivity activity = Robolectric.buildActivity(CoverSelectMusicMoreActivity.class, start).setup().get();
        assertEquals("Hits", ((TextView) activity.findViewById(R.id.base_toolbar_tv_title)).getText().toString());
        // The song list is the fragment in fl_content.
        Fragment list = activity.getSupportFragmentManager().findFragmentById(R.id.fl_content);
        assertEquals("Star", loaded(list, 1).getItem(0).getCoverMusicName());
    }

    @SuppressWarnings("unchecked")
    private static BaseQuickAdapter<CoverMusicBean, ?> loaded(Fragment list, int count) throws Exception {
        RecyclerView songs = list.getView().findViewById(R.id.layout_list_view_rv);
        BaseQuickAdapter<CoverMusicBean, ?> adapter = (BaseQuickAdapter<CoverMusicBean, ?>) songs.getAdapter();
        FragmentTestServer.waitFor(() -> adapter.getData().size() == count);
        songs.measure(0, 0);
        songs.layout(0, 0, 480, 1600);
        return adapter;
    }
}
