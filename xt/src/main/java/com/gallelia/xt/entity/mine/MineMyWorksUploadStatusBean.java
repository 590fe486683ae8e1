/*
 * Serializable wrapper around a String-to-String map of parameters.
 */
package com.gallelia.xt.entity.mine;

import java.io.Serializable;
import java.util.*;

public class MineMyWorksUploadStatusBean implements Serializable {
    /**
     * The setter stores the reference it is given, so later changes to that map show through
     * getMapParams. Java serialization of this bean also needs the map implementation itself to be
     * Serializable.
     */
    private Map<String, String> mapParams;

    public Map<String, String> getMapParams() {
        return mapParams;
    }

    public void setMapParams(Map<String, String> mapParams) {
        this.mapParams = mapParams;
    }
}
