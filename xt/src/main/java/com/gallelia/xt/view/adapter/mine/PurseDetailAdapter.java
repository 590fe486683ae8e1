/*
 * Shows the wallet page as one list of two layouts. View type 0 is the balance header and type 1
 * is a detail row with description, time and price; the bean's own item type decides which layout
 * each entry gets.
 */
package com.gallelia.xt.view.adapter.mine;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gallelia.xt.R;
import com.gallelia.xt.entity.PurseDetail;

import java.util.List;

public class PurseDetailAdapter extends BaseMultiItemQuickAdapter<PurseDetail, BaseViewHolder> {

    public PurseDetailAdapter(List<PurseDetail> data) {
        super(data);
        addItemType(0, R.layout.item_balance_head);
        addItemType(1, R.layout.item_purse_detail);
    }

    @Override
    protected void convert(BaseViewHolder helper, PurseDetail item) {
        // The header binds no bean fields and only registers balance_cash_money as a child click
        // target. Returning early also stops the detail ids, which belong to the other layout,
        // from being set on the header.
        if (helper.getItemViewType() == 0) {
            helper.addOnClickListener(R.id.balance_cash_money);
            return;
        }
        helper.setText(R.id.item_purse_detail_tv_detail, item.getDetail())
                .setText(R.id.item_purse_detail_tv_time, item.getCreatedate())
                .setText(R.id.item_purse_detail_tv_price, item.getPrice());
    }
}
