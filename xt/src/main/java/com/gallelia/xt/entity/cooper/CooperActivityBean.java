/*
 * Declares no members; a Serializable type carrying no data of its own.
 */
package com.gallelia.xt.entity.cooper;

import java.io.Serializable;
import java.util.*;

public class CooperActivityBean implements Serializable {
}
