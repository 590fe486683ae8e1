// Stand-in for SuperTextView 2.x (lygttpod) com.allen.library.SuperTextView: a row with a left text and right top/centre/bottom texts.
package com.allen.library;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class SuperTextView extends RelativeLayout {
    private final TextView leftView;
    private final TextView rightTopView;
    private final TextView rightView;
    private final TextView rightBottomView;

    public SuperTextView(Context context) {
        this(context, null);
    }

    public SuperTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Only sLeftTextString and sRightTextString are read here, so other SuperTextView attributes
     * in a layout, such as colours, sizes and icons, have no effect, unlike the library, which
     * applies them.
     */
    public SuperTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        int pad = (int) (15 * getResources().getDisplayMetrics().density);
        setPadding(pad, pad / 2, pad, pad / 2);
        setMinimumHeight(pad * 3);
        leftView = text(context, Color.parseColor("#373737"));
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(ALIGN_PARENT_LEFT);
        lp.addRule(CENTER_VERTICAL);
        addView(leftView, lp);
        LinearLayout right = new LinearLayout(context);
        right.setOrientation(LinearLayout.VERTICAL);
        right.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
        rightTopView = text(context, Color.parseColor("#373737"));
        rightView = text(context, Color.parseColor("#373737"));
        rightBottomView = text(context, Color.parseColor("#999999"));
        right.addView(rightTopView);
        right.addView(rightView);
        right.addView(rightBottomView);
        LayoutParams rp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        rp.addRule(ALIGN_PARENT_RIGHT);
        rp.addRule(CENTER_VERTICAL);
        addView(right, rp);
        // The library's sLeftTextString and sRightTextString attributes (declared in the app's attrs) give the row its
        // word and its right-hand text.
        int leftAttr = getResources().getIdentifier("sLeftTextString", "attr", context.getPackageName());
        if (attrs != null && leftAttr != 0) {
            android.content.res.TypedArray a = context.obtainStyledAttributes(attrs, new int[]{leftAttr});
            setLeftString(a.getText(0));
            a.recycle();
        }
        int rightAttr = getResources().getIdentifier("sRightTextString", "attr", context.getPackageName());
        if (attrs != null && rightAttr != 0) {
            android.content.res.TypedArray a = context.obtainStyledAttributes(attrs, new int[]{rightAttr});
            setRightString(a.getText(0));
            a.recycle();
        }
    }

    private static TextView text(Context context, int color) {
        TextView tv = new TextView(context);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tv.setTextColor(color);
        tv.setVisibility(View.GONE);
        return tv;
    }

    private static void show(TextView tv, CharSequence s) {
        tv.setText(s);
        tv.setVisibility(s == null || s.length() == 0 ? View.GONE : View.VISIBLE);
    }

    public SuperTextView setLeftString(CharSequence string) {
        show(leftView, string);
        return this;
    }

    public SuperTextView setRightString(CharSequence string) {
        show(rightView, string);
        return this;
    }

    public SuperTextView setRightTopString(CharSequence string) {
        show(rightTopView, string);
        return this;
    }

    public SuperTextView setRightBottomString(CharSequence string) {
        show(rightBottomView, string);
        return this;
    }

    public SuperTextView setRightTextColor(int color) {
        rightView.setTextColor(color);
        return this;
    }

    public String getRightString() {
        return rightView.getText().toString();
    }
}
