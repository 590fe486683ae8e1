/*
 * Lists cooperation entries with title, nickname, one fixed type label and a selection mark.
 */
package com.gallelia.xt.view.adapter.cooper;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gallelia.xt.R;
import com.gallelia.xt.entity.CooperAllBean;

import java.util.List;

public class CooperListAdapter extends BaseQuickAdapter<CooperAllBean, BaseViewHolder> {
    private Context context;
    /**
     * Fixed for the whole adapter: true labels every row "服务" and false labels every row "项目".
     */
    private boolean isService;

    public CooperListAdapter(Context context, List<CooperAllBean> data, boolean isService) {
        super(R.layout.item_collection, data);
        this.context = context;
        this.isService = isService;
    }

    @Override
    protected void convert(BaseViewHolder helper, CooperAllBean item) {
        helper.setText(R.id.item_collection_tv_title, item.getTitle())
                .setText(R.id.item_collection_tv_name, item.getNickName())
                .setText(R.id.item_collection_tv_type, isService ? "服务" : "项目");
        // The selection lives in each CooperAllBean, so the caller changes the bean and refreshes
        // the row to update the check icon.
        helper.getView(R.id.item_collection_iv_check).setSelected(item.isSelected());
    }
}
