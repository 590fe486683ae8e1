/*
 * Shows the create-song-list dialog in a bare activity against a stub server with an add route and
 * a read-back route. An empty name only raises a toast and stores nothing. A filled name is
 * stored, handed to the listener and closes the dialog. setUp and tearDown start and stop the
 * server around each test.
 */
package com.prisano.biz.ui.fragment.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.gallelia.stubserver.StubServer;
import com.prisano.biz.bean.SongsBean;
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
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CreateSongListDialogFragmentTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        FragmentTestServer.rearmClicks();
        // /check/songlists lists what the add route stored, so the test can see whether a request
        // reached the server.
        server = FragmentTestServer.start(tmp.newFolder("seed"),
                "\"/api/songList/add\":{\"op\":\"add\",\"collection\":\"songlists\",\"key\":\"song_list_id\",\"field\":\"song_list_id\"},"
                        + "\"/check/songlists\":{\"op\":\"list\",\"collection\":\"songlists\"}");
    }

    @After
    public void tearDown() {
        FragmentTestServer.stop(server);
    }

    @Test
    public void newSongListNeedsANameAndIsSavedWithIt() throws Exception {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        CreateSongListDialogFragment dialog = CreateSongListDialogFragment.newInstance();
        List<SongsBean> created = new ArrayList<>();
        dialog.setListener(created::add);
        dialog.show(activity.getSupportFragmentManager(), "create");
        FragmentTestServer.waitFor(() -> dialog.getView() != null);

        dialog.getView().findViewById(R.id.btn_create_song_list).performClick();
        FragmentTestServer.waitFor(() -> true);
        // With no name typed, the click only raises this toast.
        assertEquals("请输入歌单名称", ShadowToast.getTextOfLatestToast());
        // No stored record contains a song_list_name field, so no add request went out for the
        // empty name.
        assertFalse(FragmentTestServer.get(server, "/check/songlists").contains("song_list_name"));

        ((EditText) dialog.getView().findViewById(R.id.et_name_create_song_list)).setText("Road trip");
        dialog.getView().findViewById(R.id.btn_create_song_list).performClick();
        // The listener fires only after the save, so waiting on it also waits for the request.
        FragmentTestServer.waitFor(() -> !created.isEmpty());

        assertEquals("Road trip", created.get(0).getSong_list_name());
        assertTrue(FragmentTestServer.get(server, "/check/songlists").contains("Road trip"));
        assertFalse(dialog.isAdded());
    }
}
