package com.gallelia.xt.widget;

// Guide tip: a text tip below its target.
public class GuideTip extends GuideBubble {
    public GuideTip(String text) {
        super(text);
    }
}
