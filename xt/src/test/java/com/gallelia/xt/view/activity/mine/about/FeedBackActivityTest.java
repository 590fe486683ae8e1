package com.gallelia.xt.view.activity.mine.about;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.gallelia.xt.R;
import com.gallelia.xt.view.activity.home.StubServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class FeedBackActivityTest {
    @Rule
    public StubServerRule server = new StubServerRule(
            "\"/ixtApp3.0.0/app/customer/submitFeedbackData.do\":{\"op\":\"add\",\"collection\":\"feedback\"}", "feedback", "[]");

    @Test
    public void feedbackRefusesAnEmptyTextAndSendsAFilledOne() throws Exception {
        final FeedBackActivity activity = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        StubServerRule.tap(activity.rightText);
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        ((EditText) activity.findViewById(R.id.at_feed_back_et_input)).setText("The player stops");
        ((EditText) activity.findViewById(R.id.at_feed_back_et_input_qq)).setText("12345");
        StubServerRule.tap(activity.rightText);
        StubServerRule.await(activity::isFinishing);
        assertTrue(activity.isFinishing());
        assertEquals("反馈成功！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aSecondPickIsAddedToTheFirst() throws Exception {
        FeedBackActivity activity = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        RecyclerView pics = activity.findViewById(R.id.at_feed_back_rv);
        for (int i = 0; i < 2; i++) {
            File picked = new File(activity.getCacheDir(), "pick" + i + ".jpg");
            Files.write(picked.toPath(), new byte[]{1});
            pics.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            pics.layout(0, 0, 1080, 1920);
            pics.getChildAt(pics.getChildCount() - 1).findViewById(R.id.item_media_iv_pic).performClick();
            StubServerRule.await(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
            shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        }
        // both pictures and the add tile
        assertEquals(3, pics.getAdapter().getItemCount());
    }
}
