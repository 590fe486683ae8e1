/*
 * Serializable pairing of a filePath and an uploadUrl, fixed at construction because no setters
 * exist.
 */
package com.gallelia.xt.entity.mine;

import java.io.Serializable;
import java.util.*;

public class MineMyWorksUploadFileBean implements Serializable {

    public MineMyWorksUploadFileBean() {
    }

    /**
     * The argument order is uploadUrl first, then filePath, which is the reverse of the field
     * declarations below.
     */
    public MineMyWorksUploadFileBean(String uploadUrl, String filePath) {
        this.uploadUrl = uploadUrl;
        this.filePath = filePath;
    }

    private String filePath;
    private String uploadUrl;

    public String getFilePath() {
        return filePath;
    }

    public String getUploadUrl() {
        return uploadUrl;
    }
}
