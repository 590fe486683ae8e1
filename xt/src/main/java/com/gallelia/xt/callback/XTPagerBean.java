/*
 * Serializable holder of a single total count, exposed read-only.
 */
package com.gallelia.xt.callback;

public class XTPagerBean implements java.io.Serializable {
    private int total;

    public int getTotal() {
        return total;
    }
}
