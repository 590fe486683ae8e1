package com.gallelia.xt.view.activity.mine.publish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.gallelia.xt.R;
import com.gallelia.xt.view.activity.home.StubServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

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
        activity.rightText.performClick();
        assertEquals("请输入发布的内容！", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        text.setText("New song out today");
        activity.rightText.performClick();
        StubServerRule.await(activity::isFinishing);
        assertTrue(activity.isFinishing());
        assertEquals("发布完成！", ShadowToast.getTextOfLatestToast());
    }
}
