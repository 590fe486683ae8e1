/*
 * Robolectric tests of the collected-cooperation screen, run against a stub HTTP server whose
 * routes and seed rows are declared in the rule below. Each test builds the activity, takes the
 * first fragment's project list and waits for its asynchronous load. It then drives the UI through
 * one of three paths: edit mode with select-and-delete, paging where the second page fails and
 * shows a retry footer, or a refresh after the server data has changed behind the screen. The two
 * helpers locate that retry footer and send a bare request to the stub server, whose base address
 * comes from the app.server system property.
 */
package com.gallelia.xt.view.activity.mine.musiclife;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gallelia.xt.R;
import com.gallelia.xt.view.activity.home.StubServerRule;
import com.gallelia.xt.view.fragment.mine.CollectProjectFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.net.URL;
import java.net.URLEncoder;

@RunWith(RobolectricTestRunner.class)
public class CollectCooperActivityTest {
    /**
     * The list route filters the collected rows by the typeEnum query value and sends pageNum 2 to
     * a separate reply on the collection named none. Delete removes rows by collectedId, and
     * /test/add inserts every element of the rows parameter. Two rows are seeded: one task and one
     * service.
     */
    @Rule
    public StubServerRule server = new StubServerRule(
            "\"/app3.0.0/app/hotManHomePage/getTaskCollection.do\":{\"op\":\"list\",\"collection\":\"collected\",\"where\":{\"typeEnum\":\"$typeEnum\"},"
                    + "\"by\":{\"pageNum\":{\"2\":{\"op\":\"one\",\"collection\":\"none\"}}}},"
                    + "\"/app3.0.0/collection/delete.do\":{\"op\":\"delete\",\"collection\":\"collected\",\"field\":\"collectedId\"},"
                    + "\"/test/add\":{\"op\":\"add\",\"collection\":\"collected\",\"each\":\"rows\"}",
            "collected", "[{\"id\":\"t1\",\"collectedId\":\"c1\",\"typeEnum\":\"task\",\"title\":\"Album cover\"},"
                    + "{\"id\":\"s1\",\"collectedId\":\"c2\",\"typeEnum\":\"service\",\"title\":\"Mixing\"}]");

    @Test
    public void showsTheCollectedProjectsAndDeletesTheSelectedOnes() throws Exception {
        CollectCooperActivity activity = Robolectric.buildActivity(CollectCooperActivity.class).setup().get();
        // setup() has already run the create-to-resume lifecycle, so the fragment is attached and
        // its view exists.
        Fragment page = activity.getSupportFragmentManager().getFragments().get(0);
        assertTrue(page instanceof CollectProjectFragment);
        final RecyclerView projects = page.getView().findViewById(R.id.my_works_rv);
        final BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) projects.getAdapter();
        StubServerRule.await(() -> adapter.getData().size() > 0);
        // The test expects one row, not two: only the task row should come back from the
        // typeEnum-filtered list.
        assertEquals(1, adapter.getData().size());
        assertEquals("Album cover", ((TextView) projects.getChildAt(0).findViewById(R.id.item_collection_tv_title)).getText().toString());

        // The title-bar right text switches the screen into edit mode, which must show the
        // select/delete bar.
        activity.rightText.performClick();
        View bottom = activity.findViewById(R.id.base_select_delete_rl);
        assertEquals(View.VISIBLE, bottom.getVisibility());
        // Select followed by delete goes through the delete route; the empty list and the hidden
        // bar are asserted right after the taps, with no wait.
        StubServerRule.tap(activity.findViewById(R.id.base_tv_select));
        StubServerRule.tap(activity.findViewById(R.id.base_tv_delete));
        assertEquals(0, adapter.getData().size());
        assertEquals(View.GONE, bottom.getVisibility());
    }

    @Test
    public void aFailedNextPageShowsTheRetryFooterAndTheRetryAsksForThatPageAgain() throws Exception {
        // new char[15] yields 15 NUL chars, and each becomes a comma plus one task row.
        // substring(1) drops the leading comma, so the array holds 15 rows. Together with the
        // seeded task that makes 16 tasks, one more than the first page holds.
        call("/test/add?rows=" + URLEncoder.encode("[" + new String(new char[15]).replace("\0", ",{\"typeEnum\":\"task\"}").substring(1) + "]", "UTF-8"));
        CollectCooperActivity activity = Robolectric.buildActivity(CollectCooperActivity.class).setup().get();
        final RecyclerView projects = activity.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.my_works_rv);
        StubServerRule.await(() -> projects.getAdapter().getItemCount() == 16);  // 15 projects and the load-more footer
        projects.scrollToPosition(15);  // the footer asks for page 2, which fails
        // The footer only switches to its retry state after the page-2 request has failed
        // asynchronously, hence the wait.
        StubServerRule.await(() -> retry(projects) != null);
        assertNotNull(retry(projects));
        retry(projects).performClick();  // page 2 again (it fails again); a later page would answer no rows
        // Waiting first for the retry footer to disappear proves the click started a new request;
        // otherwise the next wait could pass on the old footer.
        StubServerRule.await(() -> retry(projects) == null);
        StubServerRule.await(() -> retry(projects) != null);
        assertNotNull(retry(projects));
    }

    @Test
    public void aRefreshThatFindsNoProjectsLeftShowsTheNoDataView() throws Exception {
        CollectCooperActivity activity = Robolectric.buildActivity(CollectCooperActivity.class).setup().get();
        CollectProjectFragment page = (CollectProjectFragment) activity.getSupportFragmentManager().getFragments().get(0);
        final BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) ((RecyclerView) page.getView().findViewById(R.id.my_works_rv)).getAdapter();
        StubServerRule.await(() -> adapter.getData().size() > 0);
        // Removes c1 on the server only, since the delete route matches the id parameter against
        // collectedId; the adapter still holds the row until the refresh.
        call("/app3.0.0/collection/delete.do?id=c1");  // uncollected elsewhere
        page.onRefresh();
        StubServerRule.await(() -> adapter.getData().isEmpty());
        assertEquals(0, adapter.getData().size());
        // With no data left, adapter position 0 is the empty view rather than a row.
        assertEquals(BaseQuickAdapter.EMPTY_VIEW, adapter.getItemViewType(0));
    }

    /**
     * Returns the view at the last adapter position if it is a ViewGroup with a visible direct
     * TextView child whose text equals the failure text exactly. Returns null when that position
     * is not laid out, is not a ViewGroup, or shows other text. contentEquals compares the
     * CharSequence, so styled text still matches.
     */
    private static View retry(RecyclerView list) {
        View footer = list.getLayoutManager().findViewByPosition(list.getAdapter().getItemCount() - 1);
        for (int i = 0; footer instanceof ViewGroup && i < ((ViewGroup) footer).getChildCount(); i++) {
            View v = ((ViewGroup) footer).getChildAt(i);
            if (v instanceof TextView && "加载失败，请点我重试".contentEquals(((TextView) v).getText()) && v.getVisibility() == View.VISIBLE) return footer;
        }
        return null;
    }

    /**
     * Sends a GET only for its side effect and discards the body; an HTTP error status makes
     * openStream throw, which fails the calling test.
     */
    private static void call(String path) throws Exception {
        new URL(System.getProperty("app.server") + path).openStream().close();
    }
}
