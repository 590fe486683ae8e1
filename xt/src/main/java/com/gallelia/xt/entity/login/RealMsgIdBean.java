package com.gallelia.xt.entity.login;

import java.io.Serializable;
import java.util.*;

// Bean RealMsgIdBean, with the members its callers use.
public class RealMsgIdBean implements Serializable {
    private String customerRealId;

    public String getCustomerRealId() {
        return customerRealId;
    }
}
