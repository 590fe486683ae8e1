/*
 * Serializable holder of one int statusEnum, which reads 0 when never assigned.
 */
package com.gallelia.xt.entity.login;

import java.io.Serializable;
import java.util.*;

public class RealStatusBean implements Serializable {
    private int statusEnum;

    public int getStatusEnum() {
        return statusEnum;
    }
}
