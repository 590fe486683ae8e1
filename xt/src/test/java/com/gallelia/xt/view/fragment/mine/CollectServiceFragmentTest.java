/*
 * Robolectric tests for the paged list of collected services. They use a seeded server whose list
 * route answers in page shape and filters collected rows by typeEnum. One test loads the first
 * page and then the next. The other makes the next page fail and checks that asking again still
 * loads it.
 */
package com.gallelia.xt.view.fragment.mine;

import static org.junit.Assert.assertEquals;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gallelia.xt.R;
import com.gallelia.xt.view.SeededServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CollectServiceFragmentTest {
    /**
     * server.json sets the page shape and the route; collected.json holds the rows built below.
     */
    @Rule
    public SeededServer server = new SeededServer(
            "server.json", "{\"list\":{\"shape\":\"page\"},\"routes\":{\"/app3.0.0/app/hotManHomePage/getTaskCollection.do\":"
                    + "{\"op\":\"list\",\"collection\":\"collected\",\"where\":{\"typeEnum\":\"$typeEnum\"}}}}",
            "collected.json", rows());

    /**
     * Builds sixteen service rows, s1 to s16, and one task row. The total of 16 asserted below
     * shows the task row is filtered out by typeEnum.
     */
    private static String rows() {
        StringBuilder sb = new StringBuilder("[");
        for (int i = 1; i <= 16; i++) {
            sb.append(i > 1 ? "," : "").append("{\"id\":\"s").append(i).append("\",\"typeEnum\":\"service\",\"title\":\"Mixing ").append(i).append("\"}");
        }
        sb.append(",{\"id\":\"t1\",\"typeEnum\":\"task\",\"title\":\"Project\"}]");
        return sb.toString();
    }

    @Test
    public void listsTheCollectedServicesAndLoadsTheNextPage() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CollectServiceFragment fragment = new CollectServiceFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        RecyclerView list = fragment.getView().findViewById(R.id.my_works_rv);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        SeededServer.await(() -> adapter.getData().size() > 0);
        // 16 matching rows at a page size of 15 give 15 on the first page and 1 on the next.
        assertEquals(15, adapter.getData().size());

        fragment.onLoadMoreRequested();
        SeededServer.await(() -> adapter.getData().size() > 15);
        assertEquals(16, adapter.getData().size());
    }

    @Test
    public void aFailedNextPageIsAskedForAgain() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CollectServiceFragment fragment = new CollectServiceFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) ((RecyclerView) fragment.getView().findViewById(R.id.my_works_rv)).getAdapter();
        SeededServer.await(() -> adapter.getData().size() > 0);

        // app.server holds the base URL requests go to; it is saved here so it can be restored
        // before the retry.
        String up = System.getProperty("app.server");
        System.setProperty("app.server", "http://127.0.0.1:1"); // no server: the next page fails
        fragment.onLoadMoreRequested();
        // The condition never holds, so this only waits out the bound while the failing request
        // runs.
        SeededServer.await(() -> false, 100);
        // Drains the failed request so its outcome is handled before the server address is
        // restored.
        SeededServer.finishRequests();
        System.setProperty("app.server", up);
        fragment.onLoadMoreRequested();
        // The retry must add the second page after the failed attempt: 15 plus 1 gives 16.
        SeededServer.await(() -> adapter.getData().size() > 15);
        assertEquals(16, adapter.getData().size());
    }
}
