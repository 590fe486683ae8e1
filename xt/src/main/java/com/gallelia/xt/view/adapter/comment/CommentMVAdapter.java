/*
 * Renders the comment thread under an MV. Rows of type 33 are comments and all other types are
 * replies, each drawn from its own item_fm_comm_mv layout. Each kind reads its own set of fields
 * from the shared CommentDataBean: the comment user, text, date and head picture, or the reply
 * ones. Avatar, reply button and middle area are registered as child clicks, so the host reacts by
 * checking which view id was tapped.
 */
package com.gallelia.xt.view.adapter.comment;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gallelia.xt.R;
import com.gallelia.xt.entity.comment.CommentDataBean;
import com.gallelia.xt.util.GlideImgManager;

import java.util.List;

public class CommentMVAdapter extends BaseMultiItemQuickAdapter<CommentDataBean, BaseViewHolder> {
    private Context context;

    public CommentMVAdapter(Context context, List<CommentDataBean> data) {
        super(data);
        this.context = context;
        // Type 33 and type 35 beans share one entity class, and only the type picks the layout and
        // the fields that are read.
        addItemType(33, R.layout.item_fm_comm_mv);
        addItemType(35, R.layout.item_fm_comm_mv_be);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommentDataBean item) {
        // Anything that is not 33 is bound with the reply fields and the _be view ids.
        if (helper.getItemViewType() == 33) {
            helper.setText(R.id.item_fm_comm_mv_tv_name, item.getCommentUser())
                    .setText(R.id.item_fm_comm_mv_tv_content, item.getCommentSay())
                    .setText(R.id.item_fm_comm_mv_tv_time, item.getCommentDate())
                    .addOnClickListener(R.id.item_fm_comm_mv_iv_head)
                    .addOnClickListener(R.id.item_fm_comm_mv_tv_reply)
                    .addOnClickListener(R.id.item_fm_comm_mv_mid_rl);
            GlideImgManager.loadCircleHead(context, item.getCommentHeadPic(), (ImageView) helper.getView(R.id.item_fm_comm_mv_iv_head));
        } else {
            helper.setText(R.id.item_fm_comm_mv_tv_name_be, item.getReplyUser())
                    .setText(R.id.item_fm_comm_mv_tv_content_be, item.getReplySay())
                    .setText(R.id.item_fm_comm_mv_tv_time_be, item.getReplyDate())
                    .addOnClickListener(R.id.item_fm_comm_mv_iv_head_be)
                    .addOnClickListener(R.id.item_fm_comm_mv_tv_reply_be)
                    .addOnClickListener(R.id.item_fm_comm_mv_mid_rl_be);
            // The reply avatar loads from getReplyHeadPic, not from the comment's head picture.
            GlideImgManager.loadCircleHead(context, item.getReplyHeadPic(), (ImageView) helper.getView(R.id.item_fm_comm_mv_iv_head_be));
        }
    }
}
