/*
 * Lists the user's published demands or services with a status text and management actions. The
 * status text depends on the check state and the open flag. The manager button label depends on
 * the service flag passed to the constructor.
 */
package com.gallelia.xt.view.adapter.mine;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gallelia.xt.R;
import com.gallelia.xt.entity.DemandManagerBean;

import java.util.List;

public class MineTaskAdapter extends BaseQuickAdapter<DemandManagerBean, BaseViewHolder> {
    private boolean isService;

    public MineTaskAdapter(List<DemandManagerBean> data, boolean isService) {
        super(R.layout.item_fm_demand, data);
        this.isService = isService;
    }

    @Override
    protected void convert(BaseViewHolder helper, DemandManagerBean item) {
        int checkEnum = item.getCheckEnum();
        // 300 shows "已驳回" and 400 shows "待复检"; any other check value shows "显示" or "隐藏" from the
        // open flag.
        helper.setText(R.id.item_fm_demand_tv_title, item.getTitle())
                .setText(R.id.item_fm_demand_tv_status, checkEnum == 300 ? "已驳回" : checkEnum == 400 ? "待复检" : item.isOpenFlag() ? "显示" : "隐藏")
                .setText(R.id.item_fm_demand_tv_manager, isService ? "订单管理" : "报名管理")
                .setGone(R.id.item_fm_demand_iv_status, checkEnum == 300 || checkEnum == 400)
                .addOnClickListener(R.id.item_fm_demand_tv_manager)
                .addOnClickListener(R.id.item_fm_demand_tv_more)
                .addOnClickListener(R.id.item_fm_demand_iv_status);
    }
}
