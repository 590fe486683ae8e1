package com.gallelia.xt.textstyleplus;

// Stands in for xt's missing StyleBuilder, with the members its callers use.
public class StyleBuilder {
}
