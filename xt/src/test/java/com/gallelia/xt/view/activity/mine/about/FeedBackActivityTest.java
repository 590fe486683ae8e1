/*
 * Checks the feedback screen against a stub server with a submit route and a picture upload route
 * that refuses pick1.jpg's first upload. The tests check that empty text is refused while filled
 * text is sent, and that a second picked picture is added beside the first. They also check that
 * sending again after a failed upload resends only the failed picture under the same feedback id.
 * Requests are recorded through SeededServer, and the app's OkHttp client is restored afterwards.
 */
package com.gallelia.xt.view.activity.mine.about;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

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
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@RunWith(RobolectricTestRunner.class)
public class FeedBackActivityTest {
    /**
     * The submit route adds to feedback, and uploads are told apart by their ixtFile value, so
     * only pick1.jpg can be refused.
     */
    @Rule
    public StubServerRule server = new StubServerRule(
            "\"/ixtApp3.0.0/app/customer/submitFeedbackData.do\":{\"op\":\"add\",\"collection\":\"feedback\"},"
                    // pick1.jpg's first upload (the server's first or second file) is refused
                    + "\"/ixtUploadFile/baseStarFile/uploadFile\":{\"op\":\"add\",\"collection\":\"pics\",\"reply\":\"record\",\"by\":{\"ixtFile\":{"
                    + "\"{server}/uploads/1/pick1.jpg\":{\"op\":\"refuse\"},\"{server}/uploads/2/pick1.jpg\":{\"op\":\"refuse\"}}}}", "feedback", "[]");

    @Test
    public void feedbackRefusesAnEmptyTextAndSendsAFilledOne() throws Exception {
        final FeedBackActivity activity = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        // The first tap has empty text, so the toast asks for content and the screen stays open.
        StubServerRule.tap(activity.rightText);
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        ((EditText) activity.findViewById(R.id.at_feed_back_et_input)).setText("The player stops");
        ((EditText) activity.findViewById(R.id.at_feed_back_et_input_qq)).setText("12345");
        StubServerRule.tap(activity.rightText);
        // The submit answer arrives on OkGo's threads, so the test waits for the screen to finish
        // before reading the success toast.
        StubServerRule.await(activity::isFinishing);
        assertTrue(activity.isFinishing());
        assertEquals("反馈成功！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aSecondPickIsAddedToTheFirst() throws Exception {
        FeedBackActivity activity = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        RecyclerView pics = activity.findViewById(R.id.at_feed_back_rv);
        for (int i = 0; i < 2; i++) {
            // Taps.pickPicture is run once per name, pick0.jpg and then pick1.jpg.
            Taps.pickPicture(activity, pics, "pick" + i + ".jpg");
        }
        // both pictures and the add tile
        assertEquals(3, pics.getAdapter().getItemCount());
    }

    @Test
    public void sendingAgainAfterAFailedPictureUploadsOnlyThatPictureToTheSameFeedback() throws Exception {
        List<String> sent = new CopyOnWriteArrayList<>();
        // recordRequests swaps in a recording client and returns the one it replaced, which is
        // restored in the finally block.
        OkHttpClient app = SeededServer.recordRequests(sent);
        try {
            FeedBackActivity activity = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
            RecyclerView pics = activity.findViewById(R.id.at_feed_back_rv);
            for (int i = 0; i < 2; i++) {
                Taps.pickPicture(activity, pics, "pick" + i + ".jpg");
            }
            ((EditText) activity.findViewById(R.id.at_feed_back_et_input)).setText("The player stops");
            ((EditText) activity.findViewById(R.id.at_feed_back_et_input_qq)).setText("12345");
            StubServerRule.tap(activity.rightText);
            // Three requests are the submit plus both uploads; pick1.jpg's upload is refused, so
            // the screen must still be open.
            StubServerRule.await(() -> sent.size() == 3);
            StubServerRule.awaitRequests();
            assertFalse(activity.isFinishing());

            // The second tap must finish the screen with only one more request, the retried
            // pick1.jpg upload.
            StubServerRule.tap(activity.rightText);
            StubServerRule.await(activity::isFinishing);
            assertTrue(activity.isFinishing());
            assertEquals("反馈成功！", ShadowToast.getTextOfLatestToast());
        } finally {
            // Restored even when an assertion fails, so later tests do not record through this
            // client.
            OkGo.getInstance().setOkHttpClient(app);
        }
        // sortedRequestNames sorts the names, so the order in which threads sent them doesn't
        // matter. Every upload carries id=1, the one feedback created by the single submit.
        assertEquals(Arrays.asList("id=1 pick0.jpg", "id=1 pick1.jpg", "id=1 pick1.jpg", "submitFeedbackData.do"), SeededServer.sortedRequestNames(sent));
    }
}
