package com.prisano.biz.base;

// Missing base of the song-list dialogs: the plain base dialog.
public abstract class BaseFragment2 extends BaseDialogFragment {
}
