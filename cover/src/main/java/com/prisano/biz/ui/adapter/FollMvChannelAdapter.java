/*
 * Binds each video channel to a row with its name prefixed by "#" and its cover image loaded
 * through ImageLoader with a corner radius of 6.
 */
package com.prisano.biz.ui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prisano.biz.bean.MvChannelListBean;
import com.prisano.business.R;
import com.prisano.libs.image.ImageLoader;

public class FollMvChannelAdapter extends BaseQuickAdapter<MvChannelListBean, BaseViewHolder> {

    public FollMvChannelAdapter() {
        super(R.layout.item_foll_channel);
    }

    @Override
    protected void convert(BaseViewHolder helper, MvChannelListBean item) {
        helper.setText(R.id.tv_channel_name,"#" + item.getMv_channel_name());
        ImageView ivCover = helper.getView(R.id.iv_cover);
        ImageLoader.loadRoundedWithRadius(item.getImage_url(), ivCover, 6);
    }
}
