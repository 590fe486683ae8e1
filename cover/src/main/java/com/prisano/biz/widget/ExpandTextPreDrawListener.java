package com.prisano.biz.widget;

import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Once the text is laid out, shows the expand toggle only when the text has more lines than the collapsed limit.
 */
class ExpandTextPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    final ExpandTextView view;

    ExpandTextPreDrawListener(ExpandTextView view) {
        this.view = view;
    }

    @Override
    public boolean onPreDraw() {
        view.contentView.getViewTreeObserver().removeOnPreDrawListener(this);
        if (view.contentView.getLineCount() > view.showLines) {
            view.expandView.setVisibility(View.VISIBLE);
            view.expandView.setText(view.expanded ? view.collapseText : view.expandText);
        } else {
            view.expandView.setVisibility(View.GONE);
        }
        return true;
    }
}
