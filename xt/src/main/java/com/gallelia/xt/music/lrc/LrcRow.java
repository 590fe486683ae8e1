package com.gallelia.xt.music.lrc;

// Stands in for xt's missing LrcRow, with the members its callers use.
public class LrcRow {
}
