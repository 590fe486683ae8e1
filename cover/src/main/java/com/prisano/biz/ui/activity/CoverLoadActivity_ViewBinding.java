/*
 * Binds CoverLoadActivity's six annotated view fields and its begin-button click handler. The
 * constructor looks up each required view, assigns it to the activity, and routes begin clicks to
 * onBtnClick through a debounced listener. unbind clears every field and the listener, and may be
 * called only once.
 */
package com.prisano.biz.ui.activity;

import android.view.View;
import android.widget.AdapterViewFlipper;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prisano.biz.widget.TitleBar;
import com.prisano.business.R;

public class CoverLoadActivity_ViewBinding implements Unbinder {
    private CoverLoadActivity target;
    /**
     * Kept so unbind can remove the begin button's click listener.
     */
    private View viewBtnBegin;

    @UiThread
    public CoverLoadActivity_ViewBinding(CoverLoadActivity target) {
        // Looks views up under the decor view, so the layout must already be inflated.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CoverLoadActivity_ViewBinding(final CoverLoadActivity target, View source) {
        this.target = target;

        View view;
        target.mIvBg = Utils.findRequiredViewAsType(source, R.id.iv_bg_cover_load, "field 'mIvBg'", ImageView.class);
        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
        target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.pb_cover_load, "field 'mProgressBar'", ProgressBar.class);
        target.mTvPbContent = Utils.findRequiredViewAsType(source, R.id.tv_pb_content_cover_load, "field 'mTvPbContent'", TextView.class);
        // The begin button is both a field and a click target, so it is looked up once and then
        // cast to TextView for the field.
        view = Utils.findRequiredView(source, R.id.btn_begin, "field 'mTvBegin' and method 'onBtnClick'");
        target.mTvBegin = Utils.castView(view, R.id.btn_begin, "field 'mTvBegin'", TextView.class);
        viewBtnBegin = view;
        // Debouncing drops a click that comes right after another, so a double tap opens the
        // recording screen only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBtnClick();
            }
        });
        target.mAdapterViewFlipper = Utils.findRequiredViewAsType(source, R.id.avf_cover_load, "field 'mAdapterViewFlipper'", AdapterViewFlipper.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CoverLoadActivity target = this.target;
        // Clears target before the fields, so a second unbind throws "Bindings already cleared."
        if (target == null) throw new IllegalStateException("Bindings already cleared."); this.target = null;

        target.mIvBg = null;
        target.mTitleBar = null;
        target.mProgressBar = null;
        target.mTvPbContent = null;
        target.mTvBegin = null;
        target.mAdapterViewFlipper = null;

        // Removes the listener so the button no longer calls back into the finished activity.
        viewBtnBegin.setOnClickListener(null); this.viewBtnBegin = null;
    }
}
