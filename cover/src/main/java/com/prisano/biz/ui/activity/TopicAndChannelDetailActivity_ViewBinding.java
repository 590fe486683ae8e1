/*
 * Fills TopicAndChannelDetailActivity's package-visible view fields from a source view and wires
 * the back image and the user-list text to two separate listener classes, and unbind reverses all
 * of this. Every lookup uses findRequiredView, which throws when an id is not in the source, so
 * the layout must already be in place before construction. The two clickable views are kept in
 * fields so that unbind can detach their listeners. The activity field also serves as the bound
 * flag, so unbind may run only once.
 */
package com.prisano.biz.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prisano.biz.widget.PileLayout;
import com.prisano.business.R;

public class TopicAndChannelDetailActivity_ViewBinding implements Unbinder {
    private TopicAndChannelDetailActivity activity;
    private View backView;
    private View userView;

    @UiThread
    public TopicAndChannelDetailActivity_ViewBinding(TopicAndChannelDetailActivity activity) {
        // The decor view is the root of the window, so every view in the activity's layout can be
        // found from it.
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public TopicAndChannelDetailActivity_ViewBinding(TopicAndChannelDetailActivity activity, View source) {
        this.activity = activity;
        activity.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", RecyclerView.class);
        activity.mIvBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'mIvBg'", ImageView.class);
        // iv_back is both a field and a click target. It is looked up once, and that same instance
        // gets the listener, while the description string names both uses for the exception
        // message.
        View v1 = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onClick'");
        activity.mIvBack = Utils.castView(v1, R.id.iv_back, "field 'mIvBack'", ImageView.class);
        backView = v1;
        v1.setOnClickListener(new TopicDetailClickListener(this, activity));
        activity.mTvTopicName = Utils.findRequiredViewAsType(source, R.id.tv_topic_name, "field 'mTvTopicName'", TextView.class);
        activity.mTvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'mTvDesc'", TextView.class);
        activity.mPlAvatar = Utils.findRequiredViewAsType(source, R.id.pl_avatar, "field 'mPlAvatar'", PileLayout.class);
        activity.mTvUserCount = Utils.findRequiredViewAsType(source, R.id.tv_user_count, "field 'mTvUserCount'", TextView.class);

        // tv_user has no field in the activity. It is stored here only so that unbind can remove
        // its listener.
        View v2 = Utils.findRequiredView(source, R.id.tv_user, "method 'onClick'");
        userView = v2;
        v2.setOnClickListener(new TopicDetailUserClickListener(this, activity));
    }

    @Override
    @CallSuper
    public void unbind() {
        TopicAndChannelDetailActivity source = this.activity;
        if (source == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // This is cleared first, so a second call fails the null check above.
        this.activity = null;

        source.mRecycler = null;
        source.mIvBg = null;
        source.mIvBack = null;
        source.mTvTopicName = null;
        source.mTvDesc = null;
        source.mPlAvatar = null;
        source.mTvUserCount = null;

        // Each listener is removed before its view reference is dropped, so neither view keeps a
        // path back to the activity.
        backView.setOnClickListener(null);
        backView = null;
        userView.setOnClickListener(null);
        userView = null;
    }
}
