/*
 * Contract for objects that build a styled SpannableString from a Context.
 */
package com.gallelia.xt.textstyleplus;

import android.content.Context;
import android.text.SpannableString;

public interface ISpannable {
    SpannableString makeSpannableString(Context context);
}
