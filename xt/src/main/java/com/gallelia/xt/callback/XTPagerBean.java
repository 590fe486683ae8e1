package com.gallelia.xt.callback;

// Stands in for xt's missing XTPagerBean, with the members its callers use.
public class XTPagerBean implements java.io.Serializable {
    private int total;

    public int getTotal() {
        return total;
    }
}
