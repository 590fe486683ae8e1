package com.gallelia.xt.onekeyshare;

// Stands in for xt's missing ShareContentCustomizeCallback, with the members its callers use.
public interface ShareContentCustomizeCallback {
}
