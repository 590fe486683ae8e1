/*
 * Renders the Me tab from MainMineBean items of four kinds: a logged-in header, a login prompt, a
 * group title, and an icon entry. Type 10 is the header, 11 the prompt, 20 the title, and any
 * other type an entry. The header is filled by the shared MineHeader.
 */
package com.gallelia.xt.view.adapter.mine;


import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gallelia.xt.R;
import com.gallelia.xt.entity.login.UserBean;
import com.gallelia.xt.entity.mine.MainMineBean;

import java.util.List;

public class MineMainAdapter extends BaseMultiItemQuickAdapter<MainMineBean, BaseViewHolder> {

    public MineMainAdapter(List<MainMineBean> data) {
        super(data);
        // Each bean's item type must match one of these keys for its layout to be inflated.
        addItemType(10, R.layout.item_fm_main_mine_type_is);
        addItemType(11, R.layout.item_fm_main_mine_type_no);
        addItemType(20, R.layout.item_fm_main_mine_type_list);
        addItemType(30, R.layout.item_fm_main_mine_entry);
    }

    @Override
    protected void convert(BaseViewHolder helper, MainMineBean item) {
        switch (helper.getItemViewType()) {
            case 10:
                UserBean user = item.getHeadUserBean();
                // MineHeader copes with a missing user bean by filling nothing while still wiring
                // the clicks.
                MineHeader.bind(mContext, helper, user);
                break;
            case 11:
                helper.addOnClickListener(R.id.item_fm_main_mine_type_no_tv_login);
                break;
            case 20:
                helper.setText(R.id.item_fm_main_mine_type_list_tv_title, item.getItemText());
                break;
            // Every type other than 10, 11 and 20 is bound as an entry, with its text and icon
            // resource taken from the bean.
            default:
                helper.setText(R.id.item_fm_main_mine_entry_tv, item.getItemText())
                        .setImageResource(R.id.item_fm_main_mine_entry_iv, item.getItemRes());
                break;
        }
    }
}
