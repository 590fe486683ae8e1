/*
 * Declares no members, so this Serializable type carries no data.
 */
package com.gallelia.xt.entity.mine;

import java.io.Serializable;
import java.util.*;

public class MineMyWorksBeanOperation implements Serializable {
}
