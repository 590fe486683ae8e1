/*
 * Tests the search screen in two modes. Without extras it is the keyword entry page backed by the
 * records table of RecordDatabaseHelper. With isSearch, keyword and currentItem it is a tabbed
 * results page whose fragments query the stub server. The stub routes filter each collection by
 * the keyword, and indexSearch also filters by the tab's typeEnum, so each tab should get only the
 * "piano" record of its kind. Row taps are checked through the intents they start. The history
 * tests check both the filtered list and the table after a delete. Tests built with an
 * ActivityController destroy it at the end.
 */
package com.gallelia.xt.view.activity.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gallelia.xt.R;
import com.gallelia.xt.base.TabPagerAdapter;
import com.gallelia.xt.db.RecordDatabaseHelper;
import com.gallelia.xt.music.PlayingActivity;
import com.gallelia.xt.view.activity.find.HomePageActivity;
import com.gallelia.xt.view.activity.home.StubServerRule;
import com.gallelia.xt.entity.BaseMvModel;
import com.gallelia.xt.entity.CooperAllBean;
import com.gallelia.xt.entity.MultiFlush;
import com.gallelia.xt.entity.MusicWorkBean;
import com.gallelia.xt.view.activity.home.ServiceOrProjectDetailsActivity;
import com.gallelia.xt.view.activity.mine.mymusic.MvDetailActivity;
import com.gallelia.xt.widget.ActionSheetDialog;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {
    @Rule
    public StubServerRule server = new StubServerRule(
            "\"/app3.0.0/app/appHomePage/indexSearch.do\":{\"op\":\"list\",\"collection\":\"found\",\"where\":{\"typeEnum\":\"$typeEnum\",\"keyword\":\"$keyword\"}},"
                    + "\"/app3.0.0/app/serviceDiscovery/getAlbumList.do\":{\"op\":\"list\",\"collection\":\"albums\",\"where\":{\"workName\":\"$keyword\"}},"
                    + "\"/ixtApp3.0.0/app/workManage/getWorksByType.do\":{\"op\":\"list\",\"collection\":\"mvs\",\"where\":{\"type\":\"$type\",\"name\":\"$keyword\"}},"
                    + "\"/ixtReport/dataCountList/getNoteList\":{\"op\":\"list\",\"collection\":\"notes\",\"where\":{\"note\":\"$keyword\"}}",
            "found", "[{\"typeEnum\":\"works\",\"keyword\":\"piano\",\"workId\":\"w1\",\"workName\":\"Piano Song\"},"
                    + "{\"typeEnum\":\"musician\",\"keyword\":\"piano\",\"id\":\"m1\",\"nickName\":\"Lin\",\"collectId\":\"\"},"
                    + "{\"typeEnum\":\"musician\",\"keyword\":\"violin\",\"id\":\"m2\",\"nickName\":\"Zhao\"},"
                    + "{\"id\":\"t2\",\"typeEnum\":\"task\",\"keyword\":\"drums\"},{\"id\":\"t1\",\"typeEnum\":\"task\",\"keyword\":\"piano\"}]",
            "albums", "[{\"workId\":\"a2\",\"workName\":\"drums\"},{\"workId\":\"a1\",\"workName\":\"piano\"}]",
            "mvs", "[{\"id\":\"v1\",\"type\":\"mv\",\"name\":\"drums\"},{\"id\":\"v2\",\"type\":\"mv\",\"name\":\"piano\"}]",
            "notes", "[{\"id\":\"n1\",\"note\":\"drums\"},{\"id\":\"n2\",\"note\":\"piano\"}]");

    @Test
    public void enterSavesTheKeywordToHistoryAndOpensTheResults() {
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        EditText input = activity.findViewById(R.id.et_search);
        input.setText("piano");
        // One Enter key-down event is dispatched; no key-up follows it.
        input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));

        // The history table is queried directly, so the check does not depend on the screen's
        // list.
        Cursor c = new RecordDatabaseHelper(RuntimeEnvironment.getApplication()).getReadableDatabase()
                .rawQuery("select name from records where name = ?", new String[]{"piano"});
        assertTrue(c.moveToFirst());
        c.close();

        Intent results = shadowOf(activity).getNextStartedActivity();
        // The results open as a new SearchActivity. Building that activity from the recorded
        // intent shows that the keyword is carried into the new page's input.
        assertEquals(SearchActivity.class.getName(), results.getComponent().getClassName());
        assertTrue(results.getBooleanExtra("isSearch", false));
        SearchActivity page = Robolectric.buildActivity(SearchActivity.class, results).setup().get();
        assertEquals("piano", ((EditText) page.findViewById(R.id.et_search)).getText().toString());
    }

    @Test
    public void worksAndMusiciansTabsShowTheKeywordsRecordsAndTheirRowsOpen() throws Exception {
        // currentItem 2 opens the pager on the works tab, and the test then reads the views of
        // both page 2 and page 3.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class)
                .putExtra("isSearch", true).putExtra("keyword", "piano").putExtra("currentItem", 2);
        ActivityController<SearchActivity> controller = Robolectric.buildActivity(SearchActivity.class, intent).setup();
        SearchActivity activity = controller.get();
        FragmentPagerAdapter pages = (FragmentPagerAdapter) ((ViewPager) activity.findViewById(R.id.base_viewpager)).getAdapter();
        final RecyclerView works = pages.getItem(2).getView().findViewById(R.id.layout_list_view);
        final RecyclerView musicians = pages.getItem(3).getView().findViewById(R.id.layout_list_view);
        // Each list fills from its own request, so the test waits until both have at least one
        // laid-out row.
        StubServerRule.await(() -> works.getChildCount() > 0 && musicians.getChildCount() > 0);

        assertEquals("Piano Song", ((TextView) works.getChildAt(0).findViewById(R.id.item_music_info_tv_name)).getText().toString());
        StubServerRule.tapRow(works, 0);
        Intent play = shadowOf(activity).getNextStartedActivity();
        assertEquals(PlayingActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("w1", play.getStringExtra("dataId"));

        // Only Lin matches, because Zhao's record has the keyword violin.
        assertEquals(1, musicians.getChildCount());
        assertEquals("Lin", ((TextView) musicians.getChildAt(0).findViewById(R.id.item_fm_search_musician_tv_name)).getText().toString());
        StubServerRule.tapRow(musicians, 0);
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertEquals(HomePageActivity.class.getName(), home.getComponent().getClassName());
        assertEquals("m1", home.getStringExtra("homeId"));
        ((ViewPager) activity.findViewById(R.id.base_viewpager)).setCurrentItem(3, false);
        // A musician row's more button must open an ActionSheetDialog, which ShadowDialog reports
        // as the latest dialog.
        StubServerRule.tapChild(musicians.getChildAt(0).findViewById(R.id.item_fm_search_musician_more));
        assertTrue(ShadowDialog.getLatestDialog() instanceof ActionSheetDialog);
        controller.destroy();
    }

    @Test
    public void aHistoryRowIsDeletedAfterTypingALetter() {
        RecordDatabaseHelper db = new RecordDatabaseHelper(RuntimeEnvironment.getApplication());
        // Two history entries starting with d are inserted before the screen opens, so typing d
        // matches both.
        db.getWritableDatabase().execSQL("insert into records(name) values('drums'),('dance')");
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_search)).setText("d");

        ListView list = activity.findViewById(R.id.listView);
        // Calling getView on the adapter builds the row without a layout pass. Row 0 is dance even
        // though drums was inserted first, so the list is not in insertion order.
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("dance", ((TextView) row.findViewById(R.id.item_search_keyword)).getText().toString());
        row.findViewById(R.id.item_search_iv_delete).performClick();

        // Both the adapter and the table are checked, so a delete that touched only one of them
        // would fail the test.
        assertEquals(1, list.getAdapter().getCount());
        Cursor c = db.getReadableDatabase().rawQuery("select name from records where name = ?", new String[]{"dance"});
        assertEquals(0, c.getCount());
        c.close();
    }

    @Test
    public void deletingAHistoryRowKeepsTheTypedFilter() {
        // piano is inserted next to the two d words. If the list were rebuilt from the whole table
        // instead of the typed filter, two rows would remain instead of one.
        new RecordDatabaseHelper(RuntimeEnvironment.getApplication()).getWritableDatabase()
                .execSQL("insert into records(name) values('piano'),('drums'),('dance')");
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_search)).setText("d");

        ListView list = activity.findViewById(R.id.listView);
        list.getAdapter().getView(0, null, list).findViewById(R.id.item_search_iv_delete).performClick();

        assertEquals(1, list.getAdapter().getCount());
    }

    @Test
    public void theProjectAlbumMvAndNoteTabsListTheKeywordsRecords() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class)
                .putExtra("isSearch", true).putExtra("keyword", "piano").putExtra("currentItem", 0);
        ActivityController<SearchActivity> controller = Robolectric.buildActivity(SearchActivity.class, intent).setup();
        TabPagerAdapter pages = (TabPagerAdapter) ((ViewPager) controller.get().findViewById(R.id.base_viewpager)).getAdapter();
        // Tabs 0 and 1 both hold task records, tab 4 albums, tab 5 MVs and tab 6 notes. The wait
        // ends only when every one of them holds exactly one row.
        final int[] tabs = {0, 1, 4, 5, 6};
        StubServerRule.await(() -> {
            for (int tab : tabs) {
                if (rows(pages, tab).size() != 1) return false;
            }
            return true;
        });
        // Both task tabs get t1, the piano task, even though t2 comes first in the seed data.
        assertEquals("t1", ((CooperAllBean) rows(pages, 0).get(0)).getId());
        assertEquals("t1", ((CooperAllBean) rows(pages, 1).get(0)).getId());
        // a1, v2 and n2 are the piano entries of their collections; a2, v1 and n1 are the drums
        // ones that must be filtered out.
        assertEquals("a1", ((MusicWorkBean) rows(pages, 4).get(0)).getWorkId());
        assertEquals("v2", ((BaseMvModel) rows(pages, 5).get(0)).getId());
        assertEquals("n2", ((MultiFlush) rows(pages, 6).get(0)).getId());

        // A task row must open ServiceOrProjectDetailsActivity with its id as taskId. An MV row
        // must open MvDetailActivity with its id as videoId.
        StubServerRule.tapRow((RecyclerView) pages.getItem(0).getView().findViewById(R.id.layout_list_view), 0);
        Intent details = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(ServiceOrProjectDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("t1", details.getStringExtra("taskId"));
        StubServerRule.tapRow((RecyclerView) pages.getItem(5).getView().findViewById(R.id.layout_list_view), 0);
        Intent mv = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(MvDetailActivity.class.getName(), mv.getComponent().getClassName());
        assertEquals("v2", mv.getStringExtra("videoId"));
        controller.destroy();
    }

    /**
     * Reads a tab's rows from the BaseQuickAdapter's data list rather than from laid-out children.
     * The check therefore needs the fragment's view to exist, but not a layout pass.
     */
    private static List<?> rows(TabPagerAdapter pages, int tab) {
        RecyclerView list = pages.getItem(tab).getView().findViewById(R.id.layout_list_view);
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
    }
}
