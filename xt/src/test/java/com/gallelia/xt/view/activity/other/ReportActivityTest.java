/*
 * Tests the report screen against a SeededServer. The server serves four report types and answers
 * reportInit by matching the reported object and the comma-joined ids of the checked types against
 * two expected reports. It also records each picture upload and refuses pick1.jpg's first upload.
 * A report must have a remark before submitting does anything. Submitting sends the ids of the
 * checked types, including one reached only by scrolling, and uploads the picked pictures under
 * the report's id. The retry test swaps OkGo's HTTP client for a recording one and restores it in
 * finally, so later tests get the original client back.
 */
package com.gallelia.xt.view.activity.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.gallelia.xt.R;
import com.gallelia.xt.view.SeededServer;
import com.gallelia.xt.view.Taps;
import com.gallelia.xt.view.activity.home.StubServerRule;
import com.lzy.okgo.OkGo;

import okhttp3.OkHttpClient;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@RunWith(RobolectricTestRunner.class)
public class ReportActivityTest {
    /**
     * The reportInit route matches on both the object id and the type-id string. Checking r2 and
     * r3 for c9 should therefore reach rep1, and checking r4 alone should reach rep2. The upload
     * names "id=rep1 …" asserted at the end show that the report id is carried into the uploads.
     */
    @Rule
    public SeededServer server = new SeededServer(
            "server.json", "{\"write\":{\"reply\":\"id\"},\"routes\":{"
                    + "\"/app3.0.0/app/customer/getReportTypeList.do\":{\"op\":\"list\",\"collection\":\"types\"},"
                    + "\"/app3.0.0/app/customer/reportInit\":{\"op\":\"update\",\"collection\":\"expected\","
                    + "\"where\":{\"reportedObjectId\":\"$reportedObjectId\",\"reportTypeIds\":\"$reportTypeIds\"}},"
                    // pick1.jpg's first upload (the server's first or second file) is refused
                    + "\"/uploadFile/baseStarFile/uploadFile\":{\"op\":\"add\",\"collection\":\"pics\",\"reply\":\"record\",\"by\":{\"\":{"
                    + "\"{server}/uploads/1/pick1.jpg\":{\"op\":\"refuse\"},\"{server}/uploads/2/pick1.jpg\":{\"op\":\"refuse\"}}}}}}",
            "types.json", "[{\"id\":\"r1\",\"name\":\"Spam\"},{\"id\":\"r2\",\"name\":\"Abuse\"},{\"id\":\"r3\",\"name\":\"Fraud\"},{\"id\":\"r4\",\"name\":\"Copying\"}]",
            "expected.json", "[{\"id\":\"rep1\",\"reportedObjectId\":\"c9\",\"reportTypeIds\":\"r2,r3\"},"
                    + "{\"id\":\"rep2\",\"reportedObjectId\":\"c9\",\"reportTypeIds\":\"r4\"}]");

    @Test
    public void needsARemarkAndSendsTheCheckedTypes() throws Exception {
        ReportActivity activity = openOnLinWithTypesLaidOut();
        assertEquals("Lin", ((TextView) activity.findViewById(R.id.report_title)).getText().toString());
        RecyclerView types = activity.findViewById(R.id.report_type_rv);
        // All four rows exist as children only because the helper laid the list out at the full
        // 1920 height.
        assertEquals(4, types.getChildCount());

        View submit = activity.findViewById(R.id.base_tv_right);
        // With no remark entered and no type checked, this first tap must leave the screen open.
        Taps.tap(submit);
        assertFalse(activity.isFinishing());

        ((EditText) activity.findViewById(R.id.report_info)).setText("Copies my songs");
        ((CheckBox) types.getChildAt(1)).setChecked(true);
        ((CheckBox) types.getChildAt(2)).setChecked(true);
        Taps.tap(submit);
        SeededServer.await(activity::isFinishing);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void sendsATypeCheckedAfterScrollingTheTypeList() throws Exception {
        ReportActivity activity = openOnLinWithTypesLaidOut();
        RecyclerView types = activity.findViewById(R.id.report_type_rv);
        // the list shows one row at a time; the user scrolls to the second row and checks its type
        int row = types.getChildAt(0).getHeight();
        types.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(row, View.MeasureSpec.EXACTLY));
        types.layout(0, 0, 1080, row);
        types.scrollBy(0, row);
        CheckBox fourth = (CheckBox) types.getLayoutManager().findViewByPosition(3);
        assertEquals("Copying", fourth.getText().toString());
        fourth.setChecked(true);

        ((EditText) activity.findViewById(R.id.report_info)).setText("Copies my songs");
        Taps.tap(activity.findViewById(R.id.base_tv_right));
        SeededServer.await(activity::isFinishing);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aSecondPickIsAddedToTheFirst() throws Exception {
        // No extras are passed, because only the picture list is used.
        ReportActivity activity = Robolectric.buildActivity(ReportActivity.class).setup().get();
        RecyclerView pics = activity.findViewById(R.id.report_rv);
        for (int i = 0; i < 2; i++) {
            Taps.pickPicture(activity, pics, "pick" + i + ".jpg");
        }
        // Two picks give three adapter items, one more than the number of pictures picked.
        assertEquals(3, pics.getAdapter().getItemCount());
    }

    @Test
    public void submittingAgainAfterAFailedPictureUploadsOnlyThatPictureToTheSameReport() throws Exception {
        List<String> sent = new CopyOnWriteArrayList<>();
        // The client returned here is put back in finally, whether or not the body throws.
        OkHttpClient app = SeededServer.recordRequests(sent);
        try {
            ReportActivity activity = openOnLinWithTypesLaidOut();
            RecyclerView types = activity.findViewById(R.id.report_type_rv);
            ((CheckBox) types.getChildAt(1)).setChecked(true);
            ((CheckBox) types.getChildAt(2)).setChecked(true);
            RecyclerView pics = activity.findViewById(R.id.report_rv);
            for (int i = 0; i < 2; i++) {
                Taps.pickPicture(activity, pics, "pick" + i + ".jpg");
            }
            ((EditText) activity.findViewById(R.id.report_info)).setText("Copies my songs");
            View submit = activity.findViewById(R.id.base_tv_right);
            Taps.tap(submit);
            // The four requests are the type list, reportInit and the two first uploads.
            // pick1.jpg's upload is refused, so after waiting on StubServerRule's outstanding
            // requests the screen is expected to still be open.
            SeededServer.await(() -> sent.size() == 4);
            StubServerRule.awaitRequests();
            assertFalse(activity.isFinishing());

            // The second submit must reuse the first report. The expected list has a single
            // reportInit, and a third upload of pick1.jpg under id=rep1. That upload is the
            // server's third file, so its path is not among the refused ones.
            Taps.tap(submit);
            SeededServer.await(activity::isFinishing);
            assertTrue(activity.isFinishing());
        } finally {
            OkGo.getInstance().setOkHttpClient(app);
        }
        // The names are sorted, so the assertion holds whatever order the requests were sent in.
        // pick0.jpg appears only once, which shows the retry did not send it again.
        assertEquals(Arrays.asList("getReportTypeList.do", "id=rep1 pick0.jpg", "id=rep1 pick1.jpg", "id=rep1 pick1.jpg", "reportInit"), SeededServer.sortedRequestNames(sent));
    }

    /** Opens the report screen on Lin (c9), waits for the report types and lays their list out whole. */
    private static ReportActivity openOnLinWithTypesLaidOut() throws Exception {
        Intent intent = new Intent().putExtra("reportName_key", "Lin").putExtra("reportCustomerId_key", "c9");
        ReportActivity activity = Robolectric.buildActivity(ReportActivity.class, intent).setup().get();
        RecyclerView types = activity.findViewById(R.id.report_type_rv);
        // Waits for the types to arrive from the server before laying out, so the layout creates
        // one child per type.
        SeededServer.await(() -> types.getAdapter().getItemCount() > 0);
        types.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        types.layout(0, 0, 1080, 1920);
        return activity;
    }
}
