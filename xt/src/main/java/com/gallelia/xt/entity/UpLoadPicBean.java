package com.gallelia.xt.entity;

import java.io.Serializable;
import java.util.*;

// Stands in for xt's missing bean UpLoadPicBean, with the members its callers use.
public class UpLoadPicBean implements Serializable {
}
