/*
 * Serializable pairing of a file path and its size with a mutable select flag; only select changes
 * after construction.
 */
package com.gallelia.xt.entity;

import java.io.Serializable;
import java.util.*;

public class MyMedia implements Serializable {
    private long fileSize;

    /**
     * Leaves filePath null, fileSize 0 and select false.
     */
    public MyMedia() {
    }

    public MyMedia(String filePath, long fileSize) {
        this.filePath = filePath;
        this.fileSize = fileSize;
    }

    public long getFileSize() {
        return fileSize;
    }

    private boolean select;
    private String filePath;

    public boolean isSelect() {
        return select;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
