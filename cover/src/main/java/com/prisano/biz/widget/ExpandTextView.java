/*
 * Text block that shows its content limited to a number of lines, with a toggle label below.
 * Clicking the label switches between the full text and the limit, updates the expanded flag and
 * tells an optional listener. Content may be plain or prefixed with a reply marker naming another
 * user. Each text update also registers an ExpandTextPreDrawListener on the content view.
 */
package com.prisano.biz.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.prisano.biz.util.SpanUtils;
import com.prisano.business.R;

public class ExpandTextView extends LinearLayout {

    /**
     * Starting value of showLines, so three lines are shown collapsed unless setShowLines changes
     * it.
     */
    private static final int collapsedLines = 3;
    String expandText = "[点击展开]";
    String collapseText = "[点击收起]";
    TextView contentView;
    /**
     * Line limit used when collapsed. setShowLines does not touch the view, so a new value takes
     * effect the next time the content collapses.
     */
    int showLines;
    TextView expandView;
    /**
     * Starts false, then holds the state set by the last toggle click.
     */
    boolean expanded;
    private ExpandStatusListener expandStatusListener;

    public ExpandTextView(Context context) {
        this(context, null);
    }

    public ExpandTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExpandTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpand(boolean expanded) {
        // Only records the flag and leaves the content's shown lines unchanged.
        this.expanded = expanded;
    }

    public void setExpandStatusListener(ExpandStatusListener listener) {
        expandStatusListener = listener;
    }

    public void setShowLines(int lines) {
        showLines = lines;
    }

    public void setText(CharSequence text) {
        // An empty reply selects the plain-text path.
        setReplyText(text, "");
    }

    private void initView() {
        setOrientation(VERTICAL);
        inflate(getContext(), R.layout.layout_expand_text, this);
        contentView = findViewById(R.id.tv_content);
        showLines = collapsedLines;
        // Starts collapsed, so the first click expands.
        contentView.setMaxLines(showLines);
        expandView = findViewById(R.id.tv_expand);
        // The branch reads the shown line limit, so a click always flips what is shown, then the
        // flag and the listener receive the new state.
        expandView.setOnClickListener(view -> {
            boolean expand = contentView.getMaxLines() != Integer.MAX_VALUE;
            if (expand) {
                contentView.setMaxLines(Integer.MAX_VALUE);
                expandView.setText(collapseText);
            } else {
                contentView.setMaxLines(showLines);
                expandView.setText(expandText);
            }
            setExpand(expand);

            if (null != expandStatusListener) {
                expandStatusListener.onExpandStatusChanged(isExpanded());
            }
        });
    }

    public void setReplyText(CharSequence text, String reply) {
        // A new pre-draw listener is added on every call, before the text is set, so it sees the
        // next draw with the new text.
        contentView.getViewTreeObserver().addOnPreDrawListener(new ExpandTextPreDrawListener(this));
        // TextUtils.isEmpty treats null and "" alike, so either gives plain text.
        if (TextUtils.isEmpty(reply)) {
            contentView.setText(text);
        } else {
            // For reply "x" and text "hi" this builds "回复 @x：hi". The label and body use
            // color_FFFFFF_alpha_80, and the @ part uses color_FFFFFF_alpha_40.
            SpanUtils spanUtils = new SpanUtils();
            spanUtils.append("回复").setForegroundColor(ContextCompat.getColor(getContext().getApplicationContext(), R.color.color_FFFFFF_alpha_80))
                    .append(" @" + reply + "：").setForegroundColor(ContextCompat.getColor(getContext(), R.color.color_FFFFFF_alpha_40))
                    .append(text).setForegroundColor(ContextCompat.getColor(getContext().getApplicationContext(), R.color.color_FFFFFF_alpha_80));
            contentView.setText(spanUtils.create());
        }
    }

    /**
     * Receives the new expanded state after each toggle click.
     */
    public interface ExpandStatusListener {

        void onExpandStatusChanged(boolean expand);
    }
}
