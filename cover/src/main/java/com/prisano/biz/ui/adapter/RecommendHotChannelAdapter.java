/*
 * Binds hot channel rows with the plain channel name, a description and a rounded cover. The join
 * button's tint and label follow is_follow, and taps on it are reported as child clicks.
 */
package com.prisano.biz.ui.adapter;

import android.content.res.ColorStateList;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prisano.biz.bean.MvChannelListBean;
import com.prisano.business.R;
import com.prisano.libs.image.ImageLoader;

public class RecommendHotChannelAdapter extends BaseQuickAdapter<MvChannelListBean, BaseViewHolder> {

    public RecommendHotChannelAdapter() {
        super(R.layout.item_recommend_hot_channel);
    }

    @Override
    protected void convert(BaseViewHolder helper, MvChannelListBean item) {

        // Unlike the other channel rows, the name is shown without a "#" prefix.
        helper.setText(R.id.tv_channel_name, item.getMv_channel_name())
                .setText(R.id.tv_desc, item.getDesc())
                .addOnClickListener(R.id.tv_add);

        ImageView imageView = helper.getView(R.id.iv_cover);
        ImageLoader.loadRounded(item.getImage_url(), imageView, 6);

        // is_follow 0 restores the layout's tint and shows "加入"; other values use the grey tint
        // and "已加入". Only the tint and label depend on the flag, so the text colour stays as the
        // layout sets it.
        helper.getView(R.id.tv_add).setBackgroundTintList(item.getIs_follow() == 0 ? null : ColorStateList.valueOf(ContextCompat.getColor(mContext, R.color.color_E2E2E2)));
        ((TextView) helper.getView(R.id.tv_add)).setText(item.getIs_follow() == 0 ? "加入" : "已加入");

    }
}
