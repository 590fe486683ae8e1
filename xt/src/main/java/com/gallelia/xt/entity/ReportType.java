package com.gallelia.xt.entity;

import java.io.Serializable;
import java.util.*;

public class ReportType implements Serializable {
    private String id;

    public String getId() {
        return id;
    }
    private String name;

    public String getName() {
        return name;
    }
}
