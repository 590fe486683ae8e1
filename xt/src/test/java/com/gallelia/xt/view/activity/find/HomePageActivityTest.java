/*
 * Drives the person home page in Robolectric against a stub server whose routes filter seeded rows
 * by the ids the page sends, and checks what each part of the page draws and opens. A test builds
 * the activity, through open or its own intent, and polls with StubServerRule.await until the
 * asynchronous loads have filled a view. It then asserts on text, adapter data or the next started
 * activity. The page, list and rows helpers reach into the pager's fragments to find a tab's
 * RecyclerView, and laidOut sizes a list so its rows exist before they are tapped. One test reads
 * a bundled seed server instead, and another first hides an MV through MyMvActivity to check that
 * the hidden state carries over to the home page.
 */
package com.gallelia.xt.view.activity.find;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.gallelia.stubserver.StubServer;
import com.gallelia.xt.R;
import com.gallelia.xt.app.MyApplication;
import com.gallelia.xt.music.PlayingActivity;
import com.gallelia.xt.util.SPUtils;
import com.gallelia.xt.view.SeededServer;
import com.gallelia.xt.view.activity.mine.mymusic.MyMvActivity;
import com.gallelia.xt.view.activity.mine.mymusic.MyMvActivityTest;
import com.gallelia.xt.view.fragment.mine.HomeFragment;
import com.gallelia.xt.view.fragment.mine.IntroFragment;
import com.gallelia.xt.view.fragment.mine.PhotoFragment;
import com.gallelia.xt.view.fragment.mine.WorksFragment;
import com.gallelia.xt.base.TabPagerAdapter;
import com.gallelia.xt.entity.BaseMvModel;
import com.gallelia.xt.entity.CooperAllBean;
import com.gallelia.xt.entity.MultiFlush;
import com.gallelia.xt.entity.MusicWorkBean;
import com.gallelia.xt.view.activity.home.StubServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HomePageActivityTest {
    /**
     * The first argument maps each endpoint path to a rule naming an operation, a seeded
     * collection and where fields whose $ values name request parameters. The remaining arguments
     * pair each collection name with its JSON rows. Most collections hold one row for m1 and one
     * for m2, so a page opened for m2 that shows exactly one row proves that the request carried
     * m2's id.
     */
    @Rule
    public StubServerRule server = new StubServerRule(
            "\"/api3.0.0/app/hotManHomePage/getHotManBaseInfo.do\":{\"op\":\"one\",\"collection\":\"people\",\"where\":{\"id\":\"$hotManId\"}},"
                    + "\"/api3.0.0/collection/add.do\":{\"op\":\"add\",\"collection\":\"follows\"},"
                    + "\"/api3.0.0/app/hotManHomePage/getHotManHomePage.do\":{\"op\":\"one\",\"collection\":\"homePages\",\"where\":{\"hotManId\":\"$hotManId\"}},"
                    + "\"/api3.0.0/app/hotManHomePage/getHotManProfile.do\":{\"op\":\"one\",\"collection\":\"profiles\",\"where\":{\"hotManId\":\"$hotManId\"}},"
                    + "\"/app3.0.0/app/workManage/getWorksByType.do\":{\"op\":\"list\",\"collection\":\"works\",\"where\":{\"uploaderId\":\"$userId\"}},"
                    + "\"/app3.0.0/app/photo/getPhotosByCustomerId.do\":{\"op\":\"list\",\"where\":{\"customerId\":\"$customerId\"},\"parts\":{\"photoList\":\"photos\"}},"
                    + "\"/app3.0.0/app/serviceDiscovery/getAlbumList.do\":{\"op\":\"list\",\"collection\":\"albums\",\"where\":{\"uploaderId\":\"$uploaderId\"}},"
                    + "\"/ixtApp3.0.0/app/workManage/getWorksByType.do\":{\"op\":\"list\",\"collection\":\"mvs\",\"where\":{\"type\":\"$type\",\"userId\":\"$userId\",\"statusEnum\":\"$statusEnum\",\"openFlag\":\"$openFlag\"}},"
                    + "\"/ixtApp3.0.0/app/workManage/openWork.do\":{\"op\":\"update\",\"collection\":\"mvs\",\"key\":\"workId\",\"store\":[\"openFlag\"],\"bool\":[\"openFlag\"]},"
                    + "\"/app3.0.0/app/appHomePage/indexSearch.do\":{\"op\":\"list\",\"collection\":\"cooper\",\"where\":{\"typeEnum\":\"$typeEnum\",\"customerId\":\"$customerId\"}},"
                    + "\"/ixtReport/dataCountList/getNoteList\":{\"op\":\"list\",\"collection\":\"notes\",\"where\":{\"customerId\":\"$customerId\"}}",
            "people", "[{\"id\":\"m1\",\"userId\":\"m1\",\"nickName\":\"Lin\",\"typeCode\":\"customer\",\"fansNum\":12,\"careNum\":3},"
                    + "{\"id\":\"m2\",\"userId\":\"m2\",\"nickName\":\"Wu\",\"typeCode\":\"musician\"}]",
            "follows", "[]",
            "homePages", "[{\"hotManId\":\"m2\",\"result\":[{\"topFlag\":\"作品\",\"dataList\":[{\"workName\":\"Rain\"}]}]}]",
            "profiles", "[{\"hotManId\":\"m2\",\"remark\":\"Singer from Xi'an\",\"honorRemark\":\"Gold record\"}]",
            "works", "[{\"workId\":\"w1\",\"workName\":\"Rain\",\"uploaderId\":\"m2\",\"workType\":\"song\"},{\"workId\":\"w9\",\"workName\":\"Other\",\"uploaderId\":\"m1\"}]",
            "photos", "[{\"fileId\":\"p1\",\"filePath\":\"a.png\",\"customerId\":\"m2\"},{\"fileId\":\"p2\",\"filePath\":\"b.png\",\"customerId\":\"m2\"}]",
            "albums", "[{\"workId\":\"a1\",\"uploaderId\":\"m1\"},{\"workId\":\"a2\",\"uploaderId\":\"m2\"}]",
            "mvs", "[{\"id\":\"v1\",\"type\":\"mv\",\"userId\":\"m1\",\"statusEnum\":210,\"openFlag\":true},"
                    + "{\"id\":\"v2\",\"type\":\"mv\",\"userId\":\"m2\",\"statusEnum\":210,\"openFlag\":true}]",
            "cooper", "[{\"id\":\"t1\",\"typeEnum\":\"task\",\"customerId\":\"m1\"},{\"id\":\"t2\",\"typeEnum\":\"task\",\"customerId\":\"m2\"},"
                    + "{\"id\":\"s2\",\"typeEnum\":\"service\",\"customerId\":\"m2\"}]",
            "notes", "[{\"id\":\"n1\",\"customerId\":\"m1\"},{\"id\":\"n2\",\"customerId\":\"m2\"}]");

    @Test
    public void showsTheUsersProfileAndTheFollowButtonFollows() throws Exception {
        // Opens the page for m1, the seeded customer. The name the test waits for differs from the
        // homeName extra, so the shown name must come from the server's row and not from this
        // extra.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomePageActivity.class)
                .putExtra("homeId", "m1").putExtra("homeName", "L.");
        ActivityController<HomePageActivity> controller = Robolectric.buildActivity(HomePageActivity.class, intent).setup();
        HomePageActivity activity = controller.get();
        final TextView name = activity.findViewById(R.id.home_page_base_tv_name);
        // Loading is asynchronous, so the test polls until the base-info reply has put the seeded
        // nickname into the name view before it reads other fields.
        StubServerRule.await(() -> "Lin".contentEquals(name.getText()));
        // The fans line is the fixed prefix followed by the seeded fansNum of 12.
        assertEquals("粉丝: 12", ((TextView) activity.findViewById(R.id.home_page_base_tv_fans)).getText().toString());

        final TextView care = activity.findViewById(R.id.item_home_tv_care);
        assertEquals("关注", care.getText().toString());
        // The follows collection starts empty and the add route appends to it, so the test waits
        // for the label to switch from "关注" to "已关注" after the tap.
        StubServerRule.tap(activity.findViewById(R.id.item_home_care_rl));
        StubServerRule.await(() -> "已关注".contentEquals(care.getText()));
        assertEquals("已关注", care.getText().toString());
        controller.destroy();
    }

    @Test
    public void aMusiciansTabsShowTheirRecordsAndAWorkPlays() throws Exception {
        ActivityController<HomePageActivity> controller = open("m2");
        HomePageActivity activity = controller.get();
        final ViewPager pager = activity.findViewById(R.id.home_page_vp);
        // A musician's page has nine tabs. The adapter can still be null right after setup, so
        // both a null adapter and a different count keep the poll going.
        StubServerRule.await(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 9);

        final RecyclerView home = list(activity, HomeFragment.class);
        final RecyclerView works = list(activity, WorksFragment.class);
        final RecyclerView photos = list(activity, PhotoFragment.class);
        final TextView remark = page(activity, IntroFragment.class).getView().findViewById(R.id.fm_home_intro_tv_remark);
        // The expected counts follow from the seed filtered to m2: one homePages section, one work
        // (w1, because w9 belongs to m1) and two photos, p1 and p2. Text in the remark shows that
        // the profile request has also returned.
        StubServerRule.await(() -> home.getAdapter().getItemCount() == 1 && works.getAdapter().getItemCount() == 1
                && photos.getAdapter().getItemCount() == 2 && remark.length() > 0);
        assertEquals("Singer from Xi'an", remark.getText().toString());

        // The 首页 section opens its tab; a work of the 作品 tab plays.
        StubServerRule.tapRow(laidOut(home), 0);
        // Tapping the first home section moves the pager to index 1, the page holding the works
        // list.
        assertEquals(1, pager.getCurrentItem());
        // The works list is laid out again so its first row view exists before it is read. The
        // returned list is not needed here.
        laidOut(works);
        assertEquals("Rain", ((TextView) works.getChildAt(0).findViewById(R.id.item_music_info_tv_name)).getText().toString());
        StubServerRule.tapRow(works, 0);
        Intent play = shadowOf(activity).getNextStartedActivity();
        assertEquals(PlayingActivity.class.getName(), play.getComponent().getClassName());
        // The played work's id w1 travels as the dataId extra of the PlayingActivity intent.
        assertEquals("w1", play.getStringExtra("dataId"));
        controller.destroy();
    }

    @Test
    public void aWorkOfTheWorksTabPlaysWithItsUploadersHead() throws Exception {
        // Starts a second server holding the bundled seed data, and the page is opened for its
        // person 1. The finally block runs whether or not the assertions pass.
        StubServer bundled = SeededServer.startBundledSeed();
        try {
            ActivityController<HomePageActivity> controller = open("1");
            HomePageActivity activity = controller.get();
            final ViewPager pager = activity.findViewById(R.id.home_page_vp);
            StubServerRule.await(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 9);
            final RecyclerView works = list(activity, WorksFragment.class);
            // The test waits on the adapter's data rather than on child views, because the list
            // has no size until laidOut runs.
            StubServerRule.await(() -> !((BaseQuickAdapter<?, ?>) works.getAdapter()).getData().isEmpty());
            StubServerRule.tapRow(laidOut(works), 0);
            assertEquals(PlayingActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
            // After the tap, the first entry of the application's music list carries a head
            // address built from the bundled server's base URL plus /img/head1.png.
            assertEquals(bundled.getBaseUrl() + "/img/head1.png", MyApplication.getInstance().getMusicList().get(0).getHeadUrl());
            controller.destroy();
        } finally {
            // Pending async tasks and requests are drained before the bundled server is stopped.
            SeededServer.finishAsyncTasks();
            SeededServer.finishRequests();
            bundled.stop();
        }
    }

    /**
     * Returns the first fragment of the given type in the activity's support fragment manager.
     * When none is attached, an AssertionError carrying the type's simple name fails the test.
     */
    private static Fragment page(HomePageActivity activity, Class<?> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return f;
        }
        throw new AssertionError(type.getSimpleName());
    }

    /** Gives a page's list a size of its own (this test asserts the pages, not the screen's layout). */
    private static RecyclerView laidOut(RecyclerView list) {
        // EXACTLY specs force a 320 by 480 size whatever the list's layout params ask for, and the
        // layout call that follows places the rows inside that box.
        list.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 320, 480);
        return list;
    }

    /**
     * Builds the page with only the homeId extra. setup runs the activity through create, start
     * and resume, so its fragments and views exist on return.
     */
    private static ActivityController<HomePageActivity> open(String homeId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomePageActivity.class).putExtra("homeId", homeId);
        return Robolectric.buildActivity(HomePageActivity.class, intent).setup();
    }

    private static RecyclerView list(HomePageActivity activity, Class<?> type) {
        // Each fragment read through this helper keeps its list under my_works_rv, while the tabs
        // read by rows use layout_list_view. getView is null until the fragment's view has been
        // created.
        return page(activity, type).getView().findViewById(R.id.my_works_rv);
    }

    @Test
    public void aMusiciansAlbumMvProjectServiceAndNotesTabsListTheirRecords() throws Exception {
        ActivityController<HomePageActivity> controller = open("m2");
        final ViewPager pager = controller.get().findViewById(R.id.home_page_vp);
        // Pager indices of the album, MV, project, service and notes tabs. Each tab must hold
        // exactly the one seeded row that belongs to m2.
        final int[] tabs = {2, 3, 6, 7, 8};
        // The whole condition is re-evaluated on each poll, and rows gives an empty list for a tab
        // whose view is not yet created, so unfinished tabs keep the wait going instead of
        // throwing.
        StubServerRule.await(() -> {
            if (pager.getAdapter() == null) return false;
            for (int tab : tabs) {
                if (rows(pager, tab).size() != 1) return false;
            }
            return true;
        });
        assertEquals("a2", ((MusicWorkBean) rows(pager, 2).get(0)).getWorkId());
        assertEquals("v2", ((BaseMvModel) rows(pager, 3).get(0)).getId());
        // The cooper rows t2 and s2 both belong to m2. The project and service tabs are told apart
        // by the typeEnum parameter, task or service.
        assertEquals("t2", ((CooperAllBean) rows(pager, 6).get(0)).getId());
        assertEquals("s2", ((CooperAllBean) rows(pager, 7).get(0)).getId());
        assertEquals("n2", ((MultiFlush) rows(pager, 8).get(0)).getId());
        controller.destroy();
    }

    @Test
    public void anMvHiddenInMyMvLeavesTheHomePageMvTabAndStaysInMyMv() throws Exception {
        // MyMvActivity lists the MVs of the stored userId, so storing m2 makes it show v2, the
        // same MV that the home page of m2 lists.
        SPUtils.put(RuntimeEnvironment.getApplication(), "userId", "m2");
        MyMvActivity mine = Robolectric.buildActivity(MyMvActivity.class).setup().get();
        final RecyclerView list = mine.findViewById(R.id.at_my_mv_rv);
        StubServerRule.await(() -> list.getChildCount() > 0);
        // The "隐藏" action of the first row goes through the openWork.do rule, which stores
        // openFlag as a boolean on the mv row keyed by workId. awaitRequests lets that update
        // finish before the home page queries the mvs.
        MyMvActivityTest.tapMenuAction(mine, list, "隐藏");
        StubServerRule.awaitRequests();

        ActivityController<HomePageActivity> controller = open("m2");
        final ViewPager pager = controller.get().findViewById(R.id.home_page_vp);
        // The album tab reaching its one row shows that the page's loads are under way.
        // awaitRequests then lets the MV request finish, so an empty MV tab reflects the stored
        // openFlag and not a request still in flight.
        StubServerRule.await(() -> pager.getAdapter() != null && rows(pager, 2).size() == 1);
        StubServerRule.awaitRequests();
        assertEquals(0, rows(pager, 3).size());
        controller.destroy();

        // A fresh MyMvActivity must still list v2 as its first row, so hiding changed the flag
        // without removing the MV from the owner's own list.
        final RecyclerView again = Robolectric.buildActivity(MyMvActivity.class).setup().get().findViewById(R.id.at_my_mv_rv);
        StubServerRule.await(() -> again.getChildCount() > 0);
        assertEquals("v2", ((BaseMvModel) ((BaseQuickAdapter<?, ?>) again.getAdapter()).getData().get(0)).getId());
    }

    private static List<?> rows(ViewPager pager, int tab) {
        // Reads the fragment that the TabPagerAdapter gives for the tab index and, once that
        // fragment has a view, the data behind its layout_list_view adapter. Before that, an empty
        // list is returned so await conditions keep polling rather than failing.
        View page = ((TabPagerAdapter) pager.getAdapter()).getItem(tab).getView();
        return page == null ? Collections.emptyList()
                : ((BaseQuickAdapter<?, ?>) ((RecyclerView) page.findViewById(R.id.layout_list_view)).getAdapter()).getData();
    }
}
