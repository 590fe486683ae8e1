/*
 * Serializable label with code, moduleCode and value strings. code and value have setters, so a
 * label can be changed in place, while moduleCode can only be read.
 */
package com.gallelia.xt.entity.cooper;

import java.io.Serializable;
import java.util.*;

public class CooperMusicianLabelBean implements Serializable {
    private String code;
    private String moduleCode;
    private String value;

    public String getCode() {
        return code;
    }

    public String getModuleCode() {
        return moduleCode;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
