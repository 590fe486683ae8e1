/*
 * Fetches launch ads on an io thread, keeps those active now, stores them as JSON in preferences
 * and preloads their images with Glide. On a later start, loadCachedAd picks the first
 * still-active stored ad whose image is in Glide's disk cache, hands it to the callback and
 * deletes the stored JSON, so fetchLaunchAds must have run earlier for any ad to appear.
 */
package com.prisano.biz.common;

import android.content.Context;
import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.engine.cache.DiskLruCacheWrapper;
import com.prisano.biz.api.ApiClient;
import com.prisano.biz.app.BaseApplication;
import com.prisano.biz.bean.BaseParam;
import com.prisano.biz.bean.LaunchADBean;
import com.prisano.libs.util.JsonUtils;
import com.prisano.libs.util.ListUtils;
import com.prisano.libs.util.Logger;
import com.prisano.libs.util.PreferenceHelper;

import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class LaunchAdManager {

    private static LaunchAdManager instance;

    private LaunchAdManager() {

    }

    public void fetchLaunchAds() {
        // Round-trips the base parameters through JSON to get the Map that getLaunchAdList takes.
        BaseParam param = new BaseParam();
        String json = JsonUtils.toJson(param);
        Map<String, Object> map = JsonUtils.toMap(json);
        ApiClient.getApiService().getLaunchAdList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(launchADS -> {
                    List<LaunchADBean> validADS = null;
                    for (LaunchADBean launchAD : launchADS) {
                        // Dates are in seconds with exclusive bounds: start 1000 and end 2000 keep
                        // an ad only for seconds 1001 to 1999.
                        long currentTime = System.currentTimeMillis() / 1000;
                        if (launchAD.getStartDate() < currentTime
                                && currentTime < launchAD.getEndDate()) {
                            if (validADS == null) {
                                validADS = new ArrayList<>();
                            }
                            validADS.add(launchAD);
                        }
                    }
                    // With no active ad, the previously stored JSON stays as it was.
                    if (ListUtils.isNotEmpty(validADS)) {
                        PreferenceHelper.putString("key_ad_json", JsonUtils.toJson(validADS));
                        // 预缓存图片
                        Context context = BaseApplication.getInstance().getApplicationContext();
                        for (LaunchADBean launchADBean : validADS) {
                            // Preloading puts the image in Glide's cache so loadCachedAd can find
                            // it there later.
                            Glide.with(context).load(launchADBean.getImages()).preload();
                        }
                    }
                }, this::logError);
    }

    public void logError(Throwable throwable) throws Exception {
        Logger.error(LaunchAdManager.class.getName() + " throwable-->" + throwable);
    }

    /**
     * Runs on the caller's thread, disk lookups included, and calls either onAdReady or onNoAd
     * once before returning.
     */
    public void loadCachedAd(LaunchAdCallback callback) {
        String json = PreferenceHelper.getString("key_ad_json");
        if (!TextUtils.isEmpty(json)) {
            Type type = new LaunchAdTypeToken(this).getType();
            List<LaunchADBean> launchADList = JsonUtils.getGson().fromJson(json, type);
            if (ListUtils.isNotEmpty(launchADList)) {
                Context appContext = BaseApplication.getInstance().getApplicationContext();
                for (LaunchADBean launchAD : launchADList) {
                    long currentTime = System.currentTimeMillis() / 1000;
                    if (launchAD.getStartDate() < currentTime
                            && currentTime < launchAD.getEndDate()) {
                        // 250MB 磁盘缓存
                        File localFile = DiskLruCacheWrapper.get(Glide.getPhotoCacheDir(appContext), 262144000L)
                                .get(new GlideUrl(launchAD.getImages()));
                        // A null file means no cached image under that key, so the next ad is
                        // tried.
                        if (localFile != null) {
                            launchAD.setLocalFile(localFile);
                            callback.onAdReady(launchAD);
                            // 只需要加载缓存中一条数据
                            PreferenceHelper.remove("key_ad_json");
                            return;
                        }
                    }
                }
            }
            // Reached when the list parses empty or no active ad has a cached image; the stored
            // JSON is kept for the next call.
            callback.onNoAd();
        } else {
            callback.onNoAd();
        }
    }

    public interface LaunchAdCallback {
        void onAdReady(LaunchADBean launchAD);

        void onNoAd();
    }

    /**
     * The second null check inside the lock stops two threads that both passed the first one from
     * each creating an instance.
     */
    public static LaunchAdManager getInstance() {
        if (instance == null) {
            synchronized (LaunchAdManager.class) {
                if (instance == null) {
                    instance = new LaunchAdManager();
                }
            }
        }
        return instance;
    }
}
