/*
 * Lets the presenter report a loading state, an error, or the saved song list to the dialog that
 * creates or edits it.
 */
package com.prisano.biz.contract;

import app.base.MvpView;

import com.prisano.biz.bean.SongsBean;

/**
 * Creating or editing a song list (CreateSongListDialogFragment).
 */
public interface CreateSongListContract {
    interface CreateSongListView extends MvpView {
        void showLoading();

        void showError(String msg);

        void onSongListSaved(SongsBean songsBean);
    }
}
