/*
 * Builds a list dialog from the application's shared music list. Choosing a row moves the player
 * to that index. The positive button advances the repeat mode and tells the host activity when it
 * implements PlaylistCallback. The names are read once, at creation, so later changes to the list
 * are not shown.
 */
package com.gallelia.xt.music;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

import com.gallelia.xt.app.MyApplication;
import com.gallelia.xt.service.MusicPlayer;

import java.util.List;

// Play-queue dialog: the queue's songs (tap to play one) and the play-mode switch.
public class PlaylistDialog extends DialogFragment {
    public interface PlaylistCallback {
        void onPlayModeChanged();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        List<MusicInfo> list = MyApplication.getInstance().getMusicList();
        // Row index equals list index, so the which passed to the item listener is used directly
        // as the queue position.
        String[] names = new String[list.size()];
        for (int i = 0; i < names.length; i++) names[i] = list.get(i).workName;
        return new AlertDialog.Builder(getActivity())
                .setTitle("播放列表(" + names.length + ")")
                .setItems(names, (dialog, which) -> MusicPlayer.setQueuePosition(which))
                .setPositiveButton("切换播放模式", (dialog, which) -> {
                    MusicPlayer.cycleRepeatMode();
                    // The callback is optional: an activity without PlaylistCallback gets no
                    // notice, and a null activity simply fails the instanceof test.
                    if (getActivity() instanceof PlaylistCallback) ((PlaylistCallback) getActivity()).onPlayModeChanged();
                })
                .create();
    }
}
