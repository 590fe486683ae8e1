/*
 * Lets a presenter fill a paged list of song lists and report deletion, confirmation, retry and
 * errors.
 */
package com.prisano.biz.contract;

import app.base.MvpView;

import com.prisano.biz.bean.SongsBean;

import java.util.List;

/** Views of the song-list screens (CollectSongActivity, CollectDialogFragment). */
public interface CollectSongContract {
    interface CollectSongListView extends MvpView {
        void showSongLists(List<SongsBean> songs);

        void appendSongLists(List<SongsBean> songs);

        void showLoadMoreEnd();

        /**
         * The optional callbacks default to doing nothing; only the list, append, end and loading
         * methods must be implemented.
         */
        default void onDeleteSuccess() {
        }

        default void onConfirm() {
        }

        default void onRetry() {
        }

        /**
         * Errors fall back to MvpView's toast unless a screen overrides this.
         */
        default void showError(String msg) {
            showToast(msg);
        }

        void showLoading();
    }
}
