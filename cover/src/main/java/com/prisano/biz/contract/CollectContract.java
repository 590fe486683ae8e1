/*
 * Lets a presenter fill a paged list of collected songs through a first batch, appended batches
 * and an end-of-data signal.
 */
package com.prisano.biz.contract;

import app.base.MvpView;

import com.prisano.biz.bean.MainRecommendBean;

import java.util.List;

/** View of the collected songs (SongsActivity, CollectFragment, SelectMusicListFragment). */
public interface CollectContract {
    interface CollectedSongsView extends MvpView {
        void showSongs(List<MainRecommendBean.MusiListBean> list);

        void appendSongs(List<MainRecommendBean.MusiListBean> list);

        void showNoMoreData();

        /**
         * The empty defaults let each screen implement only the callbacks it needs.
         */
        default void showEmptyView() {
        }

        default void showSongCount(int count) {
        }

        default void onLoadFinished() {
        }


        /**
         * By default an error is shown as a toast through MvpView's showToast.
         */
        default void showError(String msg) {
            showToast(msg);
        }
    }
}
