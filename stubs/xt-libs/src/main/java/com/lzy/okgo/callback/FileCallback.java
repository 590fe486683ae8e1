// Stand-in for OkGo 3.x com.lzy.okgo.callback.FileCallback: writes the response body to a file.
package com.lzy.okgo.callback;

import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Progress;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import okhttp3.ResponseBody;

public abstract class FileCallback extends AbsCallback<File> {
    private final String destFileDir;
    private final String destFileName;

    public FileCallback(String destFileName) {
        this(null, destFileName);
    }

    public FileCallback(String destFileDir, String destFileName) {
        this.destFileDir = destFileDir;
        this.destFileName = destFileName;
    }

    @Override
    public File convertResponse(okhttp3.Response response) throws Throwable {
        String dirPath = destFileDir;
        if (TextUtils.isEmpty(dirPath)) dirPath = Environment.getExternalStorageDirectory() + File.separator + "download";
        File dir = new File(dirPath);
        if (!dir.isDirectory() && !dir.mkdirs() && OkGo.getInstance().getContext() != null) {
            dir = new File(OkGo.getInstance().getContext().getFilesDir(), "download");
            dir.mkdirs();
        }
        String name = destFileName;
        // In this stub the file name comes only from the last path segment of the URL. OkGo looks
        // at the Content-Disposition header first.
        if (TextUtils.isEmpty(name)) name = Uri.parse(response.request().url().toString()).getLastPathSegment();
        if (TextUtils.isEmpty(name)) name = "unknownfile_" + System.currentTimeMillis();
        File file = new File(dir, name);
        ResponseBody body = response.body();
        if (body == null) return null;
        final Progress progress = new Progress();
        progress.totalSize = body.contentLength();
        progress.filePath = file.getAbsolutePath();
        progress.fileName = name;
        long last = 0;
        try (InputStream in = body.byteStream(); FileOutputStream out = new FileOutputStream(file)) {
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
                progress.currentSize += n;
                long now = System.currentTimeMillis();
                if (now - last >= 300) {
                    last = now;
                    postProgress(progress);
                }
            }
            out.flush();
        }
        if (progress.totalSize <= 0) progress.totalSize = progress.currentSize;
        postProgress(progress);
        return file;
    }

    private void postProgress(Progress progress) {
        final Progress p = progress.copy();
        OkGo.getInstance().getDelivery().post(new Runnable() {
            @Override
            public void run() {
                downloadProgress(p);
            }
        });
    }
}
