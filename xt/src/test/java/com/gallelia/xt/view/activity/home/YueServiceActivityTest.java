/*
 * Checks the service list screen against a stub server whose search route filters the cooper
 * collection by typeEnum, otherInfo and city from the request, and routes page 3 to a different
 * operation that the tests treat as a failed next page. The seed holds three services, one
 * project, one 摇滚 service (s3) and one service in 四川成都 (s2). Each test waits for the list and its
 * filter head, then opens a tab of the in-list head and picks options in the popup bar, which
 * narrows or empties the list. pickStyle, pick and option wrap those taps, and call seeds extra
 * rows through /test/add.
 */
package com.gallelia.xt.view.activity.home;

import static org.junit.Assert.assertEquals;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gallelia.xt.R;
import com.gallelia.xt.entity.CooperAllBean;
import com.gallelia.xt.widget.filterpopup.PopFakeTabFilterView;
import com.gallelia.xt.widget.filterpopup.PopTabFilterView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.net.URL;
import java.net.URLEncoder;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class YueServiceActivityTest {
    /**
     * The where clause binds each field to the request parameter of the same name, so picking a
     * style or city changes which seeded rows come back.
     */
    @Rule
    public StubServerRule server = new StubServerRule(
            "\"/app3.0.0/app/appHomePage/indexSearch.do\":{\"op\":\"list\",\"collection\":\"cooper\",\"where\":{\"typeEnum\":\"$typeEnum\",\"otherInfo\":\"$otherInfo\",\"city\":\"$city\"},"
                    + "\"by\":{\"pageNum\":{\"3\":{\"op\":\"one\",\"collection\":\"none\"}}}},"
                    + "\"/test/add\":{\"op\":\"add\",\"collection\":\"cooper\",\"each\":\"rows\"},"
                    + "\"/app3.0.0/app/customer/getMusicianEnum.do\":{\"op\":\"list\",\"collection\":\"styles\",\"shape\":\"array\"},"
                    + "\"/app3.0.0/app/postionInfo/getIndexInfo.do\":{\"op\":\"one\",\"collection\":\"hall\"}",
            "cooper", "[{\"id\":\"s1\",\"typeEnum\":\"service\",\"title\":\"Mixing\"},{\"id\":\"p1\",\"typeEnum\":\"project\",\"title\":\"Need a singer\"},"
                    + "{\"id\":\"s2\",\"typeEnum\":\"service\",\"city\":\"四川成都\",\"title\":\"Lyrics\"},{\"id\":\"s3\",\"typeEnum\":\"service\",\"otherInfo\":\"st2\",\"title\":\"Rock band\"}]",
            "hall", "[{\"id\":\"h1\"}]",
            "styles", "[{\"id\":\"st1\",\"value\":\"流行\"},{\"id\":\"st2\",\"value\":\"摇滚\"}]");

    @Test
    public void listsOnlyTheServices() throws Exception {
        YueServiceActivity activity = Robolectric.buildActivity(YueServiceActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.at_yue_rv);
        final BaseQuickAdapter adapter = (BaseQuickAdapter) list.getAdapter();
        // p1 has typeEnum project, not service, so only the three services remain, in seed order.
        StubServerRule.await(() -> adapter.getData().size() == 3);

        List<CooperAllBean> services = adapter.getData();
        assertEquals(3, services.size());
        assertEquals("Mixing", services.get(0).getTitle());
        assertEquals("Lyrics", services.get(1).getTitle());
        assertEquals("Rock band", services.get(2).getTitle());
    }

    @Test
    public void aStylePickedInTheFilterPopupNarrowsTheList() throws Exception {
        YueServiceActivity activity = Robolectric.buildActivity(YueServiceActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.at_yue_rv);
        final BaseQuickAdapter adapter = (BaseQuickAdapter) list.getAdapter();
        // The list's head is laid out once the hall's index answer shows the content.
        StubServerRule.await(() -> adapter.getData().size() == 3 && activity.findViewById(R.id.layout_fm_main_yue_filter_pop) != null);
        // Every answer in, so the page is laid out as loaded before a tab is tapped: a tab that finds no row to scroll
        // by opens its popup only on the next scroll.
        StubServerRule.awaitRequests();

        PopFakeTabFilterView head = activity.findViewById(R.id.layout_fm_main_yue_filter_pop);
        // Index 3 of the head's tabs is 筛选. The tap goes through the window's root view so the
        // row-based touch handling runs as it would for a finger.
        StubServerRule.tapChild(head.getTextViewLists().get(3));
        ViewGroup options = (ViewGroup) ((PopTabFilterView) activity.findViewById(R.id.at_yue_pop_filter)).getPopViewLists().get(3);
        // Two options shown means the styles answer has filled in the 风格 section.
        StubServerRule.await(() -> options.getChildCount() == 2);
        option(options, "风格").performClick();
        option(options, "摇滚").performClick();
        // Only s3 carries otherInfo st2, so 摇滚 leaves that single row.
        StubServerRule.await(() -> adapter.getData().size() == 1);

        assertEquals("Rock band", ((CooperAllBean) adapter.getData().get(0)).getTitle());
    }

    @Test
    public void aCityBelowTheFoldPickedInTheCityPopupNarrowsTheList() throws Exception {
        YueServiceActivity activity = Robolectric.buildActivity(YueServiceActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.at_yue_rv);
        final BaseQuickAdapter adapter = (BaseQuickAdapter) list.getAdapter();
        StubServerRule.await(() -> adapter.getData().size() == 3 && activity.findViewById(R.id.layout_fm_main_yue_filter_pop) != null);
        StubServerRule.awaitRequests();

        PopFakeTabFilterView head = activity.findViewById(R.id.layout_fm_main_yue_filter_pop);
        // Index 2 of the head is the city tab, whose popup first lists provinces.
        StubServerRule.tapChild(head.getTextViewLists().get(2));
        PopTabFilterView bar = activity.findViewById(R.id.at_yue_pop_filter);
        ViewGroup options = (ViewGroup) bar.getPopViewLists().get(2);
        // More than 30 children means the province list is in. Waiting for isPopupShowing as well
        // matters because pick scrolls inside the popup.
        StubServerRule.await(() -> options.getChildCount() > 30 && bar.isPopupShowing());
        pick(options, "四川");
        // After a province is picked, the same view group is refilled with its cities; two are
        // expected here.
        StubServerRule.await(() -> options.getChildCount() == 2);
        pick(options, "成都");
        // s2 is the only seeded row whose city is 四川成都, so Lyrics is the one left.
        StubServerRule.await(() -> adapter.getData().size() == 1);

        assertEquals("Lyrics", ((CooperAllBean) adapter.getData().get(0)).getTitle());
    }

    @Test
    public void aStyleNoServiceHasEmptiesTheListAndShowsTheNoDataView() throws Exception {
        YueServiceActivity activity = Robolectric.buildActivity(YueServiceActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.at_yue_rv);
        final BaseQuickAdapter adapter = (BaseQuickAdapter) list.getAdapter();
        StubServerRule.await(() -> adapter.getData().size() == 3 && activity.findViewById(R.id.layout_fm_main_yue_filter_pop) != null);
        StubServerRule.awaitRequests();

        pickStyle(activity, "流行");  // no service has it
        StubServerRule.await(() -> adapter.getData().isEmpty());

        assertEquals(0, adapter.getData().size());
        // With no rows, the item just after the headers must be the adapter's empty view, which is
        // the no-data view the test name refers to.
        assertEquals(BaseQuickAdapter.EMPTY_VIEW, adapter.getItemViewType(adapter.getHeaderLayoutCount()));
    }

    @Test
    public void afterAFailedNextPageANewStylesNextPageIsItsSecond() throws Exception {
        String plain = ",{\"typeEnum\":\"service\"}".repeat(16), rock = ",{\"typeEnum\":\"service\",\"otherInfo\":\"st2\"}".repeat(16);
        call("/test/add?rows=" + URLEncoder.encode("[" + (plain + rock).substring(1) + "]", "UTF-8"));  // 35 services, 17 of them 摇滚
        YueServiceActivity activity = Robolectric.buildActivity(YueServiceActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.at_yue_rv);
        final BaseQuickAdapter adapter = (BaseQuickAdapter) list.getAdapter();
        // With 35 services, page 1 holds 15 and page 2 brings the list to 30.
        StubServerRule.await(() -> adapter.getData().size() == 15);
        StubServerRule.awaitRequests();
        StubServerRule.scrollToEnd(list);  // page 2
        StubServerRule.await(() -> adapter.getData().size() == 30);
        // No page 3 arrives, since that page number is routed to the failing operation.
        StubServerRule.scrollToEnd(list);  // page 3 fails
        list.scrollToPosition(0);
        StubServerRule.awaitRequests();

        pickStyle(activity, "摇滚");
        // Page 1 of the 17 rock services fills 15 rows; reaching 17 below needs the next request
        // to be page 2, not 3.
        StubServerRule.await(() -> adapter.getData().size() == 15);
        StubServerRule.awaitRequests();
        StubServerRule.scrollToEnd(list);  // the 摇滚 list's page 2
        StubServerRule.await(() -> adapter.getData().size() == 17);

        assertEquals(17, adapter.getData().size());
    }

    /** Opens the in-list 筛选 tab and picks a style under 风格. */
    private static void pickStyle(YueServiceActivity activity, String style) throws Exception {
        // Reads the head and the popup bar from the activity each call, so pickStyle works on the
        // current layout after earlier filters.
        PopFakeTabFilterView head = activity.findViewById(R.id.layout_fm_main_yue_filter_pop);
        StubServerRule.tapChild(head.getTextViewLists().get(3));
        ViewGroup options = (ViewGroup) ((PopTabFilterView) activity.findViewById(R.id.at_yue_pop_filter)).getPopViewLists().get(3);
        StubServerRule.await(() -> options.getChildCount() == 2);
        option(options, "风格").performClick();
        option(options, style).performClick();
    }

    /**
     * Sends one GET to the stub server's base URL plus path and discards the body; the request's
     * effect on the server is all that is needed.
     */
    private static void call(String path) throws Exception {
        new URL(System.getProperty("app.server") + path).openStream().close();
    }

    /** Scrolls the option into the popup's view, as a finger would, and taps it. */
    private static void pick(ViewGroup options, String name) {
        // requestRectangleOnScreen with immediate=true asks the scrolling parents to bring the
        // option into view at once, so tapChild's window coordinates land on it.
        View option = option(options, name);
        option.requestRectangleOnScreen(new Rect(0, 0, option.getWidth(), option.getHeight()), true);
        StubServerRule.tapChild(option);
    }

    /**
     * Linear search by text; the first match wins, and an absent name fails the test with an
     * AssertionError.
     */
    private static View option(ViewGroup options, String name) {
        for (int i = 0; i < options.getChildCount(); i++) {
            if (name.equals(((TextView) options.getChildAt(i)).getText().toString())) return options.getChildAt(i);
        }
        throw new AssertionError(name + " is not offered");
    }
}
