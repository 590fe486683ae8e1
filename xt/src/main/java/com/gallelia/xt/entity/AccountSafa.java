/*
 * Read-only pair of account type and account string; with no setters or constructors, only
 * reflective deserialization can fill them.
 */
package com.gallelia.xt.entity;

import java.io.Serializable;
import java.util.*;

public class AccountSafa implements Serializable {
    private String type;
    private String account;

    public String getType() {
        return type;
    }

    public String getAccount() {
        return account;
    }
}
