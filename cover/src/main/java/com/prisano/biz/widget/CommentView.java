/*
 * Rebuilds its children on each setComments call: one TextView per reply's content, then a total
 * line only when count exceeds the number of replies given.
 */
package com.prisano.biz.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prisano.biz.bean.comment.CommentItemBean;

import java.util.List;

/**
 * Box under a comment listing its first replies and, when there are more, the total count.
 */
public class CommentView extends LinearLayout {
    public CommentView(Context context) {
        this(context, null);
    }

    public CommentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setComments(List<CommentItemBean> comments, int count) {
        // Old rows are removed first, so a repeated call replaces the rows rather than adding to
        // them.
        removeAllViews();
        for (CommentItemBean comment : comments) {
            TextView tv = new TextView(getContext());
            tv.setText(comment.getContent());
            addView(tv);
        }
        // With 2 replies passed and count 5, the extra line shows 5; with count 2, it is left out.
        if (count > comments.size()) {
            TextView more = new TextView(getContext());
            more.setText("共" + count + "条回复");
            addView(more);
        }
    }
}
