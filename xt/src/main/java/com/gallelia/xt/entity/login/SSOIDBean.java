/*
 * Serializable pair of customerId and kssoid strings, read-only through getters and null when
 * never assigned.
 */
package com.gallelia.xt.entity.login;

import java.io.Serializable;
import java.util.*;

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
