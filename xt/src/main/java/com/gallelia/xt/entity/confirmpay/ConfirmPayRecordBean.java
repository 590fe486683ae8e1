/*
 * Serializable record of an id, a createDate string, an int statusEnum and a decimal amount.
 */
package com.gallelia.xt.entity.confirmpay;

import java.io.Serializable;
import java.util.*;

public class ConfirmPayRecordBean implements Serializable {
    private String id;
    /**
     * BigDecimal keeps the amount as an exact decimal, so 0.10 stays 0.10; the amount is null if
     * never assigned.
     */
    private java.math.BigDecimal amount;
    private String createDate;
    private int statusEnum;

    public String getId() {
        return id;
    }

    public java.math.BigDecimal getAmount() {
        return amount;
    }

    public String getCreateDate() {
        return createDate;
    }

    public int getStatusEnum() {
        return statusEnum;
    }
}
