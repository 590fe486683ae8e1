/*
 * Connects the ranking fragment's bound fields to views found under the inflated layout, and later
 * disconnects them. The constructor looks up each view by id and writes it straight into the
 * fragment's fields, so it has to run before initData reads them. The three top-slot containers
 * are also kept here and given click listeners built from this binding and the fragment. unbind
 * drops the fragment reference, nulls every field the constructor set and removes those listeners,
 * which is why the container references are stored rather than looked up again.
 */
package com.prisano.biz.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prisano.biz.widget.TitleBar;
import com.prisano.business.R;

/**
 * Assigns the ranking fragment's views and click listeners, and clears them again in unbind. Ids
 * come from com.prisano.business.R.
 */
public class CoverRankingOtherFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, and it doubles as the already-unbound flag that
     * unbind checks.
     */
    private CoverRankingOtherFragment mTarget;

    /**
     * Kept so unbind can remove the click listeners set on the three top containers.
     */
    private View viewClLeft;
    private View viewClCenter;
    private View viewClRight;

    /**
     * Touches views, so it runs on the main thread as marked. The source is the root view that
     * every id is searched under.
     */
    @UiThread
    public CoverRankingOtherFragment_ViewBinding(CoverRankingOtherFragment target, View source) {
        mTarget = target;

        // A required lookup throws, naming the quoted field, when the id is absent or the view has
        // another type, so a layout missing any of these ids fails at bind time rather than later
        // with a null field.
        target.mTvCenter = Utils.findRequiredViewAsType(source, R.id.tv_center_num, "field 'mTvCenter'", TextView.class);
        target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tv_right_num, "field 'mTvRight'", TextView.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_cover_ranking, "field 'mRecyclerView'", RecyclerView.class);

        target.mIvBgLeft = Utils.findRequiredViewAsType(source, R.id.iv_bg_left, "field 'mIvBgLeft'", ImageView.class);
        target.mIvHeadLeft = Utils.findRequiredViewAsType(source, R.id.iv_head_left, "field 'mIvHeadLeft'", ImageView.class);
        target.mTvSongLeft = Utils.findRequiredViewAsType(source, R.id.tv_song_left, "field 'mTvSongLeft'", TextView.class);

        target.mIvBgCenter = Utils.findRequiredViewAsType(source, R.id.iv_bg_center, "field 'mIvBgCenter'", ImageView.class);
        target.mIvHeadCenter = Utils.findRequiredViewAsType(source, R.id.iv_head_center, "field 'mIvHeadCenter'", ImageView.class);
        target.mTvSongCenter = Utils.findRequiredViewAsType(source, R.id.tv_song_center, "field 'mTvSongCenter'", TextView.class);

        target.mIvBgRight = Utils.findRequiredViewAsType(source, R.id.iv_bg_right, "field 'mIvBgRight'", ImageView.class);
        target.mIvHeadRight = Utils.findRequiredViewAsType(source, R.id.iv_head_right, "field 'mIvHeadRight'", ImageView.class);
        target.mTvSongRight = Utils.findRequiredViewAsType(source, R.id.tv_song_right, "field 'mTvSongRight'", TextView.class);


        // The container is looked up once and reused for both the field and the click listener.
        View viewById = Utils.findRequiredView(source, R.id.cl_left, "field 'mClLeft' and method 'onItemClick'");
        target.mClLeft = Utils.castView(viewById, R.id.cl_left, "field 'mClLeft'", ConstraintLayout.class);
        viewClLeft = viewById;
        // Each top container gets its own listener class, and all three are cleared in unbind.
        viewById.setOnClickListener(new LeftItemClickListener(this, target));

        viewById = Utils.findRequiredView(source, R.id.cl_center, "field 'mClCenter' and method 'onItemClick'");
        target.mClCenter = Utils.castView(viewById, R.id.cl_center, "field 'mClCenter'", ConstraintLayout.class);
        viewClCenter = viewById;
        viewById.setOnClickListener(new CenterItemClickListener(this, target));

        viewById = Utils.findRequiredView(source, R.id.cl_right, "field 'mClRight' and method 'onItemClick'");
        target.mClRight = Utils.castView(viewById, R.id.cl_right, "field 'mClRight'", ConstraintLayout.class);
        viewClRight = viewById;
        viewById.setOnClickListener(new RightItemClickListener(this, target));

        // These four make up the fixed row for the user's own entry, which showMyScore fills.
        target.mTvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'mTvNum'", TextView.class);
        target.mIvHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'mIvHead'", ImageView.class);
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
        target.mTvScore = Utils.findRequiredViewAsType(source, R.id.tv_score_cover_pk, "field 'mTvScore'", TextView.class);

        target.mIvLabelLeft = Utils.findRequiredViewAsType(source, R.id.iv_label_left, "field 'mIvLabelLeft'", ImageView.class);
        target.mIvLabelCenter = Utils.findRequiredViewAsType(source, R.id.iv_label_center, "field 'mIvLabelCenter'", ImageView.class);
        target.mIvLabelRight = Utils.findRequiredViewAsType(source, R.id.iv_label_right, "field 'mIvLabelRight'", ImageView.class);
        // mClContent is the panel whose background initData chooses by board type.
        target.mClContent = Utils.findRequiredViewAsType(source, R.id.cl_item, "field 'mClContent'", ConstraintLayout.class);
    }

    /**
     * May be called only once: mTarget is cleared first, so a second call throws
     * IllegalStateException.
     */
    @Override
    @CallSuper
    public void unbind() {
        // Read into a local first, so the fields can still be cleared through it after mTarget is
        // nulled.
        CoverRankingOtherFragment target = mTarget;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before any field is touched, so if a later step throws, a repeated call is still
        // refused.
        mTarget = null;

        // Dropping the view references keeps the fragment from holding views after they are
        // released.
        target.mTvCenter = null;
        target.mTvRight = null;
        target.mTvTitle = null;
        target.mTitleBar = null;
        target.mRecyclerView = null;

        target.mIvBgLeft = null;
        target.mIvHeadLeft = null;
        target.mTvSongLeft = null;

        target.mIvBgCenter = null;
        target.mIvHeadCenter = null;
        target.mTvSongCenter = null;

        target.mIvBgRight = null;
        target.mIvHeadRight = null;
        target.mTvSongRight = null;

        target.mClLeft = null;
        target.mClCenter = null;
        target.mClRight = null;

        target.mTvNum = null;
        target.mIvHead = null;
        target.mTvName = null;
        target.mTvScore = null;

        target.mIvLabelLeft = null;
        target.mIvLabelCenter = null;
        target.mIvLabelRight = null;
        target.mClContent = null;

        // Listeners are removed so the views no longer reference this binding or the fragment.
        viewClLeft.setOnClickListener(null);
        // Each container reference is released only after its listener is removed, since removing
        // the listener needs the view.
        viewClLeft = null;
        viewClCenter.setOnClickListener(null);
        viewClCenter = null;
        viewClRight.setOnClickListener(null);
        viewClRight = null;
    }
}
