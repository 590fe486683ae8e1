/*
 * Binds each bank card to an item_purse_bank row: bank name, a masked card number, and a default
 * marker that is visible only when the card's default flag is 1.
 */
package com.gallelia.xt.view.adapter.mine;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gallelia.xt.R;
import com.gallelia.xt.entity.PurseBankList;

import java.util.List;

public class PurseBankAdapter extends BaseQuickAdapter<PurseBankList, BaseViewHolder> {

    public PurseBankAdapter(List<PurseBankList> data) {
        super(R.layout.item_purse_bank, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PurseBankList item) {
        String cd = item.getBankCD();
        // Masking keeps the last four characters. For example, 123456789 becomes "**** 6789",
        // while a number of four characters or fewer, or null, is passed through unchanged.
        helper.setText(R.id.item_purse_bank_tv_name, item.getBankName())
                .setText(R.id.item_purse_bank_tv_number, cd != null && cd.length() > 4 ? "**** " + cd.substring(cd.length() - 4) : cd)
                .setVisible(R.id.item_purse_bank_tv_default, item.getDefaultFlag() == 1);
    }
}
