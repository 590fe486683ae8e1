/*
 * Renders the buyer's service-order list. Title, nickname, ￥-prefixed salary, 私信 and 更多 are set on
 * every row, and two action texts come from OrderLabels.buyer, the same table the buyer order list
 * uses. All four buttons become child click targets, so the host reacts by label text rather than
 * by a per-status id.
 */
package com.gallelia.xt.view.adapter.mine;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gallelia.xt.R;
import com.gallelia.xt.entity.ServiceDemandBean;

import java.util.List;

public class ServiceDemandAdapter extends BaseQuickAdapter<ServiceDemandBean, BaseViewHolder> {

    public ServiceDemandAdapter(List<ServiceDemandBean> data) {
        super(R.layout.item_fm_service_demand, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ServiceDemandBean item) {
        // Worked example: status 102 gives {申请退款, 放款}; any status not in the table gives {null,
        // null}, which hides both action buttons.
        String[] labels = OrderLabels.buyer(item.getStatusEnum());
        helper.setText(R.id.item_fm_service_demand_tv_title, item.getTitle())
                .setText(R.id.item_fm_service_demand_tv_name, item.getNickName())
                .setText(R.id.item_fm_service_demand_tv_price, "￥" + item.getSalary())
                .setText(R.id.item_fm_service_demand_tv_chat, "私信")
                .setText(R.id.item_fm_service_demand_tv_more, "更多")
                .setText(R.id.item_fm_service_demand_tv_refuse, labels[0])
                .setText(R.id.item_fm_service_demand_tv_agree_refund, labels[1])
                .setGone(R.id.item_fm_service_demand_tv_refuse, labels[0] != null)
                .setGone(R.id.item_fm_service_demand_tv_agree_refund, labels[1] != null)
                .addOnClickListener(R.id.item_fm_service_demand_tv_chat)
                .addOnClickListener(R.id.item_fm_service_demand_tv_more)
                .addOnClickListener(R.id.item_fm_service_demand_tv_refuse)
                .addOnClickListener(R.id.item_fm_service_demand_tv_agree_refund);
    }
}
