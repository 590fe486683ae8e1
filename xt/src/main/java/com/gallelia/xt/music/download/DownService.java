package com.gallelia.xt.music.download;

import android.app.Service;
import android.content.Intent;
import android.os.Environment;
import android.os.IBinder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;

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
                URLConnection conn = new URL(task.getUrl()).openConnection();
                task.setTotalSize(conn.getContentLength());
                try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(new File(dir, task.getName()))) {
                    byte[] buf = new byte[8192];
                    int n;
                    while (currentTaskIds.contains(task.getId()) && (n = in.read(buf)) > 0) {
                        out.write(buf, 0, n);
                        task.setLoadedSize(task.getLoadedSize() + n);
                    }
                }
                task.setState(currentTaskIds.contains(task.getId()) ? DownloadTask.STATE_DONE : DownloadTask.STATE_PAUSE);
            } catch (Exception e) {
                task.setState(DownloadTask.STATE_ERROR);
            }
            currentTaskIds.remove(task.getId());
        }).start();
    }
}
