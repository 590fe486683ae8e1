/*
 * Renders the seller's received-order list with the same row structure as the buyer list, but the
 * two action texts come from OrderLabels.seller. Title, nickname, ￥-prefixed salary, 私信 and 更多 are
 * always set, and all four buttons become child click targets for the host.
 */
package com.gallelia.xt.view.adapter.mine;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gallelia.xt.R;
import com.gallelia.xt.entity.OrderReceiveBean;

import java.util.List;

public class OrderReceiveAdapter extends BaseQuickAdapter<OrderReceiveBean, BaseViewHolder> {

    public OrderReceiveAdapter(List<OrderReceiveBean> data) {
        super(R.layout.item_fm_order_sign, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderReceiveBean item) {
        // Worked example: status 106 gives {拒绝, 同意} and shows both buttons; status 101 gives
        // {null, 改价}, which hides the refuse button and leaves only the agree slot.
        String[] labels = OrderLabels.seller(item.getStatusEnum());
        helper.setText(R.id.item_fm_order_sign_tv_title, item.getTitle())
                .setText(R.id.item_fm_order_sign_tv_name, item.getNickName())
                .setText(R.id.item_fm_order_sign_tv_price, "￥" + item.getSalary())
                .setText(R.id.item_fm_order_sign_tv_chat, "私信")
                .setText(R.id.item_fm_order_sign_tv_more, "更多")
                .setText(R.id.item_fm_order_sign_tv_refuse, labels[0])
                .setText(R.id.item_fm_order_sign_tv_agree_refund, labels[1])
                .setGone(R.id.item_fm_order_sign_tv_refuse, labels[0] != null)
                .setGone(R.id.item_fm_order_sign_tv_agree_refund, labels[1] != null)
                .addOnClickListener(R.id.item_fm_order_sign_tv_chat)
                .addOnClickListener(R.id.item_fm_order_sign_tv_more)
                .addOnClickListener(R.id.item_fm_order_sign_tv_refuse)
                .addOnClickListener(R.id.item_fm_order_sign_tv_agree_refund);
    }
}
