/*
 * Sets itself as the process-wide instance in onCreate, so getInstance returns null before that.
 * It keeps a list of open activities, which addActivity fills and finishAllActivities empties;
 * both login handlers call finishAllActivities. It also holds a play list that setMusicList
 * replaces as a whole. OkGo's client is rebuilt once with ServerInterceptor added, so every OkGo
 * request passes through it.
 */
package com.gallelia.xt.app;

import android.app.Activity;
import android.app.Application;

import com.gallelia.xt.music.MusicInfo;
import com.lzy.okgo.OkGo;

import java.util.ArrayList;
import java.util.List;

// Application: activity stack, play queue, OkGo set-up.
public class MyApplication extends Application {
    private static MyApplication instance;
    private final List<Activity> activities = new ArrayList<>();
    private List<MusicInfo> musicList = new ArrayList<>();

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        OkGo.getInstance().init(this);
        // init has to come first: the client is read back from OkGo, copied through newBuilder,
        // and set again with the interceptor appended.
        OkGo.getInstance().setOkHttpClient(OkGo.getInstance().getOkHttpClient().newBuilder().addInterceptor(new ServerInterceptor()).build());
    }

    public void addActivity(Activity activity) {
        // The contains check keeps an activity from being listed twice.
        if (!activities.contains(activity)) activities.add(activity);
    }

    public void finishActivity(Activity activity) {
        if (activity != null && activities.remove(activity) && !activity.isFinishing()) activity.finish();
    }

    public void finishAllActivities() {
        // Iterates a copy, so the list may change while finish() runs without breaking the loop.
        for (Activity activity : new ArrayList<>(activities)) {
            if (!activity.isFinishing()) activity.finish();
        }
        activities.clear();
    }

    public void setMusicList(List<MusicInfo> list) {
        // Copies the list, so later changes to the caller's list leave the queue alone; null gives
        // an empty list. getMusicList returns this live copy.
        musicList = list == null ? new ArrayList<>() : new ArrayList<>(list);
    }

    public List<MusicInfo> getMusicList() {
        return musicList;
    }

    public void clearLogin() {
        finishAllActivities();
    }

    public void onLoginSuccess() {
        finishAllActivities();
    }
}
