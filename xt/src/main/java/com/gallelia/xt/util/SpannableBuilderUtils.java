package com.gallelia.xt.util;

// Stands in for xt's missing SpannableBuilderUtils, with the members its callers use.
public class SpannableBuilderUtils {
}
