/*
 * Queries the system image store on a background thread, newest first, and groups each image whose
 * file still exists by its parent folder. The folders are then delivered on the main thread. A
 * folder keeps the position where its first image was met, so the folder with the most recently
 * modified image comes first. The callback runs even when the query fails, with whatever was
 * gathered by then.
 */
package com.gallelia.xt.music.filemanager;

import android.content.Context;
import android.database.Cursor;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import com.gallelia.xt.entity.MyFileInfo;
import com.gallelia.xt.util.FileUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

// Loader of device pictures (type 1) grouped by folder, off the main thread.
public class FileLoader {
    public interface LoadCallback {
        void onLoaded(List<FolderInfo> folderInfos);
    }

    private final Context context;

    public FileLoader(Context context, int type) {
        // Application context, so the background thread holds no activity.
        this.context = context.getApplicationContext();
    }

    public void load(final LoadCallback callback) {
        new Thread(() -> {
            Map<String, FolderInfo> folders = new LinkedHashMap<>();
            // The cursor is closed by try-with-resources; a null cursor is allowed there and ends
            // the loop at once.
            try (Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    null, null, null, MediaStore.Images.Media.DATE_MODIFIED + " DESC")) {
                while (cursor != null && cursor.moveToNext()) {
                    String path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
                    // Rows whose file no longer exists on disk are skipped.
                    if (!FileUtil.isFileExists(path)) continue;
                    File parent = new File(path).getParentFile();
                    // Keyed by absolute folder path in insertion order. For a/1.jpg, b/2.jpg,
                    // a/3.jpg, newest first, the result is folder a with two files, then folder b.
                    FolderInfo folder = folders.get(parent.getAbsolutePath());
                    if (folder == null) {
                        folder = new FolderInfo(parent.getName(), parent.getAbsolutePath());
                        folders.put(parent.getAbsolutePath(), folder);
                    }
                    MyFileInfo info = FileUtil.getFileInfoFromFile(new File(path));
                    info.setIsPhoto(true);
                    folder.getFiles().add(info);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            final List<FolderInfo> result = new ArrayList<>(folders.values());
            // Posted to the main looper so the callback can update views.
            new Handler(Looper.getMainLooper()).post(() -> callback.onLoaded(result));
        }).start();
    }
}
