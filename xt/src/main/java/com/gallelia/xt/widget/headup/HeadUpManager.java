package com.gallelia.xt.widget.headup;

// Stands in for xt's missing HeadUpManager, with the members its callers use.
public class HeadUpManager {
}
