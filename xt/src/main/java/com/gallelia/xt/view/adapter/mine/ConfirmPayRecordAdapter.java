/*
 * Lists payment confirmation records with the amount, creation time and a two-way status label.
 * Each record's amount is shown with a yuan sign in front.
 */
package com.gallelia.xt.view.adapter.mine;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gallelia.xt.R;
import com.gallelia.xt.entity.confirmpay.ConfirmPayRecordBean;

import java.util.List;

public class ConfirmPayRecordAdapter extends BaseQuickAdapter<ConfirmPayRecordBean, BaseViewHolder> {
    private Context context;

    public ConfirmPayRecordAdapter(Context context, List<ConfirmPayRecordBean> data) {
        super(R.layout.item_confirm_pay_record, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ConfirmPayRecordBean item) {
        helper.setText(R.id.item_confirm_pay_record_tv_amount, "￥" + item.getAmount())
                .setText(R.id.item_confirm_pay_record_tv_time, item.getCreateDate())
                .setText(R.id.item_confirm_pay_record_tv_status, item.getStatusEnum() == 100 ? "待确认" : "已确认");
    }
}
