package com.gallelia.xt.music.filemanager;

// Interface of the file manager screen that its pages ask about edit mode.
public interface EditModeHost {
    boolean isEditMode();

    default boolean isAllChecked() {
        return false;
    }
}
