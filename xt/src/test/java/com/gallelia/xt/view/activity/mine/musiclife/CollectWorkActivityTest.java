/*
 * Tests of the collected-works screen: how it is reached from the collect menu, its six tab pages
 * fed by the stub server, playback from a row, and deleting in edit mode. A further test uses the
 * bundled seed server as well, to check what a row tap puts into the app-wide music list. The list
 * helper finds a tab's RecyclerView by the int code argument its fragment was given, which ties
 * each tab to the code values in the seed rows.
 */
package com.gallelia.xt.view.activity.mine.musiclife;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.gallelia.stubserver.StubServer;
import com.gallelia.xt.R;
import com.gallelia.xt.app.MyApplication;
import com.gallelia.xt.music.PlayingActivity;
import com.gallelia.xt.view.SeededServer;
import com.gallelia.xt.view.activity.home.StubServerRule;
import com.gallelia.xt.view.activity.mine.mymusic.MyCollectActivity;
import com.gallelia.xt.view.activity.other.CooperMoreLableActivity;
import com.gallelia.xt.view.fragment.find.MainFindFragmentTest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class CollectWorkActivityTest {
    /**
     * The get route filters collects by code, and delete removes by collectId. The seed holds one
     * song-code row and one row under a different code.
     */
    @Rule
    public StubServerRule server = new StubServerRule(
            "\"/app3.0.0/collection/get.do\":{\"op\":\"list\",\"collection\":\"collects\",\"where\":{\"code\":\"$code\"}},"
                    + "\"/app3.0.0/collection/delete.do\":{\"op\":\"delete\",\"collection\":\"collects\",\"field\":\"collectId\"}",
            "collects", "[{\"collectId\":\"c1\",\"code\":100501,\"musicId\":\"w1\",\"musicName\":\"Rain\",\"typeCode\":\"song\"},"
                    + "{\"collectId\":\"c2\",\"code\":1004,\"musicId\":\"a1\",\"musicName\":\"Best of\",\"typeCode\":\"album\"}]");

    @Test
    public void theCollectMenuOpensTheWorkTabsWhoseMoreListSwitchesTabAndEndsEditing() throws Exception {
        MyCollectActivity menu = Robolectric.buildActivity(MyCollectActivity.class).setup().get();
        // Tapping the work entry in the collect menu must start CollectWorkActivity; that intent
        // is then reused to build the screen.
        StubServerRule.tap(menu.findViewById(R.id.my_collect_work));
        Intent start = shadowOf(menu).getNextStartedActivity();
        assertEquals(CollectWorkActivity.class.getName(), start.getComponent().getClassName());

        // Building from the menu's intent keeps whatever extras the menu put on it.
        ActivityController<CollectWorkActivity> controller = Robolectric.buildActivity(CollectWorkActivity.class, start).setup();
        CollectWorkActivity activity = controller.get();
        ViewPager pager = activity.findViewById(R.id.base_moretab_viewpage);
        assertEquals(6, pager.getAdapter().getCount());
        // Edit mode is switched on first so that the later tab switch can be shown to end it.
        activity.rightText.performClick();
        View bottom = activity.findViewById(R.id.base_select_delete_rl);
        assertEquals(View.VISIBLE, bottom.getVisibility());

        StubServerRule.tap(activity.findViewById(R.id.base_tab_more_iv_more));
        Intent more = shadowOf(activity).getNextStartedActivity();
        assertEquals(CooperMoreLableActivity.class.getName(), more.getComponent().getClassName());
        // The label list travels as an extra, and index 2 must hold the expected label.
        assertEquals("歌词", more.getStringArrayListExtra("more_labels").get(2));
        // Returns the picker's result with request code 73 and chosen index 2. The activity must
        // move the pager to that tab and leave edit mode, which hides the bar and restores the
        // right text.
        shadowOf(activity).receiveResult(more, 73, new Intent().putExtra("more_labels_current", 2));
        assertEquals(2, pager.getCurrentItem());
        assertEquals(View.GONE, bottom.getVisibility());
        assertEquals("编辑", activity.rightText.getText().toString());
        controller.destroy();
    }

    @Test
    public void theTabsShowTheCollectionsAWorkPlaysAndEditingDeletesTheChecked() throws Exception {
        ActivityController<CollectWorkActivity> controller = Robolectric.buildActivity(CollectWorkActivity.class).setup();
        CollectWorkActivity activity = controller.get();
        // 100501 selects the song tab and 1004 the tab whose code matches the second seed row.
        final RecyclerView songs = list(activity, 100501);
        final RecyclerView lists = list(activity, 1004);
        // For the second tab only the adapter's item count is checked, which holds whether or not
        // its rows are laid out.
        StubServerRule.await(() -> songs.getChildCount() > 0 && lists.getAdapter().getItemCount() == 1);
        assertEquals("Rain", ((TextView) songs.getChildAt(0).findViewById(R.id.item_works_select_tv_name)).getText().toString());

        // Tapping a song starts playback with the row's musicId as dataId.
        StubServerRule.tapRow(songs, 0);
        Intent play = shadowOf(activity).getNextStartedActivity();
        assertEquals(PlayingActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("w1", play.getStringExtra("dataId"));

        activity.rightText.performClick();
        StubServerRule.tap(activity.findViewById(R.id.base_tv_select));
        StubServerRule.tap(activity.findViewById(R.id.base_tv_delete));
        // Only the song tab's data is asserted empty after the delete.
        assertEquals(0, ((BaseQuickAdapter) songs.getAdapter()).getData().size());
        controller.destroy();
    }

    @Test
    public void aCollectedWorkPlaysWithItsUploadersHeadPictureAndHomePage() throws Exception {
        StubServer bundled = SeededServer.startBundledSeed();
        try {
            String head = MainFindFragmentTest.uploadNewHead();
            // The screen loads from the bundled seed server started above, and one of its works
            // has just had its head picture uploaded.
            CollectWorkActivity activity = Robolectric.buildActivity(CollectWorkActivity.class).setup().get();
            RecyclerView music = list(activity, 100502);
            RecyclerView songs = list(activity, 100501);
            StubServerRule.await(() -> music.getChildCount() > 0 && songs.getChildCount() > 0);
            StubServerRule.tapRow(music, 0);
            // Tapping a row fills the app-wide music list; its first entry must carry the freshly
            // uploaded head picture.
            assertEquals(head, MyApplication.getInstance().getMusicList().get(0).getHeadUrl());
            StubServerRule.tapRow(songs, 0);  // Lin Band's River Road, collected by user 1
            assertEquals("2", MyApplication.getInstance().getMusicList().get(0).uploaderId);
        } finally {
            // Pending async tasks and requests are drained before the bundled server stops, and
            // this runs in finally so it happens even when an assertion fails.
            SeededServer.finishAsyncTasks();
            SeededServer.finishRequests();
            bundled.stop();
        }
    }

    /**
     * Returns the list of the first fragment whose int code argument equals code. It throws an
     * AssertionError carrying the code when no tab matches.
     */
    private static RecyclerView list(CollectWorkActivity activity, int code) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f.getArguments().getInt("code") == code) return f.getView().findViewById(R.id.my_works_rv);
        }
        throw new AssertionError(code);
    }
}
