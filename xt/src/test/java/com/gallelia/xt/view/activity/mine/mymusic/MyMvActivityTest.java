/*
 * Exercises MyMvActivity against a stub server seeded with one MV uploaded by u1 and one by u2.
 * One test checks that only u1's MV is listed and that tapping its row starts MvDetailActivity
 * with the video id and URL. The other opens the row's action menu through tapMenuAction, confirms
 * the dialog, and waits for the delete route to empty the list. The user id u1 is written to
 * SPUtils before each activity is built, because the list route matches uploaderId against
 * $userId.
 */
package com.gallelia.xt.view.activity.mine.mymusic;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gallelia.xt.R;
import com.gallelia.xt.util.SPUtils;
import com.gallelia.xt.view.activity.home.StubServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MyMvActivityTest {
    /**
     * The list route filters on both type and uploaderId. The delete route works on the same mvs
     * collection, so both tests read and change one store.
     */
    @Rule
    public StubServerRule server = new StubServerRule(
            "\"/ixtApp3.0.0/app/workManage/getWorksByType.do\":{\"op\":\"list\",\"collection\":\"mvs\",\"where\":{\"type\":\"$type\",\"uploaderId\":\"$userId\"}},"
                    + "\"/ixtUploadFile/baseStarFile/deleteMVFile\":{\"op\":\"delete\",\"collection\":\"mvs\"}",
            "mvs", "[{\"id\":\"v1\",\"type\":\"mv\",\"uploaderId\":\"u1\",\"name\":\"Rain\",\"vedioPath\":\"http://v/1.mp4\"},"
                    + "{\"id\":\"v2\",\"type\":\"mv\",\"uploaderId\":\"u2\",\"name\":\"Not mine\"}]");

    @Test
    public void listsTheUsersMvsAndATapPlaysOne() throws Exception {
        SPUtils.put(RuntimeEnvironment.getApplication(), "userId", "u1");
        MyMvActivity activity = Robolectric.buildActivity(MyMvActivity.class).setup().get();
        final RecyclerView list = activity.findViewById(R.id.at_my_mv_rv);
        StubServerRule.await(() -> list.getChildCount() > 0);
        assertEquals(1, list.getChildCount());
        assertEquals("Rain", ((TextView) list.getChildAt(0).findViewById(R.id.item_my_mv_tv_name)).getText().toString());

        // A click on the row itself, not on its menu icon, is what starts the detail screen.
        list.getChildAt(0).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MvDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("v1", next.getStringExtra("videoId"));
        assertEquals("http://v/1.mp4", next.getStringExtra("videoUrl"));
    }

    @Test
    public void theMvMenuDeletesTheMvAfterConfirmation() throws Exception {
        SPUtils.put(RuntimeEnvironment.getApplication(), "userId", "u1");
        MyMvActivity activity = Robolectric.buildActivity(MyMvActivity.class).setup().get();
        final RecyclerView list = activity.findViewById(R.id.at_my_mv_rv);
        StubServerRule.await(() -> list.getChildCount() > 0);
        tapMenuAction(activity, list, "删除");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The wait checks the adapter's item count, because the row is removed only after the
        // delete reply returns. With one MV seeded for u1, the expected count is 0.
        StubServerRule.await(() -> list.getAdapter().getItemCount() == 0);
        assertEquals(0, ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size());
    }

    /** Opens the first row's menu and taps its action named so (删除, 隐藏, ...). */
    public static void tapMenuAction(MyMvActivity activity, RecyclerView list, String action) {
        // The menu is shown through the fragment manager, so the main looper is idled to let it
        // appear before the fragment is looked up by the tag mvList.
        list.getChildAt(0).findViewById(R.id.item_my_mv_iv_right).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView menu = (RecyclerView) activity.getSupportFragmentManager().findFragmentByTag("mvList").getView();
        // Measuring and laying out the menu's RecyclerView by hand, at 1000 by 2000, creates its
        // rows. Before that it may have no children, and the loop would tap nothing.
        menu.measure(0, 0);
        menu.layout(0, 0, 1000, 2000);
        // Every row whose label equals the action is clicked. An action that matches no label
        // clicks nothing and raises no error here.
        for (int i = 0; i < menu.getChildCount(); i++) {
            if (action.equals(((TextView) menu.getChildAt(i).findViewById(R.id.item_music_action_tv)).getText().toString())) {
                menu.getChildAt(i).performClick();
            }
        }
    }
}
