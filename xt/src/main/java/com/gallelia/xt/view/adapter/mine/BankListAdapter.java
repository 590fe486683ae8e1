/*
 * Lists bank names as simple text rows, reusing the province and city picker row layout.
 */
package com.gallelia.xt.view.adapter.mine;


import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gallelia.xt.R;

import java.util.List;

public class BankListAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public BankListAdapter(List<String> data) {
        // Only the item_pro_city_tv_name text view of that layout is filled.
        super(R.layout.item_pro_city, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.item_pro_city_tv_name, item);
    }
}
