package com.gallelia.xt.view.activity.mine.publish;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.gallelia.xt.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PublishExplainActivityTest {

    @Test
    public void showsTheStartersTextAndHandsTheEditedTextBack() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PublishExplainActivity.class).putExtra("content", "Two songs");
        PublishExplainActivity activity = Robolectric.buildActivity(PublishExplainActivity.class, intent).setup().get();
        EditText text = activity.findViewById(R.id.at_publish_explain_et);
        assertEquals("Two songs", text.getText().toString());

        text.setText("Three songs");
        activity.onBackPressed();
        assertEquals(64, shadowOf(activity).getResultCode());
        assertEquals("Three songs", shadowOf(activity).getResultIntent().getStringExtra("content"));
    }
}
