/*
 * Small file helpers for existence checks, single-file deletion and case-insensitive extension
 * matching. getFileInfoFromFile builds a MyFileInfo record whose photo flag comes from the
 * extension check.
 */
package com.gallelia.xt.util;

import com.gallelia.xt.entity.MyFileInfo;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

// File helper.
public class FileUtil {
    public static boolean isFileExists(String path) {
        return path != null && new File(path).exists();
    }

    public static boolean isFileExists(File file) {
        return file != null && file.exists();
    }

    public static boolean deleteFile(String path) {
        File file = new File(path);
        // Returns false for directories and missing paths, because isFile must hold before delete
        // is attempted.
        return file.isFile() && file.delete();
    }

    public static boolean checkSuffix(String path, String[] suffixes) {
        // path must be non-null. Both sides are lower-cased with a fixed locale so the match
        // ignores case, and IMG.JPG matches jpg.
        String lower = path.toLowerCase(Locale.US);
        for (String suffix : suffixes) {
            // The dot is part of the match, so a file named just jpg does not count as having that
            // extension.
            if (lower.endsWith("." + suffix.toLowerCase(Locale.US))) return true;
        }
        return false;
    }

    public static MyFileInfo getFileInfoFromFile(File file) {
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        // Takes the text after the last dot, or empty text when there is none; a.tar.gz yields gz.
        String suffix = dot >= 0 ? name.substring(dot + 1) : "";
        // Formats the modification time to the minute, with a new formatter created on each call.
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(file.lastModified()));
        boolean photo = checkSuffix(name, new String[]{"jpg", "jpeg", "png", "gif", "bmp"});
        return new MyFileInfo(name, file.getAbsolutePath(), file.length(), file.isDirectory(), suffix, time, false, photo);
    }
}
