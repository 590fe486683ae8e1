/*
 * Holds two Strings, fastLoginId and kssoid, each with a getter and setter that store and return
 * it unchanged; both stay null until set.
 */
package com.gallelia.xt.entity;

public class ThirdLoginBean {

    private String fastLoginId;
    private String kssoid;

    public String getFastLoginId() {
        return fastLoginId;
    }

    public void setFastLoginId(String fastLoginId) {
        this.fastLoginId = fastLoginId;
    }

    public String getKssoid() {
        return kssoid;
    }

    public void setKssoid(String kssoid) {
        this.kssoid = kssoid;
    }
}
