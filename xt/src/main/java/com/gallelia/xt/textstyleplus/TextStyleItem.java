package com.gallelia.xt.textstyleplus;

// Stands in for xt's missing TextStyleItem, with the members its callers use.
public class TextStyleItem {
}
