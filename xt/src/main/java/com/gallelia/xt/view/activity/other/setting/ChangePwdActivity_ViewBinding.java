/*
 * Connects ChangePwdActivity's annotated fields to the views in source and sends clicks on
 * change_btn_next to complete(); unbind undoes all of it. ButterKnife's Utils lookups throw when
 * an id is missing or the view has the wrong type, using the quoted description, so the layout
 * must already be set. Construct it once per target on the UI thread; unbind may run only once.
 */
package com.gallelia.xt.view.activity.other.setting;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gallelia.xt.R;

public class ChangePwdActivity_ViewBinding<T extends ChangePwdActivity> implements Unbinder {
    protected T target;
    /**
     * Kept so that unbind can remove the listener from the same view it was set on.
     */
    private View nextBtnView;

    @UiThread
    public ChangePwdActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.rlChangePwd = Utils.findRequiredViewAsType(source, R.id.at_change_pwd_rl, "field 'rlChangePwd'", RelativeLayout.class);
        target.llChangePwd = Utils.findRequiredViewAsType(source, R.id.at_change_pwd_set_ll, "field 'llChangePwd'", LinearLayout.class);
        target.etPwd = Utils.findRequiredViewAsType(source, R.id.recover_et_pwd, "field 'etPwd'", EditText.class);
        target.mRecoverRlAccount = Utils.findRequiredViewAsType(source, R.id.recover_rl_account, "field 'mRecoverRlAccount'", RelativeLayout.class);
        target.etPwdAgain = Utils.findRequiredViewAsType(source, R.id.recover_et_pwd_again, "field 'etPwdAgain'", EditText.class);
        // One lookup serves both the field and the click method, which is why the description
        // names both.
        View view = Utils.findRequiredView(source, R.id.change_btn_next, "field 'mRecoverBtnNext' and method 'complete'");
        target.mRecoverBtnNext = Utils.castView(view, R.id.change_btn_next, "field 'mRecoverBtnNext'", Button.class);
        nextBtnView = view;
        // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap does not run
        // complete twice.
        nextBtnView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.complete();
            }
        });

        target.etOldPwd = Utils.findRequiredViewAsType(source, R.id.at_change_pwd_set_et_old_pwd, "field 'etOldPwd'", EditText.class);
        target.etNewPwd = Utils.findRequiredViewAsType(source, R.id.at_change_pwd_set_et_new_pwd, "field 'etNewPwd'", EditText.class);
        target.etConfirmPwd = Utils.findRequiredViewAsType(source, R.id.at_change_pwd_set_et_confirm_pwd, "field 'etConfirmPwd'", EditText.class);
        target.tvMobile = Utils.findRequiredViewAsType(source, R.id.at_change_pwd_set_tv_mobile, "field 'tvMobile'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.rlChangePwd = null;
        target.llChangePwd = null;
        target.etPwd = null;
        target.mRecoverRlAccount = null;
        target.etPwdAgain = null;
        target.mRecoverBtnNext = null;
        target.etOldPwd = null;
        target.etNewPwd = null;
        target.etConfirmPwd = null;
        target.tvMobile = null;

        // Removing the listener also drops the anonymous class's reference to the activity.
        nextBtnView.setOnClickListener(null);
        nextBtnView = null;

        this.target = null;
    }
}
