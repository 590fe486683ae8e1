/*
 * Declares a serializable type that has no fields or methods.
 */
package com.gallelia.xt.login;

import java.io.Serializable;
import java.util.*;

public class UserInfo implements Serializable {
}
