/*
 * Serializable holder of one customerRealId string, readable through its getter only.
 */
package com.gallelia.xt.entity.login;

import java.io.Serializable;
import java.util.*;

public class RealMsgIdBean implements Serializable {
    private String customerRealId;

    public String getCustomerRealId() {
        return customerRealId;
    }
}
