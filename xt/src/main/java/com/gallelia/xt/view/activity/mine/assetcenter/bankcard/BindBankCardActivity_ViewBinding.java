/*
 * Assigns BindBankCardActivity's three input fields and its bank label from the layout, and makes
 * the bank label call goSelectBank when clicked. unbind clears those fields, removes the click
 * listener and nulls target; it throws if called a second time.
 */
package com.gallelia.xt.view.activity.mine.assetcenter.bankcard;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gallelia.xt.R;

public class BindBankCardActivity_ViewBinding<T extends BindBankCardActivity> implements Unbinder {
    protected T target;

    private View bankNameView;

    @UiThread
    public BindBankCardActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.etAccountName = Utils.findRequiredViewAsType(source, R.id.at_bind_et_account_name, "field 'etAccountName'", EditText.class);
        target.etCardNum = Utils.findRequiredViewAsType(source, R.id.at_bind_et_card_num, "field 'etCardNum'", EditText.class);
        target.etConfirmNum = Utils.findRequiredViewAsType(source, R.id.at_bind_et_confirm_num, "field 'etConfirmNum'", EditText.class);
        View view;
        // The bank name label also works as the button that opens bank selection, so one view
        // fills tvBankName and receives the listener.
        view = Utils.findRequiredView(source, R.id.at_card_bank, "field 'tvBankName' and method 'goSelectBank'");
        target.tvBankName = Utils.castView(view, R.id.at_card_bank, "field 'tvBankName'", TextView.class);
        bankNameView = view;
        // Debounced, so a quick double tap does not open two selection screens.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.goSelectBank();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A cleared target means unbind has already run.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        target.etAccountName = null;
        target.etCardNum = null;
        target.etConfirmNum = null;
        target.tvBankName = null;

        bankNameView.setOnClickListener(null);
        bankNameView = null;


        this.target = null;
    }
}
