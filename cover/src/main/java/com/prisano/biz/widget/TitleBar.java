/*
 * A Toolbar subclass inflates its own layout with a left TextView that goes back, a centered title
 * and a right action TextView. Each side shows either text or a single left compound icon. Setters
 * go through setViewText and setViewIcon, which clear the other mode and make the view visible, so
 * the last call wins. The right view forwards taps to an optional OnTitleRightClickListener.
 */
package com.prisano.biz.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.prisano.biz.util.display.StatusBarUtils;
import com.prisano.business.R;

public class TitleBar extends Toolbar {
    private TextView tvLeft;
    private TextView tvTitle;
    private TextView tvRight;
    private OnTitleRightClickListener rightClickListener;
    private View viewLine;
    private ConstraintLayout constraintLayout;

    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public TitleBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflation is skipped in the layout editor, so all child fields stay null there and any
        // setter would throw.
        if (isInEditMode()) return;
        initView(context);
    }

    private void initView(Context context) {
        inflate(context, R.layout.base_toolbar, this);
        tvLeft = findViewById(R.id.base_toolbar_tv_left);
        tvRight = findViewById(R.id.base_toolbar_tv_right);
        tvTitle = findViewById(R.id.base_toolbar_tv_title);
        viewLine = findViewById(R.id.base_toolbar_view_line);
        constraintLayout =  findViewById(R.id.base_cl);

        // The view's context must be an Activity itself; any other context makes this cast throw
        // when the left view is tapped.
        tvLeft.setOnClickListener(v -> ((Activity) getContext()).onBackPressed());
        tvRight.setOnClickListener(v -> {
            // A listener can be set at any time or never; with none registered, a tap does
            // nothing.
            if (rightClickListener != null) {
                rightClickListener.onClick();
            }
        });
    }

    public ConstraintLayout getConstraintLayout() {
        return constraintLayout;
    }

    public TextView getTvTitle() {
        return tvTitle;
    }

    public void setLeftIcon(@DrawableRes int drawableId) {
        setViewIcon(tvLeft, drawableId);
    }


    public void setLeftIcon(Drawable drawable) {
        setViewIcon(tvLeft, drawable);
    }


    public void setLeftText(CharSequence text) {
        setViewText(tvLeft, text);
    }

    public void setLeftText(@StringRes int stringId) {
        setLeftText(getContext().getString(stringId));
    }

    public void setLineVisible(boolean visiable) {
        viewLine.setVisibility(visiable ? VISIBLE : GONE);

    }

    public void setOnTitleRightClickListener(OnTitleRightClickListener listener) {
        rightClickListener = listener;
    }

    public void setRightIcon(@DrawableRes int drawableId) {
        setViewIcon(tvRight, drawableId);
    }

    public void setRightIcon(Drawable drawable) {
        setViewIcon(tvRight, drawable);
    }

    public void setRightText(CharSequence text) {
        setViewText(tvRight, text);
    }

    public void setRightText(@StringRes int stringId) {
        setRightText(getContext().getString(stringId));
    }

    @Override
    public void setTitle(@StringRes int stringId) {
        setTitle(getContext().getString(stringId));
    }

    /**
     * Routes Toolbar's title into the custom centered TextView, so both setTitle overloads bypass
     * Toolbar's own title handling.
     */
    @Override
    public void setTitle(CharSequence text) {
        setViewText(tvTitle, text);
    }

    @Override
    public void setTitleTextColor(int enabledColor) {
        tvTitle.setTextColor(enabledColor);
    }

    public void setTitleTextFace(Typeface typeface) {
        tvTitle.setTypeface(typeface);
    }

    public void setLeftVisible(boolean visiable) {
        tvLeft.setVisibility(visiable ? VISIBLE : GONE);
    }

    private void setViewText(TextView textView, CharSequence text) {
        // Clearing drawables first means setting text replaces any icon set earlier on the same
        // view.
        textView.setCompoundDrawables(null, null, null, null);
        textView.setText(text);
        textView.setVisibility(VISIBLE);
    }


    private void setViewIcon(TextView textView, @DrawableRes int icon) {
        setViewIcon(textView, ContextCompat.getDrawable(getContext(), icon));
    }

    private void setViewIcon(TextView textView, Drawable drawable) {
        // setCompoundDrawables draws nothing unless bounds are set; using the minimum size draws
        // the icon at its natural size.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        textView.setText("");
        textView.setCompoundDrawables(drawable, null, null, null);
        textView.setVisibility(VISIBLE);
    }


    public interface OnTitleRightClickListener {
        void onClick();
    }

    /**
     * Unlike the other setters, this shows text and icon together and also changes gravity and
     * text color. Later setRightText calls do not reset those two.
     */
    public void setRightIconText(CharSequence text, @DrawableRes int icon) {
        Drawable drawable = ContextCompat.getDrawable(getContext(), icon);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tvRight.setText(text);
        tvRight.setGravity(Gravity.CENTER);
        tvRight.setTextColor(ContextCompat.getColor(getContext(), R.color.color_FF366B));
        tvRight.setCompoundDrawables(drawable, null, null, null);
        tvRight.setVisibility(VISIBLE);
    }

    public void adjustHeight() {
        // Assumes the parent's layout params are MarginLayoutParams. Height becomes status bar
        // height plus the 44dp dimension; for example, 63 px plus 132 px gives 195 px.
        MarginLayoutParams layoutParams = ((MarginLayoutParams) getLayoutParams());
        layoutParams.height = StatusBarUtils.getStatusBarHeight(getContext()) + getResources().getDimensionPixelSize(R.dimen.dp_44);
        setLayoutParams(layoutParams);
    }

    /**
     * One resolved color is applied to the title and the right text; the left view only gets the
     * icon.
     */
    public void setLeftIconAndColor(@DrawableRes int leftDrawableId, @ColorRes int textColor) {
        setLeftIcon(leftDrawableId);
        int color = ContextCompat.getColor(getContext(), textColor);
        tvTitle.setTextColor(color);
        tvRight.setTextColor(color);
    }
}
