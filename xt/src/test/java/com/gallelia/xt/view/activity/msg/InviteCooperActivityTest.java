/*
 * Tests the picker that returns one of the user's services to an invitation. The service list
 * loads a page from the stub server, a tap on a row selects it, and the right-hand button finishes
 * with code 205 and the selected bean in projectBean. The second test taps a row while a refresh
 * is under way and expects the list to reload both services without a crash.
 */
package com.gallelia.xt.view.activity.msg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gallelia.xt.R;
import com.gallelia.xt.view.SeededServer;
import com.gallelia.xt.view.Taps;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InviteCooperActivityTest {
    /**
     * The list route returns every service record in page shape, so both seeded services come
     * back.
     */
    @Rule
    public SeededServer server = new SeededServer(
            "server.json", "{\"list\":{\"shape\":\"page\"},\"routes\":{\"/app3.0.0/app/ServiceMe/getMyTaskList.do\":"
                    + "{\"op\":\"list\",\"collection\":\"services\"}}}",
            "services.json", "[{\"id\":\"s1\",\"title\":\"Mixing\"},{\"id\":\"s2\",\"title\":\"Mastering\"}]");

    @Test
    public void returnsTheTappedServiceToTheInvitation() throws Exception {
        InviteCooperActivity activity = Robolectric.buildActivity(InviteCooperActivity.class,
                new Intent().putExtra("isService", true)).setup().get();
        RecyclerView list = activity.findViewById(R.id.my_works_rv);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        SeededServer.await(() -> adapter.getData().size() > 0);
        assertEquals(2, adapter.getData().size());

        // The list is measured and laid out at 1080 by 1920 so that rows have real positions for
        // touch events.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        View row = list.getChildAt(1);
        // Touches 5 pixels inside the top-left corner of row 1.
        float x = row.getLeft() + 5, y = row.getTop() + 5;
        long t = SystemClock.uptimeMillis();
        // A down and an up 10 ms apart at the same point make a tap that the list passes to its
        // row.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, x, y, 0));
        Taps.tap(activity.findViewById(R.id.base_tv_right));
        assertTrue(activity.isFinishing());
        assertEquals(205, shadowOf(activity).getResultCode());
        // The returned bean is the one from row 1, s2.
        assertEquals("s2", ((com.gallelia.xt.entity.CooperAllBean) shadowOf(activity).getResultIntent()
                .getSerializableExtra("projectBean")).getId());
    }

    @Test
    public void aRowTappedWhileRefreshingDoesNotCrash() throws Exception {
        InviteCooperActivity activity = Robolectric.buildActivity(InviteCooperActivity.class,
                new Intent().putExtra("isService", true)).setup().get();
        RecyclerView list = activity.findViewById(R.id.my_works_rv);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        SeededServer.await(() -> adapter.getData().size() > 0);
        int w = View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), h = View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY);
        list.measure(w, h);
        list.layout(0, 0, 1080, 1920);
        // Row 1's position is read before the refresh, so the tap lands where that row was.
        float y = list.getChildAt(1).getTop() + 5;
        // Starts reloading, then lays the list out again and taps at the old height of row 1 while
        // the reload is in progress.
        activity.onRefresh();
        list.measure(w, h);
        list.layout(0, 0, 1080, 1920);
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, 5, y, 0));
        // Afterwards the reload must bring both services back.
        SeededServer.await(() -> adapter.getData().size() > 0);
        assertEquals(2, adapter.getData().size());
    }
}
