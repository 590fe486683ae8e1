/*
 * Shows the Me tab as sections: each section head is either a titled group header or the user info
 * block, and each content row is a single text entry. The user block is filled through MineHeader.
 */
package com.gallelia.xt.view.adapter.mine;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gallelia.xt.R;
import com.gallelia.xt.entity.mine.MineSectionBean;

import java.util.List;

public class MineSectionAdapter extends BaseSectionQuickAdapter<MineSectionBean, BaseViewHolder> {

    public MineSectionAdapter(List<MineSectionBean> data) {
        // The content row layout comes first and the head layout second, as the base section
        // adapter expects.
        super(R.layout.item_fm_main_mine_entry, R.layout.item_fm_main_mine_section_head, data);
    }

    @Override
    protected void convertHead(BaseViewHolder helper, MineSectionBean item) {
        // The head layout holds both a title and the user info block, and one is hidden: a header
        // of "用户信息" shows the info block, and any other header shows the title.
        boolean userRow = "用户信息".equals(item.header);
        helper.setText(R.id.item_fm_main_mine_type_list_tv_title, item.header)
                .setGone(R.id.item_fm_main_mine_type_list_tv_title, !userRow)
                .setGone(R.id.item_fm_main_mine_type_is_ll_info, userRow);
        if (userRow) {
            MineHeader.bind(mContext, helper, item.getUserBean());
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, MineSectionBean item) {
        // t is the wrapped content of a non-head section item; only its title is shown.
        helper.setText(R.id.item_fm_main_mine_entry_tv, item.t.getTitle());
    }
}
