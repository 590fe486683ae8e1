/*
 * Binds channel entries to rows of the item_main_channel layout. The base adapter calls convert
 * for each bound row, and convert hands off to fillChannelItem, which loads the cover image and
 * sets the style, update and listener-count texts.
 */
package com.prisano.biz.ui.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prisano.biz.bean.MainChannelBean;
import com.prisano.business.R;
import com.prisano.libs.util.ImageLoadUtils;

import java.util.List;

public class MainChannelAdapter extends BaseQuickAdapter<MainChannelBean, BaseViewHolder> {
    public MainChannelAdapter(@Nullable List<MainChannelBean> data) {
        super(R.layout.item_main_channel, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MainChannelBean item) {
        fillChannelItem(helper,item);
    }

    /**
     * 填充 频道数据
     */
    protected void fillChannelItem(BaseViewHolder helper, final MainChannelBean item) {
        ImageView ivHead = helper.getView(R.id.iv_head_channel);
        ImageLoadUtils.loadImage(item.getMusi_channel_cover(),ivHead);
        // The listener count is joined with a fixed suffix, so a value of 12 displays as "12人在听".
        String listenerNumStr = item.getListening_content() + "人在听";
        helper.setText(R.id.tv_style_channel,item.getMusi_channel())//风格
                .setText(R.id.tv_songs_num_channel, item.getUpdate_musi_content())//更新
                .setText(R.id.tv_listener_num_content_channel, listenerNumStr);//在听人数
    }
}
