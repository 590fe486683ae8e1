/*
 * Keeps the in-memory list of download tasks in a single process-wide instance. Every method locks
 * on that instance, and getDownloadList hands out a copy, so callers can iterate while tasks are
 * added or removed.
 */
package com.gallelia.xt.music.download;

import android.content.Context;

import java.util.ArrayList;

// List of the app's downloads.
public class DownloadManager {
    private static DownloadManager instance;
    private final ArrayList<DownloadTask> tasks = new ArrayList<>();

    public static synchronized DownloadManager getInstance(Context context) {
        if (instance == null) instance = new DownloadManager();
        return instance;
    }

    public synchronized ArrayList<DownloadTask> getDownloadList() {
        return new ArrayList<>(tasks);
    }

    public synchronized void addTask(DownloadTask task) {
        tasks.add(task);
    }

    public synchronized DownloadTask getTask(String id) {
        // Linear search by id: the first match wins if ids repeat, and the result is null if none
        // matches.
        for (DownloadTask task : tasks) if (task.getId().equals(id)) return task;
        return null;
    }

    public synchronized void removeTask(String id) {
        // For an unknown id this becomes remove(null), which removes nothing unless a null task
        // was added.
        tasks.remove(getTask(id));
    }
}
