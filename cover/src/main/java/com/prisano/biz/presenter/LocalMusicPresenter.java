/*
 * Turns a media-store audio cursor into song beans inside Observable.fromCallable, then shows the
 * list or the empty view. Once passed in, the cursor belongs to this method: it is read to the end
 * and closed in a finally block. A failure only hides the loading indicator.
 */
package com.prisano.biz.presenter;

import android.database.Cursor;
import android.provider.MediaStore;

import app.base.BasePresenter;

import com.prisano.biz.bean.SelectMusicBean;
import com.prisano.biz.contract.LocalMusicContract;
import com.prisano.libs.rx.RxSchedulers;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads a media-store audio cursor (path, artist, display name) into songs, closes it, and shows them or the empty view.
 */
public class LocalMusicPresenter extends BasePresenter<LocalMusicContract.View> {

    public void loadLocalMusic(Cursor cursor) {
        // The cursor is read only when this Observable is subscribed, inside the callable, so the
        // caller must leave it open and unused after passing it in.
        addDisposable(Observable.fromCallable(() -> {
                    List<SelectMusicBean> songs = new ArrayList<>();
                    // A null cursor gives an empty list, which ends in the empty view rather than
                    // an error.
                    if (cursor != null) {
                        try {
                        while (cursor.moveToNext()) {
                            SelectMusicBean bean = new SelectMusicBean();
                            // getColumnIndexOrThrow throws IllegalArgumentException when a column
                            // is missing; the finally block still closes the cursor, and the error
                            // goes to the error consumer below.
                            bean.setPath(cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA)));
                            bean.setAuthor(cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.ARTIST)));
                            bean.setSongName(cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DISPLAY_NAME)));
                            songs.add(bean);
                        }
                        } finally {
                            cursor.close();
                        }
                    }
                    return songs;
                })
                .compose(RxSchedulers.applySchedulers())
                .subscribe(songs -> {
                    LocalMusicContract.View view = getView();
                    // The view may be detached by the time the result arrives, in which case the
                    // result is dropped.
                    if (view == null) return;
                    view.hideLoading();
                    if (songs.isEmpty()) {
                        view.showEmptyView();
                    } else {
                        view.showSongs(songs);
                    }
                }, e -> {
                    // On any failure the loading indicator is removed, but no empty view or
                    // message is shown.
                    if (getView() != null) getView().hideLoading();
                }));
    }
}
