/*
 * Checks five tab fragments against one shared stub server and one activity, both set up fresh
 * before each test. The server seeds a channel list, two songs served by three routes, and three
 * covers. The show and loaded helpers attach a fragment, advance the main looper until its list
 * has data, and lay the list out so rows can be clicked. The tests cover channel playback, the
 * one-time recommend guide, both orders in which the new recommend fragment can get its songs and
 * its media-service connection, and the cover tab's list and option screens.
 */
package com.prisano.biz.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;
import android.support.v4.media.MediaBrowserCompat;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.media.MediaBrowserServiceCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gallelia.stubserver.StubServer;
import com.prisano.biz.bean.event.CoverMvIntentListEvent;
import com.prisano.biz.common.UserSession;
import com.prisano.biz.music.MediaService;
import com.prisano.biz.music.MusicListStore;
import com.prisano.biz.music.MusicService;
import com.prisano.biz.ui.activity.ChannelPlayActivity;
import com.prisano.biz.ui.activity.CoverGameRankingActivity;
import com.prisano.biz.ui.activity.CoverMvListActivity;
import com.prisano.biz.ui.activity.LoginActivity;
import com.prisano.biz.ui.fragment.dialog.RecommendGuideDialogFragment;
import com.prisano.business.R;
import com.prisano.libs.utils.PrefsUtils;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainTabFragmentsTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private StubServer server;
    private AppCompatActivity activity;

    @Before
    public void setUp() throws Exception {
        // No token, so the option that needs an account falls through to LoginActivity in the last
        // test.
        UserSession.getInstance().clearToken();
        // Builds three covers with string ids "1" to "3", each with its own mood.
        StringBuilder mvs = new StringBuilder("[");
        for (int i = 1; i <= 3; i++) {
            mvs.append(i > 1 ? "," : "").append("{\"cover_recording_id\":\"").append(i).append("\",\"mood\":\"Mood").append(i).append("\",\"user_info\":{\"nickname\":\"Ann\"}}");
        }
        // The channel-music, recommend and mvIndex routes all read from collections seeded here;
        // the two song routes share "songs", so each returns the same two songs, 11 and 12.
        server = FragmentTestServer.start(tmp.newFolder("seed"),
                "\"/api/music/getChannelList\":{\"op\":\"list\",\"collection\":\"channels\"},"
                        + "\"/api/music/getChannelMusicList\":{\"op\":\"list\",\"collection\":\"songs\"},"
                        + "\"/api/music/getRecommendList\":{\"op\":\"list\",\"collection\":\"songs\"},"
                        + "\"/api/cover_music/mvIndex\":{\"op\":\"list\",\"collection\":\"mv\"}",
                "channels", "[{\"musi_channel_id\":\"7\",\"musi_channel\":\"Jazz\"}]",
                "songs", "[{\"musi_id\":\"11\",\"musi_name\":\"Blue\"},{\"musi_id\":\"12\",\"musi_name\":\"Green\"}]",
                "mv", mvs.append("]").toString());
        // A fresh activity for each test, so started activities and services from one test are not
        // seen by another.
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        FragmentTestServer.rearmClicks();
    }

    @After
    public void tearDown() {
        // EventBus.getDefault() is shared by the whole process, and a sticky event stays until it
        // is removed, so the cover test's event would otherwise still be there in later tests.
        EventBus.getDefault().removeStickyEvent(CoverMvIntentListEvent.class);
        FragmentTestServer.stop(server);
    }

    /**
     * Replaces whatever fragment the activity holds, then waits for the list with the given id to
     * load.
     */
    private BaseQuickAdapter<?, ?> show(Fragment fragment, int listId) throws Exception {
        activity.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commitNow();
        return loaded(listId);
    }

    private BaseQuickAdapter<?, ?> loaded(int listId) throws Exception {
        RecyclerView list = activity.findViewById(listId);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        // the refresh layout starts its refresh after a short animation delay
        FragmentTestServer.waitFor(() -> {
            // Each poll moves the main looper's clock ahead by 50 ms, so delayed posts such as the
            // refresh start get to run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return adapter.getData().size() > 0;
        });
        list.measure(0, 0);
        // A tall layout gives every loaded row a view holder, so tests can click any position.
        list.layout(0, 0, 480, 4000);
        return adapter;
    }

    @Test
    public void channelListShowsTheChannelsAndATapPlaysThatChannel() throws Exception {
        BaseQuickAdapter<?, ?> adapter = show(new MainChannelFragment(), R.id.rv_channel);
        assertEquals(1, adapter.getData().size());
        RecyclerView list = activity.findViewById(R.id.rv_channel);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChannelPlayActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("7", next.getStringExtra("channel_id"));
        assertEquals("Jazz", next.getStringExtra("channel_name"));
        // Channel playback is started with play type 20.
        assertEquals(20, next.getIntExtra("key_music_play_type", 0));
    }

    @Test
    public void recommendPlaysTheFirstSongAndShowsTheGuideOnlyOnce() throws Exception {
        // The flag is reset so the guide counts as not yet shown.
        PrefsUtils.putBoolean("key_guide_recommend", false);
        MainRecommendFragment fragment = new MainRecommendFragment();
        assertEquals(2, show(fragment, R.id.layout_list_view_rv).getData().size());
        Intent play = shadowOf(activity).getNextStartedService();
        assertEquals(MusicService.class.getName(), play.getComponent().getClassName());
        assertEquals(MusicService.EXTRA_PLAY_BEAN, play.getAction());
        // The first song is started on MusicService with play type 10, and loading the list sets
        // the guide flag to true.
        assertEquals(10, play.getIntExtra("key_music_play_type", 0));
        assertTrue(PrefsUtils.getBoolean("key_guide_recommend"));

        RecommendGuideDialogFragment guide = null;
        for (Fragment f : fragment.getChildFragmentManager().getFragments()) {
            if (f instanceof RecommendGuideDialogFragment) guide = (RecommendGuideDialogFragment) f;
        }
        assertNotNull(guide);
        // The guide needs three taps before it closes; clicks are re-armed before each tap.
        for (int i = 0; i < 3; i++) {
            FragmentTestServer.rearmClicks();
            guide.getView().findViewById(R.id.fl_guide).performClick();
            FragmentTestServer.waitFor(() -> true);
        }
        assertFalse(guide.isAdded());

        // The refresh reloads and plays again; the guide flag is already true, so no dialog is
        // added this time.
        fragment.onRefresh(null);
        FragmentTestServer.waitFor(() -> shadowOf(activity).peekNextStartedService() != null);
        assertTrue(fragment.getChildFragmentManager().getFragments().isEmpty());
    }

    @Test
    public void newRecommendLoadsOnceConnectedToTheMediaServiceAndSharesItsListWithIt() throws Exception {
        // the fragment's media browser reaches the service's own binder
        IBinder[] binder = new IBinder[1];
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MediaService.class), new Binder() {
            @Override
            public IInterface queryLocalInterface(String descriptor) {
                return binder[0].queryLocalInterface(descriptor);
            }
        });
        MediaService service = Robolectric.buildService(MediaService.class).get();
        service.onCreate();
        // The binder returned for the media browser interface is the one the fake bind returns.
        binder[0] = service.onBind(new Intent(MediaBrowserServiceCompat.SERVICE_INTERFACE));
        try {
            // connected before its view asks for the songs, as when the service is quick to bind
            MainNewRecommendFragment fragment = new MainNewRecommendFragment();
            // Capped at CREATED, the fragment has no view yet, so the connection can finish before
            // the songs are requested.
            activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).setMaxLifecycle(fragment, Lifecycle.State.CREATED).commitNow();
            shadowOf(Looper.getMainLooper()).idle();
            // Lifting the cap creates the view, which triggers the song request with the
            // connection already in place.
            activity.getSupportFragmentManager().beginTransaction().setMaxLifecycle(fragment, Lifecycle.State.RESUMED).commitNow();
            assertEquals(2, loaded(R.id.layout_list_view_rv).getData().size());
            // The loaded songs are stored for the service under this key, in server order, 11 then
            // 12.
            List<MediaBrowserCompat.MediaItem> stored = MusicListStore.getInstance().getMediaItems("com.prisano.xt.TYPE_RECOMMEND");
            assertEquals("11", stored.get(0).getMediaId());
            assertEquals("12", stored.get(1).getMediaId());
            // the play button goes to the connected session
            fragment.onPlayToggle("12", false);
        } finally {
            // The fragment is removed and the service destroyed even when an assertion fails, so
            // neither outlives the test.
            activity.getSupportFragmentManager().beginTransaction().remove(activity.getSupportFragmentManager().getFragments().get(0)).commitNow();
            service.onDestroy();
        }
    }

    @Test
    public void newRecommendListsItsSongsWhenTheyArriveBeforeTheMediaServiceConnects() throws Exception {
        // the media service is not connected when the songs arrive
        Application app = RuntimeEnvironment.getApplication();
        // Bind requests for MediaService fail, so the songs always arrive without a connection.
        shadowOf(app).declareComponentUnbindable(new ComponentName(app, MediaService.class));
        // a throw while the songs are handed over would end the app
        List<Throwable> crashes = FragmentTestServer.rxErrorsDuring(() ->
                assertEquals(2, show(new MainNewRecommendFragment(), R.id.layout_list_view_rv).getData().size()));
        // The collected Rx errors form the failure message, so a failing run shows what was
        // thrown.
        assertTrue(crashes.toString(), crashes.isEmpty());
    }

    @Test
    public void mvTabListsTheCoversAndOpensTheListOrTheOptionsScreens() throws Exception {
        BaseQuickAdapter<?, ?> adapter = show(new MainMvFragment(), R.id.rv_cover_mv);
        assertEquals(3, adapter.getData().size());
        RecyclerView list = activity.findViewById(R.id.rv_cover_mv);
        // Tapping the third cover opens the cover list screen and posts a sticky event describing
        // it.
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertEquals(CoverMvListActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        CoverMvIntentListEvent event = EventBus.getDefault().getStickyEvent(CoverMvIntentListEvent.class);
        // The event keeps the tapped position 2 and cover type 10.
        assertEquals(2, event.getMvParamBean().getCurrentPos());
        assertEquals(10, event.getMvParamBean().getCoverMvType());

        RecyclerView options = activity.findViewById(R.id.rv_cover);
        options.measure(0, 0);
        options.layout(0, 0, 480, 400);
        FragmentTestServer.rearmClicks();
        // Option 0 opens the ranking screen.
        options.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(CoverGameRankingActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        options.findViewHolderForAdapterPosition(3).itemView.performClick();
        // For a guest, option 3 leads to LoginActivity.
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Each tap started exactly one activity, so none are left.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
