/*
 * Lists service offers with title, owner nickname, price and a rounded avatar. The collect and
 * share buttons report as child clicks, so the host handles collecting and sharing by view id.
 */
package com.gallelia.xt.view.adapter.cooper;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.gallelia.xt.util.GlideImgManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gallelia.xt.R;
import com.gallelia.xt.entity.CooperAllBean;

import java.util.List;

public class ServiceListAdapter extends BaseQuickAdapter<CooperAllBean, BaseViewHolder> {

    public ServiceListAdapter(Context context, List<CooperAllBean> data, boolean showHead) {
        super(R.layout.item_service_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CooperAllBean item) {
        helper.setText(R.id.item_service_tv_title, item.getTitle())
                .setText(R.id.item_service_tv_name, item.getNickName())
                .setText(R.id.item_service_tv_price, item.getPrice())
                .setImageResource(R.id.item_service_collection, TextUtils.isEmpty(item.getCollectedId()) ? R.mipmap.icon_collection_false : R.mipmap.icon_collection_true)
                .addOnClickListener(R.id.item_service_collection)
                .addOnClickListener(R.id.item_service_share);
        // Binding uses the base adapter's mContext, because the constructor keeps no context.
        GlideImgManager.loadRoundCornerHead(mContext, item.getHeadFilePath(), (ImageView) helper.getView(R.id.item_service_iv_head));
    }
}
