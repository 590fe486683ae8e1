/*
 * Shows notice entries of the Yue bean type as one-line rows in the shared item_dynamics_text
 * layout. Each row shows the entry's title.
 */
package com.gallelia.xt.view.adapter.home;


import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gallelia.xt.R;
import com.gallelia.xt.entity.home.MainHomeNoticeYueBean;

import java.util.List;

public class DynamicsYueAdapter extends BaseQuickAdapter<MainHomeNoticeYueBean, BaseViewHolder> {

    public DynamicsYueAdapter(List<MainHomeNoticeYueBean> data) {
        super(R.layout.item_dynamics_text, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MainHomeNoticeYueBean item) {
        // The bean is only read for its title; no click handling is bound on this row.
        helper.setText(R.id.item_dynamics_tv_title, item.getTitle());
    }
}
