/*
 * Binds the three ViewStub fields of the select-file activity by id from the root view, failing if
 * one is missing, and nulls them again on unbind. These are the stubs that initView later gives
 * layouts and inflates. A second unbind throws because target is already cleared.
 */
package com.gallelia.xt.view.activity.mine.mymusic;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewStub;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gallelia.xt.R;

public class MineUploadSelectFileActivity_ViewBinding<T extends MineUploadSelectFileActivity> implements Unbinder {
    protected T target;

    @UiThread
    public MineUploadSelectFileActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.mViewstub1 = Utils.findRequiredViewAsType(source, R.id.at_mine_upload_select_viewstub1, "field 'mViewstub1'", ViewStub.class);
        target.mViewstub2 = Utils.findRequiredViewAsType(source, R.id.at_mine_upload_select_viewstub2, "field 'mViewstub2'", ViewStub.class);
        target.mViewstub3 = Utils.findRequiredViewAsType(source, R.id.at_mine_upload_select_viewstub3, "field 'mViewstub3'", ViewStub.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mViewstub1 = null;
        target.mViewstub2 = null;
        target.mViewstub3 = null;

        this.target = null;
    }
}
