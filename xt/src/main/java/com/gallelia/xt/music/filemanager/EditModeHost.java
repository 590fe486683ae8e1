package com.gallelia.xt.music.filemanager;

// Stands in for xt's missing interface of the file manager screen its pages ask about edit mode.
public interface EditModeHost {
    boolean isEditMode();

    default boolean isAllChecked() {
        return false;
    }
}
