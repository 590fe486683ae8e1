/*
 * Connects the layout's views to the fields of MineMyWorksRecordPayActivity and routes clicks on
 * the coupon row, cancel button and pay button to its onViewClick. The constructor looks up each
 * id under the source view, assigns it to the target and keeps the three clickable views. unbind
 * nulls those fields, detaches the three listeners and clears the target, so a second call throws.
 */
package com.gallelia.xt.view.activity.mine.mymusic;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;
import com.gallelia.xt.R;

/**
 * Only fields and onViewClick are touched, so T lets one binding serve the activity or any
 * subclass.
 */
public class MineMyWorksRecordPayActivity_ViewBinding<T extends MineMyWorksRecordPayActivity>
        implements Unbinder {

    /**
     * Non-null from construction until unbind, where null marks the bindings as cleared.
     */
    protected T target;

    /**
     * The three clickable views are kept here so that unbind can detach their listeners.
     */
    private View rlVoucherView;
    private View tvCancelView;
    private View tvPayView;

    @UiThread
    public MineMyWorksRecordPayActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // ButterKnife throws when the id is missing or the view has another type, and the
        // description string names the field in that message.
        target.stvRecordtype = Utils.findRequiredViewAsType(source, R.id.at_mine_my_works_record_pay_stv_recordtype,
                "field 'stvRecordtype'", SuperTextView.class);
        target.stvWorkname = Utils.findRequiredViewAsType(source, R.id.at_mine_my_works_record_pay_stv_workname,
                "field 'stvWorkname'", SuperTextView.class);
        target.stvWorktype = Utils.findRequiredViewAsType(source, R.id.at_mine_my_works_record_pay_stv_worktype,
                "field 'stvWorktype'", SuperTextView.class);
        target.stvCi = Utils.findRequiredViewAsType(source, R.id.at_mine_my_works_record_pay_stv_ci,
                "field 'stvCi'", SuperTextView.class);
        target.stvQu = Utils.findRequiredViewAsType(source, R.id.at_mine_my_works_record_pay_stv_qu,
                "field 'stvQu'", SuperTextView.class);
        target.stvChang = Utils.findRequiredViewAsType(source, R.id.at_mine_my_works_record_pay_stv_chang,
                "field 'stvChang'", SuperTextView.class);
        target.stvRecordfile = Utils.findRequiredViewAsType(source, R.id.at_mine_my_works_record_pay_stv_recordfile,
                "field 'stvRecordfile'", SuperTextView.class);
        target.stvRecordman = Utils.findRequiredViewAsType(source, R.id.at_mine_my_works_record_pay_stv_recordman,
                "field 'stvRecordman'", SuperTextView.class);
        target.stvIdcard = Utils.findRequiredViewAsType(source, R.id.at_mine_my_works_record_pay_stv_idcard,
                "field 'stvIdcard'", SuperTextView.class);
        target.tvVoucherPrice = Utils.findRequiredViewAsType(source, R.id.at_mine_my_works_record_pay_tv_voucher_price,
                "field 'tvVoucherPrice'", TextView.class);

        // A view that is both a field and a click target is found as a plain View, then cast for
        // the field and given a listener.
        View view1 = Utils.findRequiredView(source, R.id.at_mine_my_works_record_pay_rl_voucher,
                "field 'mAtMineMyWorksRecordPayRlVoucher' and method 'onViewClick'");
        target.mAtMineMyWorksRecordPayRlVoucher = Utils.castView(view1, R.id.at_mine_my_works_record_pay_rl_voucher,
                "field 'mAtMineMyWorksRecordPayRlVoucher'", RelativeLayout.class);
        this.rlVoucherView = view1;
        // DebouncingOnClickListener ignores further clicks on any bound view until a posted
        // re-enable runs on the main thread, so a fast double tap reaches onViewClick once.
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                // Passes the clicked view itself, since onViewClick decides what to do by its id.
                target.onViewClick(view);
            }
        });

        target.stvOrderPrice = Utils.findRequiredViewAsType(source, R.id.at_mine_my_works_record_pay_stv_order_price,
                "field 'stvOrderPrice'", SuperTextView.class);
        target.stvOrderVoucher = Utils.findRequiredViewAsType(source, R.id.at_mine_my_works_record_pay_stv_order_voucher,
                "field 'stvOrderVoucher'", SuperTextView.class);

        View view2 = Utils.findRequiredView(source, R.id.at_mine_my_works_record_pay_tv_cancel,
                "field 'tvCancel' and method 'onViewClick'");
        target.tvCancel = Utils.castView(view2, R.id.at_mine_my_works_record_pay_tv_cancel,
                "field 'tvCancel'", TextView.class);
        this.tvCancelView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClick(view);
            }
        });

        target.tvTotalprice = Utils.findRequiredViewAsType(source, R.id.at_mine_my_works_record_pay_tv_totalprice,
                "field 'tvTotalprice'", TextView.class);
        View view3 = Utils.findRequiredView(source, R.id.at_mine_my_works_record_pay_tv_pay,
                "field 'tvPay' and method 'onViewClick'");
        target.tvPay = Utils.castView(view3, R.id.at_mine_my_works_record_pay_tv_pay,
                "field 'tvPay'", TextView.class);
        this.tvPayView = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClick(view);
            }
        });
    }

    @Override
    public void unbind() {
        final T target = this.target;
        // Guards against a second unbind, because target is nulled at the end of the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        // Every bound field is nulled so the activity no longer holds views after unbind.
        target.stvRecordtype = null;
        target.stvWorkname = null;
        target.stvWorktype = null;
        target.stvCi = null;
        target.stvQu = null;
        target.stvChang = null;
        target.stvRecordfile = null;
        target.stvRecordman = null;
        target.stvIdcard = null;
        target.tvVoucherPrice = null;
        target.mAtMineMyWorksRecordPayRlVoucher = null;
        target.stvOrderPrice = null;
        target.stvOrderVoucher = null;
        target.tvCancel = null;
        target.tvTotalprice = null;
        target.tvPay = null;

        // Listeners are removed before the references are dropped, because each listener captures
        // target.
        rlVoucherView.setOnClickListener(null);
        rlVoucherView = null;
        tvCancelView.setOnClickListener(null);
        tvCancelView = null;
        tvPayView.setOnClickListener(null);
        tvPayView = null;

        // Cleared last so that the guard above can detect an earlier unbind.
        this.target = null;
    }
}
