/*
 * Lists the people who signed up for a task. Each row shows nickname, the sign-up content and a
 * round head picture, and registers the choose button as a child click target so the host can pick
 * that person.
 */
package com.gallelia.xt.view.adapter.mine;

import android.content.Context;
import android.widget.ImageView;

import com.gallelia.xt.util.GlideImgManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gallelia.xt.R;
import com.gallelia.xt.entity.SignUpTask;

import java.util.List;

public class SignUpAdapter extends BaseQuickAdapter<SignUpTask, BaseViewHolder> {
    /**
     * Only the layout and data reach the superclass; the context and user id arguments are not
     * kept.
     */
    public SignUpAdapter(Context context, List<SignUpTask> data, String userId) {
        super(R.layout.item_sign_up, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SignUpTask item) {
        helper.setText(R.id.item_sign_up_tv_name, item.getNickName())
                .setText(R.id.item_sign_up_tv_content, item.getContent())
                .addOnClickListener(R.id.item_sign_up_btn_choose);
        // loadCircleHead loads the head picture path into the round head view with the adapter's
        // mContext.
        GlideImgManager.loadCircleHead(mContext, item.getHeadPicPath(), (ImageView) helper.getView(R.id.item_sign_up_iv_head));
    }
}
