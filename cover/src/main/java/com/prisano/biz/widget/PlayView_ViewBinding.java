/*
 * Connects PlayView's annotated fields to views in its inflated layout and routes clicks on five
 * views to onViewClick. The constructor looks up each id under source, casts it to the field's
 * type, and keeps each clickable view so unbind() can detach its listener. unbind() nulls every
 * field and listener and may run only once, since a second call finds target null and throws.
 */
package com.prisano.biz.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prisano.business.R;

public class PlayView_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind(). It is the marker that bindings were already cleared.
     */
    private PlayView target;

    /**
     * Only the views that got click listeners are kept, so unbind() can remove those listeners.
     */
    private View ivBgView;
    private View ivCollectView;
    private View tvShareView;
    private View tvStoryView;
    private View clBottomView;

    @UiThread
    public PlayView_ViewBinding(PlayView target) {
        // Uses the target itself as the search root, matching PlayView inflating its layout into
        // itself.
        this(target, target);
    }

    @UiThread
    public PlayView_ViewBinding(final PlayView target, View source) {
        this.target = target;

        // The description string is used in the error raised when the id is missing or the view
        // has the wrong type.
        View views = Utils.findRequiredView(source, R.id.iv_bg_recommend_item, "field 'mIvBg' and method 'onViewClick'");
        target.mIvBg = Utils.castView(views, R.id.iv_bg_recommend_item, "field 'mIvBg'", ImageView.class);
        ivBgView = views;
        // DebouncingOnClickListener ignores further clicks until it re-enables on a later
        // main-thread pass, so a double tap reaches onViewClick once.
        views.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        // Views without click handling are found and cast in one call and are not kept here.
        target.mIvPlayPause = Utils.findRequiredViewAsType(source, R.id.iv_play_pause_recommend_item, "field 'mIvPlayPause'", ImageView.class);
        View view = Utils.findRequiredView(source, R.id.iv_collect_recommend_item, "field 'mIvCollect' and method 'onViewClick'");
        target.mIvCollect = Utils.castView(view, R.id.iv_collect_recommend_item, "field 'mIvCollect'", ImageView.class);
        ivCollectView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        target.mTvCollect = Utils.findRequiredViewAsType(source, R.id.tv_collect_recommend_item, "field 'mTvCollect'", TextView.class);
        View view2 = Utils.findRequiredView(source, R.id.tv_share_recommend_item, "field 'mTvShare' and method 'onViewClick'");
        target.mTvShare = Utils.castView(view2, R.id.tv_share_recommend_item, "field 'mTvShare'", TextView.class);
        tvShareView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_recommend_item, "field 'mTvTitle'", TextView.class);
        target.mTvLrc = Utils.findRequiredViewAsType(source, R.id.tv_lrc_recommend_item, "field 'mTvLrc'", TextView.class);
        target.mSeekBar = Utils.findRequiredViewAsType(source, R.id.seek_bar_recommend_item, "field 'mSeekBar'", TimeSeekBar.class);
        target.mTvStoryTitle = Utils.findRequiredViewAsType(source, R.id.tv_story_title_recommend_item, "field 'mTvStoryTitle'", TextView.class);
        target.mTvStoryName = Utils.findRequiredViewAsType(source, R.id.tv_story_name_recommend_item, "field 'mTvStoryName'", TextView.class);
        target.mTvStoryContent = Utils.findRequiredViewAsType(source, R.id.tv_story_content_recommend_item, "field 'mTvStoryContent'", TextView.class);
        target.mTvNumStory = Utils.findRequiredViewAsType(source, R.id.tv_num_story_recommend_item, "field 'mTvNumStory'", TextView.class);

        View view4 = Utils.findRequiredView(source, R.id.tv_story_edit_recommend_item, "field 'mTvStory' and method 'onViewClick'");
        target.mTvStory = Utils.castView(view4, R.id.tv_story_edit_recommend_item, "field 'mTvStory'", TextView.class);
        this.tvStoryView = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });

        target.mBtnListener = Utils.findRequiredViewAsType(source, R.id.btn_listener_recommend, "field 'mBtnListener'", TextView.class);
        target.mTvRecommendLabel = Utils.findRequiredViewAsType(source, R.id.tv_recommend_label, "field 'mTvRecommendLabel'", TextView.class);
        target.mTvReadNum = Utils.findRequiredViewAsType(source, R.id.tv_story_read_num_recommend, "field 'mTvReadNum'", TextView.class);
        target.mLlChannel = Utils.findRequiredViewAsType(source, R.id.ll_channel_recommend, "field 'mLlChannel'", LinearLayout.class);
        target.mLlTalent = Utils.findRequiredViewAsType(source, R.id.ll_talent_story_recommend_item, "field 'mLlTalent'", LinearLayout.class);

        // This view has no field, so it is only looked up to attach the click listener.
        View view6 = Utils.findRequiredView(source, R.id.cl_bottom_recommend_item, "method 'onViewClick'");
        this.clBottomView = view6;
        view6.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is copied to a local and then cleared, so a repeated unbind throws instead of
        // running twice.
        PlayView target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling the fields releases the target's references to the layout's views.
        target.mIvBg = null;
        target.mIvPlayPause = null;
        target.mIvCollect = null;
        target.mTvCollect = null;
        target.mTvShare = null;
        target.mTvTitle = null;
        target.mTvLrc = null;
        target.mSeekBar = null;
        target.mTvStoryTitle = null;
        target.mTvStoryName = null;
        target.mTvStoryContent = null;

        target.mTvNumStory = null;
        target.mTvStory = null;

        target.mBtnListener = null;
        target.mTvRecommendLabel = null;
        target.mTvReadNum = null;
        target.mLlChannel = null;
        target.mLlTalent = null;

        // Removing the listeners stops the views from holding the target through the anonymous
        // listeners.
        this.ivBgView.setOnClickListener(null);
        this.ivBgView = null;
        this.ivCollectView.setOnClickListener(null);
        this.ivCollectView = null;
        this.tvShareView.setOnClickListener(null);
        this.tvShareView = null;

        this.tvStoryView.setOnClickListener(null);
        this.tvStoryView = null;

        this.clBottomView.setOnClickListener(null);
        this.clBottomView = null;

    }
}
