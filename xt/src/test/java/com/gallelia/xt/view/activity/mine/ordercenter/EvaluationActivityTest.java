/*
 * Checks that EvaluationActivity shows the other user's name and star score, refuses to send
 * without a rating, and finishes once a rating is set and sent. The stub seeds star records for u2
 * and u3 and an empty ratings collection for the add route.
 */
package com.gallelia.xt.view.activity.mine.ordercenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.gallelia.xt.R;
import com.gallelia.xt.view.SeededServer;
import com.gallelia.xt.view.Taps;
import com.iarcuschin.simpleratingbar.SimpleRatingBar;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EvaluationActivityTest {
    @Rule
    public SeededServer server = new SeededServer(
            "server.json", "{\"write\":{\"reply\":\"id\"},\"routes\":{"
                    + "\"/app3.0.0/app/order/getTaskStarNumById.do\":{\"op\":\"one\",\"collection\":\"stars\",\"where\":{\"userId\":\"$userId\"}},"
                    + "\"/app3.0.0/app/order/addTaskStarNum.do\":{\"op\":\"add\",\"collection\":\"ratings\"}}}",
            "stars.json", "[{\"userId\":\"u2\",\"nickName\":\"Lin\",\"number\":\"4.25\"},{\"userId\":\"u3\",\"nickName\":\"Bo\",\"number\":\"2\"}]",
            "ratings.json", "[]");

    @Test
    public void showsTheOtherSideAndNeedsAStarBeforeSending() throws Exception {
        Intent intent = new Intent().putExtra("otherUserId", "u2").putExtra("isEvaluation", true)
                .putExtra("orderId", "o1").putExtra("code", "consumer");
        EvaluationActivity activity = Robolectric.buildActivity(EvaluationActivity.class, intent).setup().get();
        TextView name = activity.findViewById(R.id.at_evaluation_tv_name);
        // The stars route picks u2's record by userId, so the name Lin appears only after that
        // reply.
        SeededServer.await(() -> name.getText().length() > 0);
        assertEquals("Lin", name.getText().toString());
        // The seeded number 4.25 is shown rounded to one decimal, as 4.3.
        assertEquals("4.3", ((TextView) activity.findViewById(R.id.at_evaluation_tv_score)).getText().toString());

        Taps.tap(activity.findViewById(R.id.at_evaluation_btn_commit));
        // This await can never succeed and is given a limit of 30, so whatever the first tap
        // started has time to run before the activity is checked.
        SeededServer.await(() -> false, 30);
        assertFalse(activity.isFinishing());

        ((SimpleRatingBar) activity.findViewById(R.id.at_evaluation_rb_eval)).setRating(4);
        // With a rating of 4 set, the commit goes through the add route and the activity finishes.
        Taps.tap(activity.findViewById(R.id.at_evaluation_btn_commit));
        SeededServer.await(activity::isFinishing);
        assertTrue(activity.isFinishing());
    }
}
