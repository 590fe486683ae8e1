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

    TopicDetailUserClickListener(TopicAndChannelDetailActivity_ViewBinding paramTopicAndChannelDetailActivity_ViewBinding, TopicAndChannelDetailActivity paramTopicAndChannelDetailActivity) {
        this.binding = paramTopicAndChannelDetailActivity_ViewBinding;
        this.activity = paramTopicAndChannelDetailActivity;
    }

    @Override
    public void doClick(View paramView) {
        // The view is passed so onClick can tell the bound views apart.
        this.activity.onClick(paramView);
    }
}
