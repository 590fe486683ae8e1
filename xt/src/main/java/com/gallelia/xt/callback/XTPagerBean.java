package com.gallelia.xt.callback;

// Stands in for xt's missing XTPagerBean, with the members its callers use.
public class XTPagerBean implements java.io.Serializable {
    private String total;

    public String getTotal() {
        return total;
    }
}
