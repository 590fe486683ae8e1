package com.gallelia.xt.music;

// Stands in for xt's missing DialogItem, with the members its callers use.
public class DialogItem {
}
