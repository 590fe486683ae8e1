/*
 * Drives the cover-task screen in Robolectric against a stub server that is seeded per test with
 * routes and JSON collections. Each test builds the activity with no extras and waits for the
 * daily page's adapter to fill. It then idles the main looper so rows are laid out, taps row
 * buttons, and reads results back from the adapters, the dialog and the started intents. The
 * server handle is kept in a field so tearDown can stop it. Routes under /check exist only so the
 * test can read or change server data.
 */
package com.prisano.biz.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gallelia.stubserver.StubServer;
import com.prisano.biz.bean.cover.CoverTaskBean;
import com.prisano.biz.ui.fragment.FragmentTestServer;
import com.prisano.biz.ui.fragment.dialog.CoverTaskCompleteDialogFragment;
import com.prisano.business.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class CoverTaskActivityTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private StubServer server;

    /**
     * Queued main-thread work runs first, while the stub server is still up, and only then is the
     * server stopped.
     */
    @After
    public void tearDown() {
        shadowOf(Looper.getMainLooper()).idle();
        FragmentTestServer.stop(server);
    }

    @SuppressWarnings("unchecked")
    private static BaseQuickAdapter<CoverTaskBean, ?> tasks(Fragment page) {
        return (BaseQuickAdapter<CoverTaskBean, ?>) ((RecyclerView) page.getView().findViewById(R.id.layout_list_view_rv)).getAdapter();
    }

    @Test
    public void dailyAndGrowingTasksLoadAndAFinishedTaskIsClaimedThroughTheDialog() throws Exception {
        // t1 (status 3, star_drill 20) is the claimable row and t2 (status 2, task_get_type 2) is
        // the row whose button leaves the screen. receiveTask appends each claim to claims, which
        // /check/claims lists back.
        server = FragmentTestServer.start(tmp.newFolder(),
                "\"/api/user/dailyTask\":{\"op\":\"list\",\"collection\":\"daily\"},"
                        + "\"/api/user/growingTask\":{\"op\":\"list\",\"collection\":\"growing\"},"
                        + "\"/api/user/receiveTask\":{\"op\":\"add\",\"collection\":\"claims\"},"
                        + "\"/check/claims\":{\"op\":\"list\",\"collection\":\"claims\"}",
                "daily", "[{\"task_id\":\"t1\",\"task_name\":\"Sign in\",\"status\":3,\"star_drill\":20},"
                        + "{\"task_id\":\"t2\",\"task_name\":\"Vote\",\"status\":2,\"task_get_type\":2}]",
                "growing", "[{\"task_data\":[{\"task_id\":\"g1\",\"status\":1},{\"task_id\":\"g2\",\"status\":1}]}]");
        // MainMineFragment and MainMvFragment start it without extras.
        CoverTaskActivity activity = Robolectric.buildActivity(CoverTaskActivity.class).setup().get();
        ViewPager pager = activity.findViewById(R.id.vp_cover_task);
        assertEquals("每日任务", pager.getAdapter().getPageTitle(0).toString());
        // Pages are taken by index, so this relies on the manager holding the daily page first and
        // the growing page second.
        Fragment daily = activity.getSupportFragmentManager().getFragments().get(0);
        Fragment growing = activity.getSupportFragmentManager().getFragments().get(1);
        FragmentTestServer.waitFor(() -> tasks(daily).getData().size() > 0);
        assertEquals("t1", tasks(daily).getData().get(0).getTaskId());

        RecyclerView list = daily.getView().findViewById(R.id.layout_list_view_rv);
        shadowOf(Looper.getMainLooper()).idle();
        // the rows show in the window as laid out, each with its height
        assertTrue(list.getChildCount() > 0 && list.getChildAt(0).getHeight() > 0);
        // Tapping t1's button puts the confirm dialog into the daily page's child fragment
        // manager, and its left label carries t1's star_drill, 20.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btn_cover_task).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        CoverTaskCompleteDialogFragment dialog = (CoverTaskCompleteDialogFragment) daily.getChildFragmentManager().getFragments().get(0);
        assertEquals("星钻 + 20", ((TextView) dialog.getDialog().findViewById(R.id.tv_name_left)).getText().toString());
        dialog.getDialog().findViewById(R.id.btn_commit).performClick();
        // Committing posts the claim, moves the row's status from 3 to 4 and dismisses the dialog,
        // which the three checks below confirm.
        FragmentTestServer.waitFor(() -> tasks(daily).getData().get(0).getStatus() == 4);
        assertEquals(4, tasks(daily).getData().get(0).getStatus());
        assertTrue(FragmentTestServer.get(server, "/check/claims").contains("\"task_id\":\"t1\""));
        assertFalse(dialog.isAdded());

        shadowOf(Looper.getMainLooper()).idle();
        // t2's button starts CoverStarActivity instead of opening a dialog.
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.btn_cover_task).performClick();
        assertEquals(CoverStarActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // The growing list is awaited only after its page is selected, and the wait allows for its
        // adapter not being set yet.
        pager.setCurrentItem(1);
        FragmentTestServer.waitFor(() -> tasks(growing) != null && tasks(growing).getData().size() > 0);
        // the growing group's two tasks, then its divider
        assertEquals(3, tasks(growing).getData().size());
    }

    @Test
    public void aTaskFinishedMeanwhileShowsItsClaimButtonFilledAfterARefresh() throws Exception {
        // The update route keyed on task_id lets the test rewrite t2's fields through query
        // parameters, here status from 2 to 3.
        server = FragmentTestServer.start(tmp.newFolder(),
                "\"/api/user/dailyTask\":{\"op\":\"list\",\"collection\":\"daily\"},"
                        + "\"/check/finish\":{\"op\":\"update\",\"collection\":\"daily\",\"key\":\"task_id\",\"field\":\"task_id\"}",
                "daily", "[{\"task_id\":\"t2\",\"task_name\":\"Vote\",\"status\":2,\"task_get_type\":2}]");
        CoverTaskActivity activity = Robolectric.buildActivity(CoverTaskActivity.class).setup().get();
        Fragment daily = activity.getSupportFragmentManager().getFragments().get(0);
        FragmentTestServer.waitFor(() -> tasks(daily).getData().size() > 0);
        shadowOf(Looper.getMainLooper()).idle();

        // the task is done elsewhere, and a pull on the list rebinds its row as claimable
        FragmentTestServer.get(server, "/check/finish?task_id=t2&status=3");
        ((SmartRefreshLayout) daily.getView()).autoRefresh();
        // After the refresh the row is rebound with status 3, so its button shows the claim text
        // on the shape_user_list_follow background.
        FragmentTestServer.waitFor(() -> tasks(daily).getData().get(0).getStatus() == 3);
        RecyclerView list = daily.getView().findViewById(R.id.layout_list_view_rv);
        TextView claim = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btn_cover_task);
        assertEquals("领取", claim.getText().toString());
        assertEquals(R.drawable.shape_user_list_follow, shadowOf(claim.getBackground()).getCreatedFromResId());
    }

    @Test
    public void theClaimDialogStillClosesAfterATurn() throws Exception {
        server = FragmentTestServer.start(tmp.newFolder(), "\"/api/user/dailyTask\":{\"op\":\"list\",\"collection\":\"daily\"}",
                "daily", "[{\"task_id\":\"t1\",\"task_name\":\"Sign in\",\"status\":3,\"star_drill\":20}]");
        ActivityController<CoverTaskActivity> page = Robolectric.buildActivity(CoverTaskActivity.class).setup();
        Fragment daily = page.get().getSupportFragmentManager().getFragments().get(0);
        FragmentTestServer.waitFor(() -> tasks(daily).getData().size() > 0);
        RecyclerView list = daily.getView().findViewById(R.id.layout_list_view_rv);
        shadowOf(Looper.getMainLooper()).idle();
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btn_cover_task).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // Recreating the activity restores the dialog with its page, so the dialog is found again
        // through every page's child fragments rather than reused.
        page.recreate();
        CoverTaskCompleteDialogFragment dialog = (CoverTaskCompleteDialogFragment) page.get().getSupportFragmentManager().getFragments().stream()
                .flatMap(f -> f.getChildFragmentManager().getFragments().stream())
                .filter(f -> f instanceof CoverTaskCompleteDialogFragment).findFirst().get();
        // Clicks are rearmed so that the commit tap, which follows the row tap and the recreate,
        // is handled as a fresh click that must still dismiss the restored dialog.
        FragmentTestServer.rearmClicks();
        dialog.getDialog().findViewById(R.id.btn_commit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isAdded());
    }
}
