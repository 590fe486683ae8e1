/*
 * Limits money input by checking what the text would become after each edit. Returning an empty
 * string rejects the edit, and returning null accepts it.
 */
package com.gallelia.xt.util.filter;

import android.text.InputFilter;
import android.text.Spanned;

// Money input filter: digits with at most one point and two decimals.
public class CashierInputFilter implements InputFilter {
    private static final double MAX_VALUE = 99999999.99;

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // Joins the text before the edit point, the new characters and the text after the replaced
        // range. Typing 4 at the end of 12.3 gives 12.34, which passes.
        String result = dest.subSequence(0, dstart).toString() + source.subSequence(start, end) + dest.subSequence(dend, dest.length());
        if (result.isEmpty()) return null;
        // Allows digits with an optional point and up to two decimals: 12.345 and .5 are rejected,
        // while 12. is accepted.
        if (!result.matches("\\d*(\\.\\d{0,2})?") || result.startsWith(".")) return "";
        // Caps the value at 99999999.99, so 100000000 is rejected.
        if (!result.equals(".") && Double.parseDouble(result) > MAX_VALUE) return "";
        return null;
    }
}
