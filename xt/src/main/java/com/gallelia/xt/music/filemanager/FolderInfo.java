/*
 * Pairs a folder's name and path with the list of its files. getFiles hands out the live list, and
 * FileLoader adds files through it.
 */
package com.gallelia.xt.music.filemanager;

import com.gallelia.xt.entity.MyFileInfo;

import java.util.ArrayList;
import java.util.List;

// Folder of pictures found by FileLoader.
public class FolderInfo {
    private final String name;
    private final String path;
    private final List<MyFileInfo> files = new ArrayList<>();

    public FolderInfo(String name, String path) {
        this.name = name;
        this.path = path;
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }

    public List<MyFileInfo> getFiles() {
        return files;
    }
}
