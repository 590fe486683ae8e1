package com.gallelia.xt.widget.gif;

// Stands in for xt's missing GifSpan, with the members its callers use.
public class GifSpan {
}
