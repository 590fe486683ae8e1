/*
 * Lists followed users with nickname, round avatar and a relation button, and sends row, relation
 * and message taps to the child-click listener.
 */
package com.gallelia.xt.view.adapter.mine;

import android.content.Context;
import android.widget.ImageView;

import com.gallelia.xt.util.GlideImgManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gallelia.xt.R;
import com.gallelia.xt.entity.MyCare;

import java.util.List;

public class MyCareAdapter extends BaseQuickAdapter<MyCare, BaseViewHolder> {

    public MyCareAdapter(Context context, List<MyCare> data) {
        super(R.layout.item_my_care, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyCare item) {
        helper.setText(R.id.item_my_care_tv_name, item.getNickName())
                .setText(R.id.item_my_care_statue, item.getRel() == 3 ? "互相关注" : item.getRel() == 1 ? "已关注" : "+关注")
                .addOnClickListener(R.id.item_my_care_rl)
                .addOnClickListener(R.id.item_my_care_statue)
                .addOnClickListener(R.id.item_my_care_send_msg);
        // The avatar is loaded as a circle through GlideImgManager.
        GlideImgManager.loadCircleHead(mContext, item.getHeadPicPath(), (ImageView) helper.getView(R.id.item_my_care_iv_head));
    }
}
