package com.gallelia.xt.widget;

// Stands in for xt's missing guide tip: a text tip below its target.
public class GuideTip extends GuideBubble {
    public GuideTip(String text) {
        super(text);
    }
}
