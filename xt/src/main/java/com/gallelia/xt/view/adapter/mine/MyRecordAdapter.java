/*
 * Shows each order record as one item_works_record row with the work's name and its creation date,
 * both set as the bean returns them with no formatting or null handling here.
 */
package com.gallelia.xt.view.adapter.mine;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gallelia.xt.R;
import com.gallelia.xt.entity.order.OrderRecordBean;

import java.util.List;

public class MyRecordAdapter extends BaseQuickAdapter<OrderRecordBean, BaseViewHolder> {

    public MyRecordAdapter(List<OrderRecordBean> data) {
        super(R.layout.item_works_record, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderRecordBean item) {
        helper.setText(R.id.item_works_record_tv_name, item.getWorksName())
                .setText(R.id.item_works_record_tv_time, item.getCreateDate());
    }
}
