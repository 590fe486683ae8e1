/*
 * Downloads an update package in a background IntentService, shows its progress in a notification
 * and opens the system installer when the file's MD5 matches. onHandleIntent reads an
 * AppUpdateBean from the intent extras, stores its expected MD5, posts the progress notification
 * and starts the Retrofit download. Progress arrives as DownLoadProgressEvent over EventBus, which
 * the service registers for in onCreate and drops in onDestroy. onProgress rewrites the same
 * notification id until an event reports done. UI work from the download callbacks is posted to a
 * main-thread Handler, and the download's Disposable sits in a composite that onDestroy disposes.
 */
package com.prisano.biz.common.download;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;
import androidx.core.content.FileProvider;

import com.prisano.biz.api.ApiService;
import com.prisano.biz.api.RetrofitManager;
import com.prisano.biz.bean.AppUpdateBean;
import com.prisano.biz.bean.event.DownLoadProgressEvent;
import com.prisano.biz.util.ToastUtils;
import com.prisano.business.R;
import com.prisano.libs.util.ListUtils;
import com.prisano.libs.util.Logger;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.io.File;

import org.apache.commons.io.FileUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @Description: 下载安装包,以服务处理
 */
public class DownLoadService extends IntentService {

    /**
     * Set from the update bean in onHandleIntent and compared with the downloaded file's digest;
     * TextUtils.equals counts two nulls as equal and null against a value as unequal.
     */
    private String expectedMd5;
    /**
     * Holds the download subscription so onDestroy can dispose it; onDestroy also sets the field
     * to null.
     */
    private CompositeDisposable downloadDisposables = new CompositeDisposable();
    /**
     * Main-looper Handler created in onCreate; the download callbacks use it for toasts and
     * cancelling the notification, and onDestroy clears its queue.
     */
    private Handler mainHandler;

    /**
     * Shared by showNotification, onProgress and cancelNotification, so each update replaces the
     * same notification instead of adding one.
     */
    private static final int NOTIFICATION_ID = 16;
    /**
     * Created in showNotification and reused by onProgress, so showNotification has to run before
     * any progress event is handled; onHandleIntent calls it before starting the download.
     */
    private NotificationCompat.Builder builder;
    private NotificationManager notificationManager;
    /**
     * On Android O and above this channel is created on demand in showNotification and deleted
     * again in cancelNotification.
     */
    private static final String CHANNEL_ID = "com.prisano.biz.download_channel_id";

    public DownLoadService() {
        super("DownLoadService");
    }

    /**
     * 显示下载进度的弹窗
     */
    private void showNotification() {
        notificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
        builder = new NotificationCompat.Builder(this, CHANNEL_ID);
        // Channels exist only from API 26. The lookup keeps an existing channel from being
        // recreated, and IMPORTANCE_LOW shows the notification without sound.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = notificationManager.getNotificationChannel(CHANNEL_ID);
            if (notificationChannel == null) {
                notificationChannel = new NotificationChannel(CHANNEL_ID, "downLoadName", NotificationManager.IMPORTANCE_LOW);
                notificationChannel.enableLights(true);
                notificationChannel.setDescription("downLoadAPK");
                notificationManager.createNotificationChannel(notificationChannel);
            }
        }

        builder.setSmallIcon(R.mipmap.ic_launcher);
        Notification notification = builder.build();
        // FLAG_NO_CLEAR stops the user from swiping the notification away, so it stays until
        // cancelNotification removes it.
        notification.flags |= Notification.FLAG_NO_CLEAR;
        // The title goes onto the builder after the first notification is built, so it appears
        // from the first onProgress rebuild onward.
        builder.setContentTitle("正在下载");
        //发出通知
        notificationManager.notify(NOTIFICATION_ID, notification);
    }

    @Override
    protected void onHandleIntent(@Nullable Intent intent) {
        // Each missing piece (intent, extras, bean) returns before any notification is shown or
        // download started.
        if (intent == null) {
            return;
        }
        Bundle extras = intent.getExtras();
        if (extras == null) {
            return;
        }
        // The sender must put the bean as a Parcelable under this exact key.
        AppUpdateBean appUpdateBean = extras.getParcelable("key_parcelable_bean");
        if (appUpdateBean == null) {
            return;
        }
        expectedMd5 = appUpdateBean.getMd5();
        // Must precede the download because onProgress uses builder and notificationManager, which
        // showNotification sets.
        showNotification();
        downloadApk(appUpdateBean.getDownUrl());
    }


    @Override
    public void onCreate() {
        super.onCreate();
        mainHandler = new Handler(Looper.getMainLooper());
        // EventBus throws if the same subscriber registers twice, so the check keeps a repeated
        // onCreate from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // Disposing stops callbacks from a running download; the null check guards a second
        // onDestroy.
        if (downloadDisposables != null) {
            downloadDisposables.dispose();
            downloadDisposables = null;
        }
        // Removes queued toasts and notification cancels so none run after the service is gone.
        mainHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /*************************************************
     * @Describe: 事件订阅
     *************************************************/
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onProgress(DownLoadProgressEvent event) {
        // A done event removes the notification; otherwise the text and bar are refreshed.
        if (event.isDone()) {
            cancelNotification();
        } else {
            // Example: a fraction of 0.456 gives round(45.6) = 46, shown as 46 %.
            int progress = Math.round(event.getFraction() * 100.0f);
            builder.setContentText("已下载 " + progress + " %");
            // The bar uses the raw byte counts as max and current, cast from long to int.
            builder.setProgress((int) event.getTotalSize(), (int) event.getCurrentSize(), false);
            notificationManager.notify(NOTIFICATION_ID, builder.build());
        }
    }

    private void cancelNotification() {
        notificationManager.cancel(NOTIFICATION_ID);
        // Deleting the channel means the next showNotification on O and above creates it again.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.deleteNotificationChannel(CHANNEL_ID);
        }
    }

    /*************************************************
     * @Describe: 安装apk
     *************************************************/
    private void installApk(File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // Starting an activity from a service context needs FLAG_ACTIVITY_NEW_TASK.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uriForData;
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            uriForData = FileProvider.getUriForFile(DownLoadService.this, getPackageName() + ".provider", file);
        } else {
            uriForData = Uri.fromFile(file);
        }
        // The APK MIME type makes the system route the intent to the package installer.
        intent.setDataAndType(uriForData, "application/vnd.android.package-archive");
        DownLoadService.this.startActivity(intent);
    }

    /*************************************************
     * @Describe: 下载文件
     *************************************************/
    private void downloadApk(String url) {
        // Builds a fresh Retrofit instance from RetrofitManager's client builder for each
        // download.
        Disposable apkDisposable = RetrofitManager.getInstance()
                .newRetrofitBuilder(RetrofitManager.getInstance().createClientBuilder())
                .build()
                .create(ApiService.class)
                .downloadFile(url)
                .map(responseBody -> {
                    // App-specific external Downloads directory, created if missing.
                    File targetFile = getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
                    if (!targetFile.exists()) {
                        targetFile.mkdirs();
                    }
                    File file = new File(targetFile, "蓝鲸.apk");
                    // A non-empty earlier download under the same fixed name is deleted first;
                    // writeByteArrayToFile overwrites an empty one anyway.
                    if (file.exists() && file.length() != 0) {
                        file.delete();
                    }
                    // responseBody.bytes() reads the whole package into memory before it is
                    // written.
                    FileUtils.writeByteArrayToFile(file, responseBody.bytes());
                    return file;
                })
                .subscribe(file -> {
                    // Only a file whose MD5 matches the bean's goes to the installer; a mismatch
                    // shows a toast instead.
                    String fileMd5 = ListUtils.fileMd5(file);
                    if (TextUtils.equals(expectedMd5, fileMd5)) {
                        installApk(file);
                    } else {
                        mainHandler.post(() -> {
                            Logger.log("equals(md5,fileMd5) --> 检验MD5不通过");
                            ToastUtils.show("下载文件异常");
                        });
                    }
                }, e -> mainHandler.post(() -> {
                    Logger.log("download e -->" + e.getMessage());
                    ToastUtils.show("下载失败--》" + e.getMessage());
                    cancelNotification();
                }));
        // Tracked so onDestroy can dispose the subscription.
        downloadDisposables.add(apkDisposable);
    }
}
