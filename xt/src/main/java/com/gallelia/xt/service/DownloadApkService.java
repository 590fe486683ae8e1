/*
 * Downloads an APK from the "downLoadPath" extra with OkGo and shows its progress in notification
 * 16. The downloaded file must have the installed app's package name and the same set of
 * signatures; only then is the system installer launched. The downloading flag makes the service
 * ignore new start requests while a download runs. It is set when a download begins and cleared
 * only on error. The service stops itself after an install launch, a failed check or an error.
 */
package com.gallelia.xt.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;
import android.support.v4.content.FileProvider;
import android.support.v4.app.NotificationCompat;

import com.gallelia.xt.R;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;

public class DownloadApkService extends Service {
    private NotificationManager notificationManager;
    private NotificationCompat.Builder notificationBuilder;
    private Context downloadContext;
    /**
     * Blocks parallel downloads. Only onError resets it; the other outcomes stop the service
     * instead.
     */
    private boolean downloading = false;

    /**
     * Binding is not supported; the service is only started.
     */
    @Override
    public IBinder onBind(Intent intent) {
        // TODO: Return the communication channel to the service.
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Start requests that arrive mid-download, or with a null intent after a system restart,
        // start nothing.
        if (!downloading && intent != null) {
            String downLoadPath = intent.getStringExtra("downLoadPath");
            downloadContext = this;
            initNotification();
            downloadApk(downLoadPath);
        }
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * 初始化通知
     */
    private void initNotification() {
        // Posts the first notification under id 16, the id that progress updates replace and that
        // success and error cancel.
        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        notificationBuilder = new NotificationCompat.Builder(DownloadApkService.this);
        notificationBuilder.setSmallIcon(R.mipmap.icon_notification);
        Notification notification = notificationBuilder.build();
        notification.flags |= Notification.FLAG_NO_CLEAR;
        notificationBuilder.setContentTitle("正在下载");
        notificationManager.notify(16, notification);
    }

    /**
     * 下载Apk
     */
    private void downloadApk(String downLoadPath) {
        downloading = true;
        OkGo.<File>get(downLoadPath)
                .execute(new FileCallback("sample_app") {
                    @Override
                    public void onSuccess(Response<File> response) {
                        File body = response.body();
                        //下完更新通知后，调用下载完成，安装
                        notificationManager.cancel(16);
                        // A missing file or a failed package or signature check stops the service
                        // without installing.
                        if (body == null || !matchesInstalledSignature(body)) {
                            stopSelf();
                            return;
                        }
                        Uri uri;
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {//android 7.0之后需要provider授权
                            //用FileProvider的getUriForFile获取Uri
                            uri = FileProvider.getUriForFile(downloadContext, "com.gallelia.xt.provider", body);
                        } else {
                            //用Uri.fromFile获取Uri
                            uri = Uri.fromFile(body);
                        }
                        installApk(downloadContext, uri);
                        stopSelf();
                    }

                    @Override
                    public void downloadProgress(Progress progress) {
                        super.downloadProgress(progress);
                        //更新通知
                        notificationBuilder.setContentText("已下载 " + (int) (progress.fraction * 100) + " %");
                        notificationBuilder.setProgress((int) progress.totalSize, (int) progress.currentSize, false);
                        notificationManager.notify(16, notificationBuilder.build());
                    }

                    @Override
                    public void onError(Response<File> response) {
                        super.onError(response);
                        //下载出错
                        notificationManager.cancel(16);
                        // Cleared so that a later start can retry the download.
                        downloading = false;
                        stopSelf();
                    }
                });
    }

    /**
     * 校验下载的apk与当前应用包名及签名一致
     */
    private boolean matchesInstalledSignature(File apk) {
        PackageManager pm = getPackageManager();
        // Reads signatures from the file itself. A file that cannot be parsed, has no signatures
        // or declares another package name is rejected.
        PackageInfo archive = pm.getPackageArchiveInfo(apk.getAbsolutePath(), PackageManager.GET_SIGNATURES);
        if (archive == null || archive.signatures == null || archive.signatures.length == 0
                || !getPackageName().equals(archive.packageName)) {
            return false;
        }
        try {
            PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            if (installed.signatures == null) {
                return false;
            }
            // Compared as sets, so order does not matter, but a single extra or missing signature
            // on either side fails the check.
            return new HashSet<Signature>(Arrays.asList(installed.signatures))
                    .equals(new HashSet<Signature>(Arrays.asList(archive.signatures)));
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * 安装apk
     */
    private void installApk(Context ctx, Uri uri) {
        Intent install = new Intent(Intent.ACTION_VIEW);
        install.setDataAndType(uri, "application/vnd.android.package-archive");
        //给目标应用一个临时授权
        install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Lets the installer read the content URI. A new task is needed because the caller is a
        // service.
        install.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        ctx.startActivity(install);//安装更新
    }
}
