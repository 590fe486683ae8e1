package com.gallelia.xt.login;

import java.io.Serializable;
import java.util.*;

// Bean UserInfo, with the members its callers use.
public class UserInfo implements Serializable {
}
