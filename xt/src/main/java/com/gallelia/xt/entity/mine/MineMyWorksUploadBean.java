package com.gallelia.xt.entity.mine;

import java.io.Serializable;
import java.util.*;

// Bean MineMyWorksUploadBean, with the members its callers use.
public class MineMyWorksUploadBean implements Serializable {
    private String workId;

    public String getWorkId() {
        return workId;
    }
}
