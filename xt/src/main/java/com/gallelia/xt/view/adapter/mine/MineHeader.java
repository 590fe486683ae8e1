/*
 * Fills the logged-in header row with the user's nickname, follow and fan counts and a round
 * avatar. It then registers the header's child views for clicks. It is shared by MineMainAdapter
 * and MineSectionAdapter so both bind this row the same way.
 */
package com.gallelia.xt.view.adapter.mine;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.gallelia.xt.R;
import com.gallelia.xt.entity.login.UserBean;
import com.gallelia.xt.util.GlideImgManager;

/** Fills the logged-in header row (item_fm_main_mine_type_is) of the Me tab from the user. */
class MineHeader {
    static void bind(Context context, BaseViewHolder helper, UserBean user) {
        // With a null user the texts and avatar are left as they are, but the clicks below are
        // still registered.
        if (user != null) {
            helper.setText(R.id.item_fm_main_mine_type_is_iv_name, user.getNickName())
                    .setText(R.id.item_fm_main_mine_type_is_tv_care, "关注 " + user.getCareNum())
                    .setText(R.id.item_fm_main_mine_type_is_tv_fans, "粉丝 " + user.getFansNum());
            // The avatar is loaded as a circle through GlideImgManager from the user's head
            // picture URL.
            GlideImgManager.loadCircleHead(context, user.getHeadPicUrl(), (ImageView) helper.getView(R.id.item_fm_main_mine_type_is_iv_head));
        }
        // These ids reach the owning adapter's child-click listener, so the host can tell apart
        // taps on head, name, counts and buttons.
        helper.addOnClickListener(R.id.item_fm_main_mine_type_is_iv_head)
                .addOnClickListener(R.id.item_fm_main_mine_type_is_iv_name)
                .addOnClickListener(R.id.item_fm_main_mine_type_is_iv_musician)
                .addOnClickListener(R.id.item_fm_main_mine_type_is_tv_care)
                .addOnClickListener(R.id.item_fm_main_mine_type_is_tv_fans)
                .addOnClickListener(R.id.item_fm_main_mine_type_is_tv_home)
                .addOnClickListener(R.id.item_fm_main_mine_type_is_tv_publish);
    }
}
