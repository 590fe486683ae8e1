/*
 * Checks the project list screen against a stub server whose search route filters the cooper
 * collection by the request's typeEnum and otherInfo, and routes page 3 to a different operation,
 * which the tests use as a failing next page. Each test seeds rows through /test/add with call,
 * opens the screen, and uses StubServerRule's helpers to let pages arrive and the load-more footer
 * ask for more. It then asserts on the adapter's data. The tests expect 15 rows a page, so 17
 * projects show as 15 and then 17, and 33 show as 15, 30 and a failed third page.
 */
package com.gallelia.xt.view.activity.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gallelia.xt.R;
import com.gallelia.xt.entity.CooperAllBean;
import com.gallelia.xt.util.SPUtils;
import com.gallelia.xt.view.activity.mine.publish.PublishProjectActivity;
import com.gallelia.xt.widget.filterpopup.PopFakeTabFilterView;
import com.gallelia.xt.widget.filterpopup.PopTabFilterView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.net.URL;
import java.net.URLEncoder;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class YueProjectActivityTest {
    /**
     * Besides the search route, styles feeds the filter popup's 风格 options (st2 is 摇滚), hall
     * answers the index request, and /test/add appends each object of its rows parameter to
     * cooper.
     */
    @Rule
    public StubServerRule server = new StubServerRule(
            "\"/app3.0.0/app/appHomePage/indexSearch.do\":{\"op\":\"list\",\"collection\":\"cooper\",\"where\":{\"typeEnum\":\"$typeEnum\",\"otherInfo\":\"$otherInfo\"},"
                    + "\"by\":{\"pageNum\":{\"3\":{\"op\":\"one\",\"collection\":\"none\"}}}},"
                    + "\"/app3.0.0/app/customer/getMusicianEnum.do\":{\"op\":\"list\",\"collection\":\"styles\",\"shape\":\"array\"},"
                    + "\"/app3.0.0/app/postionInfo/getIndexInfo.do\":{\"op\":\"one\",\"collection\":\"hall\"},"
                    + "\"/test/add\":{\"op\":\"add\",\"collection\":\"cooper\",\"each\":\"rows\"}",
            "cooper", "[{\"id\":\"s1\",\"typeEnum\":\"service\",\"title\":\"Mixing\"},{\"id\":\"p1\",\"typeEnum\":\"task\",\"title\":\"Need a singer\"}]",
            "hall", "[{\"id\":\"h1\"}]",
            "styles", "[{\"id\":\"st1\",\"value\":\"流行\"},{\"id\":\"st2\",\"value\":\"摇滚\"}]");

    @Test
    public void listsOnlyTheProjects() throws Exception {
        YueProjectActivity activity = Robolectric.buildActivity(YueProjectActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.at_yue_rv);
        final BaseQuickAdapter adapter = (BaseQuickAdapter) list.getAdapter();
        StubServerRule.await(() -> adapter.getData().size() > 0);
        StubServerRule.awaitRequests();  // a list an earlier test left in the cache shows first

        // Of the two seeded rows only p1 has typeEnum task, so the service row s1 must not appear.
        assertEquals(1, adapter.getData().size());
        assertEquals("Need a singer", ((CooperAllBean) adapter.getData().get(0)).getTitle());
    }

    @Test
    public void afterPublishingFromTheSecondPageTheListStartsAgainFromItsFirstPage() throws Exception {
        // repeat(16) gives sixteen objects, each led by a comma, and substring(1) drops the first
        // comma; with the seeded p1 that makes 17 projects.
        call("/test/add?rows=" + URLEncoder.encode("[" + ",{\"typeEnum\":\"task\"}".repeat(16).substring(1) + "]", "UTF-8"));  // 17 projects
        SPUtils.put("kssoid", "k1");
        YueProjectActivity activity = Robolectric.buildActivity(YueProjectActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.at_yue_rv);
        final BaseQuickAdapter adapter = (BaseQuickAdapter) list.getAdapter();
        StubServerRule.await(() -> adapter.getData().size() == 15);
        StubServerRule.awaitRequests();
        StubServerRule.scrollToEnd(list);  // the footer asks for page 2
        // Page 2 carries the last 2 of the 17 rows.
        StubServerRule.await(() -> adapter.getData().size() == 17);
        assertEquals(17, adapter.getData().size());

        // This is a direct performClick, so ButterKnife's debouncing flag is not involved as it is
        // in tap.
        activity.rightText.performClick();  // 发布
        Intent publish = shadowOf(activity).getNextStartedActivity();
        assertEquals(PublishProjectActivity.class.getName(), publish.getComponent().getClassName());
        call("/test/add?rows=" + URLEncoder.encode("[{\"typeEnum\":\"task\"}]", "UTF-8"));  // the published project
        // Hands the activity the result of the publish screen it started, after an 18th project
        // was added; the list reloads from page 1 and so shows 15 rows, not 18.
        shadowOf(activity).receiveResult(publish, 200, null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        StubServerRule.awaitRequests();

        assertEquals(15, adapter.getData().size());
    }

    @Test
    public void afterAFailedNextPageANewStylesNextPageIsItsSecond() throws Exception {
        String plain = ",{\"typeEnum\":\"task\"}".repeat(16), rock = ",{\"typeEnum\":\"task\",\"otherInfo\":\"st2\"}".repeat(16);
        call("/test/add?rows=" + URLEncoder.encode("[" + (plain + rock).substring(1) + "]", "UTF-8"));  // 33 projects, 16 of them 摇滚
        YueProjectActivity activity = Robolectric.buildActivity(YueProjectActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.at_yue_rv);
        final BaseQuickAdapter adapter = (BaseQuickAdapter) list.getAdapter();
        StubServerRule.await(() -> adapter.getData().size() == 15);
        StubServerRule.awaitRequests();
        StubServerRule.scrollToEnd(list);  // page 2
        StubServerRule.await(() -> adapter.getData().size() == 30);
        // Scrolling back to the top and waiting for every request leaves the list in the state the
        // failed page 3 left it.
        StubServerRule.scrollToEnd(list);  // page 3 fails
        list.scrollToPosition(0);
        StubServerRule.awaitRequests();

        PopFakeTabFilterView head = activity.findViewById(R.id.layout_fm_main_yue_filter_pop);
        // Index 3 of the in-list head is the 筛选 tab; its popup options are read from the same
        // index of the separate popup bar.
        StubServerRule.tapChild(head.getTextViewLists().get(3));  // 筛选
        ViewGroup options = (ViewGroup) ((PopTabFilterView) activity.findViewById(R.id.at_yue_pop_filter)).getPopViewLists().get(3);
        StubServerRule.await(() -> options.getChildCount() == 2);
        option(options, "风格").performClick();
        option(options, "摇滚").performClick();
        // Choosing 摇滚 starts a new list: page 1 of the 16 rock projects gives 15 rows.
        StubServerRule.await(() -> adapter.getData().size() == 15);
        StubServerRule.awaitRequests();
        StubServerRule.scrollToEnd(list);  // the 摇滚 list's page 2
        // 16 can be reached only if this request is for page 2, because page 3 is still routed to
        // the failing operation.
        StubServerRule.await(() -> adapter.getData().size() == 16);

        assertEquals(16, adapter.getData().size());
    }

    /**
     * Returns the first child whose text equals name, or fails the test with the missing name;
     * every child is cast to TextView.
     */
    private static View option(ViewGroup options, String name) {
        for (int i = 0; i < options.getChildCount(); i++) {
            if (name.equals(((TextView) options.getChildAt(i)).getText().toString())) return options.getChildAt(i);
        }
        throw new AssertionError(name + " is not offered");
    }

    /**
     * Opening and closing the stream sends one GET to the stub server at the address the rule put
     * in app.server, which is how rows are added mid-test.
     */
    private static void call(String path) throws Exception {
        new URL(System.getProperty("app.server") + path).openStream().close();
    }
}
