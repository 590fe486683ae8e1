package com.gallelia.xt.onekeyshare;

// Stands in for xt's missing OnekeyShareTheme, with the members its callers use.
public enum OnekeyShareTheme {
}
