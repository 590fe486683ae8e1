/*
 * Binds channel rows with a "#"-prefixed name, a description and a rounded cover image, in one of
 * two styles chosen when the adapter is built. With the follow button shown, the add button's
 * tint, label and text colour follow the channel's is_follow flag. Otherwise the button is hidden
 * and the row gets a dark background and a white name.
 */
package com.prisano.biz.ui.adapter;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prisano.biz.bean.MvChannelListBean;
import com.prisano.business.R;
import com.prisano.libs.image.ImageLoader;

/**
 * 添加频道adapter
 */
public class MoreChannelAdapter extends BaseQuickAdapter<MvChannelListBean, BaseViewHolder> {

    /**
     * Read on every bind, so changing it later only affects rows bound afterwards.
     */
    boolean showFollowButton;

    public MoreChannelAdapter(boolean showFollowButton) {
        super(R.layout.item_more_channel);
        this.showFollowButton = showFollowButton;
    }


    @Override
    protected void convert(BaseViewHolder helper, MvChannelListBean item) {
        helper.setText(R.id.tv_channel_name, "#" + item.getMv_channel_name())
                .setText(R.id.tv_desc, item.getDesc())
                .addOnClickListener(R.id.tv_add);

        ImageView imageView = helper.getView(R.id.iv_cover);
        // The radius 6 is passed to the loader unchanged.
        ImageLoader.loadRounded(item.getImage_url(), imageView, 6);

        if (showFollowButton) {

            // is_follow 0 clears the tint back to the layout's own and shows "加入" (join); any
            // other value uses the grey tint and "已加入" (joined). All three properties are set on
            // every bind, so a recycled row never keeps another channel's state.
            helper.getView(R.id.tv_add).setBackgroundTintList(item.getIs_follow() == 0 ? null : ColorStateList.valueOf(ContextCompat.getColor(mContext, R.color.color_E2E2E2)));
            ((TextView) helper.getView(R.id.tv_add)).setText(item.getIs_follow() == 0 ? "加入" : "已加入");
            ((TextView) helper.getView(R.id.tv_add)).setTextColor(Color.parseColor(item.getIs_follow() == 0 ? "#FF478B" : "#999999"));

        } else {
            // Hiding the button and applying the dark background and white name happen on every
            // bind in this mode.
            helper.getView(R.id.tv_add).setVisibility(View.GONE);

            helper.getView(R.id.view).setBackgroundColor(Color.parseColor("#252527"));
            ((TextView) helper.getView(R.id.tv_channel_name)).setTextColor(Color.WHITE);
        }
    }
}
