/*
 * Drives the collected-song and local-song pages of PublishSelectMusicActivity, checking the
 * result code and extra each one sends back. setUp seeds two collected songs, registers Media as
 * the media store provider, and builds the activity. The helper page finds a page by type, laidOut
 * prepares a list for tapping, and settle waits while advancing the main looper clock. Media and
 * settle are also used by SelectMusicCoverTest.
 */
package com.prisano.biz.ui.fragment;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gallelia.stubserver.StubServer;
import com.prisano.biz.bean.MainRecommendBean;
import com.prisano.biz.bean.SelectMusicBean;
import com.prisano.biz.ui.activity.PublishSelectMusicActivity;
import com.prisano.business.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowContentResolver;

@RunWith(RobolectricTestRunner.class)
public class SelectMusicFragmentsTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private StubServer server;
    private ActivityController<PublishSelectMusicActivity> controller;
    private PublishSelectMusicActivity activity;
    /**
     * Holds the selection arguments of the latest media query. It is static so the provider
     * registered with the resolver can write it and the test can read it.
     */
    static String[] lastArgs;

    // The device's media store, as the local tabs query it.
    public static class Media extends ContentProvider {
        public boolean onCreate() { return true; }
        /**
         * Records the arguments and returns one row whose four values fill the requested columns
         * in order. A projection of any other length makes addRow throw.
         */
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            lastArgs = args;
            MatrixCursor c = new MatrixCursor(projection);
            c.addRow(new Object[]{"/music/rain.mp3", "Ann", "rain.mp3", 1});
            return c;
        }
        public String getType(Uri uri) { return null; }
        public Uri insert(Uri uri, ContentValues values) { return null; }
        public int delete(Uri uri, String s, String[] a) { return 0; }
        public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @Before
    public void setUp() throws Exception {
        FragmentTestServer.rearmClicks();
        server = FragmentTestServer.start(tmp.newFolder("seed"),
                "\"/api/music/getCollectList\":{\"op\":\"list\",\"collection\":\"songs\"}",
                "songs", "[{\"musi_id\":\"1\",\"musi_name\":\"Blue Hour\",\"musi_url\":\"http://127.0.0.1:1/a.mp3\"},{\"musi_id\":\"2\",\"musi_name\":\"Night Drive\"}]");
        // Cleared before the activity is built, so a value left by an earlier test cannot satisfy
        // a wait.
        lastArgs = null;
        // Registered before setup, so the local page's first query already reaches this provider.
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new Media());
        controller = Robolectric.buildActivity(PublishSelectMusicActivity.class).setup();
        activity = controller.get();
    }

    @After
    public void tearDown() {
        // The activity is destroyed first, then the server is stopped.
        controller.destroy();
        FragmentTestServer.stop(server);
    }

    /**
     * Returns the first fragment of the type in the activity's manager, whether or not its view
     * exists. The test fails when none is found.
     */
    private <T extends Fragment> T page(Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        throw new AssertionError(type.getSimpleName() + " not shown");
    }

    /**
     * Lays out a 480 by 2000 area so the list builds view holders for its rows.
     */
    private static RecyclerView laidOut(View root, int id) {
        RecyclerView list = root.findViewById(id);
        list.measure(0, 0);
        list.layout(0, 0, 480, 2000);
        return list;
    }

    // The refresh layout starts its refresh after a delay, so the clock moves on while waiting.
    static void settle(java.util.function.BooleanSupplier done) throws Exception {
        FragmentTestServer.waitFor(() -> {
            // Each poll advances the main looper by 100 ms before checking the condition.
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            return done.getAsBoolean();
        });
    }

    @Test
    public void collectedSongsListAndThePickedOneGoesBackWithCode1002() throws Exception {
        SelectMusicListFragment fragment = page(SelectMusicListFragment.class);
        RecyclerView list = fragment.getView().findViewById(R.id.layout_list_view_rv);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        FragmentTestServer.waitFor(() -> adapter.getData().size() == 2);
        assertEquals(2, adapter.getData().size());

        // Position 1 is Night Drive, the second seeded song.
        laidOut(fragment.getView(), R.id.layout_list_view_rv).findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.btn_select_music).performClick();
        // A collected song comes back with result code 1002 and the song stored under bean_song.
        assertEquals(1002, shadowOf(activity).getResultCode());
        MainRecommendBean.MusiListBean song = shadowOf(activity).getResultIntent().getParcelableExtra("bean_song");
        assertEquals("Night Drive", song.getMusi_name());
        assertEquals(true, activity.isFinishing());
    }

    @Test
    public void localSongsSearchByNameAndTheConfirmedOneGoesBackWithCode1003() throws Exception {
        SelectMusicLocalNewFragment fragment = page(SelectMusicLocalNewFragment.class);
        RecyclerView list = fragment.getView().findViewById(R.id.rv_local);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        settle(() -> adapter.getData().size() == 1);
        assertEquals(1, adapter.getData().size());

        EditText search = fragment.getView().findViewById(R.id.et_search_local);
        search.setText("rain");
        // The value 3 is EditorInfo.IME_ACTION_SEARCH.
        search.onEditorAction(3);
        settle(() -> lastArgs != null);
        // The typed name is wrapped in % on both sides, so the query matches any entry whose name
        // contains rain.
        assertArrayEquals(new String[]{"%rain%"}, lastArgs);

        // Tapping the row reveals its select button, and laying the list out again rebinds the row
        // so the button can be found.
        laidOut(fragment.getView(), R.id.rv_local).findViewHolderForAdapterPosition(0).itemView.performClick();
        laidOut(fragment.getView(), R.id.rv_local);
        View select = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btn_select_music);
        assertEquals(View.VISIBLE, select.getVisibility());
        select.performClick();
        // Idling runs the posted work that adds the confirmation fragment as the first child.
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        FragmentTestServer.rearmClicks();
        Fragment remind = fragment.getChildFragmentManager().getFragments().get(0);
        remind.getView().findViewById(R.id.tv_upload_remind).performClick();
        // A local song comes back with result code 1003 and the song stored under bean_local.
        assertEquals(1003, shadowOf(activity).getResultCode());
        SelectMusicBean song = shadowOf(activity).getResultIntent().getParcelableExtra("bean_local");
        assertEquals("/music/rain.mp3", song.getPath());
    }
}
