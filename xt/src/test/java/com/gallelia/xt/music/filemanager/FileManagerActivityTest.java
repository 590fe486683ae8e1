/*
 * Tests the file manager's documents tab and other tab on Robolectric's external storage. Files
 * are created before the activity is built, and each tab's fragment is taken by its index in the
 * fragment manager. The test then waits for that tab's async scan to fill the list. To delete, the
 * test switches to the tab, presses the right toolbar button, taps a file row and presses send.
 * With the isSendFile extra, picking and send instead hand the chosen files back as the activity
 * result.
 */
package com.gallelia.xt.music.filemanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gallelia.xt.R;
import com.gallelia.xt.entity.MyFileInfo;
import com.gallelia.xt.view.activity.home.StubServerRule;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class FileManagerActivityTest {

    @Test
    public void documentsTabListsTheAppsDocumentsAndDeletesTheCheckedOne() throws Exception {
        // The file goes in PrisaNo/Media, which the documents tab is expected to list under its
        // first group.
        File dir = new File(Environment.getExternalStorageDirectory(), "PrisaNo/Media");
        dir.mkdirs();
        File doc = new File(dir, "contract.pdf");
        doc.createNewFile();
        FileManagerActivity activity = Robolectric.buildActivity(FileManagerActivity.class).setup().get();
        // Fragment index 3 is the documents tab, the same index later set on the pager.
        DocFragment docs = (DocFragment) activity.getSupportFragmentManager().getFragments().get(3);
        RecyclerView list = docs.getView().findViewById(R.id.layout_list_view);
        BaseQuickAdapter adapter = (BaseQuickAdapter) list.getAdapter();
        // Three items are awaited. The first is the group header and the second is the created
        // PDF.
        StubServerRule.await(() -> adapter.getData().size() == 3);
        assertEquals("晨帆文档", ((FileGroup) adapter.getData().get(0)).getName());
        assertEquals("contract.pdf", ((com.gallelia.xt.entity.MyFileInfo) adapter.getData().get(1)).getFileName());

        ((ViewPager) activity.findViewById(R.id.my_filemanager_viewpager)).setCurrentItem(3);
        activity.findViewById(R.id.base_tv_right).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // Position 1 is the PDF under its group header. Tapping it picks the file, and send
        // deletes it from disk.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        activity.findViewById(R.id.tv_send).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(doc.exists());
    }

    /**
     * Waits until the other tab's scan shows two items, switches the pager to tab 4, and lets 100
     * ms of main-looper time pass so the page change settles before the list is returned.
     */
    private static RecyclerView otherList(FileManagerActivity activity) throws Exception {
        OtherFragment other = (OtherFragment) activity.getSupportFragmentManager().getFragments().get(4);
        RecyclerView list = other.getView().findViewById(R.id.layout_list_view);
        StubServerRule.await(() -> list.getAdapter().getItemCount() == 2);
        ((ViewPager) activity.findViewById(R.id.my_filemanager_viewpager)).setCurrentItem(4);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return list;
    }

    @Test
    public void otherTabDeletesThePickedFileAndTheScreenStays() throws Exception {
        // notes.xyz at the storage root is expected to appear in the other tab at position 1.
        File file = new File(Environment.getExternalStorageDirectory(), "notes.xyz");
        file.createNewFile();
        FileManagerActivity activity = Robolectric.buildActivity(FileManagerActivity.class).setup().get();
        RecyclerView list = otherList(activity);
        activity.findViewById(R.id.base_tv_right).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        activity.findViewById(R.id.tv_send).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(file.exists());
        // Deleting must leave the activity open and drop the row, taking the list from two items
        // to one.
        assertFalse(activity.isFinishing());
        assertEquals(1, list.getAdapter().getItemCount());
    }

    @Test
    public void otherTabInSendModeHandsThePickedFileBack() throws Exception {
        // Send mode comes from the isSendFile extra, and no toolbar button is pressed before
        // picking.
        new File(Environment.getExternalStorageDirectory(), "notes.xyz").createNewFile();
        FileManagerActivity activity = Robolectric.buildActivity(FileManagerActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FileManagerActivity.class).putExtra("isSendFile", true)).setup().get();
        otherList(activity).findViewHolderForAdapterPosition(1).itemView.performClick();
        activity.findViewById(R.id.tv_send).performClick();

        ArrayList<MyFileInfo> sent = shadowOf(activity).getResultIntent().getParcelableArrayListExtra("sendSelectedFiles");
        // The picked files come back under sendSelectedFiles with result code 985.
        assertEquals(985, shadowOf(activity).getResultCode());
        assertEquals("notes.xyz", sent.get(0).getFileName());
    }
}
