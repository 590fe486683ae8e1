package com.gallelia.xt.util.filter;

// Stands in for xt's missing CashierInputFilter, with the members its callers use.
public class CashierInputFilter implements android.text.InputFilter {
}
