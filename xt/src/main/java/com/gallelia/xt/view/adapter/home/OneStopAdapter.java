/*
 * Renders recommended one-stop service entries as tiles of a title and a picture. The picture path
 * of each bean is loaded into the tile's image view through GlideImgManager.
 */
package com.gallelia.xt.view.adapter.home;

import android.widget.ImageView;

import com.gallelia.xt.util.GlideImgManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gallelia.xt.R;
import com.gallelia.xt.entity.home.MainHomePushXTOneStopBean;

import java.util.List;

public class OneStopAdapter extends BaseQuickAdapter<MainHomePushXTOneStopBean, BaseViewHolder> {

    public OneStopAdapter(List<MainHomePushXTOneStopBean> data) {
        super(R.layout.item_home_xt_service, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MainHomePushXTOneStopBean item) {
        helper.setText(R.id.item_home_xt_tv_title, item.getTitle());
        // mContext is the base adapter's context, so no context has to be passed to the
        // constructor.
        GlideImgManager.glideLoader(mContext, item.getPicFilePath(), (ImageView) helper.getView(R.id.item_home_xt_iv_pic));
    }
}
