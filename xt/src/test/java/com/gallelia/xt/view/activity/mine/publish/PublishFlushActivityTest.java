package com.gallelia.xt.view.activity.mine.publish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;

import com.gallelia.xt.R;
import com.gallelia.xt.view.activity.home.StubServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class PublishFlushActivityTest {
    @Rule
    public StubServerRule server = new StubServerRule(
            "\"/ixtApp3.0.0/app/customerNote/addNote.do\":{\"op\":\"add\",\"collection\":\"notes\",\"reply\":\"record\"}", "notes", "[]");

    @Test
    public void aBlankNoteIsRefusedAndAWrittenOneIsPublished() throws Exception {
        final PublishFlushActivity activity = Robolectric.buildActivity(PublishFlushActivity.class).setup().get();
        EditText text = activity.findViewById(R.id.publish_flush_et);
        text.setText("   ");
        StubServerRule.tap(activity.rightText);
        assertEquals("请输入发布的内容！", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        // Taps closer than 800 ms apart count as one.
        Thread.sleep(850);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        text.setText("New song out today");
        StubServerRule.tap(activity.rightText);
        StubServerRule.await(activity::isFinishing);
        assertTrue(activity.isFinishing());
        assertEquals("发布完成！", ShadowToast.getTextOfLatestToast());
    }
}
