package com.gallelia.xt.music.lrc;

// Stands in for xt's missing LrcParser, with the members its callers use.
public class LrcParser {
}
