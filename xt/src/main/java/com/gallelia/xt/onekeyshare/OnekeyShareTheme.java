package com.gallelia.xt.onekeyshare;

// ShareSDK one-key-share theme choice.
public enum OnekeyShareTheme {
    CLASSIC
}
