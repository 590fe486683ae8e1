/*
 * Static helpers shared across the app, used without creating an instance. They query device state
 * through the platform's system services, including the network, soft keyboard, screen size,
 * running processes and services, and installed packages. They also build MD5 file names and files
 * on external storage, start social sharing, check the server for a newer app version, decode QR
 * codes from bitmaps, and call the collection endpoints over HTTP with OkGo. Music work beans are
 * converted into play-list entries that startMusicPlayer stores in the application object before
 * opening the player. The only mutable shared state is lastClickTime, which every caller of
 * isFastDoubleClick reads and overwrites.
 */
package com.gallelia.xt.util;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.sina.weibo.SinaWeibo;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.gallelia.xt.R;
import com.gallelia.xt.app.MyApplication;
import com.gallelia.xt.callback.CollectCallBack;
import com.gallelia.xt.callback.JsonCallback;
import com.gallelia.xt.callback.XTResponse;
import com.gallelia.xt.entity.MusicWorkBean;
import com.gallelia.xt.entity.VersionUpdate;
import com.gallelia.xt.music.DownPayActivity;
import com.gallelia.xt.music.MusicInfo;
import com.gallelia.xt.music.PlayingActivity;
import com.gallelia.xt.music.download.DownloadManager;
import com.gallelia.xt.music.download.DownloadTask;
import com.gallelia.xt.onekeyshare.OnekeyShare;
import com.gallelia.xt.onekeyshare.OnekeyShareTheme;
import com.gallelia.xt.onekeyshare.ShareContentCustomizeCallback;
import com.gallelia.xt.service.DownloadApkService;
import com.gallelia.xt.view.activity.other.AppUpdateDialogActivity;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

import java.io.File;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 常用方法（网络/编码等）
 */
public class CommonUtils {
    /**
     * Columns fetched from the album table; getAlbumdata reads only ALBUM_ART from the row it
     * finds.
     */
    private static String[] proj_album = new String[]{
            MediaStore.Audio.Albums._ID,
            MediaStore.Audio.Albums.ALBUM_ART,
            MediaStore.Audio.Albums.ALBUM,
            MediaStore.Audio.Albums.NUMBER_OF_SONGS,
            MediaStore.Audio.Albums.ARTIST};

    /**
     * Columns fetched from the audio media table; getAlbumdata uses ALBUM_ID to move on to the
     * album query.
     */
    private static String[] proj_music = new String[]{
            MediaStore.Audio.Media._ID,
            MediaStore.Audio.Media.TITLE,
            MediaStore.Audio.Media.DATA,
            MediaStore.Audio.Media.ALBUM_ID,
            MediaStore.Audio.Media.ALBUM,
            MediaStore.Audio.Media.ARTIST};
    /**
     * Time in milliseconds of the previous isFastDoubleClick call. Because it is static, clicks on
     * any screen count against each other. It starts at 0, so the first call returns false.
     */
    public static long lastClickTime;

    /**
     * 检测当前是否有网络连接
     *
     * @param context 上下文
     * @return true 有网络 false 无网络
     */
    public static boolean isNetworkAvailable(Context context) {
        // getActiveNetworkInfo returns null when there is no default network, and that case maps
        // to false.
        NetworkInfo info = getNetworkInfo(context);
        return info != null ? info.isAvailable() : false;
    }

    public static boolean isWifi(Context context) {
        // Only the active network is inspected. A Wi-Fi link that is not the active network gives
        // false.
        NetworkInfo info = getNetworkInfo(context);
        return info != null && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    public static int getActionBarHeight(Context context) {
        TypedValue tv = new TypedValue();
        // The attribute comes from the app's own R.attr, and references are resolved (true).
        // tv.data then holds a complex dimension that the next line converts to pixels for the
        // current density.
        context.getTheme().resolveAttribute(R.attr.actionBarSize, tv, true);
        return TypedValue.complexToDimensionPixelSize(tv.data, context.getResources().getDisplayMetrics());
    }

    public static int getStatusHeight(Context context) {
        int statusHeight = -1;
        try {
            // The height is read through reflection on an internal resource class. If that lookup
            // fails, the id is looked up by resource name; failing that too leaves the result at -1.
            Class<?> clazz = Class.forName("com.android.internal.R$dimen");
            Object object = clazz.newInstance();
            int height = Integer.parseInt(clazz.getField("status_bar_height")
                    .get(object).toString());
            statusHeight = context.getResources().getDimensionPixelSize(height);
        } catch (Exception e) {
            e.printStackTrace();
            int resId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
            if (resId > 0) {
                statusHeight = context.getResources().getDimensionPixelSize(resId);
            }
        }
        return statusHeight;
    }

    /**
     * 检测当前手机是否是移动网络
     *
     * @return true 是移动网络 false 非移动网络
     */
    public static boolean isMobile(Context context) {
        NetworkInfo info = getNetworkInfo(context);
        return info != null && info.getType() == ConnectivityManager.TYPE_MOBILE;
    }

    private static NetworkInfo getNetworkInfo(Context context) {
        // Shared by isNetworkAvailable, isWifi and isMobile, so all three describe the same active
        // network.
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return manager.getActiveNetworkInfo();
    }

    /**
     * 获取SD卡根目录
     *
     * @return 返回SD卡根目录，如果SD卡不存在，则返回空字符串
     */
    public static String getSDPath() {
        // Any state other than MEDIA_MOUNTED, such as read-only or removed, gives "" rather than a
        // path.
        return Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)
                ? Environment.getExternalStorageDirectory().toString()
                : "";
    }

    /**
     * 获取根目录路径.
     */
    public static String getRootFilePath(Context context) {
        // With storage mounted the result is "<sdpath>/<packageName>/" and always ends with a
        // separator. Otherwise it is "".
        String sdpath = getSDPath();
        if (TextUtils.isEmpty(sdpath)) {
            return "";
        } else {
            return sdpath + File.separator + context.getPackageName()
                    + File.separator;
        }
    }

    public static boolean isValidate(String str) {
        // Returns true when str is null or has length 0, and false for any other text, including
        // whitespace.
        return TextUtils.isEmpty(str);
    }

    public static void hiddenInput(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // 主动回收软键盘
        if (activity.getWindow().getAttributes().softInputMode
                != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
            // The window token comes from the focused view. With nothing focused, no hide request
            // is sent.
            if (activity.getCurrentFocus() != null)
                imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    //主动显示输入法(如果已经显示的话,则会强制隐藏)
    public static void showInput(Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Toggle rather than show, so calling this while the keyboard is already up hides it.
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    public static void showInput(Activity activity, View v) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // 主动显示软键盘
        if (activity.getWindow().getAttributes().softInputMode
                != WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE) {
            if (activity.getCurrentFocus() != null)
                imm.showSoftInput(v, 0);
        }
    }

    public static int getScreenWidth(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics.widthPixels;
    }

    public static int getScreenHeight(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics.heightPixels;
    }

    /**
     * MD5加密
     */
    public static String getMD5String(String key) {
        String cacheKey = null;
        try {
            // The digest is computed over key.getBytes(), which uses the platform default charset.
            // A key with non-ASCII characters therefore hashes according to that charset.
            final MessageDigest mDigest = MessageDigest.getInstance("md5");
            mDigest.update(key.getBytes());
            byte[] digits = mDigest.digest();
            StringBuffer sBuffer = new StringBuffer();

            for (int i = 0; i < digits.length; i++) {
                // 0xFF & digits[i] turns the signed byte into 0..255. For example, -1 becomes "ff"
                // and 10 becomes "a", which the next line pads to "0a". Sixteen bytes give 32
                // lowercase hex characters.
                String str = Integer.toHexString(0xFF & digits[i]);
                if (str.length() == 1)
                    sBuffer.append("0");
                sBuffer.append(str);
            }
            cacheKey = sBuffer.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Null if the digest could not be created or the key was null, since both exceptions are
        // caught above.
        return cacheKey;
    }

    /**
     * 生成指定路径的指定类型文件名
     */
    public static File makeFile(String filePath, String url, String type, boolean ismd5) {
        File file = null;
        try {
            File pathFile = new File(filePath);
            // The directory chain is created first so that createNewFile below has a parent.
            // mkdirs failing is not checked here and surfaces as an exception from createNewFile.
            if (!pathFile.exists()) {
                pathFile.mkdirs();
            }
            // With ismd5 the name is the 32-character hash of url. Otherwise the url string itself
            // is the file name, so any separators in it become sub-paths.
            if (ismd5) {
                url = getMD5String(url);
            }
            if (!TextUtils.isEmpty(type)) {
                // type is appended as-is. For example, url "abc", type ".jpg" and ismd5 false give
                // "<filePath>/abc.jpg". A dot is not added automatically.
                url += type;
            }
            file = new File(pathFile, url);
            // An existing file is returned untouched, not truncated. If createNewFile throws, the
            // File object is still returned even though the file may not exist. Null comes back
            // only when the failure happens before this point.
            if (!file.exists()) {
                file.createNewFile();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return file;
    }

    public static boolean isMobileNO(String mobiles) {
        // matches() requires the whole string to fit: a 1 followed by exactly ten digits, 11 in
        // total. "13800000000" passes, while "+8613800000000" or a number with spaces fails.
        Pattern p = Pattern.compile("1[0-9]{10}");
        Matcher m = p.matcher(mobiles);
        return m.matches();
    }

    /**
     * 判断应用是否在后台
     */
    public static boolean isBackground(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> appProcesses =
                activityManager.getRunningAppProcesses();
        // The first process whose name equals the package decides the result: true unless its
        // importance is FOREGROUND. If no process has that name, the method reports false.
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            if (appProcess.processName.equals(context.getPackageName())) {
                return appProcess.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
            }
        }
        return false;
    }

    /** * 判断某个界面是否在前台 * * @param context * @param className 界面的
     * 类名 * @return 是否在前台显示 */

    public static boolean isActivityRunning(Context context, String className) {
        //activity管理者对象
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        //获取正在运行的任务(应用程序),从最近开启的栈获取
        List<ActivityManager.RunningTaskInfo> runningTasks = activityManager.getRunningTasks(1);
        // Only the top activity of the most recent task is compared, by fully qualified class
        // name. An activity lower in the stack counts as not running.
        if (runningTasks != null && runningTasks.size() > 0) {
            ComponentName topActivity = runningTasks.get(0).topActivity;
            if (className.equals(topActivity.getClassName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * 判断服务是否开启
     */
    public static boolean isServiceRunning(Context context, String className) {

        // 判断服务是否开启
        boolean isRunning = false;
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // At most 30 running services are returned, so on a busy device the searched class may be
        // outside the list and give false.
        List<ActivityManager.RunningServiceInfo> runningServices = am.getRunningServices(30);
        if (runningServices.size() <= 0) {
            return false;
        }
        for (int i = 0; i < runningServices.size(); i++) {
            if (runningServices.get(i).service.getClassName().equals(className)) {
                isRunning = true;
                break;
            }
        }
        return isRunning;
    }

    /**
     * 判断指定进程是否存活
     */
    public static boolean isAppAlive(Context context, String packageName) {
        ActivityManager activityManager =
                (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> procInfos = activityManager
                .getRunningAppProcesses();
        // Process names are compared with packageName. A process with a suffixed name such as
        // "<pkg>:remote" therefore does not count.
        for (int i = 0; i < procInfos.size(); i++) {
            if (procInfos.get(i).processName.equals(packageName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 获得当前进程的名字
     *
     * @return 进程名，未找到时返回空字符串
     */
    public static String getAppProcessName(Context context) {
        // 当前应用pid
        int pid = android.os.Process.myPid();
        // 任务管理类
        ActivityManager manager = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        // 遍历所有应用程序
        for (ActivityManager.RunningAppProcessInfo process : manager
                .getRunningAppProcesses()) {
            // Matches on this process's pid, so each process of a multi-process app gets its own
            // name.
            if (process.pid == pid) {
                return process.processName;
            }
        }
        return "";
    }

    /**
     * @Return String版本名称，例如:0.1
     */
    public static String getVersionName(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info.versionName;
    }

    /**
     * @Return int版本号，例如:12
     */
    public static int getVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info.versionCode;
    }

    private static PackageInfo getPackageInfo(Context context) {
        PackageInfo info = null;
        try {
            PackageManager pm = context.getPackageManager();
            // The flag does not affect versionName or versionCode. Both are filled in for any
            // successful lookup.
            info = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_CONFIGURATIONS);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Null when the lookup threw. getVersionName and getVersionCode read fields from the
        // result directly.
        return info;
    }

    /**
     * 判断应用是否已经安装
     *
     * @param context     上下文
     * @param packageName 应用包名
     * @return true 已安装 false 未安装
     */
    public static boolean isAppInstalled(Context context, String packageName) {
        PackageManager pManager = context.getPackageManager();
        // Flags 0 returns basic info for every installed package. The names are collected and then
        // searched linearly, so the cost grows with the number of installed apps.
        List<PackageInfo> paklist = pManager.getInstalledPackages(0);
        List<String> pName = new ArrayList<String>();
        if (paklist != null) {
            for (int i = 0; i < paklist.size(); i++) {
                pName.add(paklist.get(i).packageName);
            }
        }
        return pName.contains(packageName);
    }

    /**
     * 主动显示输入法
     */
    public static void showSoftInput(Context context, View view) {
        //强制获取View的焦点
        view.setFocusable(true);
        // Focus is forced onto the view before toggling so that the keyboard attaches to it. The
        // toggle below hides an already visible keyboard instead of showing it.
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        view.findFocus();

        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    //主动隐藏输入法
    public static void hideSoftInput(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Flag 0 hides the keyboard regardless of how it was opened, using the window that owns
        // view.
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * 检测聊天文本是否为口令（同时包含【、】、http 和 #）
     *
     * @param word 聊天文本
     */
    public static boolean isCommand(String word) {
        return word.contains("【") && word.contains("】") && word.contains("http") &&
                word.contains("#");
    }

    /**
     * @param musicianName 音乐人名字
     * @param logoUrl 分享的Logo图标
     * @param intentUrl 分享的web地址
     */
    public static void shareMusician(Context context, String musicianName, String logoUrl,
                                     String intentUrl) {
        // Empty musicUrl means no audio or video is attached. The fixed description text is passed
        // as desStr.
        shareThing(context, musicianName, logoUrl, "", intentUrl, "声海音乐人");
    }

    /**
     * @param title 作品标题
     * @param logoUrl 分享的Logo图标
     * @param intentUrl 分享的web地址
     */
    public static void shareWork(Context context, String title, String logoUrl, String musicUrl,
                                 String intentUrl) {
        // musicUrl ending in ".mp4" is shared as video, anything else as music (see shareThing).
        shareThing(context, title, logoUrl, musicUrl, intentUrl, "声海音乐");
    }

    /**
     * @param title 作品标题
     * @param logoUrl 分享的Logo图标
     * @param intentUrl 分享的web地址
     */
    public static void shareCooper(Context context, String title, String logoUrl, String intentUrl) {
        // Same as shareMusician but with a different fixed description text.
        shareThing(context, title, logoUrl, "", intentUrl, "来自:声海乐约");
    }

    /**
     * @param title    分享的标题
     * @param logoUrl  分享的Logo图标
     * @param musicUrl 分享的音乐url
     * @param intentUrl 分享的web地址
     */
    public static void shareThing(Context context, final String title, String logoUrl,
                                  String musicUrl, final String intentUrl, String desStr) {
        // Every setter below must run before show(context), which reads the collected values.
        // Empty arguments are skipped, so those fields stay at the library defaults.
        OnekeyShare oks = new OnekeyShare();
        oks.setTheme(OnekeyShareTheme.CLASSIC);
        // 令编辑页面显示为Dialog模式
        oks.setDialogMode();
        //关闭sso授权
        oks.disableSSOWhenAuthorize();
        if (!TextUtils.isEmpty(title)) {
            oks.setTitle(title);
        }
        if (!TextUtils.isEmpty(logoUrl)) {
            oks.setImageUrl(logoUrl);
        } else {
            // A fixed fallback image is used when no logo is given, so a share always carries an
            // image URL.
            oks.setImageUrl("http://is2" +
                    ".mzstatic.com/image/thumb/Purple117/v4/50/c7/af/50c7aff9-dc92-7390-3b16-47aa71757186/source/175x175bb.jpg");
        }
        if (!TextUtils.isEmpty(musicUrl)) {
            // A ".mp4" suffix decides video versus music. replace() changes every occurrence of
            // "https", not only the scheme.
            if (musicUrl.endsWith(".mp4")) {
                oks.setVideoUrl(musicUrl.replace("https", "http"));
            } else {
                oks.setMusicUrl(musicUrl.replace("https", "http"));
            }
        }
        if (!TextUtils.isEmpty(intentUrl)) {
            // The same page address serves as the title link and the content URL.
            oks.setTitleUrl(intentUrl);
            oks.setUrl(intentUrl);
        }
        if (!TextUtils.isEmpty(desStr)) {
            oks.setText(desStr);
        }
        oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {
            @Override
            public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
                // Only for Sina Weibo, the body text is rebuilt from title and intentUrl. This
                // overrides desStr for that platform alone.
                if (SinaWeibo.NAME.equals(platform.getName())) {
                    paramsToShare.setText(title + "。戳此看详情：" + intentUrl + " (来自@声海网)");
                }
            }
        });
        oks.setComment("分享");
        oks.setSite("声海");
        // 启动分享GUI
        oks.show(context);
    }

    /**
     * fromUserName is passed as the target id of a private conversation, so it must be the chat
     * user's id rather than a display name.
     */
    public static void goConversation(Context context, String fromUserName, String
            fromUserIcon) {
        //构建 PrivateConversation 实例,Target Id 为要聊天的用户 Id
        RongIM.getInstance().startConversation(context, Conversation.ConversationType.PRIVATE,
                fromUserName, fromUserIcon);
    }

    /**
     * Each version helper returns true for the named API level and every later one, not only that
     * exact level.
     */
    public static boolean isMarshmallow() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    public static boolean isLollipop() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    public static boolean isJellyBeanMR2() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2;
    }

    public static boolean isJellyBean() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN;
    }

    public static boolean isJellyBeanMR1() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1;
    }

    public static String getAlbumdata(Context context, String songid) {
        ContentResolver resolver = context.getContentResolver();
        // Two-step lookup: song id to ALBUM_ID in the media table, then ALBUM_ID to ALBUM_ART in
        // the album table. songid is concatenated into the selection, so it must be a plain
        // numeric id.
        Cursor cursor = resolver.query(
                MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, proj_music,
                MediaStore.Audio.Media._ID + " = " + songid, null, null);
        long albumid = -1;
        if (cursor != null) {
            // When no song row matches, albumid stays -1 and the next block is skipped.
            if (cursor.moveToNext()) {
                albumid = cursor.getLong(cursor
                        .getColumnIndex(MediaStore.Audio.Media.ALBUM_ID));
            }
            // The song cursor is closed only when it is replaced by the album query. With -1 the
            // exhausted song cursor falls through to the block below.
            if (albumid != -1) {
                cursor.close();
                cursor = resolver.query(
                        MediaStore.Audio.Albums.EXTERNAL_CONTENT_URI,
                        proj_album, MediaStore.Audio.Albums._ID + " = "
                                + String.valueOf(albumid), null, null);
            }
            if (cursor != null) {
                String pic = null;
                if (cursor.moveToNext()) {
                    pic = cursor.getString(cursor
                            .getColumnIndex(MediaStore.Audio.Albums.ALBUM_ART));
                    // 专辑封面。
                } else {
                    // Reached when the album has no row or when the song was not found, because
                    // the exhausted song cursor's moveToNext also fails. Both cases return "".
                    pic = "";
                }
                cursor.close();
                return pic;
            }
        }
        // Null only when a query returned no cursor at all. A missing song gives "", and an album
        // without art gives whatever the column holds, possibly null.
        return null;
    }

    /**
     * 判断string是否包含str 不区分大小写
     *
     * @param string 被查找的string
     * @param str    子串
     */
    public static boolean containsIgnoreCase(String string, String str) {
        // str is compiled as a regular expression, so "." or "(" keep their regex meaning. For
        // example, "a.c" is found in "ABC". An invalid pattern throws PatternSyntaxException.
        Pattern pattern = Pattern.compile(str, Pattern.CASE_INSENSITIVE);
        Matcher matcher = pattern.matcher(string);
        return matcher.find();
    }

    public static void getServiceAppVersion(final Context context, final int type) {
        // type selects the reaction: 1 opens the update dialog only when newer, 2 does the same
        // but notifies when already current, 3 downloads directly via the service, and 4 always
        // opens the dialog in forced mode.
        OkGo.<XTResponse<List<VersionUpdate>>>post("https://center.app.example/app3.0.0/app/APPVersionInfo/getAPPVersionInfo.do").execute(new JsonCallback<XTResponse<List<VersionUpdate>>>(context) {
            @Override
            public void onSuccess(Response<XTResponse<List<VersionUpdate>>> response) {
                // Only the first entry of data is used. The null check covers that entry, not the
                // body or the list itself.
                VersionUpdate versionUpdate = response.body().data.get(0);
                if (versionUpdate == null) {
                    return;
                }
                String code = versionUpdate.getCode();
                if (!TextUtils.isEmpty(code)) {
                    // The server version is turned into an integer by dropping the dots. For
                    // example, "3.0.1" becomes 301, which is newer than a local versionCode of
                    // 300. This works only while versionCode follows the same digit scheme.
                    int codeInt = Integer.parseInt(code.replace(".", ""));
                    int versionCode = CommonUtils.getVersionCode(context);
                    switch (type) {
                        case 1:           //自动更新
                            if (codeInt > versionCode) {
                                goAppUpdate(context, false, versionUpdate);
                            }
                            break;
                        case 2:          //手动更新
                            if (codeInt > versionCode) {
                                goAppUpdate(context, false, versionUpdate);
                            } else {
                                ToastUtil.showToast("已是最新版本");
                            }
                            break;
                        case 3:            //静默更新
                            if (codeInt > versionCode) {
                                downLoadApp(context, versionUpdate.getPath());
                            } else {
                                ToastUtil.showToast("已是最新版本");
                            }
                            break;
                        case 4:            //强制更新
                            // Forced mode skips the version comparison, so the dialog opens even
                            // when the local code is equal or higher.
                            goAppUpdate(context, true, versionUpdate);
                            break;
                        default:
                            break;
                    }
                }
            }
        });
    }

    private static void downLoadApp(Context context, String downLoadPath) {
        ToastUtil.showToast("开始下载...");
        // The download URL travels as the "downLoadPath" extra. DownloadApkService does the
        // download.
        Intent intent = new Intent(context, DownloadApkService.class);
        intent.putExtra("downLoadPath", downLoadPath);
        context.startService(intent);
    }

    private static void goAppUpdate(Context context, boolean isCoercionUpdate,
                                    VersionUpdate bean) {
        // The bean goes through putExtra, which accepts it only because VersionUpdate is
        // Serializable or Parcelable. The "isCoercionUpdate" flag tells the dialog which mode it
        // is in.
        Intent intent = new Intent(context, AppUpdateDialogActivity.class);
        intent.putExtra("isCoercionUpdate", isCoercionUpdate);
        intent.putExtra("updateBean", bean);
        context.startActivity(intent);
    }

    public static String scanBitmap(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // One ARGB int per pixel in row-major order. The stride equals width, so row r starts at
        // index r * width.
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);

        List<BarcodeFormat> formats = new ArrayList<>();
        formats.add(BarcodeFormat.QR_CODE);

        Hashtable<DecodeHintType, Object> hints = new Hashtable<DecodeHintType, Object>();
        // Only QR_CODE is allowed, with TRY_HARDER for accuracy and UTF-8 for decoding text.
        // TRY_HARDER is enabled by its presence, whatever its value.
        hints.put(DecodeHintType.TRY_HARDER, BarcodeFormat.QR_CODE); //优化精度
        hints.put(DecodeHintType.POSSIBLE_FORMATS, formats);
        hints.put(DecodeHintType.CHARACTER_SET, "utf-8");

        // The luminance source converts the ARGB pixels to greyscale. HybridBinarizer then
        // thresholds them for the reader.
        RGBLuminanceSource source = new RGBLuminanceSource(width, height, pixels);

        BinaryBitmap binaryBitmap = new BinaryBitmap(new HybridBinarizer(source));

        //解码
        QRCodeReader reader = new QRCodeReader();
        Result result = null;
        try {
            result = reader.decode(binaryBitmap, hints);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Any decode failure, such as no code found or a checksum or format error, is caught above
        // and ends as "".
        return null != result ? result.getText() : "";

    }

    public static boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        // A call within 800 ms of the previous call counts as a double click. For example, calls
        // at 1000 and 1500 give 500 and return true. The time is recorded on both paths, so taps
        // every 500 ms keep returning true.
        long timeD = time - lastClickTime;
        if (timeD < 800) {
            lastClickTime = time;
            return true;
        }
        lastClickTime = time;
        return false;
    }

    @NonNull
    public static SpannableStringBuilder getStyleStr(Context context, String nameStr, int start) {
        SpannableStringBuilder spannable = new SpannableStringBuilder(nameStr);
        // The style covers start through the end of nameStr. start must lie between 0 and
        // nameStr.length(), or setSpan throws.
        spannable.setSpan(new TextAppearanceSpan(context, R.style.style1), start, nameStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }

    public static String getLWSName(String lyric, String writer, String singer) {
        String singerStr = "";
        String writerStr = "";
        String lyricStr = "";
        // Parts are emitted as singer, writer, then lyricist, each followed by four spaces. For
        // example, ("A","B","C") gives "唱:C    曲:B    词:A    ". Empty parts are left out.
        singerStr = TextUtils.isEmpty(singer) ? "" : "唱:" + singer + "    ";
        writerStr = TextUtils.isEmpty(writer) ? "" : "曲:" + writer + "    ";
        lyricStr = TextUtils.isEmpty(lyric) ? "" : "词:" + lyric + "    ";
        return singerStr + writerStr + lyricStr;
    }

    public static String getWorkTypeStr(String workType) {
        String showWorkType;
        // Switching on a null String throws NullPointerException. Unknown types give "".
        switch (workType) {
            case "song":
                showWorkType = "[歌曲]";
                break;
            case "accompaniment":
                showWorkType = "[伴奏]";
                break;
            case "music":
                showWorkType = "[纯音乐]";
                break;
            case "opern":
                showWorkType = "[曲]";
                break;
            case "lyric":
                showWorkType = "[词]";
                break;
            case "album":
                showWorkType = "[专辑]";
                break;
            case "musicList":
                showWorkType = "[歌单]";
                break;
            default:
                showWorkType = "";
                break;
        }
        return showWorkType;
    }

    public static int getCommentCode(String workType) {
        // "song" and "music" share one code. The collect, comment and reply codes for a type share
        // their last three digits under a 1xxx, 2xxx or 3xxx prefix. Unknown types give -1.
        int code = -1;
        switch (workType) {
            case "song":
            case "music":
                code = 2005;
                break;
            case "opern":
                code = 2007;
                break;
            case "lyric":
                code = 2006;
                break;
            case "album":
                code = 2004;
                break;
            case "musicList":
                code = 2018;
                break;
        }
        return code;
    }

    public static int getReplyCode(String workType) {
        int code = -1;
        switch (workType) {
            case "song":
            case "music":
                code = 3005;
                break;
            case "opern":
                code = 3007;
                break;
            case "lyric":
                code = 3006;
                break;
            case "album":
                code = 3004;
                break;
            case "musicList":
                code = 3018;
                break;
        }
        return code;
    }

    public static int getCollectCode(String workType) {
        int code = -1;
        switch (workType) {
            case "song":
            case "music":
                code = 1005;
                break;
            case "opern":
                code = 1007;
                break;
            case "lyric":
                code = 1006;
                break;
            case "album":
                code = 1004;
                break;
            case "musicList":
                code = 1018;
                break;
        }
        return code;
    }

    /**
     * @param code 收藏类型码
     * @param id   收藏记录ID
     */
    public static void cancelCollect(Context context, int code, String id) {
        // Delete takes the collection record id under "id", unlike add, which takes the data id
        // under "dataId". The response is not inspected.
        OkGo.<XTResponse<String>>post("https://center.app.example/app3.0.0/collection/delete.do")
                .params("code", code)
                .params("id", id)
                .execute(new JsonCallback<XTResponse<String>>(context) {
                    @Override
                    public void onSuccess(Response<XTResponse<String>> response) {

                    }
                });
    }

    /**
     * @param code 收藏类型码
     * @param id   dataId
     */
    public static void addCollect(Context context, int code, String id) {
        // code is the value from getCollectCode. Nothing is done with the response body.
        OkGo.<XTResponse<String>>post("https://center.app.example/app3.0.0/collection/add.do")
                .params("code", code)
                .params("dataId", id)
                .execute(new JsonCallback<XTResponse<String>>(context) {
                    @Override
                    public void onSuccess(Response<XTResponse<String>> response) {
                    }
                });
    }

    public static List<MusicInfo> convertMusicList(List<MusicWorkBean> contentList) {
        // A null input gives an empty list. Each bean becomes a remote entry (isLocal false) with
        // the credit line built by getLWSName.
        List<MusicInfo> playList = new ArrayList<>();
        if (contentList != null) {
            for (MusicWorkBean bean : contentList) {
                MusicInfo song = new MusicInfo();
                song.workId = bean.getWorkId();
                song.workName = bean.getWorkName();
                song.uploaderName = bean.getUploaderName();
                song.isLocal = false;
                song.mp3FilePath = bean.getMp3FilePath();
                song.uploaderId = bean.getUploaderId();
                song.picFilePath = bean.getPicFilePath();
                song.lwsName = CommonUtils.getLWSName(bean.getLyricAuthorName(), bean.getWriterName(), bean.getSongerName());
                song.lyricFilePath = bean.getLyricFilePath();
                song.setCollectedId(bean.getCollectedId());
                song.setWorkType(bean.getWorkType());
                song.setDownPrice(bean.getDownPrice());
                song.setBuyId(bean.getBuyId());
                song.setOpenDownFlag(bean.isOpenDownFlag());
                song.setUploaderHeadPic(bean.getUploaderHeadPic());
                song.setStatusEnum(bean.getStatusEnum());
                playList.add(song);
            }
        }
        return playList;
    }

    /**
     * Same field mapping as the list version, wrapping one bean in a one-element list for the
     * player.
     */
    public static List<MusicInfo> convertMusicList(MusicWorkBean bean) {
        List<MusicInfo> list = new ArrayList<>();
        MusicInfo song = new MusicInfo();
        song.workId = bean.getWorkId();
        song.workName = bean.getWorkName();
        song.uploaderName = bean.getUploaderName();
        song.isLocal = false;
        song.mp3FilePath = bean.getMp3FilePath();
        song.uploaderId = bean.getUploaderId();
        song.picFilePath = bean.getPicFilePath();
        song.lwsName = CommonUtils.getLWSName(bean.getLyricAuthorName(), bean.getWriterName(), bean.getSongerName());
        song.lyricFilePath = bean.getLyricFilePath();
        song.setCollectedId(bean.getCollectedId());
        song.setWorkType(bean.getWorkType());
        song.setDownPrice(bean.getDownPrice());
        song.setBuyId(bean.getBuyId());
        song.setOpenDownFlag(bean.isOpenDownFlag());
        song.setUploaderHeadPic(bean.getUploaderHeadPic());
        song.setStatusEnum(bean.getStatusEnum());
        list.add(song);
        return list;
    }

    public static void startMusicPlayer(Context context, List<MusicInfo> list, String id) {
        // The list is stored in the application object before the activity starts. dataId
        // identifies the entry to open.
        MyApplication.getInstance().setMusicList(list);
        Intent intent = new Intent(context, PlayingActivity.class);
        intent.putExtra("dataId", id);
        context.startActivity(intent);
    }

    /**
     * A song with a price that is not bought yet opens its payment page; any other is queued in
     * DownloadManager and started by DownService.
     */
    public static void downloadMusic(Context context, MusicInfo info) {
        // The payment page opens only for a positive price with no purchase id. For example, price
        // 3 with an empty buyId goes to payment, while price 0 or an existing buyId falls through
        // to download.
        if (info.getDownPrice() > 0 && TextUtils.isEmpty(info.getBuyId())) {
            Intent intent = new Intent(context, DownPayActivity.class);
            intent.putExtra("dataId", info.workId);
            intent.putExtra("workType", info.workType);
            context.startActivity(intent);
            return;
        }
        DownloadManager manager = DownloadManager.getInstance(context);
        // An existing task with the same workId is reused, so repeated taps do not queue
        // duplicates. The file is named workName + ".mp3".
        if (manager.getTask(info.workId) == null) manager.addTask(new DownloadTask(info.workId, info.workName + ".mp3", info.mp3FilePath));
        Intent intent = new Intent("com.gallelia.xt.resumestarttask");
        // The action is limited to this app's package, which Android requires for implicit service
        // intents from Lollipop on.
        intent.setPackage(context.getPackageName());
        intent.putExtra("downloadid", info.workId);
        context.startService(intent);
        ToastUtil.showToast("开始下载...");
    }

    public static void startOnePlayer(Context context, String id, String workType) {
        Intent intent = new Intent(context, PlayingActivity.class);
        intent.putExtra("workType", workType);
        intent.putExtra("dataId", id);
        context.startActivity(intent);
    }

    public static void commonCollect(Context context, String type, String dataId, String
            collectId, final CollectCallBack callBack) {
        // An empty collectId means "not yet collected", so the add endpoint is called. Otherwise
        // the record with that id is deleted.
        if (TextUtils.isEmpty(collectId)) {
            OkGo.<XTResponse<String>>post("https://center.app.example/app3.0.0/collection/add.do")
                    .params("code", type)
                    .params("dataId", dataId)
                    .execute(new JsonCallback<XTResponse<String>>(context) {
                        @Override
                        public void onSuccess(Response<XTResponse<String>> response) {
                            // On add, the callback gets the response's data field. On delete, it
                            // gets "". A caller that stores the value as its next collectId
                            // therefore alternates between add and delete.
                            if (callBack != null && response.body() != null) {
                                callBack.onSuccess(response.body().data);
                            }
                        }
                    });

        } else {
            OkGo.<XTResponse<String>>post("https://center.app.example/app3.0.0/collection/delete.do")
                    .params("code", type)
                    .params("id", collectId)
                    .execute(new JsonCallback<XTResponse<String>>(context) {
                        @Override
                        public void onSuccess(Response<XTResponse<String>> response) {
                            if (callBack != null) {
                                callBack.onSuccess("");
                            }
                        }
                    });
        }
    }

    public static void animCollectView(boolean isSelected, ImageView collectPic) {
        if (collectPic != null) {
            collectPic.setSelected(isSelected);
            // The icon scales 1 to 1.2 to 1 when selected, and 1 to 0.9 to 1 when deselected, with
            // the animator's default duration.
            float scale = isSelected ? 1.2f : 0.9f;
            PropertyValuesHolder scaleX = PropertyValuesHolder.ofFloat("scaleX", 1f, scale, 1f);
            PropertyValuesHolder scaleY = PropertyValuesHolder.ofFloat("scaleY", 1f, scale, 1f);
            ObjectAnimator scanimation = ObjectAnimator.ofPropertyValuesHolder(collectPic, scaleX, scaleY);
            scanimation.start();
        }
    }

    /**将键数组与值数组组合成只含一个对象的JSON数组字符串*/
    public static String getJSONArray(String[] keyStrArray, String[] valueStrArray) {

        JSONArray jsonArray = new JSONArray();
        JSONObject jsonObject = new JSONObject();
        String string = "";
        try {
            // Pairs up to the shorter array. For example, keys [a,b,c] with values [1,2] give
            // [{"a":"1","b":"2"}], and a repeated key keeps its last value.
            int forCount = keyStrArray.length > valueStrArray.length ? valueStrArray.length : keyStrArray.length;
            for (int i = 0; i < forCount; i++) {
                jsonObject.put(keyStrArray[i], valueStrArray[i]);
            }
            // The object goes in at index 0, so the array always has exactly one element, even
            // when no pairs were added. On JSONException the result stays "".
            jsonArray.put(0, jsonObject);
            string = jsonArray.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return string;
    }

    public static boolean checkMusicExist(String workId){
        // Looks only in a fixed folder under external storage, named "<workId>.mp3". A file saved
        // under any other name or folder is not seen.
        File file = new File(Environment.getExternalStorageDirectory()
                + "/ShengHai/Music/" + workId + ".mp3");
        return FileUtil.isFileExists(file);
    }
}
