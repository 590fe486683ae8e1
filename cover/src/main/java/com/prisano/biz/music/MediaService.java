/*
 * Media browser service that owns a MediaSessionCompat and a foreground notification for music
 * driven by MusicController. onCreate registers it as the player's PlaybackControl. Its
 * setPlayingState, showPlaying and reset methods show or hide the notification and turn the
 * session on or off. The notification's custom layout has buttons whose PendingIntents come back
 * to this service, and onStartCommand maps each action to a MusicController call. Artwork loads
 * asynchronously and is handed to NotificationIconCallback.
 */
package com.prisano.biz.music;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.text.TextUtils;
import android.widget.RemoteViews;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.core.app.NotificationCompat;
import androidx.media.MediaBrowserServiceCompat;

import com.prisano.biz.bean.MusicBean;
import com.prisano.biz.ui.activity.MainActivity;
import com.prisano.business.R;
import com.prisano.libs.util.Logger;

import java.util.List;

/**
 * @Describe : 音乐播放服务
 */
public class MediaService extends MediaBrowserServiceCompat implements MusicPlayer.PlaybackControl {

    //******************************************************
    //                  播放器ACTION
    //******************************************************
    public static final String MUSIC_CHANNEL_ID = "com.prisano.biz.music.music_channel_id";
    /**
     * Action strings put on the notification buttons' intents and read back in onStartCommand.
     */
    public static final String ACTION_PAUSE = "com.prisano.biz.music.pause";
    public static final String ACTION_PLAY = "com.prisano.biz.music.play";
    public static final String ACTION_PREV = "com.prisano.biz.music.prev";
    public static final String ACTION_NEXT = "com.prisano.biz.music.next";
    public static final String ACTION_STOP = "com.prisano.biz.music.stop";

    /**
     * Every PendingIntent uses this code; they differ in target class or action, so each button
     * keeps its own PendingIntent.
     */
    private static final int REQUEST_CODE = 100;
    /**
     * notify, startForeground and cancel all use this id, so they act on one notification.
     */
    static final int NOTIFICATION_ID = 412;
    private MediaSessionCompat mSession;
    /**
     * Set once startForeground has run, so startForeground runs once per show cycle and
     * stopForeground only when needed.
     */
    private boolean isForeground = false;

    /**
     * Assigned in onCreate; createChannel and the show and hide methods rely on it.
     */
    NotificationManager notificationManager;
    /**
     * Built once and reused; each build sets a new content intent, icon and layout on it.
     */
    NotificationCompat.Builder builder;

    private PendingIntent createContentIntent() {
        Intent openUI = new Intent(this, MainActivity.class);
        openUI.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // FLAG_CANCEL_CURRENT cancels an earlier matching PendingIntent and returns a fresh one.
        return PendingIntent.getActivity(this, REQUEST_CODE, openUI, PendingIntent.FLAG_CANCEL_CURRENT);
    }

    /*******************************************************************
     *                          播放器通知
     *******************************************************************/
    private Notification buildNotification() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // On O and above the channel must exist before posting, or the notification is not
            // shown.
            createChannel();
        }
        if (builder == null) {
            builder = new NotificationCompat.Builder(this, MUSIC_CHANNEL_ID);
        }
        //设置内容跳转
        builder.setContentIntent(createContentIntent());
        //设置状态栏内的小图片
        builder.setSmallIcon(R.mipmap.ic_launcher);
        //设置自定义的 Notification 布局
        RemoteViews notificationLayout = buildRemoteViews();
        // The custom RemoteViews is used as the notification's content view.
        builder.setContent(notificationLayout);
        return builder.build();
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    private void createChannel() {
        // Looked up first so an existing channel and any user changes to it are kept; low
        // importance posts without sound.
        NotificationChannel notificationChannel = notificationManager.getNotificationChannel(MUSIC_CHANNEL_ID);
        if (notificationChannel == null) {//创建通知渠道
            int importance = NotificationManager.IMPORTANCE_LOW;
            notificationChannel = new NotificationChannel(MUSIC_CHANNEL_ID, getString(R.string.text_notification_channel_id_for_music), importance);
            notificationChannel.setDescription(getString(R.string.text_notification_channel_description_for_music));
            notificationManager.createNotificationChannel(notificationChannel);
        }
    }

    private RemoteViews buildRemoteViews() {
        String mMusicName;
        String headUrl;
        // With no current music the title falls back to a default and the default artwork is used.
        MusicBean recordingsBean = MusicController.getInstance().getCurrentMusic();
        if (recordingsBean != null) {
            mMusicName = recordingsBean.getMusicName();
            headUrl = recordingsBean.getMusicCover();
        } else {
            mMusicName = "蓝鲸音乐";
            headUrl = "";
        }
        RemoteViews notification = new RemoteViews(getPackageName(), R.layout.layout_notification);
        notification.setTextViewText(R.id.tv_title_notification, mMusicName);
        if (!TextUtils.isEmpty(headUrl)) {
            // The artwork loads asynchronously: NotificationIconCallback gets this URL and this
            // RemoteViews, which is returned before the image arrives.
            ImageLoader.getInstance().loadArtwork(getApplicationContext(), headUrl, new NotificationIconCallback(this, headUrl, notification));
        } else {
            notification.setImageViewResource(R.id.iv_head_notification, R.drawable.icon_logo_default);
        }
        notification.setOnClickPendingIntent(R.id.iv_previous_notification, createActionIntent(ACTION_PREV));
        notification.setOnClickPendingIntent(R.id.iv_next_notification, createActionIntent(ACTION_NEXT));
        notification.setOnClickPendingIntent(R.id.iv_close_notification, createActionIntent(ACTION_STOP));

        //3 为播放中
        if (MusicController.getInstance().getPlayState() == 3) {
            // In the playing state the button shows the play drawable and sends ACTION_PAUSE; in
            // any other state it shows the pause drawable and sends ACTION_PLAY.
            notification.setImageViewResource(R.id.iv_play_notification, R.drawable.icon_notification_play);
            notification.setOnClickPendingIntent(R.id.iv_play_notification, createActionIntent(ACTION_PAUSE));
        } else {
            notification.setImageViewResource(R.id.iv_play_notification, R.drawable.icon_notification_pause);
            notification.setOnClickPendingIntent(R.id.iv_play_notification, createActionIntent(ACTION_PLAY));
        }
        return notification;
    }

    private void showNotification() {
        Notification notification = buildNotification();
        if (notification != null) {
            // notify refreshes the existing notification on every call; startForeground runs only
            // on the first show after a hide.
            notificationManager.notify(NOTIFICATION_ID, notification);
            if (!isForeground) {
                startForeground(NOTIFICATION_ID, notification);
                isForeground = true;
            }
        }
    }

    private void hideNotification() {
        // Does nothing unless in the foreground, so repeated hides do nothing;
        // stopForeground(true) also removes the notification, and cancel follows.
        if (isForeground) {
            isForeground = false;
            stopForeground(true);
            notificationManager.cancel(NOTIFICATION_ID);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        notificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager != null) {
            // Clears every notification this app has posted before the session is set up.
            notificationManager.cancelAll();
        }
        mSession = new MediaSessionCompat(this, MediaService.class.getName());
        // The session token lets MediaBrowserCompat clients connect to this session.
        setSessionToken(mSession.getSessionToken());
        // MusicController passes this service to the engine's setController.
        MusicController.getInstance().addListener(this);
        // Marks the session as handling transport controls; no session Callback is set here.
        mSession.setFlags(MediaSessionCompat.FLAG_HANDLES_TRANSPORT_CONTROLS);
        mSession.setActive(true);
    }

    @Override
    public void onDestroy() {
        Logger.log("onDestroy");
        // Passes null to the engine's setController in place of this service before the session is
        // released.
        MusicController.getInstance().addListener(null);
        hideNotification();
        mSession.release();
        super.onDestroy();
    }


    /*************************************************
     * @Describe: MediaBrowserServiceCompat
     *************************************************/
    @Override
    @Nullable
    public BrowserRoot onGetRoot(@NonNull String clientPackageName, int clientUid, @Nullable Bundle rootHints) {
        // Every client package gets the same fixed root id.
        return new BrowserRoot("com.prisano.xt.__ROOT__", null);
    }

    @Override
    public void onLoadChildren(@NonNull String parentId, @NonNull Result<List<MediaBrowserCompat.MediaItem>> result) {
    }

    /*************************************************
     * @Describe: onStartCommand
     *************************************************/
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            //自定义的播放器控制事件
            String action = intent.getAction();
            // Each known action maps to one MusicController call; null intents, empty actions and
            // unknown actions go straight to the default handling below.
            if (!TextUtils.isEmpty(action)) {
                switch (action) {
                    case ACTION_PAUSE:
                        MusicController.getInstance().pause();
                        break;
                    case ACTION_PLAY:
                        MusicController.getInstance().play();
                        break;
                    case ACTION_PREV:
                        MusicController.getInstance().playPrevious();
                        break;
                    case ACTION_NEXT:
                        MusicController.getInstance().playNext();
                        break;
                    case ACTION_STOP:
                        // Stop goes to MusicController.stop, which releases the engine.
                        MusicController.getInstance().stop();
                        break;
                }
            }
        }
        return super.onStartCommand(intent, flags, startId);
    }

    /*************************************************
     * @Describe: onTaskRemoved
     *************************************************/
    @Override
    public void onTaskRemoved(Intent rootIntent) {
        Logger.log("onTaskRemoved");
        // Stops the service when the app's task is removed.
        stopSelf();
        super.onTaskRemoved(rootIntent);
    }

    /*************************************************
     * @Describe: PlaybackControl
     *************************************************/
    @Override
    public void setPlayingState(boolean releaseMemory) {
        // true hides the notification and leaves the foreground; false posts or refreshes it.
        if (releaseMemory) {
            hideNotification();
        } else {
            showNotification();
        }
    }

    @Override
    public void showPlaying() {
        // Only reactivates the session; the notification is left as is.
        mSession.setActive(true);
    }

    @Override
    public void reset() {
        // Hides the notification and deactivates the session.
        hideNotification();
        mSession.setActive(false);
    }

    /*************************************************
     * @Describe: 播放通知栏事件
     *************************************************/
    private PendingIntent createActionIntent(String cmd) {
        // An explicit intent back to this service whose action names the command, read again in
        // onStartCommand.
        Intent notifyIntent = new Intent(this, MediaService.class);
        notifyIntent.setAction(cmd);
        return PendingIntent.getService(this, REQUEST_CODE, notifyIntent, PendingIntent.FLAG_CANCEL_CURRENT);
    }

}
