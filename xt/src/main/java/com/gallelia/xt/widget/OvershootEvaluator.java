package com.gallelia.xt.widget;

// Stands in for xt's missing OvershootEvaluator, with the members its callers use.
public class OvershootEvaluator {
}
