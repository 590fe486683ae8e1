package com.prisano.biz.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards debounced taps on the user view (tv_user) to TopicAndChannelDetailActivity.onClick, the
 * same target as TopicDetailClickListener.
 */
class TopicDetailUserClickListener extends DebouncingOnClickListener {
    final TopicAndChannelDetailActivity_ViewBinding binding;
    final TopicAndChannelDetailActivity activity;

    TopicDetailUserClickListener(TopicAndChannelDetailActivity_ViewBinding binding, TopicAndChannelDetailActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        // The view is passed so onClick can tell the bound views apart.
        this.activity.onClick(view);
    }
}
