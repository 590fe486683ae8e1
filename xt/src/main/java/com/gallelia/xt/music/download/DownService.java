/*
 * Downloads DownloadManager tasks, one worker thread per task, driven by intent actions.
 * currentTaskIds marks the tasks allowed to keep going, and workers maps each id to its newest
 * thread; both are static and guarded by the DownService class lock. Pausing or cancelling only
 * removes an id from currentTaskIds, and the worker sees this between reads and stops. A restarted
 * task first waits for its previous thread to end, so a task's old and new threads never write its
 * file at the same time.
 */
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
import java.util.HashMap;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

// Download service: runs, pauses and cancels DownloadManager tasks by intent action.
public class DownService extends Service {
    /**
     * Ids that may keep downloading; taking an id out is the pause signal a worker checks after
     * each read.
     */
    private static final ArrayList<String> currentTaskIds = new ArrayList<>();
    /**
     * Newest worker for each id. An entry is removed only by that same thread, when it finishes.
     */
    private static final HashMap<String, Thread> workers = new HashMap<>();

    /**
     * Returns the live list, not a copy.
     */
    public static synchronized ArrayList<String> getCurrentTaskIds() {
        return currentTaskIds;
    }

    /**
     * Both checks are needed. After a pause and a quick resume the id is back in currentTaskIds,
     * but workers then points at the new thread, so the old thread still stops.
     */
    private static synchronized boolean isCurrent(String id) {
        return currentTaskIds.contains(id) && workers.get(id) == Thread.currentThread();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        DownloadManager manager = DownloadManager.getInstance(this);
        // A null intent matches no action below, so the call does nothing.
        String action = intent == null ? null : intent.getAction();
        String id = intent == null ? null : intent.getStringExtra("downloadid");
        // All changes to the static collections happen under this class lock, the same lock that
        // isCurrent and the worker's cleanup take.
        synchronized (DownService.class) {
            if ("com.gallelia.xt.startalltask".equals(action)) {
                for (DownloadTask task : manager.getDownloadList()) start(task);
            } else if ("com.gallelia.xt.pausealltask".equals(action)) {
                // No thread is interrupted; each worker stops at its next loop check and ends as
                // PAUSE.
                currentTaskIds.clear();
            } else if ("com.gallelia.xt.caclealltask".equals(action)) {
                currentTaskIds.clear();
                // getDownloadList returns a copy, so removing tasks does not disturb this loop.
                for (DownloadTask task : manager.getDownloadList()) manager.removeTask(task.getId());
            } else if ("com.gallelia.xt.resumestarttask".equals(action) && id != null) {
                // getTask returns null for an unknown id, and start ignores null.
                start(manager.getTask(id));
            } else if ("com.gallelia.xt.pausetask".equals(action) && id != null) {
                currentTaskIds.remove(id);
            } else if ("com.gallelia.xt.cacletask".equals(action) && id != null) {
                currentTaskIds.remove(id);
                manager.removeTask(id);
            }
        }
        // START_NOT_STICKY: if the process is killed, the system does not restart this service to
        // resume downloads.
        return START_NOT_STICKY;
    }

    private void start(final DownloadTask task) {
        // Called only from onStartCommand with the class lock held. A task whose id is already
        // current is not started twice.
        if (task == null || currentTaskIds.contains(task.getId())) return;
        currentTaskIds.add(task.getId());
        task.setState(DownloadTask.STATE_LOADING);
        // A thread from an earlier run of this task may still be finishing after a pause, so the
        // new worker joins it first.
        final Thread previous = workers.get(task.getId());
        Thread worker = new Thread(() -> {
            if (previous != null) {
                try {
                    previous.join();
                } catch (InterruptedException ignored) {
                }
                // Set again after the join, because the old thread may have just written PAUSE or
                // ERROR over LOADING.
                task.setState(DownloadTask.STATE_LOADING);
            }
            File dir = new File(Environment.getExternalStorageDirectory(), "PrisaNo/Music");
            dir.mkdirs();
            try {
                Response response = OkGo.getInstance().getOkHttpClient().newCall(new Request.Builder().url(task.getUrl()).build()).execute();
                if (!response.isSuccessful()) {
                    response.close();
                    throw new IOException("HTTP " + response.code());
                }
                ResponseBody body = response.body();
                // contentLength is -1 when the server sends no length, so the total can be -1.
                task.setTotalSize(body.contentLength());
                task.setLoadedSize(0);
                try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(new File(dir, task.getName()))) {
                    byte[] buf = new byte[8192];
                    int n;
                    // Copies 8 KiB at a time and stops at end of stream or once this thread is no
                    // longer current.
                    while (isCurrent(task.getId()) && (n = in.read(buf)) > 0) {
                        out.write(buf, 0, n);
                        task.setLoadedSize(task.getLoadedSize() + n);
                    }
                }
                // If the loop ended with this thread still current, the whole body was read: the
                // state is DONE and the task leaves the manager's list. Otherwise the state is
                // PAUSE. A later start resets the loaded size to 0 and rewrites the file from the
                // beginning.
                task.setState(isCurrent(task.getId()) ? DownloadTask.STATE_DONE : DownloadTask.STATE_PAUSE);
                if (task.getState() == DownloadTask.STATE_DONE) DownloadManager.getInstance(this).removeTask(task.getId());
            } catch (Exception e) {
                // Any failure, including a non-success HTTP status, ends as ERROR.
                task.setState(DownloadTask.STATE_ERROR);
            }
            synchronized (DownService.class) {
                // Cleans up only if no newer worker has replaced this one; otherwise the id
                // belongs to that newer run.
                if (workers.get(task.getId()) == Thread.currentThread()) {
                    workers.remove(task.getId());
                    currentTaskIds.remove(task.getId());
                }
            }
        });
        workers.put(task.getId(), worker);
        worker.start();
    }
}
