package com.gallelia.xt.onekeyshare;

// Stands in for xt's missing OnekeyShare, with the members its callers use.
public class OnekeyShare {
}
