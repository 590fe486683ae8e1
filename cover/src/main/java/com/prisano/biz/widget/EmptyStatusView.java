/*
 * Empty-state view that inflates a fixed layout and puts an optional top icon and two lines of
 * text into one TextView. The first line is a bold 15sp title in color_666666, and the second is a
 * 12sp subtitle in color_999999. Callers set the text and icon after construction.
 */
package com.prisano.biz.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

import com.prisano.biz.util.SpanUtils;
import com.prisano.biz.util.UiUtils;
import com.prisano.business.R;

/**
 * 空状态布局 包含   icon    title     message
 */
public class EmptyStatusView extends FrameLayout {

    /**
     * One TextView carries the title, the subtitle and the top drawable.
     */
    private TextView contentText;


    public EmptyStatusView(@NonNull Context context) {
        this(context, null);
    }

    public EmptyStatusView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EmptyStatusView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // All three constructors end here, so the layout is inflated once whichever one is used.
        initView(context);
    }

    private void initView(Context context) {
        // Inflates with this frame as parent, so the layout is attached as a child before the
        // lookup below.
        inflate(context, R.layout.layout_empty_view, this);
        contentText = findViewById(R.id.tv_content_empty);
    }

    /**
     * Title and subtitle are joined by a line break inside one spannable. Font sizes are converted
     * from sp to pixels through UiUtils before being applied.
     */
    public void setTitleAndSubtitle(CharSequence title, CharSequence subtitle) {
        SpanUtils spanUtils = new SpanUtils();
        spanUtils.append(title).setFontSize(UiUtils.spToPx(15)).setForegroundColor(ContextCompat.getColor(getContext(), R.color.color_666666)).setBold();
        spanUtils.appendLine();
        spanUtils.append(subtitle).setFontSize(UiUtils.spToPx(12)).setForegroundColor(ContextCompat.getColor(getContext(), R.color.color_999999));
        contentText.setText(spanUtils.create());

    }

    public void setTitleAndSubtitleRes(@StringRes int resTitle, @StringRes int resSubtitle) {
        // Both strings are resolved with this view's context before delegating.
        setTitleAndSubtitle(getContext().getString(resTitle), getContext().getString(resSubtitle));
    }

    public void setDrawableTop(@DrawableRes int resId) {
        setDrawableTop(ContextCompat.getDrawable(getContext(), resId));
    }

    public void setDrawableTop(Drawable drawable) {
        // setCompoundDrawables draws using the bounds it is given, so they are set here to the
        // drawable's minimum size. A null drawable fails on this call.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        contentText.setCompoundDrawables(null, drawable, null, null);
    }


}
