package com.gallelia.xt.entity;

import java.io.Serializable;
import java.util.*;

// Bean UpLoadPicBean, with the members its callers use.
public class UpLoadPicBean implements Serializable {
}
