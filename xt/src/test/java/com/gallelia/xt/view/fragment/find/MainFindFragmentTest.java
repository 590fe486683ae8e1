/*
 * Exercises MainFindFragment and its pages in Robolectric hosts, mostly with StubServerRule
 * serving album, note and square lists, and in two tests with the bundled seed from
 * SeededServer.startBundledSeed. The tests cover the six-page pager and its more-label picker, the
 * album and notes lists opening their records, the first-run guide and a song tile opening the
 * player, and a rotation while squares load. Two more check that a rename or a new head picture
 * shows up on squares, musician tiles, notes and follow rows. Lists fill only after server
 * answers, so each check waits with await, and tests that leave requests running wait them out
 * before destroying a host or stopping a server.
 */
package com.gallelia.xt.view.fragment.find;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.gallelia.stubserver.StubServer;
import com.gallelia.xt.R;
import com.gallelia.xt.app.MyApplication;
import com.gallelia.xt.cache.UserCache;
import com.gallelia.xt.entity.MultiFlush;
import com.gallelia.xt.music.PlaylistActivity;
import com.gallelia.xt.view.activity.find.FindFlushNewCommentActivity;
import com.gallelia.xt.music.PlayingActivity;
import com.gallelia.xt.view.activity.home.StubServerRule;
import com.gallelia.xt.util.SPUtils;
import com.gallelia.xt.view.SeededServer;
import com.gallelia.xt.view.Taps;
import com.gallelia.xt.view.activity.mine.mymusic.MyCareActivity;
import com.gallelia.xt.view.activity.home.MainActivity;
import com.gallelia.xt.view.activity.other.CooperMoreLableActivity;
import com.gallelia.xt.view.activity.other.setting.SetUserInfoActivity;
import com.gallelia.xt.view.activity.other.setting.SetUserInfoNameOrSexActivity;
import com.gallelia.xt.view.adapter.find.FindMusicianAdapter;
import com.gallelia.xt.view.adapter.flush.MultiFlushAdapter;
import com.gallelia.xt.view.adapter.mine.MyCareAdapter;
import com.gallelia.xt.view.fragment.msg.MsgFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class MainFindFragmentTest {
    /**
     * Three routes, each listing one collection: two albums typed album and musicList, two notes
     * n1 and n2, and one square holding the works 晴天 and 雨天.
     */
    @Rule
    public StubServerRule server = new StubServerRule(
            "\"/app3.0.0/app/serviceDiscovery/getAlbumList.do\":{\"op\":\"list\",\"collection\":\"albums\"},"
                    + "\"/ixtReport/dataCountList/getNoteList\":{\"op\":\"list\",\"collection\":\"notes\"},"
                    + "\"/app3.0.0/app/serviceDiscovery/getDiscoverySquareInfo.do\": {\"op\": \"list\", \"collection\": \"square\"}",
            "albums", "[{\"workId\":\"a1\",\"workName\":\"Spring\",\"workType\":\"album\"},{\"workId\":\"a2\",\"workName\":\"Road songs\",\"workType\":\"musicList\"}]",
            "notes", "[{\"id\":\"n1\",\"note\":\"First take\"},{\"id\":\"n2\",\"note\":\"Second take\"}]",
            "square", "[{\"id\": 1, \"topFlag\": \"热门作品\", \"dataList\": [{\"workId\": \"w1\", \"workName\": \"晴天\"}, {\"workId\": \"w2\", \"workName\": \"雨天\"}]}]");

    @Test
    public void showsTheSixFindPagesAndTheMorePickerSwitchesPage() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MainFindFragment fragment = new MainFindFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        ViewPager pager = fragment.getView().findViewById(R.id.fm_main_find_vp);
        assertEquals(6, pager.getAdapter().getCount());
        assertEquals("星资讯", pager.getAdapter().getPageTitle(4).toString());

        // The more icon sends all six page labels to CooperMoreLableActivity; its answer is
        // replayed below as request and result code 73 with the chosen index.
        StubServerRule.tap(fragment.getView().findViewById(R.id.base_tab_more_iv_more));
        Intent more = shadowOf(host).getNextStartedActivity();
        assertEquals(CooperMoreLableActivity.class.getName(), more.getComponent().getClassName());
        assertEquals(6, more.getStringArrayListExtra("more_labels").size());

        // more_labels_current 5 must move the pager to its last page, index 5 of 6.
        fragment.onActivityResult(73, 73, new Intent().putExtra("more_labels_current", 5));
        assertEquals(5, pager.getCurrentItem());
    }

    @Test
    public void theAlbumAndNotesPagesListTheServersRecordsAndOpenThem() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MainFindAlbumFragment albumPage = new MainFindAlbumFragment();
        MsgFragment notesPage = new MsgFragment();
        // Both pages go into the same container in one commit, so their two lists load side by
        // side.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, albumPage)
                .add(android.R.id.content, notesPage).commitNow();
        final RecyclerView albums = albumPage.getView().findViewById(R.id.layout_list_view);
        final RecyclerView notes = notesPage.getView().findViewById(R.id.layout_list_view);
        // Each seeded collection has two rows, so two children in each list means both answers
        // have arrived.
        StubServerRule.await(() -> albums.getChildCount() == 2 && notes.getChildCount() == 2);

        assertEquals("Road songs", ((TextView) albums.getChildAt(1).findViewById(R.id.item_find_album_tv_name)).getText().toString());
        // Row 1 is the musicList record a2, and its workId and workType are passed on to
        // PlaylistActivity.
        StubServerRule.tapRow(albums, 1);
        Intent playlist = shadowOf(host).getNextStartedActivity();
        assertEquals(PlaylistActivity.class.getName(), playlist.getComponent().getClassName());
        assertEquals("a2", playlist.getStringExtra("workId"));
        assertEquals("musicList", playlist.getStringExtra("workType"));

        assertEquals("Second take", ((TextView) notes.getChildAt(1).findViewById(R.id.item_flush_tv_content)).getText().toString());
        StubServerRule.tapRow(notes, 1);
        Intent note = shadowOf(host).getNextStartedActivity();
        assertEquals(FindFlushNewCommentActivity.class.getName(), note.getComponent().getClassName());
        // The note is passed whole as the serializable flushBean, so its id n2 is read back from
        // that extra.
        assertEquals("n2", ((MultiFlush) note.getSerializableExtra("flushBean")).getId());
        host.getSupportFragmentManager().beginTransaction().remove(albumPage).remove(notesPage).commitNow();
    }

    @Test
    public void afterTheFirstRunGuideIsTappedASongTileOpensThePlayer() throws Exception {
        // The controller is kept so that the host can be destroyed at the end.
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        FragmentActivity host = controller.get();
        MainFindFragment fragment = new MainFindFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        ViewPager pager = fragment.getView().findViewById(R.id.fm_main_find_vp);
        // The first page's list is reached through the pager adapter's getItem(0).
        RecyclerView list = ((FragmentPagerAdapter) pager.getAdapter()).getItem(0).getView().findViewById(R.id.layout_list_view);
        ViewGroup content = host.findViewById(android.R.id.content);
        // A second child in the content view is the first-run guide laid over the fragment; the
        // test waits for both it and the list.
        StubServerRule.await(() -> list.getChildCount() > 0 && content.getChildCount() == 2);

        // The guide is tapped before the tile, as the test's name requires.
        StubServerRule.tapChild(content.getChildAt(1));
        StubServerRule.tapChild(list.getChildAt(0).findViewById(R.id.item_fm_find_music_works_mid_ll));
        StubServerRule.await(() -> shadowOf(host).peekNextStartedActivity() != null);
        assertEquals(PlayingActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        // The list may show a page an earlier test cached; the server's answer must not arrive after the views are gone.
        StubServerRule.awaitRequests();
        controller.destroy();
    }

    @Test
    public void turningThePhoneWhileTheSquaresLoadListsThemAgainAfterTheTurn() throws Exception {
        SPUtils.put("find_guide", false); // a user who has seen the find tab's guide
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        controller.get().findViewById(R.id.main_tab_find).performClick();
        // The main looper has not run since, so the squares' answer comes after the turn has destroyed these views.
        controller.recreate();
        // After recreate the find fragment is looked up again by its tag tab1, because the
        // instances held before the turn are gone.
        MainFindFragment find = (MainFindFragment) controller.get().getSupportFragmentManager().findFragmentByTag("tab1");
        // The first child fragment of the find fragment is taken as the squares page.
        MainFindMusicWorksFragment squares = (MainFindMusicWorksFragment) find.getChildFragmentManager().getFragments().get(0);
        RecyclerView list = squares.getView().findViewById(R.id.layout_list_view);
        // The new views must list 晴天, the seeded square's first work.
        StubServerRule.await(() -> list.getChildCount() > 0 && "晴天".equals(
                ((TextView) list.getChildAt(0).findViewById(R.id.item_fm_find_music_works_left_tv)).getText().toString()));
        assertEquals("晴天", ((TextView) list.getChildAt(0).findViewById(R.id.item_fm_find_music_works_left_tv)).getText().toString());
        // The find tab must still be the one shown after the turn.
        assertFalse(find.isHidden());
        StubServerRule.awaitRequests();
        controller.destroy();
    }

    @Test
    public void afterARenameTheSquaresPlayerAndMusicianTilesReadTheNewName() throws Exception {
        // Runs the app's bundled seed for this test; the finally block stops it even when an
        // assertion fails.
        StubServer bundled = SeededServer.startBundledSeed();
        try {
            // The rename is sent with kssoid kss-1 stored, changing the name Demo Singer to Lina.
            SPUtils.put("kssoid", "kss-1");
            SetUserInfoNameOrSexActivity editor = Robolectric.buildActivity(SetUserInfoNameOrSexActivity.class,
                    new Intent().putExtra("isName", true).putExtra("name", "Demo Singer")).setup().get();
            ((EditText) editor.findViewById(R.id.set_et_name)).setText("Lina");
            StubServerRule.tap(editor.findViewById(R.id.base_tv_right));
            SeededServer.await(editor::isFinishing);

            FragmentActivity host = playFirstSquare();
            // The first song in MyApplication's music list now carries the new name as
            // uploaderName.
            assertEquals("Lina", MyApplication.getInstance().getMusicList().get(0).uploaderName);

            MainFindMusiciansFragment musicians = new MainFindMusiciansFragment();
            // replace swaps out the squares page, and the musicians list then loads from the
            // server.
            host.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, musicians).commitNow();
            RecyclerView tiles = musicians.getView().findViewById(R.id.layout_list_view);
            StubServerRule.await(() -> tiles.getChildCount() > 0 && "Lina".equals(name(tiles)));
            assertEquals("Lina", name(tiles));
        } finally {
            // Async tasks and requests are finished before stop, so nothing is left pending
            // against a stopped server.
            SeededServer.finishAsyncTasks();
            SeededServer.finishRequests();
            bundled.stop();
        }
    }

    @Test
    public void afterANewHeadPictureTheSquaresPlayerMusicianTilesNotesAndFollowRowsShowIt() throws Exception {
        StubServer bundled = SeededServer.startBundledSeed();
        try {
            // uploadNewHead logs in as user 1 and returns the uploaded picture's address, which
            // each list below must show.
            String head = uploadNewHead();

            FragmentActivity host = playFirstSquare();
            assertEquals(head, MyApplication.getInstance().getMusicList().get(0).getHeadUrl());

            MainFindMusiciansFragment musicians = new MainFindMusiciansFragment();
            host.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, musicians).commitNow();
            RecyclerView tiles = musicians.getView().findViewById(R.id.layout_list_view);
            StubServerRule.await(() -> tiles.getChildCount() > 0 && "Demo Singer".equals(name(tiles)));
            // The tile's picture path is read from the adapter's data rather than from the view.
            assertEquals(head, ((FindMusicianAdapter) tiles.getAdapter()).getItem(0).getDataList().get(0).getPicFilePath());

            MsgFragment notes = new MsgFragment();
            host.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, notes).commitNow();
            MultiFlushAdapter noteRows = (MultiFlushAdapter) ((RecyclerView) notes.getView().findViewById(R.id.layout_list_view)).getAdapter();
            // Waits until the first note row is note 61 from the bundled seed, so a page cached
            // earlier is not the one checked.
            StubServerRule.await(() -> !noteRows.getData().isEmpty() && "61".equals(noteRows.getItem(0).getId()));
            assertEquals(head, noteRows.getItem(0).getHeadPicPath());

            // Switching to kssoid kss-2 views the follow list as another user; general_customerId
            // 2 asks for user 2's follows, whose first row is expected to be user 1.
            SPUtils.put("kssoid", "kss-2");
            MyCareActivity cares = Robolectric.buildActivity(MyCareActivity.class, new Intent().putExtra("general_customerId", "2")).setup().get();
            MyCareAdapter careRows = (MyCareAdapter) ((RecyclerView) cares.findViewById(R.id.base_list_rl)).getAdapter();
            StubServerRule.await(() -> !careRows.getData().isEmpty());
            assertEquals(head, careRows.getItem(0).getHeadPicPath());
        } finally {
            SeededServer.finishAsyncTasks();
            SeededServer.finishRequests();
            bundled.stop();
        }
    }

    /** As user 1 (logged in by this), picks a new head picture in 设置 → 头像 and waits for its upload; returns its address. */
    public static String uploadNewHead() throws Exception {
        // Logs in as user 1 by storing kssoid kss-1 and userId 1.
        SPUtils.put("kssoid", "kss-1");
        SPUtils.put("userId", "1");
        SetUserInfoActivity settings = Robolectric.buildActivity(SetUserInfoActivity.class).setup().get();
        File picked = new File(settings.getCacheDir(), "me.png");
        // The picked file holds three bytes, and only its upload address is checked.
        Files.write(picked.toPath(), new byte[]{1, 2, 3});
        StubServerRule.tap(settings.findViewById(R.id.set_fl_my_head));
        // The dialog's first choice is reached as the first child of the first child of its
        // content view.
        Taps.tap(((ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0)); // 选择图片
        ShadowActivity shadow = shadowOf(settings);
        // The picker's started intent is answered with RESULT_OK and the file's URI, as a gallery
        // would answer it.
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        // The upload counts as done once user 1's cached head address contains /uploads/.
        StubServerRule.await(() -> UserCache.getUser("1") != null && UserCache.getUser("1").getHeadPicUrl().contains("/uploads/"));
        return UserCache.getUser("1").getHeadPicUrl();
    }

    /** Taps the first of the bundled seed's 精选 squares, 夏夜, as a user does; the player opens. */
    private static FragmentActivity playFirstSquare() throws Exception {
        // Builds a fresh host on each call and returns it, so callers can swap other fragments
        // into it.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MainFindMusicWorksFragment squares = new MainFindMusicWorksFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, squares).commitNow();
        RecyclerView list = squares.getView().findViewById(R.id.layout_list_view);
        // The list shows a page an earlier test cached until the server's answer comes: wait for that answer.
        StubServerRule.awaitRequests();
        StubServerRule.await(() -> list.getChildCount() > 0 && "夏夜".equals(
                ((TextView) list.getChildAt(0).findViewById(R.id.item_fm_find_music_works_left_tv)).getText().toString()));
        // An earlier step's picker intent stays in the started list: clear it, so the wait below is for the player's.
        shadowOf(host).clearNextStartedActivities();
        // The tap goes to the tile's left cell, which is the first square's work.
        StubServerRule.tapChild(list.getChildAt(0).findViewById(R.id.item_fm_find_music_works_left_ll));
        StubServerRule.await(() -> shadowOf(host).peekNextStartedActivity() != null);
        assertEquals(PlayingActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        return host;
    }

    /**
     * Reads the name on the first musician tile; callers make sure the list has a child first.
     */
    private static String name(RecyclerView tiles) {
        return ((TextView) tiles.getChildAt(0).findViewById(R.id.item_fm_find_musicians_left_tv)).getText().toString();
    }
}
