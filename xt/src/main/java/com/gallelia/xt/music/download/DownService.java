package com.gallelia.xt.music.download;

import android.app.Service;
import android.content.Intent;
import android.os.Environment;
import android.os.IBinder;

import com.lzy.okgo.OkGo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

// Stands in for xt's missing download service: runs, pauses and cancels DownloadManager tasks by intent action.
public class DownService extends Service {
    private static final ArrayList<String> currentTaskIds = new ArrayList<>();

    public static synchronized ArrayList<String> getCurrentTaskIds() {
        return currentTaskIds;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        DownloadManager manager = DownloadManager.getInstance(this);
        String action = intent == null ? null : intent.getAction();
        String id = intent == null ? null : intent.getStringExtra("downloadid");
        if ("com.gallelia.xt.startalltask".equals(action)) {
            for (DownloadTask task : manager.getDownloadList()) start(task);
        } else if ("com.gallelia.xt.pausealltask".equals(action)) {
            currentTaskIds.clear();
        } else if ("com.gallelia.xt.caclealltask".equals(action)) {
            currentTaskIds.clear();
            for (DownloadTask task : manager.getDownloadList()) manager.removeTask(task.getId());
        } else if ("com.gallelia.xt.resumestarttask".equals(action) && id != null) {
            start(manager.getTask(id));
        } else if ("com.gallelia.xt.pausetask".equals(action) && id != null) {
            currentTaskIds.remove(id);
        } else if ("com.gallelia.xt.cacletask".equals(action) && id != null) {
            currentTaskIds.remove(id);
            manager.removeTask(id);
        }
        return START_NOT_STICKY;
    }

    private void start(final DownloadTask task) {
        if (task == null || currentTaskIds.contains(task.getId())) return;
        currentTaskIds.add(task.getId());
        task.setState(DownloadTask.STATE_LOADING);
        new Thread(() -> {
            File dir = new File(Environment.getExternalStorageDirectory(), "PrisaNo/Music");
            dir.mkdirs();
            try {
                Response response = OkGo.getInstance().getOkHttpClient().newCall(new Request.Builder().url(task.getUrl()).build()).execute();
                if (!response.isSuccessful()) throw new IOException("HTTP " + response.code());
                ResponseBody body = response.body();
                task.setTotalSize(body.contentLength());
                try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(new File(dir, task.getName()))) {
                    byte[] buf = new byte[8192];
                    int n;
                    while (currentTaskIds.contains(task.getId()) && (n = in.read(buf)) > 0) {
                        out.write(buf, 0, n);
                        task.setLoadedSize(task.getLoadedSize() + n);
                    }
                }
                task.setState(currentTaskIds.contains(task.getId()) ? DownloadTask.STATE_DONE : DownloadTask.STATE_PAUSE);
                if (task.getState() == DownloadTask.STATE_DONE) DownloadManager.getInstance(this).removeTask(task.getId());
            } catch (Exception e) {
                task.setState(DownloadTask.STATE_ERROR);
            }
            currentTaskIds.remove(task.getId());
        }).start();
    }
}
