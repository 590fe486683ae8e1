/*
 * Wraps a list of OrderDetailsDataResultBean entries in one result field, read and written through
 * plain accessors.
 */
package com.gallelia.xt.entity.order;

import java.util.List;

public class OrderDetailsDataBean {
    private List<OrderDetailsDataResultBean> result;

    public List<OrderDetailsDataResultBean> getResult() {
        return result;
    }

    public void setResult(List<OrderDetailsDataResultBean> result) {
        this.result = result;
    }
}
