/*
 * Checks the explanation editor without a server. Text passed in the content extra is shown for
 * editing, and going back returns code 64 with the edited text. When images are passed, the
 * activity also receives two id lists that run in step with the images, and deleting an image must
 * remove its matching ids so that only the remaining images' ids come back.
 */
package com.gallelia.xt.view.activity.mine.publish;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.gallelia.xt.R;
import com.yalantis.ucrop.entity.LocalMedia;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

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

    @Test
    public void deletingTwoStoredImagesHandsBackTheIdsOfTheOneLeft() {
        // The three images pair by position with t1, t2, t3 and with f1, f2, f3.
        ArrayList<LocalMedia> images = new ArrayList<>(Arrays.asList(new LocalMedia("a.jpg", 1), new LocalMedia("b.jpg", 1), new LocalMedia("c.jpg", 1)));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PublishExplainActivity.class).putExtra("images", images)
                .putStringArrayListExtra("t2fListId", new ArrayList<>(Arrays.asList("t1", "t2", "t3")))
                .putStringArrayListExtra("fileIdListId", new ArrayList<>(Arrays.asList("f1", "f2", "f3")));
        PublishExplainActivity activity = Robolectric.buildActivity(PublishExplainActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.at_publish_explain_rv);
        for (int i = 0; i < 2; i++) {
            // The list is measured and laid out by hand before each delete, so that
            // findViewHolderForAdapterPosition finds a bound holder at position 0 after the
            // previous removal.
            list.measure(0, 0);
            list.layout(0, 0, 1000, 1000);
            // Deleting position 0 twice removes a.jpg and then b.jpg and leaves c.jpg, so t3 and
            // f3 are the ids expected back.
            list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_media_iv_delete).performClick();
        }
        activity.onBackPressed();
        assertEquals(Arrays.asList("t3"), shadowOf(activity).getResultIntent().getStringArrayListExtra("t2fListId"));
        assertEquals(Arrays.asList("f3"), shadowOf(activity).getResultIntent().getStringArrayListExtra("fileIdListId"));
    }
}
