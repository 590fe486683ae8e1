/*
 * Serializable but declares no members, so each instance carries no data.
 */
package com.gallelia.xt.entity;

import java.io.Serializable;
import java.util.*;

public class UpLoadPicBean implements Serializable {
}
