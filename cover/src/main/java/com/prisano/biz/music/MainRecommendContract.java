/*
 * Lets MainRecommendPresenter hand pages of media items to the view. onDataLoaded receives page 1,
 * onMoreDataLoaded receives later pages, and onLoadMoreEnd follows a short page.
 */
package com.prisano.biz.music;

import android.support.v4.media.MediaBrowserCompat;

import app.base.MvpView;

import java.util.List;

/**
 * The paged recommended songs of MainNewRecommendFragment, as media items.
 */
public interface MainRecommendContract {
    interface MainRecommendView extends MvpView {
        void onDataLoaded(List<MediaBrowserCompat.MediaItem> data);

        void onMoreDataLoaded(List<MediaBrowserCompat.MediaItem> data);

        void onLoadMoreEnd();

        void showLoading();

        void showError(String msg);
    }
}
