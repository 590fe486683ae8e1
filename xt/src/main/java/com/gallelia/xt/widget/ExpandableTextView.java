/*
 * Vertical layout holding a content TextView and a toggle TextView that cuts long text to maxLines
 * and animates between the cut and full heights. setText flags needsMeasure; the next onMeasure
 * measures the full text and, only when it has more than maxLines lines, shows the toggle, cuts
 * the text if isExpanded is true and records the heights onClick animates between. isExpanded true
 * is the cut state: maxLines and expandedHeight apply then, and the listener is told !isExpanded.
 * While an animation runs, onInterceptTouchEvent keeps touches from the children.
 */
package com.gallelia.xt.widget;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.text.Layout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SparseBooleanArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gallelia.xt.R;
import com.gallelia.xt.util.UIUtils;

/**
 * description：展开收起的自定义View
 */

public class ExpandableTextView extends LinearLayout implements View.OnClickListener {

    protected TextView contentView;
    protected TextView toggleView;

    /**
     * Called when a height animation ends, with the content view, true when the full text is now
     * shown, and the height change in pixels, negative when cutting.
     */
    public interface ExpandStateListener {

        void onExpandStateChanged(TextView textView, boolean isExpanded, int animDelta);
    }

    private ExpandStateListener expandStateListener;

    /**
     * Set by setText; makes the next onMeasure redo the line count and height capture once.
     */
    private boolean needsMeasure;
    private int maxLines;
    private int animDuration;
    /**
     * Pixel height of all content lines plus the content's top and bottom compound padding, from
     * getTextHeight.
     */
    private int fullTextHeight;
    /**
     * Height of this layout minus the content view, covering the toggle and padding; subtracted
     * from each animated height to get the content's max height.
     */
    private int paddingOffset;
    private boolean isExpanded = true;

    /**
     * This layout's measured height in the cut state, the target when animating back to cut.
     */
    private int expandedHeight;

    private boolean useToggleIcon = true;
    private Drawable expandDrawable;
    private Drawable shrinkDrawable;

    private int contentColor;
    private float contentTextSize;
    private int toggleColor;
    private float toggleTextSize;
    private String expandText;
    private String shrinkText;

    /**
     * Records isExpanded under position after each click.
     */
    private SparseBooleanArray expandStates;

    private int position;

    /**
     * Target height minus starting height of the latest animation, handed to the listener.
     */
    private int animDelta;

    private int toggleGravity;

    private boolean isAnimating;

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(attrs);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public ExpandableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(attrs);
    }

    public ExpandableTextView(Context context) {
        this(context, null);
    }

    @Override
    public void setOrientation(int orientation) {
        if (orientation == HORIZONTAL) {
            throw new IllegalArgumentException("ExpandableTextView only supports Vertical Orientation.");
        }
        super.setOrientation(orientation);
    }

    private void initAttributes(AttributeSet attrs) {
        expandStates = new SparseBooleanArray();

        TypedArray attributes = getContext().obtainStyledAttributes(attrs, R.styleable.ExpandableTextView);

        // Attributes are read by styleable index; the defaults are 5 lines and 200 ms.
        maxLines = attributes.getInt(0, 5);

        animDuration = attributes.getInt(1, 200);

        expandDrawable = attributes.getDrawable(3);
        shrinkDrawable = attributes.getDrawable(4);

        shrinkText = attributes.getString(9);
        expandText = attributes.getString(10);

        useToggleIcon = attributes.getBoolean(2, true);
        // Default arrow images are filled in only when icons are enabled and none was given.
        if (useToggleIcon) {
            if (expandDrawable == null) {
                expandDrawable = ContextCompat.getDrawable(getContext(), R.mipmap.icon_blue_arrow_down);
            }
            if (shrinkDrawable == null) {
                shrinkDrawable = ContextCompat.getDrawable(getContext(), R.mipmap.icon_home_arrow_up);
            }
        }

        if (TextUtils.isEmpty(shrinkText)) {
            shrinkText = getContext().getString(R.string.shink);
        }
        if (TextUtils.isEmpty(expandText)) {
            expandText = getContext().getString(R.string.expand);
        }

        contentColor = attributes.getColor(5, ContextCompat.getColor(getContext(), R.color.gray));
        contentTextSize = attributes.getDimension(7, UIUtils.sp2px(14.0F));
        toggleColor = attributes.getColor(6, ContextCompat.getColor(getContext(), R.color.fm_regist_agreement));
        toggleTextSize = attributes.getDimension(8, UIUtils.sp2px(14.0F));

        toggleGravity = attributes.getInt(11, Gravity.CENTER);

        attributes.recycle();

        setOrientation(VERTICAL);
        // Hidden until setText receives non-empty text; onMeasure skips its own logic while the
        // view is gone.
        setVisibility(GONE);
    }

    @Override
    protected void onFinishInflate() {
        initViews();
    }

    private void initViews() {

        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflates the content and toggle views into this layout; contentView is null until this
        // runs, so setText must come after inflation.
        inflater.inflate(R.layout.item_expand_shink, this);
        contentView = (TextView) findViewById(R.id.expandable_text);
        contentView.setOnClickListener(this);
        toggleView = (TextView) findViewById(R.id.expand_collapse);

        if (useToggleIcon) {
            // The cut state shows expandDrawable and the full state shrinkDrawable, both in the
            // right slot.
            toggleView.setCompoundDrawablesWithIntrinsicBounds(null, null, isExpanded ? expandDrawable : shrinkDrawable, null);

        }
        toggleView.setText(isExpanded ? getResources().getString(R.string.expand) : getResources().getString(R.string.shink));
        toggleView.setOnClickListener(this);

        contentView.setTextColor(contentColor);
        // Sizes go to the paint in pixels; the defaults are 14sp converted by UIUtils.sp2px.
        contentView.getPaint().setTextSize(contentTextSize);
        toggleView.setTextColor(toggleColor);
        toggleView.getPaint().setTextSize(toggleTextSize);

        LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = toggleGravity;
        toggleView.setLayoutParams(layoutParams);
    }

    @Override
    public void onClick(View v) {
        // The toggle is shown only when the text has more than maxLines lines, so shorter text
        // ignores clicks.
        if (toggleView.getVisibility() != View.VISIBLE) {
            return;
        }

        isExpanded = !isExpanded;
        if (useToggleIcon) {
            toggleView.setCompoundDrawablesWithIntrinsicBounds(null, null, isExpanded ? expandDrawable : shrinkDrawable, null);
        }
        toggleView.setText(isExpanded ? getResources().getString(R.string.expand) : getResources().getString(R.string.shink));

        if (expandStates != null) {
            expandStates.put(position, isExpanded);
        }

        isAnimating = true;

        final ValueAnimator valueAnimator;
        if (isExpanded) {
            valueAnimator = new ValueAnimator();
            // Going back to cut: animate from the current height to expandedHeight.
            valueAnimator.setIntValues(getHeight(), (expandedHeight));

            animDelta = expandedHeight - getHeight();
        } else {
            valueAnimator = new ValueAnimator();
            // Going to full: grow by the text hidden so far. Example: layout 200, content 150 and
            // full text 300 animate 200 to 350 with animDelta 150; the next click animates 350
            // back to 200 with animDelta -150.
            valueAnimator.setIntValues(getHeight(), getHeight() + fullTextHeight - contentView.getHeight());

            animDelta = fullTextHeight - contentView.getHeight();
        }

        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int i = (Integer) animation.getAnimatedValue();
                // Each frame caps the content at the new height less paddingOffset, pins this
                // layout's height and relayouts.
                contentView.setMaxHeight(i - paddingOffset);
                getLayoutParams().height = i;
                requestLayout();
            }
        });

        valueAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (expandStateListener != null) {
                    // !isExpanded is true when the full text is now shown.
                    expandStateListener.onExpandStateChanged(contentView, !isExpanded, animDelta);
                }
                isAnimating = false;
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        valueAnimator.setDuration(animDuration);

        valueAnimator.start();
    }


    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // True only from a click until its animation ends, so children receive no touches
        // meanwhile.
        return isAnimating;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // Ordinary measuring unless setText flagged new text and the view is shown.
        if (!needsMeasure || getVisibility() == GONE) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }

        needsMeasure = false;

        toggleView.setVisibility(View.GONE);

        // First pass with unlimited lines and the toggle gone counts the real lines; text of
        // maxLines lines or fewer stops here with the toggle hidden.
        contentView.setMaxLines(Integer.MAX_VALUE);

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        if (contentView.getLineCount() <= maxLines) {
            return;
        }

        // Read after the first pass so that the text layout exists.
        fullTextHeight = getTextHeight(contentView);

        if (isExpanded) {
            contentView.setMaxLines(maxLines);
        }

        toggleView.setVisibility(View.VISIBLE);

        // Second pass with the toggle shown and, in the cut state, the line limit applied.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        if (isExpanded) {
            // Child heights are known only after layout, so paddingOffset is taken in a posted
            // runnable.
            contentView.post(new Runnable() {
                @Override
                public void run() {
                    paddingOffset = getHeight() - contentView.getHeight();
                }
            });
            // Captured only in the cut state; in the full state the earlier value is kept.
            expandedHeight = getMeasuredHeight();
        }
    }

    private static int getTextHeight(TextView textView) {
        Layout layout = textView.getLayout();
        // getLineTop at lineCount is the bottom of the last line. Example: 8 lines of 40 px with
        // 10 px top and bottom padding give 340.
        return layout.getLineTop(textView.getLineCount()) + textView.getCompoundPaddingTop() + textView.getCompoundPaddingBottom();
    }

    public void setOnExpandStateChangeListener(ExpandStateListener listener) {
        this.expandStateListener = listener;
    }

    public void setText(CharSequence text) {
        needsMeasure = true;
        if (getLayoutParams() != null) {
            // Clears the fixed height left by an earlier animation so the new text is measured
            // freely.
            getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        contentView.setText(text);
        setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
    }

    public CharSequence getText() {
        // Returns empty before inflation, while contentView is still null.
        return contentView == null ? "" : contentView.getText();
    }
}
