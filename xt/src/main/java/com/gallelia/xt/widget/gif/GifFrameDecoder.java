package com.gallelia.xt.widget.gif;

// Stands in for xt's missing GifFrameDecoder, with the members its callers use.
public class GifFrameDecoder {
}
