/*
 * Drives the note-publishing screen under Robolectric against a stub HTTP server whose routes the
 * rule declares. Blank text is refused, and a written note is posted and closes the screen. A
 * picked work is dropped once a picture is added, and a retry after a refused picture upload
 * resends only that picture under the note id already created. The tests zero
 * CommonUtils.lastClickTime before taps that would otherwise fall inside the tap window, and the
 * last test swaps OkGo's client for a recording one and restores it in finally.
 */
package com.gallelia.xt.view.activity.mine.publish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.GridView;

import com.gallelia.xt.R;
import com.gallelia.xt.util.CommonUtils;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.URL;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.Scanner;
import java.util.concurrent.CopyOnWriteArrayList;

@RunWith(RobolectricTestRunner.class)
public class PublishFlushActivityTest {
    /**
     * The addNote route stores each posted note in the notes collection and replies with the
     * record, and /notes lets a test read that collection back as a JSON array.
     */
    @Rule
    public StubServerRule server = new StubServerRule(
            "\"/ixtApp3.0.0/app/customerNote/addNote.do\":{\"op\":\"add\",\"collection\":\"notes\",\"reply\":\"record\"},"
                    + "\"/notes\":{\"op\":\"list\",\"collection\":\"notes\",\"shape\":\"array\"},"
                    // pick1.jpg's first upload (the server's first or second file) is refused
                    + "\"/ixtUploadFile/baseStarFile/uploadFile\":{\"op\":\"add\",\"collection\":\"pics\",\"reply\":\"record\",\"by\":{\"ixtFile\":{"
                    + "\"{server}/uploads/1/pick1.jpg\":{\"op\":\"refuse\"},\"{server}/uploads/2/pick1.jpg\":{\"op\":\"refuse\"}}}}", "notes", "[]");

    @Test
    public void aBlankNoteIsRefusedAndAWrittenOneIsPublished() throws Exception {
        final PublishFlushActivity activity = Robolectric.buildActivity(PublishFlushActivity.class).setup().get();
        EditText text = activity.findViewById(R.id.publish_flush_et);
        text.setText("   ");
        // Three spaces count as blank, so the screen shows the empty-content toast and stays open.
        StubServerRule.tap(activity.rightText);
        assertEquals("请输入发布的内容！", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        // Taps closer than 800 ms apart count as one.
        Thread.sleep(850);
        // Drains the main looper, running anything posted up to one second ahead, so work queued
        // by the refused attempt runs before the second tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        text.setText("New song out today");
        StubServerRule.tap(activity.rightText);
        // Waits for publishing to finish the activity; the success toast is checked only after
        // that.
        StubServerRule.await(activity::isFinishing);
        assertTrue(activity.isFinishing());
        assertEquals("发布完成！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void picturesPickedAfterAWorkAreSentWithoutTheWork() throws Exception {
        final PublishFlushActivity activity = Robolectric.buildActivity(PublishFlushActivity.class).setup().get();
        GridView tools = activity.findViewById(R.id.publish_flush_typeGv);
        // Grid position 1 opens a picker for a work, whose result is delivered with code 201 and
        // the work id w9.
        tools.performItemClick(null, 1, 0);
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), 201,
                new Intent().putExtra("sel_musicId", "w9").putExtra("type", "song").putExtra("name", "Rain"));
        // Position 0 then opens the picture picker; the looper is idled before the started intent
        // is read.
        tools.performItemClick(null, 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(File.createTempFile("pic", ".jpg"))));
        ((EditText) activity.findViewById(R.id.publish_flush_et)).setText("New song out today");
        // Zeroing the last click time lets this tap through whatever clicks came earlier in the
        // test.
        CommonUtils.lastClickTime = 0;
        StubServerRule.tap(activity.rightText);
        // Waits until the latest dialog is no longer showing before reading the server state.
        StubServerRule.await(() -> !ShadowDialog.getLatestDialog().isShowing());
        CommonUtils.lastClickTime = 0; // lets the next test's first send through
        // Reads the whole /notes body as one token, because \A matches only at the start of input;
        // the note must carry the text but not w9.
        String notes = new Scanner(new URL(System.getProperty("app.server") + "/notes").openStream(), "UTF-8").useDelimiter("\\A").next();
        assertTrue(notes, notes.contains("today") && !notes.contains("w9"));
    }

    @Test
    public void sendingAgainAfterAFailedPictureUploadsOnlyThatPictureToTheSameNote() throws Exception {
        List<String> sent = new CopyOnWriteArrayList<>();
        // Requests made through OkGo are recorded into sent, and app is the client to put back
        // afterwards.
        OkHttpClient app = SeededServer.recordRequests(sent);
        try {
            PublishFlushActivity activity = Robolectric.buildActivity(PublishFlushActivity.class).setup().get();
            RecyclerView pics = activity.findViewById(R.id.publish_flush_photo_rv);
            for (int i = 0; i < 2; i++) {
                Taps.pickPicture(activity, pics, "pick" + i + ".jpg");
            }
            ((EditText) activity.findViewById(R.id.publish_flush_et)).setText("Two photos");
            CommonUtils.lastClickTime = 0;
            StubServerRule.tap(activity.rightText);
            // The first tap is expected to make three requests: the note and one upload per
            // picture, with pick1's refused, so the screen stays open.
            StubServerRule.await(() -> sent.size() == 3);
            StubServerRule.awaitRequests();
            assertFalse(activity.isFinishing());

            // The second tap should resend only the failed picture.
            CommonUtils.lastClickTime = 0;
            StubServerRule.tap(activity.rightText);
            StubServerRule.await(activity::isFinishing);
            assertTrue(activity.isFinishing());
            assertEquals("发布完成！", ShadowToast.getTextOfLatestToast());
        } finally {
            OkGo.getInstance().setOkHttpClient(app);
            CommonUtils.lastClickTime = 0;
        }
        // The sorted names show a single addNote.do and every upload tagged id=1, so the retry
        // reused the first note instead of creating another; pick1.jpg appears twice, once refused
        // and once accepted.
        assertEquals(Arrays.asList("addNote.do", "id=1 pick0.jpg", "id=1 pick1.jpg", "id=1 pick1.jpg"), SeededServer.sortedRequestNames(sent));
    }
}
