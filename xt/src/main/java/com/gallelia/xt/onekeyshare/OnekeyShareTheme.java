package com.gallelia.xt.onekeyshare;

// Stands in for xt's missing ShareSDK one-key-share theme choice.
public enum OnekeyShareTheme {
    CLASSIC
}
