/*
 * Binds topic rows on the publish screen using the channel row layout, always in its dark style: a
 * "#"-prefixed topic name, a description, a rounded cover, a hidden add button, a dark background
 * and a white name.
 */
package com.prisano.biz.ui.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prisano.biz.bean.MvTopicListBean;
import com.prisano.business.R;
import com.prisano.libs.image.ImageLoader;

/**
 * 发布界面 topic 适配器
 */
public class PublishTopicAdapter extends BaseQuickAdapter<MvTopicListBean, BaseViewHolder> {

    public PublishTopicAdapter() {
        super(R.layout.item_more_channel);
    }


    @Override
    protected void convert(BaseViewHolder helper, MvTopicListBean item) {
        helper.setText(R.id.tv_channel_name, "#" + item.getMv_topic_name())
                .setText(R.id.tv_desc, item.getDesc())
                .addOnClickListener(R.id.tv_add);

        ImageView imageView = helper.getView(R.id.iv_cover);
        ImageLoader.loadRounded(item.getImage_url(),imageView,6);

        // Visibility and colours are set on every bind, matching what MoreChannelAdapter does when
        // its follow button is off.
        helper.getView(R.id.tv_add).setVisibility(View.GONE);
        helper.getView(R.id.view).setBackgroundColor(Color.parseColor("#252527"));
        ((TextView) helper.getView(R.id.tv_channel_name)).setTextColor(Color.WHITE);
    }
}
