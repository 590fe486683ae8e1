/*
 * Feed rows that show the poster's nickname, the note text, a comment count and a rounded-corner
 * avatar.
 */
package com.gallelia.xt.view.adapter.flush;

import android.content.Context;
import android.widget.ImageView;

import com.gallelia.xt.util.GlideImgManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gallelia.xt.R;
import com.gallelia.xt.entity.MultiFlush;

import java.util.List;

public class MultiFlushAdapter extends BaseQuickAdapter<MultiFlush, BaseViewHolder> {

    public MultiFlushAdapter(Context context, List<MultiFlush> data) {
        super(R.layout.item_flush, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiFlush item) {
        helper.setText(R.id.item_flush_tv_name, item.getNickName())
                .setText(R.id.item_flush_tv_content, item.getNote())
                .setText(R.id.item_flush_tv_comment, String.valueOf(item.getCommentNum()))
                .addOnClickListener(R.id.item_flush_tv_comment);
        GlideImgManager.loadRoundCornerHead(mContext, item.getHeadPicPath(), (ImageView) helper.getView(R.id.item_flush_iv_head));
    }
}
