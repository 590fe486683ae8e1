/*
 * Checks the service and project details screen against a stub server that answers the task, its
 * comments and its sign-up records. openService opens task t1 as a service and waits for its
 * title. list finds the ask or record page's RecyclerView once the pager's three fragments exist,
 * and rows pads the comment and record seeds to seventeen rows so that paging can be tested. Tests
 * that expect the logged-in path store a kssoid first, and two tests switch to a bundled seed
 * server to read which head picture Glide is asked to draw.
 */
package com.gallelia.xt.view.activity.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gallelia.stubserver.StubServer;
import com.gallelia.xt.entity.MusicComment;
import com.gallelia.xt.entity.SignUpTask;
import com.gallelia.xt.view.fragment.home.AskFragment;
import com.gallelia.xt.view.fragment.home.RecordFragment;

import com.gallelia.xt.R;
import com.gallelia.xt.util.SPUtils;
import com.gallelia.xt.view.SeededServer;
import com.gallelia.xt.view.activity.other.login.LoginActivity;
import com.gallelia.xt.view.fragment.find.MainFindFragmentTest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class ServiceOrProjectDetailsActivityTest {
    /**
     * The task row is found by an id equal to the taskInfoId parameter, the comments by dataId and
     * code, and the records by taskInfoId. The first comment and the first record are written out,
     * and rows adds sixteen more to each, seventeen in all.
     */
    @Rule
    public StubServerRule server = new StubServerRule(
            "\"/app3.0.0/app/serviceInfo/getTaskDetailed.do\":{\"op\":\"one\",\"collection\":\"tasks\",\"where\":{\"id\":\"$taskInfoId\"}},"
                    + "\"/app/comment/get.do\":{\"op\":\"list\",\"collection\":\"comments\",\"where\":{\"dataId\":\"$dataId\",\"code\":\"$code\"}},"
                    + "\"/api3.0.0/app/serviceInfo/getTaskPeopleList.do\":{\"op\":\"list\",\"collection\":\"people\",\"where\":{\"taskInfoId\":\"$taskInfoId\"}}",
            "comments", "[{\"commentId\":\"c1\",\"dataId\":\"t1\",\"code\":\"2017\",\"customerId\":\"u2\",\"nickName\":\"Mei\",\"content\":\"Is stem mixing included?\"}"
                    + rows("{\"commentId\":\"c%d\",\"dataId\":\"t1\",\"code\":\"2017\",\"customerId\":\"u2\",\"nickName\":\"Mei\",\"content\":\"Q%d\"}") + "]",
            "people", "[{\"taskInfoId\":\"t1\",\"customerId\":\"u3\",\"nickName\":\"Bo\",\"content\":\"Ordered on May 2\"}"
                    + rows("{\"taskInfoId\":\"t1\",\"customerId\":\"p%d\",\"nickName\":\"P%d\",\"content\":\"Ordered\"}") + "]",
            "tasks", "[{\"id\":\"t1\",\"title\":\"Mixing a single\",\"nickName\":\"Lin\",\"price\":\"800\",\"customerId\":\"m1\",\"openFlag\":1,"
                    + "\"deadLine\":\"2026-12-31 00:00\",\"styleList\":\"Pop,Rock\",\"city\":\"不限\",\"address\":\"Online\",\"gender\":\"不限\"}]");

    private ServiceOrProjectDetailsActivity openService() throws Exception {
        // Opens t1 with the details_service tag. Waiting for the title makes sure the task request
        // has returned before a test reads the page.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ServiceOrProjectDetailsActivity.class)
                .putExtra("taskId", "t1").putExtra("details_type_tag", "details_service");
        ServiceOrProjectDetailsActivity activity = Robolectric.buildActivity(ServiceOrProjectDetailsActivity.class, intent).setup().get();
        final TextView title = activity.findViewById(R.id.layout_details_head_tv_title);
        StubServerRule.await(() -> "Mixing a single".contentEquals(title.getText()));
        return activity;
    }

    @Test
    public void showsTheServiceAndOrderingOpensTheSignUpForm() throws Exception {
        SPUtils.put(RuntimeEnvironment.getApplication(), "kssoid", "k1");
        ServiceOrProjectDetailsActivity activity = openService();
        // The owner name comes from the task's nickName field.
        assertEquals("Lin", ((TextView) activity.findViewById(R.id.at_yue_details_tv_name)).getText().toString());

        // With a kssoid stored, the order button starts SignUpActivity carrying the task id, the
        // service flag and the seeded price as a string.
        StubServerRule.tap(activity.findViewById(R.id.at_yue_details_btn));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SignUpActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("t1", next.getStringExtra("taskId"));
        assertTrue(next.getBooleanExtra("isService", false));
        assertEquals("800", next.getStringExtra("price"));
    }

    @Test
    @Config(qualifiers = "h2000dp")
    public void askAndRecordTabsShowTheTaskRecordsAndARecordOpensItsChat() throws Exception {
        SPUtils.put(RuntimeEnvironment.getApplication(), "kssoid", "k1");
        ServiceOrProjectDetailsActivity activity = openService();
        RecyclerView ask = list(activity, AskFragment.class), record = list(activity, RecordFragment.class);
        // More than one item in each adapter shows that the data has arrived. The first data item
        // is then the first written row of each seed.
        StubServerRule.await(() -> ask.getAdapter().getItemCount() > 1 && record.getAdapter().getItemCount() > 1);
        assertEquals("Is stem mixing included?", ((MusicComment) ((BaseQuickAdapter) ask.getAdapter()).getData().get(0)).getContent());
        assertEquals("Bo", ((SignUpTask) ((BaseQuickAdapter) record.getAdapter()).getData().get(0)).getNickName());

        ((ViewPager) activity.findViewById(R.id.at_yue_details_vp)).setCurrentItem(2, false);
        // After the pager switches to index 2, the record page, without animation, the choose
        // button exists only once a record row is laid out, so the test polls for it.
        StubServerRule.await(() -> record.findViewById(R.id.item_sign_up_btn_choose) != null);
        StubServerRule.tapChild(record.findViewById(R.id.item_sign_up_btn_choose));
        Intent chat = shadowOf(activity).getNextStartedActivity();
        // The chat is opened by a data URI whose targetId query parameter is u3, the customerId of
        // the first record.
        assertEquals("u3", chat.getData().getQueryParameter("targetId"));
    }

    /** Rows 2 to 17 of a list, so it takes two pages of 15. */
    private static String rows(String format) {
        StringBuilder rows = new StringBuilder();
        // format gets i twice because each template holds two %d. For example, i = 5 gives c5 with
        // Q5 for comments and p5 with P5 for records.
        for (int i = 2; i <= 17; i++) rows.append(',').append(String.format(format, i, i));
        return rows.toString();
    }

    @Test
    public void scrollingTheAskAndRecordListsToTheirEndLoadsTheirSecondPage() throws Exception {
        SPUtils.put(RuntimeEnvironment.getApplication(), "kssoid", "k1");
        ServiceOrProjectDetailsActivity activity = openService();
        RecyclerView ask = list(activity, AskFragment.class), record = list(activity, RecordFragment.class);
        // Each poll scrolls both lists to their last item, which reaches the load-more footer and
        // asks for the next page. The wait ends once both lists hold 17 rows, 15 from page one and
        // 2 from page two.
        StubServerRule.await(() -> {
            ask.scrollToPosition(ask.getAdapter().getItemCount() - 1);
            record.scrollToPosition(record.getAdapter().getItemCount() - 1);
            return ((BaseQuickAdapter) ask.getAdapter()).getData().size() == 17 && ((BaseQuickAdapter) record.getAdapter()).getData().size() == 17;
        });
        // Index 16 is the seventeenth row, the last one built by rows.
        assertEquals("Q17", ((MusicComment) ((BaseQuickAdapter) ask.getAdapter()).getData().get(16)).getContent());
        assertEquals("P17", ((SignUpTask) ((BaseQuickAdapter) record.getAdapter()).getData().get(16)).getNickName());
    }

    private static RecyclerView list(ServiceOrProjectDetailsActivity activity, Class<?> page) throws Exception {
        // The details pager's three fragments must be attached before the search. A type with no
        // attached fragment gives null, and the matched fragment's view must already exist.
        StubServerRule.await(() -> activity.getSupportFragmentManager().getFragments().size() == 3);
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (page.isInstance(f)) return f.getView().findViewById(R.id.layout_list_view);
        }
        return null;
    }

    @Test
    public void afterTheOwnersNewHeadPictureTheServiceAndProjectDetailsDrawItForEachUser() throws Exception {
        StubServer bundled = SeededServer.startBundledSeed();
        try {
            String head = MainFindFragmentTest.uploadNewHead();
            // Service 82 is read first. After the stored kssoid is switched to kss-2, project 81
            // must draw the same uploaded address, so the new picture shows for a second user as
            // well.
            assertEquals(head, drawnHead("82", "details_service"));
            SPUtils.put("kssoid", "kss-2");
            assertEquals(head, drawnHead("81", "details_project"));
        } finally {
            SeededServer.finishAsyncTasks();
            SeededServer.finishRequests();
            bundled.stop();
        }
    }

    /** The address Glide loads into the owner's head of the details of taskId. */
    private static Object drawnHead(String taskId, String tag) throws Exception {
        // The intent has no component, so buildActivity supplies it. Glide keeps its request as
        // the ImageView's tag, and the request's private model field, read here by reflection,
        // holds what Glide was asked to load.
        Intent intent = new Intent().putExtra("taskId", taskId).putExtra("details_type_tag", tag);
        ImageView head = Robolectric.buildActivity(ServiceOrProjectDetailsActivity.class, intent).setup().get().findViewById(R.id.at_yue_details_iv_head);
        StubServerRule.await(() -> head.getTag() != null);
        return ReflectionHelpers.getField(head.getTag(), "model");
    }

    @Test
    public void orderingWhileLoggedOutOpensTheLogin() throws Exception {
        // No kssoid is stored in this test, so the order button is expected to start LoginActivity
        // instead of the sign-up form.
        ServiceOrProjectDetailsActivity activity = openService();
        StubServerRule.tap(activity.findViewById(R.id.at_yue_details_btn));
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    @Config(qualifiers = "h2000dp")
    public void aRecordTappedBeforeLoggingInOpensItsChatOnceLoggedIn() throws Exception {
        ServiceOrProjectDetailsActivity activity = openService();
        RecyclerView record = list(activity, RecordFragment.class);
        ((ViewPager) activity.findViewById(R.id.at_yue_details_vp)).setCurrentItem(2, false);
        StubServerRule.await(() -> record.findViewById(R.id.item_sign_up_btn_choose) != null);
        StubServerRule.tapChild(record.findViewById(R.id.item_sign_up_btn_choose));
        Intent login = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());

        // The kssoid is stored before the result for request code 1993 arrives, so whatever the
        // activity does on that result already sees it. awaitRequests lets the requests it sends
        // finish before the record is tapped again.
        SPUtils.put(RuntimeEnvironment.getApplication(), "kssoid", "k1");
        shadowOf(activity).receiveResult(login, 1993, null);
        StubServerRule.awaitRequests();
        android.os.SystemClock.sleep(500); // not a double tap
        StubServerRule.tapChild(record.findViewById(R.id.item_sign_up_btn_choose));
        // The second tap now opens the chat of the first record's customer, u3.
        assertEquals("u3", shadowOf(activity).getNextStartedActivity().getData().getQueryParameter("targetId"));
    }
}
