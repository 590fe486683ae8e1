package com.prisano.biz.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards debounced taps to TopicAndChannelDetailActivity.onClick.
 */
class TopicDetailClickListener extends DebouncingOnClickListener {
    final TopicAndChannelDetailActivity_ViewBinding binding;
    final TopicAndChannelDetailActivity activity;

    TopicDetailClickListener(TopicAndChannelDetailActivity_ViewBinding paramTopicAndChannelDetailActivity_ViewBinding, TopicAndChannelDetailActivity paramTopicAndChannelDetailActivity) {
        this.binding = paramTopicAndChannelDetailActivity_ViewBinding;
        this.activity = paramTopicAndChannelDetailActivity;
    }

    @Override
    public void doClick(View paramView) {
        // The view is passed so one onClick can serve every view bound to this listener.
        this.activity.onClick(paramView);
    }
}
