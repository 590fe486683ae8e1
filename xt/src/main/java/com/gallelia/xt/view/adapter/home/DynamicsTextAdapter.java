/*
 * Shows a plain list of strings as one-line rows in the item_dynamics_text layout. Each string is
 * written as it is.
 */
package com.gallelia.xt.view.adapter.home;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gallelia.xt.R;

import java.util.List;

public class DynamicsTextAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * The context argument is not stored; only the layout and the list reach the base adapter.
     */
    public DynamicsTextAdapter(Context context, List<String> data) {
        super(R.layout.item_dynamics_text, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.item_dynamics_tv_title, item);
    }
}
