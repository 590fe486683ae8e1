/*
 * Serializable holder of one workId string, readable through its getter only.
 */
package com.gallelia.xt.entity.mine;

import java.io.Serializable;
import java.util.*;

public class MineMyWorksUploadBean implements Serializable {
    private String workId;

    public String getWorkId() {
        return workId;
    }
}
