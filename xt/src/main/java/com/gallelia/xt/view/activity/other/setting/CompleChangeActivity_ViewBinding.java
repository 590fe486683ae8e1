/*
 * Connects CompleChangeActivity's label, input and button fields to the views in source and sends
 * the two button clicks to getCode and commitBind. Each click goes through a
 * DebouncingOnClickListener, so rapid repeats count once. unbind nulls the fields, detaches both
 * listeners and may run only once.
 */
package com.gallelia.xt.view.activity.other.setting;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gallelia.xt.R;

public class CompleChangeActivity_ViewBinding<T extends CompleChangeActivity> implements Unbinder {
    protected T target;

    /**
     * Both clickable views are kept so that unbind can clear their listeners.
     */
    private View getCodeView;
    private View commitView;

    @UiThread
    public CompleChangeActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.tvAccount = Utils.findRequiredViewAsType(source, R.id.at_complete_tv_account, "field 'tvAccount'", TextView.class);
        target.tvNumber = Utils.findRequiredViewAsType(source, R.id.at_complete_tv_number, "field 'tvNumber'", TextView.class);
        target.etCode = Utils.findRequiredViewAsType(source, R.id.at_complete_et_code, "field 'etCode'", EditText.class);
        // One lookup serves the btnCode field and the getCode click, hence the combined
        // description.
        View view1 = Utils.findRequiredView(source, R.id.at_complete_btn_code, "field 'btnCode' and method 'getCode'");
        target.btnCode = Utils.castView(view1, R.id.at_complete_btn_code, "field 'btnCode'", TextView.class);
        getCodeView = view1;
        getCodeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.getCode();
            }
        });
        // Same pattern for the commit button and commitBind.
        View view2 = Utils.findRequiredView(source, R.id.at_change_btn_commit, "field 'btnCommit' and method 'commitBind'");
        target.btnCommit = Utils.castView(view2, R.id.at_change_btn_commit, "field 'btnCommit'", Button.class);
        commitView = view2;
        commitView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.commitBind();
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Calling unbind again throws, because target is cleared at its end.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvAccount = null;
        target.tvNumber = null;
        target.etCode = null;
        target.btnCode = null;
        target.btnCommit = null;

        // Detaching the listeners drops their references to the activity.
        getCodeView.setOnClickListener(null);
        getCodeView = null;
        commitView.setOnClickListener(null);
        commitView = null;

        this.target = null;
    }
}
