/*
 * Serializable picture record with picPath, id and fileId strings; id and fileId are separate
 * values, and both are read-only.
 */
package com.gallelia.xt.entity.cooper;

import java.io.Serializable;
import java.util.*;

public class ServiceDetailsTaskPicBean implements Serializable {
    private String picPath;
    private String id;
    private String fileId;

    public String getPicPath() {
        return picPath;
    }

    public String getId() {
        return id;
    }

    public String getFileId() {
        return fileId;
    }
}
