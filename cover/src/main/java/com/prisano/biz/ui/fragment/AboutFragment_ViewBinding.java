/*
 * ButterKnife binding for AboutFragment. The constructor finds the title bar and the version text
 * view in the source view and assigns them to the fragment's fields, and unbind sets them back to
 * null. A binding can be unbound only once.
 */
package com.prisano.biz.ui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prisano.biz.widget.TitleBar;
import com.prisano.business.R;

public class AboutFragment_ViewBinding implements Unbinder {
    private AboutFragment target;

    @UiThread
    public AboutFragment_ViewBinding(AboutFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is absent or the view has another type; the
        // quoted field name is used in that error message.
        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
        target.mTvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version_about, "field 'mTvVersion'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AboutFragment aboutFragment = this.target;
        // target is cleared on the first unbind, so any later call reaches the else branch and
        // throws.
        if (aboutFragment != null) {
            this.target = null;

            aboutFragment.mTitleBar = null;
            aboutFragment.mTvVersion = null;
        } else {
            throw new IllegalStateException("Bindings already cleared.");
        }
    }
}
