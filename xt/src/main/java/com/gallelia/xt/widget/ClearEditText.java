/*
 * Text field that shows a clear icon in the right compound-drawable slot only while it has focus
 * and holds text, and empties itself when that icon is tapped. Focus and text changes both come
 * back to this view, which toggles the icon through setClearIconVisible while keeping the left,
 * top and bottom drawables.
 */
package com.gallelia.xt.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.gallelia.xt.R;

/**
 * description：自定可清除的EditText文字
 */

public class ClearEditText extends AppCompatEditText
        implements TextWatcher, View.OnFocusChangeListener {

    private Drawable clearDrawable; // clear图标
    private boolean hasFocus;       // 是否获取焦点

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView();
    }

    private void initView() {

        // Index 2 is the right drawable; an icon set in XML is reused, otherwise the default image
        // is loaded.
        clearDrawable = getCompoundDrawables()[2];
        if (clearDrawable == null) {
            clearDrawable = getResources().getDrawable(R.mipmap.img_delete);
        }
        // setCompoundDrawables draws with the drawable's own bounds, so they are set to its
        // intrinsic size once here.
        clearDrawable.setBounds(0, 0, clearDrawable.getIntrinsicWidth(), clearDrawable.getIntrinsicHeight());
        setClearIconVisible(false);
        setOnFocusChangeListener(this);
        addTextChangedListener(this);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (getCompoundDrawables()[2] != null) {
                // The hit area is the strip between the text area's right edge and the right
                // padding. Example: width 300, paddingRight 10 and totalPaddingRight 58 accept 242
                // < x < 290.
                boolean touchable = event.getX() > (getWidth() - getTotalPaddingRight()) && (event.getX() < ((getWidth() - getPaddingRight())));

                if (touchable) {
                    // Clearing triggers onTextChanged, which hides the icon while the field has
                    // focus.
                    this.setText("");
                }
            }
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        this.hasFocus = hasFocus;
        if (hasFocus) {
            setClearIconVisible(getText().length() > 0);
        } else {
            setClearIconVisible(false);
        }
    }

    public void setClearIconVisible(boolean visible) {
        Drawable right = visible ? clearDrawable : null;
        setCompoundDrawables(getCompoundDrawables()[0],
                getCompoundDrawables()[1],
                right,
                getCompoundDrawables()[3]);
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        // Without focus the icon stays hidden whatever the text.
        if (hasFocus) {
            setClearIconVisible(charSequence.length() > 0);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void afterTextChanged(Editable editable) {

    }
}
