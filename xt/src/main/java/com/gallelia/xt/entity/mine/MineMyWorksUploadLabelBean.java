/*
 * Holds the two label lists offered when uploading a work, style and language, each a List of
 * AbilityLabel. Either getter returns null until its setter runs.
 */
package com.gallelia.xt.entity.mine;

import com.gallelia.xt.entity.AbilityLabel;

import java.util.List;

/**
 * Function: 作品上传可选的风格和语言标签
 */
public class MineMyWorksUploadLabelBean {
    private List<AbilityLabel> workStyle;
    private List<AbilityLabel> language;

    public List<AbilityLabel> getWorkStyle() {
        return workStyle;
    }

    public void setWorkStyle(List<AbilityLabel> workStyle) {
        this.workStyle = workStyle;
    }

    public List<AbilityLabel> getLanguage() {
        return language;
    }

    public void setLanguage(List<AbilityLabel> language) {
        this.language = language;
    }
}
