/*
 * Read-only income record: the typePrice amount as a double, and the type, scene, data, payer and
 * date as strings.
 */
package com.gallelia.xt.entity;

import java.io.Serializable;
import java.util.*;

public class IncomeDetail implements Serializable {
    /**
     * Defaults to 0.0 when the value is never set.
     */
    private double typePrice;
    private String typeName;
    private String sceneName;
    private String dataType;
    private String dataName;
    private String payUserName;
    /**
     * payDate stays a string; no date parsing happens here.
     */
    private String payDate;

    public double getTypePrice() {
        return typePrice;
    }

    public String getTypeName() {
        return typeName;
    }

    public String getSceneName() {
        return sceneName;
    }

    public String getDataType() {
        return dataType;
    }

    public String getDataName() {
        return dataName;
    }

    public String getPayUserName() {
        return payUserName;
    }

    public String getPayDate() {
        return payDate;
    }
}
