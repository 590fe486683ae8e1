/*
 * Declares no members; a Serializable type that carries no data of its own.
 */
package com.gallelia.xt.entity.filter;

import java.io.Serializable;
import java.util.*;

public class FilterEntity implements Serializable {
}
