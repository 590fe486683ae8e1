/*
 * Robolectric tests for the collect-to-song-list dialog and the pick-a-song-list dialog. The first
 * test starts a stub server with three routes: getList serves the seeded "lists" collection,
 * addMusic stores each request in "added", and /check/added reads that store back, so the test can
 * see what the dialog sent. The dialog's list is filled asynchronously, so the test polls with
 * FragmentTestServer.waitFor before touching rows. The second test feeds its lists through
 * fragment arguments and needs no server, so server stays null there.
 */
package com.prisano.biz.ui.fragment.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gallelia.stubserver.StubServer;
import com.google.gson.Gson;
import com.prisano.biz.bean.SongsBean;
import com.prisano.biz.ui.fragment.FragmentTestServer;
import com.prisano.business.R;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class SongListDialogsTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private StubServer server;

    @After
    public void tearDown() {
        // Only the collect test starts a server, so the field is still null after the select test.
        if (server != null) FragmentTestServer.stop(server);
    }

    /**
     * RecyclerView creates no view holders until it is measured and laid out. measure(0, 0) passes
     * an UNSPECIFIED spec, and layout gives 480x1600 pixels, enough for both rows. Without this,
     * findViewHolderForAdapterPosition returns null.
     */
    private static RecyclerView laidOut(RecyclerView list) {
        list.measure(0, 0);
        list.layout(0, 0, 480, 1600);
        return list;
    }

    @Test
    public void aSongIsCollectedIntoTheTappedSongList() throws Exception {
        // Only the second seeded list has musi_count, so row 1 is the one whose count label can be
        // checked ("4首").
        server = FragmentTestServer.start(tmp.newFolder(),
                "\"/api/songList/getList\":{\"op\":\"list\",\"collection\":\"lists\"},"
                        + "\"/api/songList/addMusic\":{\"op\":\"add\",\"collection\":\"added\"},\"/check/added\":{\"op\":\"list\",\"collection\":\"added\"}",
                "lists", "[{\"song_list_id\":\"1\",\"song_list_name\":\"Liked\"},{\"song_list_id\":\"2\",\"song_list_name\":\"Road\",\"musi_count\":4}]");
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        CollectDialogFragment dialog = new CollectDialogFragment();
        Bundle args = new Bundle();
        args.putString("musicId", "5");
        dialog.setArguments(args);
        dialog.show(activity.getSupportFragmentManager(), "collect");
        FragmentTestServer.waitFor(() -> dialog.getView() != null);
        RecyclerView lists = dialog.getView().findViewById(R.id.rv_new_fm_collect_list);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) lists.getAdapter();
        // The rows come from the getList response, so the test waits until both seeded lists have
        // reached the adapter.
        FragmentTestServer.waitFor(() -> adapter.getData().size() == 2);
        RecyclerView.ViewHolder road = laidOut(lists).findViewHolderForAdapterPosition(1);
        assertEquals("4首", ((TextView) road.itemView.findViewById(R.id.tv_num_collect_song_list)).getText().toString());

        // Tapping a row should both post addMusic and close the dialog; the wait below covers the
        // asynchronous dismissal.
        road.itemView.performClick();
        FragmentTestServer.waitFor(() -> !dialog.isAdded());
        assertFalse(dialog.isAdded());
        String added = FragmentTestServer.get(server, "/check/added");
        // The stored request must pair the tapped list's id "2" with the "musicId" argument "5",
        // which is sent under musi_id.
        assertTrue(added, added.contains("\"song_list_id\":\"2\"") && added.contains("\"musi_id\":\"5\""));
    }

    @Test
    public void theCurrentSongListIsCheckedAndATapCloses() throws Exception {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        SelectSongsDialogFragment dialog = new SelectSongsDialogFragment();
        Bundle args = new Bundle();
        args.putInt("currentPos", 1);
        // Gson parses into an array, which is wrapped in an ArrayList because
        // putParcelableArrayList accepts only ArrayList.
        args.putParcelableArrayList("songsList", new ArrayList<>(Arrays.asList(new Gson().fromJson(
                "[{\"song_list_id\":\"1\",\"song_list_name\":\"Liked\"},{\"song_list_id\":\"2\",\"song_list_name\":\"Road\"}]", SongsBean[].class))));
        dialog.setArguments(args);
        dialog.show(activity.getSupportFragmentManager(), "songs");
        FragmentTestServer.waitFor(() -> dialog.getView() != null);
        assertEquals("选择歌单", ((TextView) dialog.getView().findViewById(R.id.tv_song_list_item)).getText().toString());
        RecyclerView rows = laidOut(dialog.getView().findViewById(R.id.rv_song_list_item));
        // With currentPos 1, only the second row's radio button is checked.
        assertFalse(((RadioButton) rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rb_select_songs)).isChecked());
        assertTrue(((RadioButton) rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.rb_select_songs)).isChecked());

        // The tap goes to row 0, the unchecked one, so a tap on any row closes the dialog, not
        // just one on the current list.
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        FragmentTestServer.waitFor(() -> !dialog.isAdded());
        assertFalse(dialog.isAdded());
    }
}
