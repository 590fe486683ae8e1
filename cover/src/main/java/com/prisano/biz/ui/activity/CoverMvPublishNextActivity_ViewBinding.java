/*
 * Butter Knife binding for CoverMvPublishNextActivity. The constructor looks up each required view
 * under the source root, stores it in the activity's fields and attaches click listeners to the
 * channel picker and publish views. unbind reverses all of it and may run only once. It must run
 * after the layout is inflated, because a missing id makes the lookup fail.
 */
package com.prisano.biz.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prisano.biz.widget.TitleBar;
import com.prisano.business.R;

public class CoverMvPublishNextActivity_ViewBinding implements Unbinder {
    private CoverMvPublishNextActivity activity;
    /**
     * The two clickable views are kept so that unbind can detach their listeners after the
     * activity's fields are cleared.
     */
    private View channelSelectView;
    private View publishView;

    @UiThread
    public CoverMvPublishNextActivity_ViewBinding(CoverMvPublishNextActivity target) {
        // Uses the window's decor view as the search root.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CoverMvPublishNextActivity_ViewBinding(CoverMvPublishNextActivity target, View source) {
        this.activity = target;
        target.mTl = Utils.findRequiredViewAsType(source, R.id.tl, "field 'mTl'", TitleBar.class);
        target.mIvCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'mIvCover'", ImageView.class);
        target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
        View view;
        // A required lookup throws an IllegalStateException naming the field and method when the
        // id is missing.
        view = Utils.findRequiredView(source, R.id.tv_channel_select, "field 'mTvChannelSelect' and method 'onClick'");
        target.mTvChannelSelect = Utils.castView(view, R.id.tv_channel_select, "field 'mTvChannelSelect'", TextView.class);
        channelSelectView = view;
        view.setOnClickListener(new CoverMvPublishNextClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.tv_publish_mv, "field 'mTvPublishMv' and method 'onClick'");
        target.mTvPublishMv = Utils.castView(view, R.id.tv_publish_mv, "field 'mTvPublishMv'", TextView.class);
        publishView = view;
        view.setOnClickListener(new CoverMvPublishNextPublishClickListener(this, target));
    }

    @Override
    @CallSuper
    public void unbind() {
        CoverMvPublishNextActivity target = activity;
        // A null activity means unbind has already run, so a second call throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        activity = null;
        target.mTl = null;
        target.mIvCover = null;
        target.mTvContent = null;
        target.mTvChannelSelect = null;
        target.mTvPublishMv = null;

        // Clearing the listeners drops their references to the binding and the activity.
        channelSelectView.setOnClickListener(null);
        channelSelectView = null;
        publishView.setOnClickListener(null);
        publishView = null;
    }
}
