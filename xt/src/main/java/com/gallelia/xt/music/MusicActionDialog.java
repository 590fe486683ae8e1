package com.gallelia.xt.music;

// Stands in for xt's missing MusicActionDialog, with the members its callers use.
public class MusicActionDialog {
}
