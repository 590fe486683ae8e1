/*
 * Binds to the music playback service and relays playback broadcasts to subclass hooks and to
 * registered MusicCallback listeners. onCreate binds through MusicPlayer.bindToService, keeping
 * the returned token, and registers a MusicReceiver for a fixed set of actions. onServiceConnected
 * publishes the binder in the static MusicPlayer.sService, which every user of MusicPlayer shares.
 * The receiver holds the activity weakly and maps each action to a hook; onMetaChanged,
 * onPlayStatusChanged and onPrepared fan out to the callback list. onDestroy unbinds, unregisters
 * and clears the list, in that order.
 */
package com.gallelia.xt.base;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;

import com.gallelia.xt.aidl.MusicServiceStub;
import com.gallelia.xt.config.AppConstants;
import com.gallelia.xt.music.MusicCallback;
import com.gallelia.xt.service.MusicPlayer;
import com.gallelia.xt.util.LogUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public abstract class BaseMusicActivity extends BaseActivity implements ServiceConnection {
    /**
     * Token from bindToService; reset to null by unbindMusicService, so a second unbind does
     * nothing.
     */
    private MusicPlayer.ServiceToken serviceToken;
    private String tag = "BaseActivity";
    private MusicReceiver receiver;
    /**
     * Listeners notified by the three fan-out hooks below; null entries are skipped, and the list
     * is emptied in onDestroy.
     */
    private ArrayList<MusicCallback> musicCallbacks = new ArrayList<>();

    public void onQueueChanged() {
    }

    /**
     * A metadata change makes each non-null callback refresh play state first, then track info.
     */
    public void onMetaChanged() {
        for (MusicCallback callback : musicCallbacks) {
            if (callback != null) {
                callback.updatePlayState();
                callback.updateTrackInfo();
            }
        }
    }

    /**
     * Only play state is refreshed here, not track info.
     */
    public void onPlayStatusChanged() {
        for (MusicCallback callback : musicCallbacks) {
            if (callback != null) {
                callback.updatePlayState();
            }
        }
    }

    /**
     * Tells each non-null callback that the track is ready to play.
     */
    public void onPrepared() {
        for (MusicCallback callback : musicCallbacks) {
            if (callback != null) {
                callback.onTrackPrepared();
            }
        }
    }

    public void onMusicChanged() {
    }

    protected void onMessageReceived(String data) {
    }

    public void onLyricUpdated() {
    }

    public void onBufferProgress(int progress) {
    }

    /**
     * Left empty without calling super, so no view or fragment state is written to the bundle.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
    }

    /**
     * Likewise empty without super, so nothing is restored from a saved bundle.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
    }

    public void onLoadingStateChanged(boolean isLoading) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds with this activity as the ServiceConnection; the service interface only becomes
        // available once onServiceConnected below runs.
        serviceToken = MusicPlayer.bindToService(this, this);
        receiver = new MusicReceiver(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.gallelia.xt.playstatechanged");
        filter.addAction("com.gallelia.xt.metachanged");
        filter.addAction("com.gallelia.xt.queuechanged");
        filter.addAction(AppConstants.ACTION_STATE_CHANGED);
        filter.addAction("com.gallelia.xt.prepared");
        filter.addAction("com.gallelia.xt.bufferup");
        filter.addAction(AppConstants.ACTION_TRACK_ERROR);
        filter.addAction("com.gallelia.xt.change_music");
        filter.addAction("com.gallelia.xt.updatelrc");
        filter.addAction(AppConstants.ACTION_STATE_CHANGED_ALT);
        filter.addAction("com.gallelia.xt.loading");
        filter.addAction("getMsg");
        // Registers a copy of the filter, made with the IntentFilter copy constructor.
        registerReceiver(receiver, new IntentFilter(filter));
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        // Converts the raw binder to the AIDL interface and stores it statically, so every screen
        // going through MusicPlayer sees the same service handle.
        MusicPlayer.sService = MusicServiceStub.asInterface(service);
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        // When the service connection drops, the shared handle goes back to null, and readers of
        // MusicPlayer.sService see that.
        MusicPlayer.sService = null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbindMusicService();
        // unregisterReceiver throws if the receiver is not registered; any Throwable is swallowed
        // so destruction still reaches the list clear.
        try {
            unregisterReceiver(receiver);
        } catch (Throwable e) {
            // ignore
        }
        musicCallbacks.clear();
    }

    /**
     * Public so subclasses can drop the binding early; the null check makes repeated calls
     * harmless.
     */
    public void unbindMusicService() {
        if (serviceToken != null) {
            MusicPlayer.unbindFromService(serviceToken);
            serviceToken = null;
        }
    }

    /**
     * Static, with only a weak reference, so a pending broadcast does not keep a destroyed
     * activity alive; once the activity is collected, broadcasts are ignored.
     */
    private static final class MusicReceiver extends BroadcastReceiver {
        private final WeakReference<BaseMusicActivity> activityRef;

        public MusicReceiver(final BaseMusicActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // Only actions that match the registered filter arrive, so action is non-null here.
            String action = intent.getAction();
            BaseMusicActivity baseActivity = activityRef.get();
            if (baseActivity != null) {
                // The "playstatechanged" branch does nothing; play-state refreshes come only
                // through the two ACTION_STATE_CHANGED constants.
                if (action.equals("com.gallelia.xt.metachanged")) {
                    baseActivity.onMetaChanged();
                } else if (action.equals("com.gallelia.xt.playstatechanged")) {
                    //歌曲状态改变
                } else if (action.equals("com.gallelia.xt.prepared")) {
                    baseActivity.onPrepared();
                } else if (action.equals("com.gallelia.xt.bufferup")) {
                    // Progress defaults to 0 when the extra is absent.
                    baseActivity.onBufferProgress(intent.getIntExtra("progress", 0));
                } else if (action.equals("com.gallelia.xt.loading")) {
                    // Loading defaults to false when the extra is absent.
                    baseActivity.onLoadingStateChanged(intent.getBooleanExtra("isloading", false));
                } else if (action.equals("com.gallelia.xt.refresh")) {
                    // no action
                } else if (action.equals(AppConstants.ACTION_STATE_CHANGED)) {
                    // Both state-change actions lead to the same hook.
                    baseActivity.onPlayStatusChanged();
                } else if (action.equals(AppConstants.ACTION_STATE_CHANGED_ALT)) {
                    baseActivity.onPlayStatusChanged();
                } else if (action.equals("com.gallelia.xt.queuechanged")) {
                    baseActivity.onQueueChanged();
                } else if (action.equals("com.gallelia.xt.trackerror")) {
                    // Track errors are only logged with the track name; no hook is called.
                    LogUtil.E(
                            "----错误信息-----"
                                    + intent.getStringExtra("trackname"));
                } else if (action.equals("com.gallelia.xt.change_music")) {
                    LogUtil.E("-baseActivity--MUSIC_CHANGED--");
                    baseActivity.onMusicChanged();
                } else if (action.equals("com.gallelia.xt.updatelrc")) {
                    baseActivity.onLyricUpdated();
                } else if (action.equals("getMsg")) {
                    // Message text comes from the "msgData" extra and is null when it is missing.
                    baseActivity.onMessageReceived(intent.getStringExtra("msgData"));
                }
            }
        }
    }
}
