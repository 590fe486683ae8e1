/*
 * Tests the project-publishing form. Publishing without a type is refused with a toast, the type
 * and the explanation come back from their pickers as activity results, and a filled form is
 * submitted and closes with result code 200. The second test attaches a picture whose upload the
 * stub server always refuses, and checks that two publish attempts leave a single stored project.
 */
package com.gallelia.xt.view.activity.mine.publish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.gallelia.xt.R;
import com.gallelia.xt.view.activity.home.StubServerRule;
import com.yalantis.ucrop.entity.LocalMedia;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Scanner;

@RunWith(RobolectricTestRunner.class)
public class PublishProjectActivityTest {
    /**
     * submitTask.do saves into the tasks collection keyed by taskId, the upload route refuses
     * every file, and /tasks returns the collection so a test can count records.
     */
    @Rule
    public StubServerRule server = new StubServerRule(
            "\"/app3.0.0/app/taskInfo/submitTask.do\":{\"op\":\"save\",\"collection\":\"tasks\",\"key\":\"taskId\",\"reply\":\"record\",\"set\":{\"taskId\":\"#id\"}},"
                    + "\"/uploadFile/baseStarFile/uploadFile\":{\"op\":\"refuse\"},\"/tasks\":{\"op\":\"list\",\"collection\":\"tasks\",\"shape\":\"array\"}");

    @Test
    public void aNewProjectNeedsItsTypeAndIsPublishedOnceFilledIn() throws Exception {
        final PublishProjectActivity activity = Robolectric.buildActivity(PublishProjectActivity.class).setup().get();
        // Tapping publish first, with nothing chosen, must show the missing-type toast and leave
        // the activity open.
        StubServerRule.tap(activity.findViewById(R.id.at_publish_project_btn));
        assertEquals("请选择项目类型", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        StubServerRule.tap(activity.findViewById(R.id.at_publish_project_tv_type));
        // The type picker is launched with publish_key set to publish_type.
        Intent type = shadowOf(activity).getNextStartedActivity();
        assertEquals("publish_type", type.getStringExtra("publish_key"));
        // The picker's answer arrives with code 68, and type_result becomes the text of the type
        // field.
        shadowOf(activity).receiveResult(type, 68, new Intent().putExtra("type_result", "Recording").putExtra("taskTypeId", "7"));
        assertEquals("Recording", ((TextView) activity.findViewById(R.id.at_publish_project_tv_type)).getText().toString());

        StubServerRule.tap(activity.findViewById(R.id.at_publish_project_tv_explain));
        Intent explain = shadowOf(activity).getNextStartedActivity();
        assertEquals(PublishExplainActivity.class.getName(), explain.getComponent().getClassName());
        // The explanation screen answers with code 64 and the content text.
        shadowOf(activity).receiveResult(explain, 64, new Intent().putExtra("content", "Two songs"));
        ((EditText) activity.findViewById(R.id.at_publish_project_et_title)).setText("Demo");
        ((EditText) activity.findViewById(R.id.at_publish_project_et_price)).setText("500");
        ((CheckBox) activity.findViewById(R.id.at_publish_project_check_sel_long)).setChecked(true);

        StubServerRule.tap(activity.findViewById(R.id.at_publish_project_btn));
        // Publishing finishes the activity, with 200 as its result code.
        StubServerRule.await(activity::isFinishing);
        assertTrue(activity.isFinishing());
        assertEquals(200, shadowOf(activity).getResultCode());
    }

    @Test
    public void publishingAgainAfterAFailedPictureUploadKeepsOneProject() throws Exception {
        final PublishProjectActivity activity = Robolectric.buildActivity(PublishProjectActivity.class).setup().get();
        StubServerRule.tap(activity.findViewById(R.id.at_publish_project_tv_type));
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), 68, new Intent().putExtra("taskTypeId", "7"));
        // The picture is an empty temp file, and its compress path points at that same file.
        LocalMedia pic = new LocalMedia(File.createTempFile("pic", ".jpg").getPath(), 1);
        pic.setCompressPath(pic.getPath());
        StubServerRule.tap(activity.findViewById(R.id.at_publish_project_tv_explain));
        // The picture rides in the explanation result under images, alongside the content.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), 64,
                new Intent().putExtra("content", "Two songs").putExtra("images", new ArrayList<>(Arrays.asList(pic))));
        ((EditText) activity.findViewById(R.id.at_publish_project_et_title)).setText("Demo");
        ((EditText) activity.findViewById(R.id.at_publish_project_et_price)).setText("500");
        ((CheckBox) activity.findViewById(R.id.at_publish_project_check_sel_long)).setChecked(true);

        // Makes two publish attempts, each awaited until the latest dialog closes; every attempt
        // meets the refused upload.
        for (int i = 0; i < 2; i++) {
            StubServerRule.tap(activity.findViewById(R.id.at_publish_project_btn));
            StubServerRule.await(() -> !ShadowDialog.getLatestDialog().isShowing());
        }
        String tasks = new Scanner(new URL(System.getProperty("app.server") + "/tasks").openStream(), "UTF-8").useDelimiter("\\A").next();
        // Counts the "title" keys in the listing: split yields one more piece than there are keys,
        // so one stored project gives 2 pieces and a count of 1.
        assertEquals(tasks, 1, tasks.split("\"title\"").length - 1);
    }
}
