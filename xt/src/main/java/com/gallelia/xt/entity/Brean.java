/*
 * Response wrapper with a status code and an untyped raw List, so callers must cast its elements
 * themselves.
 */
package com.gallelia.xt.entity;

import java.io.Serializable;
import java.util.*;

public class Brean implements Serializable {
    private int statusCode;
    private java.util.List data;

    public int getStatusCode() {
        return statusCode;
    }

    public java.util.List getData() {
        return data;
    }
}
