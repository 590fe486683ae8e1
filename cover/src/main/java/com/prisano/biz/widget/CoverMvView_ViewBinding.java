/*
 * Connects a CoverMvView to the views in its inflated layout. The constructor looks up each
 * required child by id, casts it and stores it in the matching target field, and it sets a click
 * listener on each of the eleven clickable views. The binding keeps the target and those eleven
 * views as its own state. unbind then clears the twenty target fields first and still reaches the
 * listeners through its own references. The constructor needs the layout already inflated into the
 * source, and unbind may run at most once.
 */
package com.prisano.biz.widget;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.opensource.svgaplayer.SVGAImageView;
import com.prisano.business.R;

/**
 * Wires the CoverMvView fields and click handlers to the views in its layout. unbind reverses it.
 */
public class CoverMvView_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, which uses null here as its already-cleared marker.
     */
    private CoverMvView target;

    /**
     * These are saved copies of the clickable views. The share view has no target field, so this
     * set of references is the only way unbind can reach its listener.
     */
    private View publishView;
    private View headView;
    private View careView;
    private View praiseIconView;
    private View praiseTextView;
    private View collectIconView;
    private View collectTextView;
    private View commentView;
    private View detailsView;
    private View playView;
    private View shareView;

    @UiThread
    public CoverMvView_ViewBinding(CoverMvView target) {
        // With one argument the target is also the source, so every lookup searches the target's
        // own children.
        this(target, target);
    }

    /**
     * Each required lookup throws if the id is missing or has the wrong type. The quoted text
     * names the field or method in that error.
     */
    @UiThread
    public CoverMvView_ViewBinding(CoverMvView target, View source) {
        // Stored first so unbind later has a non-null target to clear.
        this.target = target;

        // Plain fields are only assigned. Clickable ones are also kept below so unbind can detach
        // their listeners.
        target.mIvPlay = Utils.findRequiredViewAsType(source, R.id.iv_play_mv, "field 'mIvPlay'", ImageView.class);
        // A view that is both a field and a click target is found untyped first, with a message
        // naming both. It is then cast with a message naming only the field.
        View view = Utils.findRequiredView(source, R.id.tv_publish_mv, "field 'mTvPublish' and method 'onPublishClick'");
        target.mTvPublish = Utils.castView(view, R.id.tv_publish_mv, "field 'mTvPublish'", TextView.class);
        // Each listener gets both this binding and the target, so clicks reach the matching
        // CoverMvView method.
        publishView = view;
        view.setOnClickListener(new CoverMvPublishClickListener(this, target));
        View view1 = Utils.findRequiredView(source, R.id.iv_head_mv, "field 'mIvHead' and method 'onHeadClick'");
        target.mIvHead = Utils.castView(view1, R.id.iv_head_mv, "field 'mIvHead'", CircleImageView.class);
        headView = view1;
        view1.setOnClickListener(new CoverMvHeadClickListener(this, target));
        // The care, praise and collect views all route to onViewClick, each through its own
        // listener instance. onViewClick tells them apart by view id.
        View view2 = Utils.findRequiredView(source, R.id.btn_care_mv, "field 'mBtnCare' and method 'onViewClick'");
        target.mBtnCare = Utils.castView(view2, R.id.btn_care_mv, "field 'mBtnCare'", TextView.class);
        careView = view2;
        view2.setOnClickListener(new CoverMvViewClickListener(this, target));
        // Lookups run in order, so a missing id throws partway through, after the earlier fields
        // and listeners are already set. The constructor then never returns, so there is no
        // binding to unbind.
        target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name_mv, "field 'mTvUserName'", TextView.class);
        target.mIvGender = Utils.findRequiredViewAsType(source, R.id.iv_gender_mv, "field 'mIvGender'", ImageView.class);
        target.mTvId = Utils.findRequiredViewAsType(source, R.id.tv_id_mv, "field 'mTvId'", TextView.class);
        target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content_mv, "field 'mTvContent'", TextView.class);
        target.mBtnLabel = Utils.findRequiredViewAsType(source, R.id.btn_label, "field 'mBtnLabel'", TextView.class);
        target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.pb_mv, "field 'mProgressBar'", ProgressBar.class);
        target.mTvMusicName = Utils.findRequiredViewAsType(source, R.id.tv_music_name_mv, "field 'mTvMusicName'", TextView.class);
        View view3 = Utils.findRequiredView(source, R.id.iv_praise_mv, "field 'mIvPraise' and method 'onViewClick'");
        target.mIvPraise = Utils.castView(view3, R.id.iv_praise_mv, "field 'mIvPraise'", ImageView.class);
        praiseIconView = view3;
        view3.setOnClickListener(new CoverMvViewClickListener(this, target));
        View view4 = Utils.findRequiredView(source, R.id.tv_praise_mv, "field 'mTvPraise' and method 'onViewClick'");
        target.mTvPraise = Utils.castView(view4, R.id.tv_praise_mv, "field 'mTvPraise'", TextView.class);
        praiseTextView = view4;
        view4.setOnClickListener(new CoverMvViewClickListener(this, target));
        View view5 = Utils.findRequiredView(source, R.id.iv_collect_mv, "field 'mIvCollect' and method 'onViewClick'");
        target.mIvCollect = Utils.castView(view5, R.id.iv_collect_mv, "field 'mIvCollect'", ImageView.class);
        collectIconView = view5;
        view5.setOnClickListener(new CoverMvViewClickListener(this, target));
        View view6 = Utils.findRequiredView(source, R.id.tv_collect_mv, "field 'mTvCollect' and method 'onViewClick'");
        target.mTvCollect = Utils.castView(view6, R.id.tv_collect_mv, "field 'mTvCollect'", TextView.class);
        collectTextView = view6;
        view6.setOnClickListener(new CoverMvViewClickListener(this, target));
        View view7 = Utils.findRequiredView(source, R.id.tv_comment_mv, "field 'mTvComment' and method 'onCommentClick'");
        target.mTvComment = Utils.castView(view7, R.id.tv_comment_mv, "field 'mTvComment'", TextView.class);
        commentView = view7;
        view7.setOnClickListener(new CommentClickListener(this, target));
        target.mIvPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'mIvPic'", CircleImageView.class);
        // mFlPic must be set before the CoverMvView constructor creates its rotation animator,
        // which targets this view.
        View view8 = Utils.findRequiredView(source, R.id.fl_head_song_list, "field 'mFlPic' and method 'onDetailsClick'");
        target.mFlPic = Utils.castView(view8, R.id.fl_head_song_list, "field 'mFlPic'", FrameLayout.class);
        detailsView = view8;
        view8.setOnClickListener(new DetailsClickListener(this, target));
        // The banner view is both the mBannerView field and the play toggle, so a click anywhere
        // on it goes to onPlayClick.
        View view9 = Utils.findRequiredView(source, R.id.cbv_view, "field 'mBannerView' and method 'onPlayClick'");
        target.mBannerView = Utils.castView(view9, R.id.cbv_view, "field 'mBannerView'", CoverBannerView.class);
        playView = view9;
        view9.setOnClickListener(new CoverMvPlayClickListener(this, target));
        // svga has no click handler, so only the field is set and no view reference is kept for
        // unbind.
        target.svga = Utils.findRequiredViewAsType(source, R.id.svgaImage, "field 'svga'", SVGAImageView.class);
        // The share view is only found for its click handler. No field on the target receives it.
        View view10 = Utils.findRequiredView(source, R.id.iv_share_mv, "method 'onShareClick'");
        shareView = view10;
        view10.setOnClickListener(new CoverMvShareClickListener(this, target));
    }

    /**
     * Can run only once. A second call throws because target is already null.
     */
    @Override
    @CallSuper
    public void unbind() {
        // Copied to a local so the fields can still be cleared after this.target is nulled below.
        CoverMvView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any repeated unbind fail at the check above.
        this.target = null;

        // Each of the twenty fields set in the constructor is cleared here, in the same order. Any
        // later CoverMvView code that reads them sees null.
        target.mIvPlay = null;
        target.mTvPublish = null;
        target.mIvHead = null;
        target.mBtnCare = null;
        target.mTvUserName = null;
        target.mIvGender = null;
        target.mTvId = null;
        target.mTvContent = null;
        target.mBtnLabel = null;
        target.mProgressBar = null;
        target.mTvMusicName = null;
        target.mIvPraise = null;
        target.mTvPraise = null;
        target.mIvCollect = null;
        target.mTvCollect = null;
        target.mTvComment = null;
        target.mIvPic = null;
        target.mFlPic = null;
        target.mBannerView = null;
        target.svga = null;

        // The listeners are removed so the views no longer hold references to the target through
        // them.
        publishView.setOnClickListener(null);
        // Each saved view is nulled right after its listener is removed, so the binding itself
        // also stops referencing the views.
        publishView = null;
        headView.setOnClickListener(null);
        headView = null;
        careView.setOnClickListener(null);
        careView = null;
        praiseIconView.setOnClickListener(null);
        praiseIconView = null;
        praiseTextView.setOnClickListener(null);
        praiseTextView = null;
        collectIconView.setOnClickListener(null);
        collectIconView = null;
        collectTextView.setOnClickListener(null);
        collectTextView = null;
        commentView.setOnClickListener(null);
        commentView = null;
        detailsView.setOnClickListener(null);
        detailsView = null;
        playView.setOnClickListener(null);
        playView = null;
        shareView.setOnClickListener(null);
        shareView = null;
    }
}
