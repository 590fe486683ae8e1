package com.gallelia.xt.entity;

import java.io.Serializable;
import java.util.*;

// Bean RollPicBean, with the members its callers use.
public class RollPicBean implements Serializable {
    private String filePath;

    public String getFilePath() {
        return filePath;
    }
}
