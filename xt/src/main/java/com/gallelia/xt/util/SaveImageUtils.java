/*
 * Saves images as timestamp-named .jpg files in a folder under the external storage root. A Bitmap
 * is JPEG-encoded on the calling thread, while a URL or local path is byte-copied on a new thread.
 * Each save ends in done, which sends a media-scan broadcast on success and shows a toast for the
 * outcome. The threaded path posts its result back through the main-thread Handler, so the toast
 * always runs on the UI thread.
 */
package com.gallelia.xt.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

// "Save picture to gallery" helper.
public class SaveImageUtils {
    private static File newFile() {
        File dir = new File(Environment.getExternalStorageDirectory(), "PrisaNo/Pictures");
        // The mkdirs result is not checked. If the folder cannot be made, opening the output
        // stream fails and the save is reported as failed.
        dir.mkdirs();
        return new File(dir, System.currentTimeMillis() + ".jpg");
    }

    private static void done(Context context, File file, boolean ok) {
        // The scan broadcast lets the gallery pick up the new file, and it is sent only when the
        // write succeeded.
        if (ok) context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
        ToastUtil.showToast(ok ? "图片已保存至相册" : "保存图片失败");
    }

    public static void saveImageToGallerys(Context context, Bitmap bitmap) {
        File file = newFile();
        boolean ok;
        try (OutputStream out = new FileOutputStream(file)) {
            // Encodes as a quality-100 JPEG, and a null bitmap counts as failure.
            ok = bitmap != null && bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (Exception e) {
            ok = false;
        }
        done(context, file, ok);
    }

    public static void saveImgToGallery(final Context context, final String path) {
        new Thread(() -> {
            File file = newFile();
            boolean ok;
            // Paths starting with http, which covers https, are opened as a URL stream; anything
            // else is opened as a local file.
            try (InputStream in = path.startsWith("http") ? new URL(path).openStream() : new FileInputStream(path);
                 OutputStream out = new FileOutputStream(file)) {
                byte[] buf = new byte[8192];
                int n;
                while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
                ok = true;
            } catch (Exception e) {
                ok = false;
            }
            // ok is assigned in both try and catch, so it is not effectively final; this copy lets
            // the lambda capture it.
            final boolean result = ok;
            HandlerUtil.getInstance(context).post(() -> done(context, file, result));
        }).start();
    }
}
