/*
 * Plain text list that shows each notice's title. It shares the item_dynamics_text layout and
 * title view id with DynamicsNewsAdapter, so a change to that layout affects both lists.
 */
package com.gallelia.xt.view.adapter.home;


import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gallelia.xt.R;
import com.gallelia.xt.entity.home.MainHomeNoticeOneStopBean;

import java.util.List;

public class DynamicsDigitalAdapter extends BaseQuickAdapter<MainHomeNoticeOneStopBean, BaseViewHolder> {

    public DynamicsDigitalAdapter(List<MainHomeNoticeOneStopBean> data) {
        super(R.layout.item_dynamics_text, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MainHomeNoticeOneStopBean item) {
        helper.setText(R.id.item_dynamics_tv_title, item.getTitle());
    }
}
