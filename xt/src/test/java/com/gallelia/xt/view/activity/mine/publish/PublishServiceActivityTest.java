/*
 * Tests the service form in edit and create modes. In edit mode the screen opens with taskId t1,
 * loads the seeded record through getTaskDetailed.do and fills the form; saving goes through
 * submitTask.do, and reopening shows the change. The create test fills type, explanation, title,
 * price and an end date from the date picker, then publishes.
 */
package com.gallelia.xt.view.activity.mine.publish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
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

@RunWith(RobolectricTestRunner.class)
public class PublishServiceActivityTest {
    /**
     * The detail route returns one tasks record looked up by taskInfoId; the seed holds t1 with an
     * end time in the year 2500.
     */
    @Rule
    public StubServerRule server = new StubServerRule(
            "\"/ixtApp3.0.0/app/serviceInfo/getTaskDetailed.do\":{\"op\":\"one\",\"collection\":\"tasks\",\"key\":\"taskInfoId\"},"
                    + "\"/ixtApp3.0.0/app/taskInfo/submitTask.do\":{\"op\":\"save\",\"collection\":\"tasks\",\"key\":\"taskId\",\"reply\":\"record\",\"set\":{\"taskId\":\"#id\"}}",
            "tasks", "[{\"id\":\"t1\",\"title\":\"Mixing\",\"price\":\"300\",\"remark\":\"Two songs\",\"taskTypeId\":\"9\","
                    + "\"styleListId\":\"3\",\"city\":\"Guangzhou\",\"signUpEndTime\":\"2500-01-01 00:00:00\"}]");

    /**
     * Opens the edit screen for t1 and waits until the title field has text, because the details
     * arrive from the server after setup.
     */
    private PublishServiceActivity open() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PublishServiceActivity.class).putExtra("taskId", "t1");
        final PublishServiceActivity activity = Robolectric.buildActivity(PublishServiceActivity.class, intent).setup().get();
        StubServerRule.await(() -> ((EditText) activity.findViewById(R.id.at_publish_service_et_title)).length() > 0);
        return activity;
    }

    @Test
    public void editingAServiceShowsItsDetailsAndSavesTheChange() throws Exception {
        final PublishServiceActivity activity = open();
        EditText title = activity.findViewById(R.id.at_publish_service_et_title);
        assertEquals("Mixing", title.getText().toString());
        // The seeded end time far in the future is shown as the long-term label, not as a date.
        assertEquals("长期", ((TextView) activity.findViewById(R.id.at_publish_service_tv_date)).getText().toString());

        title.setText("Mastering");
        StubServerRule.tap(activity.findViewById(R.id.at_publish_service_btn));
        StubServerRule.await(activity::isFinishing);
        assertTrue(activity.isFinishing());
        // Result code 200 reports the save to the caller.
        assertEquals(200, shadowOf(activity).getResultCode());

        // A fresh screen reloads t1, so seeing the new title shows the save updated the record the
        // detail route returns.
        assertEquals("Mastering", ((EditText) open().findViewById(R.id.at_publish_service_et_title)).getText().toString());
    }

    @Test
    public void aNewServiceEndingTodayIsPublished() throws Exception {
        final PublishServiceActivity activity = Robolectric.buildActivity(PublishServiceActivity.class).setup().get();
        StubServerRule.tap(activity.findViewById(R.id.at_publish_service_tv_type));
        // Type and explanation arrive as results with codes 68 and 64, as on the project form.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), 68, new Intent().putExtra("taskTypeId", "9"));
        StubServerRule.tap(activity.findViewById(R.id.at_publish_service_tv_explain));
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), 64, new Intent().putExtra("content", "Two songs"));
        ((EditText) activity.findViewById(R.id.at_publish_service_et_title)).setText("Mixing");
        ((EditText) activity.findViewById(R.id.at_publish_service_et_price)).setText("300");
        StubServerRule.tap(activity.findViewById(R.id.at_publish_service_tv_date));
        // Pressing the positive button accepts the date the picker opened on.
        StubServerRule.tap(((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));

        StubServerRule.tap(activity.findViewById(R.id.at_publish_service_btn));
        StubServerRule.await(activity::isFinishing);
        assertTrue(activity.isFinishing());
    }
}
