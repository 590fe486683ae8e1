/*
 * Keeps one process-wide list of checked MyFileInfo entries, capped at five, with each entry's
 * check flag kept in step with its membership. toggle flips the flag, updates the list and posts
 * an EventBus message. clearSelection empties the list but leaves the entries' flags as they are.
 */
package com.gallelia.xt.music.filemanager;

import com.gallelia.xt.entity.MyFileInfo;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

// Holder of the files checked in the file manager (at most 5).
public class SelectionManager {
    /**
     * Shared by every caller; getSelectedFiles hands out this same list, not a copy.
     */
    private static final ArrayList<MyFileInfo> selected = new ArrayList<>();

    public static ArrayList<MyFileInfo> getSelectedFiles() {
        return selected;
    }

    public static boolean toggle(MyFileInfo info) {
        if (info.getIsCheck()) {
            info.setIsCheck(false);
            selected.remove(info);
        } else {
            // A sixth check is refused: the flag stays unset, an event with code 2 is posted and
            // false is returned. Each accepted change posts code 1 instead.
            if (selected.size() >= 5) {
                EventBus.getDefault().post(new EventMessage<>(2));
                return false;
            }
            info.setIsCheck(true);
            selected.add(info);
        }
        EventBus.getDefault().post(new EventMessage<>(1));
        return true;
    }

    public static void clearSelection() {
        selected.clear();
    }
}
