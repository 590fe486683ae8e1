/*
 * Binds UserListFragment's title bar and recycler: the constructor finds each view by id in the
 * source view and casts it, failing if a view is missing or of another type, and unbind nulls both
 * fields.
 */
package com.prisano.biz.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prisano.biz.widget.TitleBar;
import com.prisano.business.R;

public class UserListFragment_ViewBinding implements Unbinder {

    private UserListFragment target;

    @UiThread
    public UserListFragment_ViewBinding(UserListFragment target, View source) {
        this.target = target;
        target.mTitleBar =  Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
        target.mRecycler =  Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", RecyclerView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        UserListFragment target = this.target;
        // A second unbind throws, because the first one nulls target before it clears the fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleBar = null;
        target.mRecycler = null;
    }
}
