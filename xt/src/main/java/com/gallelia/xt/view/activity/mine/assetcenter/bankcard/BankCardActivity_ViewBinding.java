/*
 * Connects BankCardActivity's annotated fields to views in its layout and sends the add-card
 * button's clicks to addBankCark. The constructor looks up each required view by id. unbind undoes
 * all of it: it nulls the fields, detaches the click listener and clears target, so it can run
 * only once.
 */
package com.gallelia.xt.view.activity.mine.assetcenter.bankcard;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gallelia.xt.R;

public class BankCardActivity_ViewBinding<T extends BankCardActivity> implements Unbinder {
    protected T target;

    /**
     * Kept so that unbind can remove the listener attached in the constructor.
     */
    private View addCardView;

    @UiThread
    public BankCardActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.purse_bank_list_rv, "field 'mRecyclerView'", RecyclerView.class);
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.purse_bank_list_srl, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
        View view;
        // The same view fills the btnAddCard field and carries the click handler, so it is looked
        // up once and then cast.
        view = Utils.findRequiredView(source, R.id.purse_bank_list_btn, "field 'btnAddCard' and method 'addBankCark'");
        target.btnAddCard = Utils.castView(view, R.id.purse_bank_list_btn, "field 'btnAddCard'", TextView.class);
        addCardView = view;
        // The debouncing listener drops rapid repeat clicks before it calls addBankCark.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.addBankCark();
            }
        });
        target.llNoCard = Utils.findRequiredViewAsType(source, R.id.purse_bank_list_ll, "field 'llNoCard'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        target.mRecyclerView = null;
        target.mSwipeRefreshLayout = null;
        target.btnAddCard = null;
        target.llNoCard = null;

        addCardView.setOnClickListener(null);
        addCardView = null;


        this.target = null;
    }
}
