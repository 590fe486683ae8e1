/*
 * Grid cells for MVs, each showing a name and a cover image loaded from getVedioPicPath.
 */
package com.gallelia.xt.view.adapter.find;

import android.content.Context;
import android.widget.ImageView;

import com.gallelia.xt.util.GlideImgManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gallelia.xt.R;
import com.gallelia.xt.entity.MvBean;

import java.util.List;

public class MvListAdapter extends BaseQuickAdapter<MvBean, BaseViewHolder> {

    public MvListAdapter(Context context, List<MvBean> data) {
        super(R.layout.item_mv_grid, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MvBean item) {
        helper.setText(R.id.item_mv_tv_name, item.getName());
        // Loading uses mContext from the base adapter, since the constructor keeps no context.
        GlideImgManager.glideLoader(mContext, item.getVedioPicPath(), (ImageView) helper.getView(R.id.item_mv_iv_pic));
    }
}
