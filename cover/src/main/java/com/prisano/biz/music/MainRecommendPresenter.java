/*
 * Turns recommended songs from the server into media items for the home list. loadData asks for
 * one page, maps the answer through toMediaItems, applies RxSchedulers and subscribes with a
 * ProgressObserver registered through addDisposable. The attached view then receives the items.
 */
package com.prisano.biz.music;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.MediaDescriptionCompat;

import app.base.BasePresenter;

import com.prisano.biz.api.ApiClient;
import com.prisano.biz.base.ProgressObserver;
import com.prisano.biz.bean.MainRecommendBean;
import com.prisano.libs.rx.RxSchedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Loads a page of recommended songs as playable media items (the song bean under "key_parcelable_bean"); page 1 replaces the list, a short page ends it.
 */
public class MainRecommendPresenter extends BasePresenter<MainRecommendContract.MainRecommendView> {

    public void loadData(int pageSize, int pageNum) {
        Map<String, Object> params = createParams();
        params.put("page_size", pageSize);
        params.put("page_index", pageNum);
        // The mapping runs inside the stream, so the observer receives MediaItems and never sees
        // song beans.
        addDisposable(ApiClient.getApiService().getRecommendMusicList(params)
                .map(MainRecommendPresenter::toMediaItems)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new ProgressObserver<List<MediaBrowserCompat.MediaItem>>(getView()) {
                    @Override
                    public void onSuccess(List<MediaBrowserCompat.MediaItem> items) {
                        MainRecommendContract.MainRecommendView view = getView();
                        // If getView returns null because the view has gone, the result is
                        // dropped.
                        if (view == null) return;
                        if (pageNum == 1) {
                            view.onDataLoaded(items);
                        } else {
                            view.onMoreDataLoaded(items);
                        }
                        // With pageSize 20, a page of 12 is shown and then paging ends. A full
                        // page of 20 does not end it, so the next call may bring an empty page,
                        // which adds nothing and then ends paging.
                        if (items.size() < pageSize) {
                            view.onLoadMoreEnd();
                        }
                    }
                }));
    }

    /**
     * Static and package-private, so it needs no presenter. Each song becomes one playable item,
     * in order, with musi_id as media id and the bean itself in the extras, so a receiver can read
     * the whole bean back. An empty list gives an empty result.
     */
    static List<MediaBrowserCompat.MediaItem> toMediaItems(List<MainRecommendBean.MusiListBean> songs) {
        List<MediaBrowserCompat.MediaItem> items = new ArrayList<>();
        for (MainRecommendBean.MusiListBean song : songs) {
            Bundle extras = new Bundle();
            extras.putParcelable("key_parcelable_bean", song);
            MediaDescriptionCompat description = new MediaDescriptionCompat.Builder()
                    .setMediaId(song.getMusi_id())
                    .setTitle(song.getMusi_name())
                    .setSubtitle(song.getSinger())
                    .setMediaUri(song.getMusi_url() == null ? null : Uri.parse(song.getMusi_url()))
                    .setExtras(extras)
                    .build();
            items.add(new MediaBrowserCompat.MediaItem(description, MediaBrowserCompat.MediaItem.FLAG_PLAYABLE));
        }
        return items;
    }
}
