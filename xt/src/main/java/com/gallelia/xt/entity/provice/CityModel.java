package com.gallelia.xt.entity.provice;

import java.io.Serializable;
import java.util.*;

// Stands in for xt's missing bean CityModel, with the members its callers use.
public class CityModel implements Serializable {
    private String name;

    public String getName() {
        return name;
    }
}
