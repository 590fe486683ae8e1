/*
 * Holds one token string, read-only, with no setter.
 */
package com.gallelia.xt.entity;

import java.io.Serializable;
import java.util.*;

public class IMToken implements Serializable {
    private String token;

    public String getToken() {
        return token;
    }
}
