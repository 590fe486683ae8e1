/*
 * Connects the publish screen's fields to views in an inflated layout and gives the clickable ones
 * a listener. The two-argument constructor looks up each view under a root view and casts it to
 * the field's type. It stores the view on the activity, and for clickable views it also keeps a
 * private copy and attaches a listener built from this binding and the activity. Ten views get
 * listeners and three are only assigned. unbind undoes both steps and relies on the copies set by
 * the constructor, so it must come after construction and may run only once.
 */
package com.prisano.biz.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;
import com.prisano.biz.widget.CoverBannerView;
import com.prisano.business.R;

/**
 * Binds this screen's views by resource id and attaches their click listeners. Per the lookup
 * descriptions, each clickable view routes to either onTitleClick or onEditClick.
 */
public class CoverMvPublishActivity_ViewBinding implements Unbinder {
    /**
     * Set first in the constructor and cleared by unbind, which uses null here as its marker that
     * the bindings are gone.
     */
    private CoverMvPublishActivity target;

    /**
     * These ten fields are only written in the constructor and read in unbind, where each listener
     * is removed and the field nulled.
     */
    private View viewBannerView;
    private View viewIvPic;
    private View viewTvBack;
    private View viewBtnMusic;
    private View viewBtnPublish;
    private View viewTvContent;
    private View viewTvEffect;
    private View viewTvPic;
    private View viewTvText;
    private View viewTvLabel;

    /**
     * The activity's layout must already be in its window, because every lookup in the delegated
     * constructor is required and fails on a missing id.
     */
    @UiThread
    public CoverMvPublishActivity_ViewBinding(CoverMvPublishActivity target) {
        // Uses the window's decor view as the root for all lookups.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CoverMvPublishActivity_ViewBinding(final CoverMvPublishActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent from the layout, so each of these views must
        // exist. Each clickable view is also stored in a field so unbind can detach its listener.
        view = Utils.findRequiredView(source, R.id.cbv_view, "field 'mBannerView' and method 'onTitleClick'");
        // castView checks the found view against the field's type, and the description string
        // names the field for the error message if the check fails.
        target.mBannerView = Utils.castView(view, R.id.cbv_view, "field 'mBannerView'", CoverBannerView.class);
        viewBannerView = view;
        // Each clickable view gets its own listener class, built from the binding and the
        // activity, even though they share two handler methods.
        view.setOnClickListener(new PublishTitleClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.iv_pic, "field 'mIvPic' and method 'onTitleClick'");
        target.mIvPic = Utils.castView(view, R.id.iv_pic, "field 'mIvPic'", TextView.class);
        viewIvPic = view;
        view.setOnClickListener(new CoverMvPublishTitleClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.tv_back, "field 'mTvBack' and method 'onTitleClick'");
        target.mTvBack = Utils.castView(view, R.id.tv_back, "field 'mTvBack'", TextView.class);
        viewTvBack = view;
        view.setOnClickListener(new CoverMvBackClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.btn_select_music, "field 'mBtnMusic' and method 'onTitleClick'");
        target.mBtnMusic = Utils.castView(view, R.id.btn_select_music, "field 'mBtnMusic'", MaterialButton.class);
        viewBtnMusic = view;
        view.setOnClickListener(new CoverMvSelectMusicClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.btn_publish_mv, "field 'mBtnPublish' and method 'onTitleClick'");
        // The publish button is cast to TextView to match the field's declared type, so only
        // TextView methods are used through the field.
        target.mBtnPublish = Utils.castView(view, R.id.btn_publish_mv, "field 'mBtnPublish'", TextView.class);
        viewBtnPublish = view;
        view.setOnClickListener(new CoverMvPublishButtonClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.tv_content_mv, "field 'mTvContent' and method 'onEditClick'");
        target.mTvContent = Utils.castView(view, R.id.tv_content_mv, "field 'mTvContent'", TextView.class);
        viewTvContent = view;
        view.setOnClickListener(new CoverMvContentClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.tv_effect_mv, "field 'mTvEffect' and method 'onEditClick'");
        target.mTvEffect = Utils.castView(view, R.id.tv_effect_mv, "field 'mTvEffect'", TextView.class);
        viewTvEffect = view;
        view.setOnClickListener(new CoverMvEffectClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.tv_pic_mv, "field 'mTvPic' and method 'onEditClick'");
        target.mTvPic = Utils.castView(view, R.id.tv_pic_mv, "field 'mTvPic'", TextView.class);
        viewTvPic = view;
        view.setOnClickListener(new CoverMvPicClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.tv_text_mv, "field 'mTvText' and method 'onEditClick'");
        target.mTvText = Utils.castView(view, R.id.tv_text_mv, "field 'mTvText'", TextView.class);
        viewTvText = view;
        view.setOnClickListener(new CoverMvEditClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.tv_label_mv, "field 'mTvLabel' and method 'onEditClick'");
        target.mTvLabel = Utils.castView(view, R.id.tv_label_mv, "field 'mTvLabel'", TextView.class);
        viewTvLabel = view;
        view.setOnClickListener(new PublishEditClickListener(this, target));
        // These three views take no clicks, so no view field is kept for them.
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tl, "field 'mTabLayout'", TabLayout.class);
        // The view pager must exist before the activity's own setup runs, since that setup gives
        // it an adapter and selects page 1.
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp, "field 'mViewPager'", ViewPager.class);
        target.mLlLayout = Utils.findRequiredViewAsType(source, R.id.ll_check, "field 'mLlLayout'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The reference is copied into a local so the field can be nulled at once while the
        // activity's fields are still cleared through the local.
        CoverMvPublishActivity target = this.target;
        // Unbinding works only once. A second call throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // All thirteen activity fields are nulled, so any access to a bound view after unbind
        // throws a NullPointerException instead of reaching the old layout.
        target.mBannerView = null;
        target.mIvPic = null;
        target.mTvBack = null;
        target.mBtnMusic = null;
        target.mBtnPublish = null;
        target.mTvContent = null;
        target.mTvEffect = null;
        target.mTvPic = null;
        target.mTvText = null;
        target.mTvLabel = null;
        target.mTabLayout = null;
        target.mViewPager = null;
        target.mLlLayout = null;

        // Listeners are detached so the views no longer reference the activity after unbinding.
        viewBannerView.setOnClickListener(null);
        viewBannerView = null;
        viewIvPic.setOnClickListener(null);
        viewIvPic = null;
        viewTvBack.setOnClickListener(null);
        viewTvBack = null;
        viewBtnMusic.setOnClickListener(null);
        viewBtnMusic = null;
        viewBtnPublish.setOnClickListener(null);
        viewBtnPublish = null;
        viewTvContent.setOnClickListener(null);
        viewTvContent = null;
        viewTvEffect.setOnClickListener(null);
        viewTvEffect = null;
        viewTvPic.setOnClickListener(null);
        viewTvPic = null;
        viewTvText.setOnClickListener(null);
        viewTvText = null;
        viewTvLabel.setOnClickListener(null);
        // After the last listener is removed, the binding keeps no reference to the activity or to
        // any of its views.
        viewTvLabel = null;
    }
}
