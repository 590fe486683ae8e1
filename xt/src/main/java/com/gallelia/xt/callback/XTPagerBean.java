package com.gallelia.xt.callback;

// XTPagerBean, with the members its callers use.
public class XTPagerBean implements java.io.Serializable {
    private int total;

    public int getTotal() {
        return total;
    }
}
