/*
 * Binds each UserListBean to an item_user_list row. A row shows the nickname, the signature, one
 * line with the follow, fans and works counts, the avatar and a follow button. Taps on tv_add are
 * registered through addOnClickListener, so they reach whatever item-child click listener the
 * owner sets, not code in this adapter.
 */
package com.prisano.biz.ui.adapter;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prisano.biz.bean.UserListBean;
import com.prisano.business.R;
import com.prisano.libs.image.ImageLoader;

public class UserListAdapter extends BaseQuickAdapter<UserListBean, BaseViewHolder> {

    public UserListAdapter() {
        super(R.layout.item_user_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserListBean item) {
        helper.setText(R.id.tv_nick, item.getNickname())
                .setText(R.id.tv_signature, item.getSignature())
                .setText(R.id.tv_fans, "关注:" + item.getFollow_count() + " 粉丝:" + item.getFans_count() + " 作品:" + item.getCover_recording_count())
                .addOnClickListener(R.id.tv_add);
        ImageLoader.loadAvatar(item.getHead_image(), (ImageView) helper.getView(R.id.iv_avatar));

        ((TextView) helper.getView(R.id.tv_add)).setText(item.getIs_follow() == 0 ? "关注" : "已关注");
        ((TextView) helper.getView(R.id.tv_add)).setTextColor(item.getIs_follow() == 0 ? Color.WHITE : Color.parseColor("#999999"));
        helper.getView(R.id.tv_add).setBackgroundTintList(item.getIs_follow() == 0 ? null : ColorStateList.valueOf(ContextCompat.getColor(mContext, R.color.color_E2E2E2)));
    }

}
