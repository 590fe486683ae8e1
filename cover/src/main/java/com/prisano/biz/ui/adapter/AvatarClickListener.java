/*
 * Clickable text span that opens the personal home page of the user in its PersonalBean, drawn in
 * the normal or pressed colour it hands to TouchableSpan.
 */
package com.prisano.biz.ui.adapter;

import android.view.View;

import com.prisano.biz.bean.PersonalBean;
import com.prisano.biz.ui.activity.PersonalHomeActivity;
import com.prisano.biz.widget.qmui.TouchableSpan;

class AvatarClickListener extends TouchableSpan {
    final CoverCommentAdapter adapter;
    final PersonalBean bean;

    /**
     * The two colours go straight to TouchableSpan; the adapter is stored but not read.
     */
    AvatarClickListener(CoverCommentAdapter coverCommentAdapter, int normalTextColor, int pressedTextColor, PersonalBean personalBean) {
        super(normalTextColor, pressedTextColor);
        this.adapter = coverCommentAdapter;
        this.bean = personalBean;
    }

    @Override
    public void onSpanClick(View view) {
        // The activity is started from the clicked view's own context, so the span holds no
        // Context. The bean's user id picks whose page opens.
        PersonalHomeActivity.start(view.getContext(), this.bean.getUserId());
    }
}
