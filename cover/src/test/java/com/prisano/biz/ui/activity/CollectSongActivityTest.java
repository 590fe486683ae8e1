/*
 * Drives the collected song lists screen in Robolectric against a stub server seeded with three
 * lists, one of them flagged is_default. The test waits for the lists to load, opens the toolbar
 * menu dialog and picks its third entry to enter delete mode, checks two rows, and confirms the
 * alert. It then checks the shrunk adapter, the hidden delete button, and what the server recorded
 * under its delete route. tearDown drains the main looper before stopping the server, so pending
 * main-thread work runs while the server is still up.
 */
package com.prisano.biz.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import androidx.appcompat.app.AlertDialog;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gallelia.stubserver.StubServer;
import com.prisano.biz.ui.fragment.FragmentTestServer;
import com.prisano.biz.ui.fragment.dialog.SongListItemDialogFragment;
import com.prisano.business.R;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class CollectSongActivityTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private StubServer server;

    @After
    public void tearDown() {
        shadowOf(Looper.getMainLooper()).idle();
        FragmentTestServer.stop(server);
    }

    /**
     * Measures the list and lays it out at 480x1600 so RecyclerView binds view holders. Without
     * that pass, findViewHolderForAdapterPosition returns null and the click throws a
     * NullPointerException. Only rows that fit in that viewport get holders.
     */
    private static void tap(RecyclerView list, int position) {
        list.measure(0, 0);
        list.layout(0, 0, 480, 1600);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    @Test
    public void checkedSongListsButNotTheDefaultOneAreDeleted() throws Exception {
        FragmentTestServer.rearmClicks();
        server = FragmentTestServer.start(tmp.newFolder(),
                "\"/api/songList/getList\":{\"op\":\"list\",\"collection\":\"lists\"},"
                        + "\"/api/songList/delete\":{\"op\":\"add\",\"collection\":\"deleted\"},\"/check/deleted\":{\"op\":\"list\",\"collection\":\"deleted\"}",
                "lists", "[{\"song_list_id\":\"1\",\"song_list_name\":\"Liked\",\"is_default\":1},{\"song_list_id\":\"2\",\"song_list_name\":\"Road\"},"
                        + "{\"song_list_id\":\"3\",\"song_list_name\":\"Gym\"}]");
        CollectSongActivity activity = Robolectric.buildActivity(CollectSongActivity.class).setup().get();
        RecyclerView lists = activity.findViewById(R.id.rv_collect_list);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) lists.getAdapter();
        // The lists arrive asynchronously from the stub server, so waitFor polls until all three
        // seeded records are bound.
        FragmentTestServer.waitFor(() -> adapter.getData().size() == 3);

        activity.findViewById(R.id.base_toolbar_tv_right).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The menu is a dialog fragment, not a view of the activity, so it is looked up among the
        // fragment manager's fragments.
        SongListItemDialogFragment menu = (SongListItemDialogFragment) activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof SongListItemDialogFragment).findFirst().get();
        // Position 2 of the menu's list switches the screen into delete mode, and the visible
        // delete button proves it.
        tap(menu.getView().findViewById(R.id.rv_channel), 2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btn_delete_collect_list).getVisibility());

        // Row 0 is the default list "Liked" and row 2 is "Gym". Both are checked, but only Gym may
        // be deleted, so three rows drop to two rather than to one.
        tap(lists, 0);
        tap(lists, 2);
        activity.findViewById(R.id.btn_delete_collect_list).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The delete round trip is asynchronous, so the test waits for the adapter to shrink
        // before asserting.
        FragmentTestServer.waitFor(() -> adapter.getData().size() == 2);
        assertEquals(2, adapter.getData().size());
        // Once the delete finishes, the screen leaves delete mode and hides its button again.
        assertEquals(View.GONE, activity.findViewById(R.id.btn_delete_collect_list).getVisibility());
        // The /check/deleted route lists what the delete route recorded, so id 3 appearing there
        // shows the request named Gym.
        assertTrue(FragmentTestServer.get(server, "/check/deleted").contains("\"song_list_id\":\"3\""));
    }
}
