package com.gallelia.xt.entity;

import java.io.Serializable;
import java.util.*;

// Bean IMToken, with the members its callers use.
public class IMToken implements Serializable {
    private String token;

    public String getToken() {
        return token;
    }
}
