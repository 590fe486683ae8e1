/*
 * Wraps the list of CoverTaskBean items found under the JSON key "task_data". The list is null
 * when that key is absent.
 */
package com.prisano.biz.bean.cover;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CoverTaskBigBean {

    @SerializedName("task_data")
    private List<CoverTaskBean> taskData;

    public List<CoverTaskBean> getTaskData() {
        return taskData;
    }

    public void setTaskData(List<CoverTaskBean> taskData) {
        this.taskData = taskData;
    }
}
