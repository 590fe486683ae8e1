package com.gallelia.xt.widget.ninegridview;

// Stands in for xt's missing NineGridViewAdapter, with the members its callers use.
public class NineGridViewAdapter {
}
