/*
 * Exercises the following list. An outside visitor looking at u1 sees only Lin, the one cares
 * record owned by u1. A second test follows Wu and waits for the button to show followed. After
 * waiting a second, it unfollows through the confirm dialog. It then reads the follows collection
 * to check that the new follow was deleted and the seeded m1 follow remains.
 */
package com.gallelia.xt.view.activity.mine.mymusic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.gallelia.xt.R;
import com.gallelia.xt.view.activity.home.StubServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.net.URL;
import java.time.Duration;
import java.util.Scanner;

@RunWith(RobolectricTestRunner.class)
public class MyCareActivityTest {
    /**
     * follows starts with one follow of m1, so the final check can tell the deleted follow of m3
     * apart from one that was never touched. The add and delete routes both act on follows.
     */
    @Rule
    public StubServerRule server = new StubServerRule(
            "\"/mxApp3.0.0/app/customer/getCareListOut.do\":{\"op\":\"list\",\"collection\":\"cares\",\"where\":{\"ownerId\":\"$customerId\"}},"
                    + "\"/mxApp3.0.0/collection/add.do\":{\"op\":\"add\",\"collection\":\"follows\"},"
                    + "\"/mxApp3.0.0/collection/delete.do\":{\"op\":\"delete\",\"collection\":\"follows\"},"
                    + "\"/follows\":{\"op\":\"list\",\"collection\":\"follows\"}",
            "cares", "[{\"id\":1,\"ownerId\":\"u1\",\"customerId\":\"m1\",\"nickName\":\"Lin\",\"rel\":1},"
                    + "{\"id\":2,\"ownerId\":\"u2\",\"customerId\":\"m2\",\"nickName\":\"Zhao\",\"rel\":1},"
                    + "{\"id\":3,\"ownerId\":\"u3\",\"customerId\":\"m3\",\"nickName\":\"Wu\",\"rel\":0}]",
            "follows", "[{\"id\":1,\"dataId\":\"m1\"}]");

    @Test
    public void anOutsideVisitorSeesTheUsersThatUserFollows() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyCareActivity.class)
                .putExtra("isOutPage", true).putExtra("general_customerId", "u1");
        MyCareActivity activity = Robolectric.buildActivity(MyCareActivity.class, intent).setup().get();
        final RecyclerView list = activity.findViewById(R.id.base_list_rl);
        // Waiting on a laid-out child rather than on the adapter ensures the rows exist before
        // they are read.
        StubServerRule.await(() -> list.getChildCount() > 0);

        // With isOutPage true, the title is the visitor's heading checked here.
        assertEquals("TA的关注", ((TextView) activity.findViewById(R.id.base_tv_title)).getText().toString());
        // One row, because only Lin's record has ownerId u1.
        assertEquals(1, list.getChildCount());
        assertEquals("Lin", ((TextView) list.getChildAt(0).findViewById(R.id.item_my_care_tv_name)).getText().toString());
    }

    @Test
    public void unfollowRightAfterAFollowDeletesThatFollow() throws Exception {
        // u3's list holds only Wu, seeded with rel 0; the first tap follows him.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyCareActivity.class).putExtra("general_customerId", "u3");
        MyCareActivity activity = Robolectric.buildActivity(MyCareActivity.class, intent).setup().get();
        final RecyclerView list = activity.findViewById(R.id.base_list_rl);
        StubServerRule.await(() -> list.getChildCount() > 0);
        StubServerRule.tapChild(list.getChildAt(0).findViewById(R.id.item_my_care_statue));
        StubServerRule.await(() -> ((TextView) list.getChildAt(0).findViewById(R.id.item_my_care_statue)).getText().toString().equals("已关注"));

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // a second tap at once would be a double tap
        StubServerRule.tapChild(list.getChildAt(0).findViewById(R.id.item_my_care_statue));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The button returning to +关注 shows that the delete request answered.
        StubServerRule.await(() -> ((TextView) list.getChildAt(0).findViewById(R.id.item_my_care_statue)).getText().toString().equals("+关注"));

        String follows = new Scanner(new URL(System.getProperty("app.server") + "/follows").openStream(), "UTF-8").useDelimiter("\\A").next();
        // m1 stays and m3 is gone, so the delete removed the follow just added and left the seeded
        // one.
        assertTrue(follows, follows.contains("\"m1\"") && !follows.contains("m3"));
    }
}
