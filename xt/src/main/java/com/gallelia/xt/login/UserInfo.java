package com.gallelia.xt.login;

import java.io.Serializable;
import java.util.*;

// Stands in for xt's missing bean UserInfo, with the members its callers use.
public class UserInfo implements Serializable {
}
