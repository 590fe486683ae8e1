// Stand-in for OkGo 3.x com.lzy.okgo.model.Progress.
package com.lzy.okgo.model;

public class Progress {
    public String fileName;
    public String filePath;
    public float fraction;
    public long totalSize = -1;
    public long currentSize;

    public Progress copy() {
        Progress p = new Progress();
        p.fileName = fileName;
        p.filePath = filePath;
        p.totalSize = totalSize;
        p.currentSize = currentSize;
        p.fraction = totalSize > 0 ? currentSize * 1f / totalSize : 0;
        return p;
    }
}
