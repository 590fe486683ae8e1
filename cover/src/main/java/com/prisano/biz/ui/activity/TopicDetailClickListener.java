/*
 * Debounced click listener that passes the tapped view to TopicAndChannelDetailActivity.onClick.
 * TopicDetailUserClickListener uses the same method, so the view tells the two sources apart.
 */
package com.prisano.biz.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class TopicDetailClickListener extends DebouncingOnClickListener {
    final TopicAndChannelDetailActivity_ViewBinding binding;
    final TopicAndChannelDetailActivity activity;

    TopicDetailClickListener(TopicAndChannelDetailActivity_ViewBinding binding, TopicAndChannelDetailActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        this.activity.onClick(view);
    }
}
