package com.gallelia.xt.entity.login;

import java.io.Serializable;
import java.util.*;

// Bean RealStatusBean, with the members its callers use.
public class RealStatusBean implements Serializable {
    private int statusEnum;

    public int getStatusEnum() {
        return statusEnum;
    }
}
