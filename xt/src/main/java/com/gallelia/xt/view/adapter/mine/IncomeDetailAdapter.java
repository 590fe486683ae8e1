/*
 * Lists income detail rows with a name, a pay date and a plus-prefixed amount. One flag, fixed at
 * construction, switches the name and the amount format for the whole list.
 */
package com.gallelia.xt.view.adapter.mine;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gallelia.xt.R;
import com.gallelia.xt.entity.IncomeDetail;

import java.util.List;

public class IncomeDetailAdapter extends BaseQuickAdapter<IncomeDetail, BaseViewHolder> {
    private boolean isReward;

    public IncomeDetailAdapter(List<IncomeDetail> data, boolean isReward) {
        super(R.layout.item_income_detail, data);
        this.isReward = isReward;
    }

    @Override
    protected void convert(BaseViewHolder helper, IncomeDetail item) {
        // In reward mode the payer's name is shown; otherwise the data type and data name are
        // joined with a colon.
        helper.setText(R.id.item_income_detail_tv_name, isReward ? item.getPayUserName() : item.getDataType() + ":" + item.getDataName())
                .setText(R.id.item_income_detail_tv_time, item.getPayDate())
                .setText(R.id.item_income_detail_tv_price, "+" + (isReward ? item.getTypePrice() : item.getTypePrice() / 10.0));
    }
}
