/*
 * Runs music playback as a started service that turns intent actions into calls on the
 * MusicManager singleton. It keeps audio focus, a headphone-unplug receiver and a foreground
 * notification in step with those calls. Callers use the static send helpers, which start the
 * service with an action and a play-type extra. onStartCommand stores the type, syncs it to the
 * manager and routes the action through dispatchAction. Notification buttons, the noisy receiver
 * and focus changes feed back in through the same intent path, so they share the pause and play
 * handling. Progress, lyric, state and snap callbacks from the manager are reposted as EventBus
 * events.
 */
package com.prisano.biz.music;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.widget.RemoteViews;

import com.prisano.biz.bean.MainRecommendBean;
import com.prisano.biz.bean.event.musicplay.PlayLrcEvent;
import com.prisano.biz.bean.event.musicplay.PlaySeekEvent;
import com.prisano.biz.bean.event.musicplay.PlayStateEvent;
import com.prisano.biz.bean.event.musicplay.SnapEvent;
import com.prisano.biz.music.listener.PlaybackListener;
import com.prisano.biz.ui.activity.ChannelPlayActivity;
import com.prisano.biz.ui.activity.MainActivity;
import com.prisano.business.R;
import com.prisano.libs.util.Logger;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

public class MusicService extends Service implements PlaybackListener {

    public static final String CHANNEL_ID = "com.prisano.biz.music.music_channel_id";

    /**
     * Actions handled by dispatchAction. Every intent sent here also carries the play type under
     * the key_music_play_type extra.
     */
    public static final String ACTION_PAUSE = "com.prisano.biz.music.pause";
    public static final String ACTION_PLAY = "com.prisano.biz.music.play";
    public static final String ACTION_PREV = "com.prisano.biz.music.prev";
    public static final String ACTION_NEXT = "com.prisano.biz.music.next";
    public static final String ACTION_STOP = "com.prisano.biz.music.stop";
    public static final String ACTION_SEEK = "com.prisano.biz.music.seek";
    /**
     * Extra names. EXTRA_PLAY_BEAN and EXTRA_CURRENT_PLAY_LIST also act as action strings in
     * dispatchAction: the first starts a given track and the second opens the play screen.
     */
    public static final String EXTRA_SEEK_POSITION = "com.prisano.biz.music.seek_position";
    public static final String EXTRA_PLAY_BEAN = "com.prisano.biz.music.play_bean";
    public static final String EXTRA_CURRENT_PLAY_LIST = "com.prisano.biz.music.current_play_list";
    public static final String ACTION_PREPARED = "com.prisano.biz.music.prepared";
    public static final String ACTION_RECYCLE = "com.prisano.biz.music.recycle";

    /**
     * MIME type set on the intents behind the notification buttons.
     */
    public static final String TYPE_NOTIFICATION = "com.prisano.biz.music.type_notification";

    /**
     * Player volume on both channels while focus is lost with ducking allowed, and the volume
     * restored once focus is regained.
     */
    public static final float DUCK_VOLUME = 0.2f;
    public static final float FULL_VOLUME = 1f;

    /**
     * NOTIFICATION_ID is shared by notify, startForeground and cancel, so they all address one
     * notification. REQUEST_CODE is shared by every PendingIntent built here.
     */
    private static final int NOTIFICATION_ID = 412;
    private static final int REQUEST_CODE = 100;

    /**
     * Set by the first updateNotification that builds a notification and cleared in
     * stopForegroundNotification. This makes startForeground run once per foreground period, and
     * the artwork callbacks repost only while the flag is set.
     */
    private boolean foregroundStarted = false;

    private AudioManager audioManager;

    /**
     * Last play type received with an intent. It is reused for notification buttons and for the
     * actions the service sends itself on focus changes.
     */
    private int playType;

    private NotificationManager notificationManager;
    /**
     * Created on the first build and reused, so each rebuild replaces the content intent and views
     * on the same builder.
     */
    private NotificationCompat.Builder notificationBuilder;

    /**
     * Guards registration so the receiver is never registered twice. It also keeps unregister from
     * being called on a receiver that is not registered, which the platform rejects with an
     * exception.
     */
    private boolean receiverRegistered;
    private final IntentFilter noisyFilter = new IntentFilter(AudioManager.ACTION_AUDIO_BECOMING_NOISY);
    private final BroadcastReceiver noisyReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Pauses through the service instead of calling the manager directly, so the pause
            // path also abandons focus, unregisters this receiver and refreshes the notification.
            // Nothing is sent when playback is not running.
            if (AudioManager.ACTION_AUDIO_BECOMING_NOISY.equals(intent.getAction())) {
                // 防止拔耳机时出现噪音
                if (MusicManager.getInstance().isPlaying()) {
                    // Pause the playback
                    Intent serviceIntent = new Intent(context, MusicService.class);
                    serviceIntent.setAction(MusicService.ACTION_PAUSE);
                    serviceIntent.putExtra("key_music_play_type", MusicManager.getInstance().getPlayType());
                    context.startService(serviceIntent);
                }
            }
        }
    };

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Returning null makes the service start-only; all control arrives through startService
        // intents.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Clears any notifications this app left from earlier before a new one is posted.
        if (notificationManager != null)
            notificationManager.cancelAll();

        // Makes this service the manager's playback listener, so its callbacks arrive in the
        // methods at the end and are forwarded as events.
        MusicManager.getInstance().setPlaybackListener(this);
    }

    /**
     * Tags the action with the manager's current play type, so the type stays the same when
     * onStartCommand overwrites it.
     */
    public static void sendAction(Context context, String action) {
        Intent intent = new Intent(context, MusicService.class);
        intent.setAction(action);
        intent.putExtra("key_music_play_type", MusicManager.getInstance().getPlayType());
        context.startService(intent);
    }

    public static void sendActionWithType(Context context, String action, int playType) {
        Intent intent = new Intent(context, MusicService.class);
        intent.setAction(action);
        intent.putExtra("key_music_play_type", playType);
        context.startService(intent);
    }

    /**
     * Called with EXTRA_PLAY_BEAN as the action, this starts the given track, because
     * dispatchAction matches that string and reads the bean from the extra of the same name.
     */
    public static void sendActionWithBean(Context context, String action, MainRecommendBean.MusiListBean bean, int playType) {
        Intent intent = new Intent(context, MusicService.class);
        intent.setAction(action);
        intent.putExtra("key_music_play_type", playType);
        intent.putExtra(MusicService.EXTRA_PLAY_BEAN, bean);
        context.startService(intent);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent, or one without an action, changes neither the type nor playback.
        if (intent != null) {
            String action = intent.getAction();

            if (!TextUtils.isEmpty(action)) {
                // Every intent with an action overwrites the play type, and a missing extra gives
                // 0. For example, an intent that carries no type sets the type to 0.
                playType = intent.getIntExtra("key_music_play_type", 0);
                MusicManager.getInstance().setPlayType(playType); // 同步播放类型

                dispatchAction(intent, action);
            }
        }

        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        // Leaves foreground and removes the notification. The stop action reaches this point
        // through stopSelf.
        stopForegroundNotification();
        super.onDestroy();
    }

    private void dispatchAction(Intent intent, String action) {
        // ACTION处理
        switch (action) {
            // Pause and play refresh the notification so its button swaps icon and action. Next,
            // previous, seek and bean playback only take focus and the receiver; the notification
            // changes on a later prepared, play or pause action.
            case MusicService.ACTION_PAUSE:
                MusicManager.getInstance().pause();
                abandonAudioFocus();
                unregisterNoisyReceiver();
                updateNotification();
                break;
            case MusicService.ACTION_PLAY:
                MusicManager.getInstance().play();
                requestAudioFocus();
                registerNoisyReceiver();
                updateNotification();
                break;
            case MusicService.ACTION_NEXT:
                MusicManager.getInstance().next();
                requestAudioFocus();
                registerNoisyReceiver();
                break;
            case MusicService.ACTION_PREV:
                MusicManager.getInstance().previous();
                requestAudioFocus();
                registerNoisyReceiver();
                break;
            // Releases focus and the receiver, then stopSelf leads to onDestroy, which removes the
            // foreground notification.
            case MusicService.ACTION_STOP:
                MusicManager.getInstance().stop();
                abandonAudioFocus();
                unregisterNoisyReceiver();
                stopSelf();
                break;
            case MusicService.ACTION_SEEK:
                // A missing position extra seeks to 0.
                int position = intent.getIntExtra(MusicService.EXTRA_SEEK_POSITION, 0);
                MusicManager.getInstance().seekTo(position);
                requestAudioFocus();
                registerNoisyReceiver();
                break;
            case MusicService.EXTRA_PLAY_BEAN:
                MainRecommendBean.MusiListBean bean = intent.getParcelableExtra(MusicService.EXTRA_PLAY_BEAN);
                MusicManager.getInstance().playMusic(bean);
                requestAudioFocus();
                registerNoisyReceiver();
                break;
            case MusicService.EXTRA_CURRENT_PLAY_LIST:
                // Opens the play screen only when the manager reports that it is not already
                // showing.
                if (!MusicManager.getInstance().isPlayPageShowing()) startPlayActivity();
                break;
            case MusicService.ACTION_PREPARED:
                updateNotification();
                break;
            case MusicService.ACTION_RECYCLE:
                MusicManager.getInstance().recycle();
                break;
        }
    }

    private void startPlayActivity() {
        Intent intentPlay = new Intent(this, ChannelPlayActivity.class);
        Bundle bundle = new Bundle();
        // Passes the manager's type, current bean and play list. The list is wrapped in a new
        // ArrayList because the bundle method takes that type. FLAG_ACTIVITY_NEW_TASK is needed
        // because the activity is started from a service context.
        bundle.putInt("key_music_play_type", MusicManager.getInstance().getPlayType());
        bundle.putParcelable("key_music_play_bean", MusicManager.getInstance().getCurrentBean());
        bundle.putParcelableArrayList("key_music_play_list", new ArrayList<>(MusicManager.getInstance().getPlayList()));
        intentPlay.putExtras(bundle);
        intentPlay.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intentPlay);
    }

    private PendingIntent createContentIntent() {
        Intent main = new Intent(this, MainActivity.class);
        main.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // FLAG_CANCEL_CURRENT replaces the earlier PendingIntent on each rebuild.
        return PendingIntent.getActivity(this, REQUEST_CODE, main, PendingIntent.FLAG_CANCEL_CURRENT);
    }

    private void updateNotification() {
        Notification notification = buildNotification();
        if (notification != null) {
            // Every call reposts the notification. Only the first call outside foreground also
            // promotes the service, using the same notification.
            notificationManager.notify(NOTIFICATION_ID, notification);

            if (!foregroundStarted) {
                startForeground(NOTIFICATION_ID, notification);
                foregroundStarted = true;
            }
        }
    }

    private void stopForegroundNotification() {
        if (foregroundStarted) {
            foregroundStarted = false;
            // Passing true also removes the notification, and cancel is then issued for the same
            // ID.
            stopForeground(true);
            notificationManager.cancel(NOTIFICATION_ID);
        }
    }

    private Notification buildNotification() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // On Android 8 and later a notification needs an existing channel, so the channel is
            // ensured before building.
            createNotificationChannel();
        }

        if (notificationBuilder == null)
            notificationBuilder = new NotificationCompat.Builder(this, CHANNEL_ID);

        // Rebuilds the content intent and custom views on each call, so the title, artwork and
        // play button follow the current state.
        notificationBuilder.setContentIntent(createContentIntent());
        notificationBuilder.setSmallIcon(R.mipmap.ic_launcher);

        RemoteViews remoteViews = buildRemoteViews();
        notificationBuilder.setContent(remoteViews);

        return notificationBuilder.build();
    }

    @RequiresApi(26)
    private void createNotificationChannel() {
        // Creates the channel only once. Low importance posts it without sound.
        if (notificationManager.getNotificationChannel(CHANNEL_ID) == null) {
            NotificationChannel musicChannel = new NotificationChannel(CHANNEL_ID,
                    getString(R.string.text_notification_channel_id_for_music), NotificationManager.IMPORTANCE_LOW);
            musicChannel.setDescription(getString(R.string.text_notification_channel_description_for_music));

            notificationManager.createNotificationChannel(musicChannel);
        }
    }

    private RemoteViews buildRemoteViews() {
        String title;
        final String cover;

        // With no current bean, a fixed title and an empty cover are used, and the empty cover
        // selects the default logo below.
        if (MusicManager.getInstance().getCurrentBean() != null) {
            title = MusicManager.getInstance().getCurrentBean().getMusi_name();
            cover = MusicManager.getInstance().getCurrentBean().getMusi_cover();
        } else {
            title = "示例播放器";
            cover = "";
        }

        RemoteViews remoteViews = new RemoteViews(getPackageName(), R.layout.layout_notification);
        remoteViews.setTextViewText(R.id.tv_title_notification, title);

        if (!TextUtils.isEmpty(cover)) {
            // Artwork loads asynchronously. A result is applied only if its URL still equals this
            // build's cover, so a late load for an earlier track is dropped. The bitmap goes into
            // the views built here, then the shared builder is rebuilt and reposted, but only
            // while the service is in foreground.
            ImageLoader.getInstance().loadArtwork(getApplicationContext(), cover, new ImageLoader.ArtworkCallback() {
                @Override
                public void onLoaded(String url, Bitmap bitmap) {
                    if (TextUtils.equals(cover, url)) {
                        remoteViews.setImageViewBitmap(R.id.iv_head_notification, bitmap);
                        if (foregroundStarted)
                            notificationManager.notify(NOTIFICATION_ID, notificationBuilder.build());
                    }
                }

                @Override
                public void onFailure(Exception e) {
                    // A failed load falls back to the default logo and reposts under the same
                    // foreground condition.
                    remoteViews.setImageViewResource(R.id.iv_head_notification, R.drawable.icon_logo_default);
                    if (foregroundStarted)
                        notificationManager.notify(NOTIFICATION_ID, notificationBuilder.build());
                }
            });
        } else remoteViews.setImageViewResource(R.id.iv_head_notification, R.drawable.icon_logo_default);

        remoteViews.setOnClickPendingIntent(R.id.iv_previous_notification, createControlIntent(MusicService.ACTION_PREV));
        remoteViews.setOnClickPendingIntent(R.id.iv_next_notification, createControlIntent(MusicService.ACTION_NEXT));
        remoteViews.setOnClickPendingIntent(R.id.iv_close_notification, createControlIntent(MusicService.ACTION_STOP));

        // While playing, the button shows icon_notification_play and sends pause; otherwise it
        // shows icon_notification_pause and sends play. For example, a tap during playback sends
        // ACTION_PAUSE, whose refresh rebuilds the button with the play action.
        if (MusicManager.getInstance().isPlaying()) {
            remoteViews.setImageViewResource(R.id.iv_play_notification, R.drawable.icon_notification_play);
            remoteViews.setOnClickPendingIntent(R.id.iv_play_notification, createControlIntent(MusicService.ACTION_PAUSE));
        } else {
            remoteViews.setImageViewResource(R.id.iv_play_notification, R.drawable.icon_notification_pause);
            remoteViews.setOnClickPendingIntent(R.id.iv_play_notification, createControlIntent(MusicService.ACTION_PLAY));
        }

        return remoteViews;
    }

    private PendingIntent createControlIntent(String action) {
        Intent receiver = new Intent(this, MusicService.class);
        // All buttons share REQUEST_CODE, but the action takes part in intent equality, so each
        // button keeps its own PendingIntent. FLAG_CANCEL_CURRENT replaces the PendingIntent with
        // the same action, so its extra holds the current playType.
        receiver.setType(MusicService.TYPE_NOTIFICATION);
        receiver.setAction(action);
        receiver.putExtra("key_music_play_type", playType);
        return PendingIntent.getService(this, REQUEST_CODE, receiver, PendingIntent.FLAG_CANCEL_CURRENT);
    }

    /**
     * focusState is written by focus requests, abandons and the listener, and updateAudioVolume
     * reads it. resumeOnFocusGain records that playback was running when focus was lost for a
     * short time.
     */
    private int focusState = AUDIO_NO_FOCUS_NO_DUCK;
    private boolean resumeOnFocusGain;

    /**
     * NO_DUCK means pause, CAN_DUCK means keep playing at low volume, and FOCUSED means full
     * volume.
     */
    private static final int AUDIO_NO_FOCUS_NO_DUCK = 0;
    private static final int AUDIO_NO_FOCUS_CAN_DUCK = 1;
    private static final int AUDIO_FOCUSED = 2;

    private final AudioManager.OnAudioFocusChangeListener focusChangeListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {
            switch (focusChange) {
                case AudioManager.AUDIOFOCUS_GAIN: // 获取焦点，恢复播放
                    focusState = AUDIO_FOCUSED;
                    break;
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK: // 短暂失去焦点，降低声音
                    focusState = AUDIO_NO_FOCUS_CAN_DUCK;
                    break;
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT: // 短暂失去焦点，Pause
                    focusState = AUDIO_NO_FOCUS_NO_DUCK;
                    // Only a transient loss records whether to resume; every other case leaves the
                    // flag as it was.
                    resumeOnFocusGain = MusicManager.getInstance().isPlaying();
                    break;
                case AudioManager.AUDIOFOCUS_LOSS: // 永久失去焦点，Pause
                    focusState = AUDIO_NO_FOCUS_NO_DUCK;
                    break;
            }

            // Every change, including a code not listed above, is applied through
            // updateAudioVolume with the state as it now stands.
            updateAudioVolume();
        }
    };

    private void updateAudioVolume() {
        if (focusState == AUDIO_NO_FOCUS_NO_DUCK) {
            Logger.log("mCurrentAudioFocusState == AUDIO_NO_FOCUS_NO_DUCK");

            // A transient loss pauses here and keeps the focus request, so the later gain arrives.
            // Otherwise pausing goes through the service, so the focus is also abandoned and the
            // noisy receiver is dropped, just as for a user pause.
            if (resumeOnFocusGain) {
                MusicManager.getInstance().pause();
                updateNotification();
            } else {
                sendActionWithType(this, MusicService.ACTION_PAUSE, playType);
            }
        } else {
            // Any state that still holds some focus keeps the unplug receiver registered.
            registerNoisyReceiver();

            // Sets both channels on the manager's player when one exists. For example, a can-duck
            // loss sets 0.2 and the next gain sets 1.
            if (focusState == AUDIO_NO_FOCUS_CAN_DUCK) {
                if (MusicManager.getInstance().getPlayer() != null) {
                    MusicManager.getInstance().getPlayer().setVolume(DUCK_VOLUME, DUCK_VOLUME);
                }
            } else {
                if (MusicManager.getInstance().getPlayer() != null) {
                    MusicManager.getInstance().getPlayer().setVolume(FULL_VOLUME, FULL_VOLUME);
                }
            }

            // Example: a short interruption during playback sets the flag and pauses. The next
            // gain restores full volume, sends ACTION_PLAY through the service with the stored
            // type and clears the flag.
            if (resumeOnFocusGain) {
                sendActionWithType(this, MusicService.ACTION_PLAY, playType);
                resumeOnFocusGain = false;
            }
        }
    }

    private void requestAudioFocus() {
        // Requests lasting focus on the music stream with the shared listener. The result sets the
        // state directly without calling updateAudioVolume, so a refused request only leaves
        // NO_DUCK recorded.
        int result = audioManager.requestAudioFocus(focusChangeListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
            focusState = AUDIO_FOCUSED;
        } else {
            focusState = AUDIO_NO_FOCUS_NO_DUCK;
        }
    }

    private void abandonAudioFocus() {
        // The state is reset only when the abandon reports success.
        int result = audioManager.abandonAudioFocus(focusChangeListener);
        if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
            focusState = AUDIO_NO_FOCUS_NO_DUCK;
        }
    }

    // 耳机拔掉，暂停播放
    private void registerNoisyReceiver() {
        if (!receiverRegistered) {
            registerReceiver(noisyReceiver, noisyFilter);
            receiverRegistered = true;
        }
    }

    private void unregisterNoisyReceiver() {
        if (receiverRegistered) {
            unregisterReceiver(noisyReceiver);
            receiverRegistered = false;
        }
    }

    @Override
    public void onSeekUpdate(int playType, long currentDuration, long totalDuration, boolean loading, MainRecommendBean.MusiListBean bean) {
        // Each listener callback copies its arguments into a new event and posts it on the default
        // EventBus, so subscribers get playback updates without a reference to this service.
        PlaySeekEvent event = new PlaySeekEvent();
        event.setPlayType(playType);
        event.setCurrentDuration(currentDuration);
        event.setTotalDuration(totalDuration);
        event.setLoading(loading);
        event.setBean(bean);
        EventBus.getDefault().post(event);
    }

    @Override
    public void onLrcUpdate(int playType, String lrcContent, MainRecommendBean.MusiListBean bean) {
        PlayLrcEvent event = new PlayLrcEvent();
        event.setPlayType(playType);
        event.setLrcContent(lrcContent);
        event.setBean(bean);
        EventBus.getDefault().post(event);
    }

    @Override
    public void onPlayStateUpdate(int playType, boolean isPlaying, MainRecommendBean.MusiListBean bean) {
        PlayStateEvent event = new PlayStateEvent();
        event.setPlayType(playType);
        event.setPlaying(isPlaying);
        event.setBean(bean);
        EventBus.getDefault().post(event);
    }

    @Override
    public void onSnapShown(int playType, MainRecommendBean.MusiListBean bean) {
        SnapEvent event = new SnapEvent();
        event.setPlayType(playType);
        event.setBean(bean);
        EventBus.getDefault().post(event);
    }

}
