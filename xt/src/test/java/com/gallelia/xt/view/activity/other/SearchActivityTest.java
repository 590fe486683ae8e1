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

import com.gallelia.xt.R;
import com.gallelia.xt.db.RecordDatabaseHelper;
import com.gallelia.xt.music.PlayingActivity;
import com.gallelia.xt.view.activity.find.HomePageActivity;
import com.gallelia.xt.view.activity.home.StubServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {
    @Rule
    public StubServerRule server = new StubServerRule(
            "\"/app3.0.0/app/appHomePage/indexSearch.do\":{\"op\":\"list\",\"collection\":\"found\",\"where\":{\"typeEnum\":\"$typeEnum\",\"keyword\":\"$keyword\"}}",
            "found", "[{\"typeEnum\":\"works\",\"keyword\":\"piano\",\"workId\":\"w1\",\"workName\":\"Piano Song\"},"
                    + "{\"typeEnum\":\"musician\",\"keyword\":\"piano\",\"id\":\"m1\",\"nickName\":\"Lin\"},"
                    + "{\"typeEnum\":\"musician\",\"keyword\":\"violin\",\"id\":\"m2\",\"nickName\":\"Zhao\"}]");

    @Test
    public void enterSavesTheKeywordToHistoryAndOpensTheResults() {
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        EditText input = activity.findViewById(R.id.et_search);
        input.setText("piano");
        input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));

        Cursor c = new RecordDatabaseHelper(RuntimeEnvironment.getApplication()).getReadableDatabase()
                .rawQuery("select name from records where name = ?", new String[]{"piano"});
        assertTrue(c.moveToFirst());
        c.close();

        Intent results = shadowOf(activity).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), results.getComponent().getClassName());
        assertTrue(results.getBooleanExtra("isSearch", false));
        SearchActivity page = Robolectric.buildActivity(SearchActivity.class, results).setup().get();
        assertEquals("piano", ((EditText) page.findViewById(R.id.et_search)).getText().toString());
    }

    @Test
    public void worksAndMusiciansTabsShowTheKeywordsRecordsAndTheirRowsOpen() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class)
                .putExtra("isSearch", true).putExtra("keyword", "piano").putExtra("currentItem", 2);
        ActivityController<SearchActivity> controller = Robolectric.buildActivity(SearchActivity.class, intent).setup();
        SearchActivity activity = controller.get();
        FragmentPagerAdapter pages = (FragmentPagerAdapter) ((ViewPager) activity.findViewById(R.id.base_viewpager)).getAdapter();
        final RecyclerView works = pages.getItem(2).getView().findViewById(R.id.layout_list_view);
        final RecyclerView musicians = pages.getItem(3).getView().findViewById(R.id.layout_list_view);
        StubServerRule.await(() -> works.getChildCount() > 0 && musicians.getChildCount() > 0);

        assertEquals("Piano Song", ((TextView) works.getChildAt(0).findViewById(R.id.item_music_info_tv_name)).getText().toString());
        StubServerRule.tapRow(works, 0);
        Intent play = shadowOf(activity).getNextStartedActivity();
        assertEquals(PlayingActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("w1", play.getStringExtra("dataId"));

        assertEquals(1, musicians.getChildCount());
        assertEquals("Lin", ((TextView) musicians.getChildAt(0).findViewById(R.id.item_fm_search_musician_tv_name)).getText().toString());
        StubServerRule.tapRow(musicians, 0);
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertEquals(HomePageActivity.class.getName(), home.getComponent().getClassName());
        assertEquals("m1", home.getStringExtra("homeId"));
        controller.destroy();
    }

    @Test
    public void aHistoryRowIsDeletedAfterTypingALetter() {
        RecordDatabaseHelper db = new RecordDatabaseHelper(RuntimeEnvironment.getApplication());
        db.getWritableDatabase().execSQL("insert into records(name) values('drums'),('dance')");
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_search)).setText("d");

        ListView list = activity.findViewById(R.id.listView);
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("dance", ((TextView) row.findViewById(R.id.item_search_keyword)).getText().toString());
        row.findViewById(R.id.item_search_iv_delete).performClick();

        assertEquals(1, list.getAdapter().getCount());
        Cursor c = db.getReadableDatabase().rawQuery("select name from records where name = ?", new String[]{"dance"});
        assertEquals(0, c.getCount());
        c.close();
    }
}
