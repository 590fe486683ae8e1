package com.gallelia.xt.view.adapter.mine;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gallelia.xt.R;
import com.gallelia.xt.entity.PurseDetail;

import java.util.List;

public class PurseDetailAdapter extends BaseQuickAdapter<PurseDetail, BaseViewHolder> {

    public PurseDetailAdapter(List<PurseDetail> data) {
        super(R.layout.item_purse_detail, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PurseDetail item) {
        helper.setText(R.id.item_purse_detail_tv_detail, item.getDetail())
                .setText(R.id.item_purse_detail_tv_time, item.getCreatedate())
                .setText(R.id.item_purse_detail_tv_price, item.getPrice());
    }
}
