package com.gallelia.xt.entity.login;

import java.io.Serializable;
import java.util.*;

// Bean SSOIDBean, with the members its callers use.
public class SSOIDBean implements Serializable {
    private String customerId;
    private String kssoid;

    public String getCustomerId() {
        return customerId;
    }

    public String getKssoid() {
        return kssoid;
    }
}
