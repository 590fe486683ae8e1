/*
 * Exercises the cover song pickers against a stub server seeded with a banner-and-channel index,
 * four songs, and one channel holding the same songs. The helpers find and loaded locate a shown
 * fragment, wait for its list to fill, and lay it out so rows can be tapped. The tests cover a
 * channel page, the search overlay, and the local tab. The local tab reads songs from the media
 * provider defined in SelectMusicFragmentsTest. rearmClicks runs at setup and again before a tap
 * that follows other taps in the same test.
 */
package com.prisano.biz.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gallelia.stubserver.StubServer;
import com.prisano.biz.bean.cover.CoverMusicBean;
import com.prisano.biz.common.player.CoverMvPlayer;
import com.prisano.biz.ui.activity.CoverSelectMusicActivity;
import com.prisano.business.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;


// The cover song pickers: CoverSelectMusicActivity's CoverMvSelectFragment (with CoverMvSelectListFragment pages) and SelectMusicLocalFragment.
@RunWith(RobolectricTestRunner.class)
public class SelectMusicCoverTest {
    /**
     * Three songs belong to channel 3 and one to channel 4. Only song 7 has a music URL.
     */
    private static final String SONGS = "[{\"cover_music_id\":\"7\",\"cover_music_name\":\"Moon\",\"cover_channel_id\":\"3\",\"music_url\":\"m.mp3\"},"
            + "{\"cover_music_id\":\"8\",\"cover_music_name\":\"Sun\",\"cover_channel_id\":\"3\"},"
            + "{\"cover_music_id\":\"9\",\"cover_music_name\":\"Star\",\"cover_channel_id\":\"3\"},"
            + "{\"cover_music_id\":\"10\",\"cover_music_name\":\"Sea\",\"cover_channel_id\":\"4\"}]";
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        FragmentTestServer.rearmClicks();
        // The song list route filters on both cover_channel_id and key_word, so channel pages and
        // searches draw from the same four songs.
        server = FragmentTestServer.start(tmp.newFolder("seed"),
                "\"/api/cover_music/getMusicChannelBanner\":{\"op\":\"one\",\"collection\":\"index\"},"
                        + "\"/api/cover_music/getCoverMusicList\":{\"op\":\"list\",\"collection\":\"songs\",\"where\":{\"cover_channel_id\":\"$cover_channel_id\",\"cover_music_name\":\"$key_word\"}},"
                        + "\"/api/cover_music/getChannelMusic\":{\"op\":\"list\",\"collection\":\"channels\"}",
                "index", "[{\"banner_list\":[{\"id\":\"5\",\"ads_title\":\"Hits\"}],\"music_channel_list\":[{\"cover_channel_id\":\"3\",\"cover_channel_name\":\"Pop\"}]}]",
                "songs", SONGS,
                "channels", "[{\"cover_channel_id\":\"3\",\"cover_channel_name\":\"Pop\",\"music_data_list\":" + SONGS + "}]");
    }

    @After
    public void tearDown() {
        FragmentTestServer.stop(server);
    }

    /**
     * Skips fragments of the type that have no view yet, so only a page that is actually shown is
     * returned. The test fails when none is found.
     */
    private static <T extends Fragment> T find(FragmentManager fm, Class<T> type) {
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f) && f.getView() != null) return type.cast(f);
        }
        throw new AssertionError(type.getSimpleName() + " not shown");
    }

    /**
     * Waits until the adapter holds exactly the expected count. It then measures and lays out a
     * 480 by 3000 area so view holders exist for the rows.
     */
    private static RecyclerView loaded(Fragment f, int size) throws Exception {
        RecyclerView list = f.getView().findViewById(R.id.layout_list_view_rv);
        FragmentTestServer.waitFor(() -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == size);
        list.measure(0, 0);
        list.layout(0, 0, 480, 3000);
        return list;
    }

    @Test
    public void channelTabListsItsSongsAndPickingOneClosesThePicker() throws Exception {
        CoverSelectMusicActivity activity = Robolectric.buildActivity(CoverSelectMusicActivity.class).setup().get();
        CoverMvSelectFragment select = find(activity.getSupportFragmentManager(), CoverMvSelectFragment.class);
        // More than one child fragment means the channel pages have been added after the index
        // loaded.
        FragmentTestServer.waitFor(() -> select.getChildFragmentManager().getFragments().size() > 1);
        CoverMvSelectListFragment page = null;
        for (Fragment f : select.getChildFragmentManager().getFragments()) {
            // Picks the page whose channelId argument is 3. If several pages match, the loop keeps
            // the last one.
            if (f.getArguments() != null && "3".equals(f.getArguments().getString("channelId"))) page = (CoverMvSelectListFragment) f;
        }
        // Channel 3 filters the four songs down to Moon, Sun and Star, so Star sits at index 2.
        RecyclerView list = loaded(page, 3);
        assertEquals("Star", ((CoverMusicBean) ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().get(2)).getCoverMusicName());

        // Committing the first row marks that song as selected and finishes the picker activity.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btn_commit).performClick();
        assertEquals(1, ((CoverMusicBean) ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().get(0)).getIsSelected());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void searchShowsTheMatchingSongsAndCancelEmptiesIt() throws Exception {
        CoverSelectMusicActivity activity = Robolectric.buildActivity(CoverSelectMusicActivity.class).setup().get();
        CoverMvSelectFragment select = find(activity.getSupportFragmentManager(), CoverMvSelectFragment.class);
        EditText search = select.getView().findViewById(R.id.et_search_cover);
        // Focusing the search field shows the fl_content overlay before any text is typed.
        search.requestFocus();
        assertEquals(View.VISIBLE, select.getView().findViewById(R.id.fl_content).getVisibility());
        search.setText("Moon");
        search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        // The overlay list is added with its class name as its tag, which is how it is found here.
        Fragment overlay = select.getChildFragmentManager().findFragmentByTag(CoverMvSelectListFragment.class.getName());
        // Only song 7 is named Moon, so the search yields one row.
        RecyclerView list = loaded(overlay, 1);
        assertEquals("7", ((CoverMusicBean) ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().get(0)).getCoverMusicId());

        FragmentTestServer.rearmClicks();
        // Cancel clears both the typed text and the overlay's list.
        select.getView().findViewById(R.id.tv_cancel).performClick();
        assertEquals("", search.getText().toString());
        assertEquals(0, ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size());
    }

    @Test
    public void localTabPlaysATappedSongAndItsCommitPicksIt() throws Exception {
        // Reuses the media provider from SelectMusicFragmentsTest, which answers every query with
        // one row for /music/rain.mp3.
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new SelectMusicFragmentsTest.Media());
        // Gives the shadow media player a 60000 ms track at that path, so playing it can start.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("/music/rain.mp3"), new ShadowMediaPlayer.MediaInfo(60000, 0));
        // UploadThemeActivity starts it with extras, which leave only the local tab.
        CoverSelectMusicActivity activity = Robolectric.buildActivity(CoverSelectMusicActivity.class, new Intent().putExtra("from", 1)).setup().get();
        try {
            SelectMusicLocalFragment local = find(activity.getSupportFragmentManager(), SelectMusicLocalFragment.class);
            RecyclerView list = local.getView().findViewById(R.id.rv_local);
            SelectMusicFragmentsTest.settle(() -> list.getAdapter().getItemCount() == 1);
            list.measure(0, 0);
            list.layout(0, 0, 480, 2000);
            // Tapping the row starts playback through the instance returned by
            // CoverMvPlayer.getInstance.
            list.findViewHolderForAdapterPosition(0).itemView.performClick();
            assertEquals("/music/rain.mp3", CoverMvPlayer.getInstance().getCurrentMv().getRecordingUrl());
            // The tap rebinds the row, so the list is laid out again before its commit button is
            // looked up.
            list.measure(0, 0);
            list.layout(0, 0, 480, 2000);
            View commit = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btn_commit);
            assertEquals(View.VISIBLE, commit.getVisibility());
            commit.performClick();
            // the playing row's bars repost their frame at once, so the main looper never idles
            local.getChildFragmentManager().executePendingTransactions();
            FragmentTestServer.rearmClicks();
            // The commit opens a child fragment, and tapping its tv_upload_remind confirms the
            // pick.
            local.getChildFragmentManager().getFragments().get(0).getView().findViewById(R.id.tv_upload_remind).performClick();
            assertEquals(1, CoverMvPlayer.getInstance().getCurrentMv().getIsSelected());
            assertTrue(activity.isFinishing());
        } finally {
            // The player from getInstance is shared beyond this test, so it is stopped even when
            // an assertion fails.
            CoverMvPlayer.getInstance().stop();
        }
    }
}
