package com.prisano.biz.base;

// Base of the song-list dialogs (CollectDialogFragment, CreateSongListDialogFragment): the plain base dialog.
public abstract class BaseSongListDialogFragment extends BaseDialogFragment {
}
