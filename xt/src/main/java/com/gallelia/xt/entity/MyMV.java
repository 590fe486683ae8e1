package com.gallelia.xt.entity;

import java.io.Serializable;
import java.util.*;

// Stands in for xt's missing bean MyMV, with the members its callers use.
public class MyMV implements Serializable {
}
