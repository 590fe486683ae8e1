/*
 * Shows notice records as one-line rows in the item_dynamics_text layout. Each row's single text
 * view gets the record's title.
 */
package com.gallelia.xt.view.adapter.home;


import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gallelia.xt.R;
import com.gallelia.xt.entity.home.MainHomeNoticeRecodBean;

import java.util.List;

public class DynamicsRecordAdapter extends BaseQuickAdapter<MainHomeNoticeRecodBean, BaseViewHolder> {

    public DynamicsRecordAdapter(List<MainHomeNoticeRecodBean> data) {
        // Uses the same row layout and text id as DynamicsTextAdapter and DynamicsYueAdapter, so
        // the three notice lists look alike.
        super(R.layout.item_dynamics_text, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MainHomeNoticeRecodBean item) {
        helper.setText(R.id.item_dynamics_tv_title, item.getTitle());
    }
}
