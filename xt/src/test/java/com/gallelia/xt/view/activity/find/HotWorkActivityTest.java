/*
 * Checks the hot works screen, a pager of work-type pages, against a stub server that lists hot
 * rows filtered by enumCode. Tests open the activity with or without a starting position and fetch
 * a page's RecyclerView through the list helper. They wait for rows, then assert on titles, on the
 * activities started or on the dialog fragment a row opens. The last test hosts one
 * MainHomeRecommendFragment alone in a plain FragmentActivity, so its load-more footer can be
 * driven into the failed state.
 */
package com.gallelia.xt.view.activity.find;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gallelia.xt.R;
import com.gallelia.xt.music.MusicActionDialog;
import com.gallelia.xt.music.PlayingActivity;
import com.gallelia.xt.music.PlayingLyricOrOpernActivity;
import com.gallelia.xt.view.activity.home.StubServerRule;
import com.gallelia.xt.view.fragment.find.MainHomeRecommendFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HotWorkActivityTest {
    /**
     * Requests whose pageNum is 2 are routed by the by entry to a single lookup in the collection
     * none, which has no seeded rows; other requests list the hot rows whose enumCode matches. new
     * String(new char[16]) is sixteen NUL characters, and replacing each one with the row text
     * appends sixteen rows with enumCode many, more than one page of 15.
     */
    @Rule
    public StubServerRule server = new StubServerRule(
            "\"/api3.0.0/app/postionInfo/getRecommendHotList.do\":{\"op\":\"list\",\"collection\":\"hot\",\"where\":{\"enumCode\":\"$enumCode\"},"
                    + "\"by\":{\"pageNum\":{\"2\":{\"op\":\"one\",\"collection\":\"none\"}}}}",
            "hot", "[{\"enumCode\":\"W_All\",\"workId\":\"w1\",\"workName\":\"Morning\",\"uploaderName\":\"Lin\"},"
                    + "{\"enumCode\":\"2005\",\"workId\":\"w2\",\"workName\":\"Words\"}"
                    + new String(new char[16]).replace("\0", ",{\"enumCode\":\"many\",\"workName\":\"Song\"}") + "]");

    @Test
    public void opensOnTheWorkTypeOfTheTappedRow() {
        // Position 3 makes the pager, which holds seven work-type pages, open on its fourth page.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HotWorkActivity.class).putExtra("position", 3);
        HotWorkActivity activity = Robolectric.buildActivity(HotWorkActivity.class, intent).setup().get();
        ViewPager pager = activity.findViewById(R.id.base_moretab_viewpage);
        assertEquals(7, pager.getAdapter().getCount());
        assertEquals("原创歌词", pager.getAdapter().getPageTitle(3).toString());
        assertEquals(3, pager.getCurrentItem());
    }

    @Test
    public void eachPageListsTheWorksOfItsCodeAndARowOpensTheWork() throws Exception {
        HotWorkActivity activity = Robolectric.buildActivity(HotWorkActivity.class).setup().get();
        // Page 0 and page 3 are taken from the pager's adapter. Their views must exist right after
        // setup, while their rows arrive later.
        final RecyclerView songs = list(activity, 0), lyrics = list(activity, 3);
        StubServerRule.await(() -> songs.getChildCount() > 0 && lyrics.getChildCount() > 0);

        // Page 0 shows only the W_All row and page 3 only the 2005 row, so each page asks for its
        // own enumCode.
        assertEquals(1, songs.getChildCount());
        assertEquals("Morning", ((TextView) songs.getChildAt(0).findViewById(R.id.item_music_info_tv_name)).getText().toString());
        StubServerRule.tapRow(songs, 0);
        Intent play = shadowOf(activity).getNextStartedActivity();
        assertEquals(PlayingActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("w1", play.getStringExtra("dataId"));

        assertEquals("Words", ((TextView) lyrics.getChildAt(0).findViewById(R.id.item_music_info_tv_name)).getText().toString());
        // A row of the lyric page opens PlayingLyricOrOpernActivity with workType lyric instead of
        // the player.
        StubServerRule.tapRow(lyrics, 0);
        Intent lyric = shadowOf(activity).getNextStartedActivity();
        assertEquals(PlayingLyricOrOpernActivity.class.getName(), lyric.getComponent().getClassName());
        assertEquals("lyric", lyric.getStringExtra("workType"));
    }

    @Test
    public void aRowsMoreIconOpensTheSongMenu() throws Exception {
        HotWorkActivity activity = Robolectric.buildActivity(HotWorkActivity.class).setup().get();
        final RecyclerView songs = list(activity, 0);
        StubServerRule.await(() -> songs.getChildCount() > 0);

        // tapChild clicks the row's more icon. The dialog is added to page 0's child fragment
        // manager under the tag MainHomeRecommendFragment, not to the activity's manager.
        StubServerRule.tapChild(songs.getChildAt(0).findViewById(R.id.item_music_info_iv_more));
        Fragment page = ((FragmentPagerAdapter) ((ViewPager) activity.findViewById(R.id.base_moretab_viewpage)).getAdapter()).getItem(0);
        assertTrue(page.getChildFragmentManager().findFragmentByTag("MainHomeRecommendFragment") instanceof MusicActionDialog);
    }

    @Test
    public void aFailedNextPageShowsTheRetryFooterInsteadOfSpinning() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The fragment is hosted alone so the test controls the enumCode it loads: many, which has
        // sixteen rows. commitNow attaches it synchronously, so getView is ready on the next line.
        MainHomeRecommendFragment page = MainHomeRecommendFragment.newInstance("music", "many", null);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        final RecyclerView songs = page.getView().findViewById(R.id.layout_list_view);
        StubServerRule.await(() -> songs.getAdapter().getItemCount() == 16);  // 15 songs and the load-more footer
        songs.scrollToPosition(15);  // the footer asks for page 2, which fails
        StubServerRule.await(() -> retryShown(songs));
        assertTrue(retryShown(songs));
    }

    /**
     * Finds the footer as the view at the last adapter position and scans its direct children for
     * a visible TextView holding exactly "加载失败，请点我重试". When that position is not laid out, the
     * view is null, the instanceof check ends the loop and the result is false.
     */
    private static boolean retryShown(RecyclerView list) {
        View footer = list.getLayoutManager().findViewByPosition(list.getAdapter().getItemCount() - 1);
        for (int i = 0; footer instanceof ViewGroup && i < ((ViewGroup) footer).getChildCount(); i++) {
            View v = ((ViewGroup) footer).getChildAt(i);
            if (v instanceof TextView && "加载失败，请点我重试".contentEquals(((TextView) v).getText()) && v.getVisibility() == View.VISIBLE) return true;
        }
        return false;
    }

    /**
     * The adapter's getItem gives the page's fragment, whose view holds the list under
     * layout_list_view. The page's view must already exist.
     */
    private static RecyclerView list(HotWorkActivity activity, int page) {
        ViewPager pager = activity.findViewById(R.id.base_moretab_viewpage);
        return ((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(page).getView().findViewById(R.id.layout_list_view);
    }
}
