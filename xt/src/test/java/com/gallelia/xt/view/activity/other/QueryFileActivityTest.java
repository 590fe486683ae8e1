/*
 * Seeds external storage with one mp3 under VendorApp and two files under Music. It then opens
 * QueryFileActivity asking for the "mp3" format and checks both the grouped list and the result of
 * a pick. Tapping a file must finish the activity with result code 200 and that file's absolute
 * path as "select_file_path".
 */
package com.gallelia.xt.view.activity.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.gallelia.xt.view.SeededServer;
import com.gallelia.xt.view.Taps;
import com.gallelia.xt.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class QueryFileActivityTest {
    @Test
    public void listsTheFilesOfTheAskedKindsAndReturnsThePickedOne() throws Exception {
        File root = Environment.getExternalStorageDirectory();
        // mkdirs on the parent has to run before Files.write, which does not create missing
        // directories.
        File own = new File(root, "VendorApp/a.mp3");
        own.getParentFile().mkdirs();
        Files.write(own.toPath(), new byte[]{1});
        new File(root, "Music").mkdirs();
        // b.MP3 differs from the asked format only in letter case, and c.txt is of a kind not
        // asked for. The assertions never reach either file, because the group holding them stays
        // closed.
        Files.write(new File(root, "Music/b.MP3").toPath(), new byte[]{1});
        Files.write(new File(root, "Music/c.txt").toPath(), new byte[]{1});

        Intent intent = new Intent().putExtra("format", new String[]{"mp3"});
        QueryFileActivity activity = Robolectric.buildActivity(QueryFileActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.at_query_file_rv);
        // Polls until the adapter has items, since the list is not yet filled when setup returns.
        SeededServer.await(() -> list.getAdapter().getItemCount() > 0);
        // the app's own group opens with its one file, the other group stays shut
        assertEquals(3, list.getAdapter().getItemCount());
        // Measuring and laying out at 1080 by 1920 makes the RecyclerView create its child views;
        // before that, getChildAt would return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // Child 1 is the first row under the opened group's header, which is the VendorApp file.
        Taps.tap(list.getChildAt(1));
        assertTrue(activity.isFinishing());
        assertEquals(200, shadowOf(activity).getResultCode());
        assertEquals(own.getAbsolutePath(), shadowOf(activity).getResultIntent().getStringExtra("select_file_path"));
    }
}
