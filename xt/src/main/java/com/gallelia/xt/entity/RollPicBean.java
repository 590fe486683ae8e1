package com.gallelia.xt.entity;

import java.io.Serializable;
import java.util.*;

// Stands in for xt's missing bean RollPicBean, with the members its callers use.
public class RollPicBean implements Serializable {
    private String filePath;

    public String getFilePath() {
        return filePath;
    }
}
