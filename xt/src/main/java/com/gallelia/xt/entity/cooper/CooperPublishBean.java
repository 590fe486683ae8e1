/*
 * Serializable holder of a single taskId string, exposed through a getter only.
 */
package com.gallelia.xt.entity.cooper;

import java.io.Serializable;
import java.util.*;

public class CooperPublishBean implements Serializable {
    private String taskId;

    public String getTaskId() {
        return taskId;
    }
}
