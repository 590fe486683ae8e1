/*
 * Renders the seller's service-order management list using the buyer order layout,
 * item_fm_order_demand. All four button texts come from OrderLabels.serviceSeller, so the same
 * button id can carry a different action from one status to another. Every button is a child click
 * target, and the host decides what a tap does from the label text.
 */
package com.gallelia.xt.view.adapter.mine;

import android.content.Context;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gallelia.xt.R;
import com.gallelia.xt.entity.cooper.ServiceManagerSignUpBean;

import java.util.List;

public class ServiceManagerSignUpAdapter extends BaseQuickAdapter<ServiceManagerSignUpBean, BaseViewHolder> {

    public ServiceManagerSignUpAdapter(Context context, List<ServiceManagerSignUpBean> data) {
        super(R.layout.item_fm_order_demand, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ServiceManagerSignUpBean item) {
        // Worked example: status 100 puts 改价 on the chat button, 私信 on the more button, 拒绝 on
        // refuse and 确定价格 on agree. Status 101 gives 私信 and 更多 with refuse hidden.
        String[] labels = OrderLabels.serviceSeller(item.getStatusEnum());
        helper.setText(R.id.item_fm_order_demand_tv_title, item.getTitle())
                .setText(R.id.item_fm_order_demand_tv_name, item.getNickName())
                .setText(R.id.item_fm_order_demand_tv_price, "￥" + item.getSalary())
                .setText(R.id.item_fm_order_demand_tv_chat, labels[0])
                .setText(R.id.item_fm_order_demand_tv_more, labels[1])
                .setText(R.id.item_fm_order_demand_tv_refuse, labels[2])
                .setText(R.id.item_fm_order_demand_tv_agree_refund, labels[3])
                .setGone(R.id.item_fm_order_demand_tv_refuse, labels[2] != null)
                .setGone(R.id.item_fm_order_demand_tv_agree_refund, labels[3] != null)
                .addOnClickListener(R.id.item_fm_order_demand_tv_chat)
                .addOnClickListener(R.id.item_fm_order_demand_tv_more)
                .addOnClickListener(R.id.item_fm_order_demand_tv_refuse)
                .addOnClickListener(R.id.item_fm_order_demand_tv_agree_refund);
    }
}
