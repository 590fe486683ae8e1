/*
 * Serializable holder of a single filePath, readable through its getter only.
 */
package com.gallelia.xt.entity;

import java.io.Serializable;
import java.util.*;

public class RollPicBean implements Serializable {
    private String filePath;

    public String getFilePath() {
        return filePath;
    }
}
