/*
 * Connects PlayListActivity's annotated fields and click method to the views in a given root view.
 * The constructor looks up each view by id, casts it to its field type, and gives the two
 * clickable views debounced listeners that call onViewClick. unbind reverses all of this and may
 * run only once per binding.
 */
package com.prisano.biz.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prisano.biz.widget.VoicePlayingView;
import com.prisano.business.R;

public class PlayListActivity_ViewBinding implements Unbinder {
    /**
     * Held so unbind can clear the activity's fields; it is set to null once unbind has run.
     */
    private PlayListActivity target;

    /**
     * Kept only so unbind can remove the click listener from the playing indicator.
     */
    private View voicePlayingView;

    private View backView;

    @UiThread
    public PlayListActivity_ViewBinding(final PlayListActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails with the quoted field description when the id is missing
        // from the layout or the view has another type.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_song_list, "field 'mRecyclerView'", RecyclerView.class);
        target.mIvBg = Utils.findRequiredViewAsType(source, R.id.iv_bg_song_list, "field 'mIvBg'", ImageView.class);
        target.mIvHead = Utils.findRequiredViewAsType(source, R.id.iv_head_song_list, "field 'mIvHead'", ImageView.class);
        target.mNestedScrollView = Utils.findRequiredViewAsType(source, R.id.nsv_song_list, "field 'mNestedScrollView'", NestedScrollView.class);
        target.mIvTitleBg = Utils.findRequiredViewAsType(source, R.id.iv_title_bg_song_list, "field 'mIvTitleBg'", ImageView.class);
        target.mFlTitle = Utils.findRequiredViewAsType(source, R.id.fl_title_song_list, "field 'mFlTitle'", FrameLayout.class);
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name_play_list, "field 'mTvName'", TextView.class);
        target.mTvNum = Utils.findRequiredViewAsType(source, R.id.tv_num_play_list, "field 'mTvNum'", TextView.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_song_list, "field 'mTvTitle'", TextView.class);
        // This view is looked up once and then used both for the mPlayingView field and for the
        // click binding.
        view = Utils.findRequiredView(source, R.id.voice_view_song_list, "field 'mPlayingView' and method 'onViewClick'");
        target.mPlayingView = Utils.castView(view, R.id.voice_view_song_list, "field 'mPlayingView'", VoicePlayingView.class);
        voicePlayingView = view;
        // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
        // does not call onViewClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_back_song_list, "field 'mTvBack' and method 'onViewClick'");
        target.mTvBack = Utils.castView(view, R.id.tv_back_song_list, "field 'mTvBack'", TextView.class);
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        final PlayListActivity target = this.target;
        // A second unbind throws, because target was set to null by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.mIvBg = null;
        target.mIvHead = null;
        target.mNestedScrollView = null;
        target.mIvTitleBg = null;
        target.mFlTitle = null;
        target.mTvName = null;
        target.mTvNum = null;
        target.mTvTitle = null;
        target.mPlayingView = null;
        target.mTvBack = null;

        // Listeners are removed so the views no longer call back into the activity after
        // unbinding.
        voicePlayingView.setOnClickListener(null);
        voicePlayingView = null;

        backView.setOnClickListener(null);
        backView = null;
    }
}
