/*
 * Covers the audio, video and image tabs of the file manager, which read their lists from the
 * media content provider. The test creates real files and registers a fake provider under the
 * media authority that returns fixed paths for each media kind, including one path with no file
 * behind it. The checks are that each tab puts files from the app's own folder in an open first
 * group and the rest in a second group, and that the missing file is left out. A final check
 * deletes a picked video and confirms it is gone from disk and from its group.
 */
package com.gallelia.xt.music.filemanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.gallelia.xt.R;
import com.gallelia.xt.entity.MyFileInfo;
import com.gallelia.xt.view.activity.home.StubServerRule;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowContentResolver;

import java.io.File;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FileManagerMediaTabsTest {

    /**
     * Creates an empty file at the path under external storage, making parent folders first, and
     * returns its absolute path for the provider's _data column.
     */
    private static String file(String path) throws Exception {
        File f = new File(Environment.getExternalStorageDirectory(), path);
        f.getParentFile().mkdirs();
        f.createNewFile();
        return f.getAbsolutePath();
    }

    /**
     * Flattens a tab's adapter data into comma-terminated names, where a group adds its name and a
     * file adds its file name. For example, a header G followed by one file f.mp3 gives G,f.mp3,
     * with a trailing comma.
     */
    private static String rows(List<Fragment> pages, int page) {
        RecyclerView list = pages.get(page).getView().findViewById(R.id.layout_list_view);
        StringBuilder text = new StringBuilder();
        for (Object item : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) {
            text.append(item instanceof FileGroup ? ((FileGroup) item).getName() : ((MyFileInfo) item).getFileName()).append(',');
        }
        return text.toString();
    }

    @Test
    public void mediaTabsListTheAppsOwnFilesInTheFirstOpenGroupAndDeleteAPickedVideo() throws Exception {
        String mine = file("PrisaNo/Music/mine.mp3"), other = file("Download/other.mp3"), clip = file("PrisaNo/Video/clip.mp4");
        String album = file("PrisaNo/Image/a.jpg"), shot = file("Pictures/b.jpg");
        // gone.mp3 is only a path, and no file is created for it.
        String gone = new File(Environment.getExternalStorageDirectory(), "Download/gone.mp3").getAbsolutePath();
        // The provider is registered before the activity is built, so the tabs' queries on the
        // media authority reach it.
        ShadowContentResolver.registerProviderInternal("media", new ContentProvider() {
            @Override
            public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
                MatrixCursor cursor = new MatrixCursor(new String[]{"_data", "_size", "_display_name"});
                // In media URIs such as external/audio/media, the second path segment names the
                // kind, and that kind chooses which paths are returned.
                String kind = uri.getPathSegments().get(1);
                String[] paths = kind.equals("audio") ? new String[]{mine, other, gone}
                        : kind.equals("video") ? new String[]{clip} : new String[]{album, shot};
                // Each row fills _data, _size and _display_name with the path, a size of 1 and the
                // file name.
                for (String p : paths) cursor.addRow(new Object[]{p, 1L, new File(p).getName()});
                return cursor;
            }

            @Override public boolean onCreate() { return true; }
            @Override public String getType(Uri uri) { return null; }
            @Override public Uri insert(Uri uri, ContentValues values) { return null; }
            @Override public int delete(Uri uri, String s, String[] a) { return 0; }
            @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
        });

        FileManagerActivity activity = Robolectric.buildActivity(FileManagerActivity.class).setup().get();
        List<Fragment> pages = activity.getSupportFragmentManager().getFragments();
        // The three media tabs load asynchronously, so the test waits until each of them lists at
        // least one entry.
        StubServerRule.await(() -> rows(pages, 0).length() > 0 && rows(pages, 1).length() > 0 && rows(pages, 2).length() > 0);

        // Audio: mine.mp3 from the app's folder appears right after the first group. The second
        // group adds no rows of its own, so its files are only reachable as sub-items.
        assertEquals("晨帆音乐,mine.mp3,其他音乐,", rows(pages, 0));
        RecyclerView audio = pages.get(0).getView().findViewById(R.id.layout_list_view);
        FileGroup others = (FileGroup) ((BaseQuickAdapter<?, ?>) audio.getAdapter()).getData().get(2);
        assertEquals("other.mp3", others.getSubItems().get(0).getFileName());
        // Only other.mp3 is in the second group. gone.mp3 was returned by the provider but has no
        // file, so it is dropped.
        assertEquals(1, others.getSubItems().size());
        assertEquals("示例视频,clip.mp4,其他视频,", rows(pages, 1));
        // Images: a.jpg from the app's folder sits in the first group, and b.jpg falls in a group
        // named after its folder, Pictures.
        assertEquals("云帆相册,a.jpg,Pictures,", rows(pages, 2));

        activity.findViewById(R.id.base_tv_right).performClick();
        RecyclerView video = pages.get(1).getView().findViewById(R.id.layout_list_view);
        shadowOf(Looper.getMainLooper()).idle();
        // Row 1 of the video tab is clip.mp4. Tapping it picks the file, and send deletes it.
        video.findViewHolderForAdapterPosition(1).itemView.performClick();
        activity.findViewById(R.id.tv_send).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(new File(clip).exists());
        // After the deletion the first video group has no files, but both group headers remain.
        assertEquals("示例视频,其他视频,", rows(pages, 1));
    }
}
