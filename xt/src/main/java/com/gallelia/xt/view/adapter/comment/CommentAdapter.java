/*
 * Binds each comment row with nickname, text and round avatar, and builds a nested list of that
 * comment's replies inside the row. Taps on the avatar and reply button go out through the base
 * adapter's child-click listener. Taps on a reply inside the nested list go to the two reply
 * listeners instead, which get the inner adapter and the reply's position, so the caller reads the
 * reply from that adapter.
 */
package com.gallelia.xt.view.adapter.comment;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gallelia.xt.R;
import com.gallelia.xt.entity.MusicComment;
import com.gallelia.xt.util.GlideImgManager;

import java.util.List;

/** Comments with their replies in a nested list; reply taps go to the two reply listeners. */
public class CommentAdapter extends BaseQuickAdapter<MusicComment, BaseViewHolder> {
    private OnReplyClickListener onReplyClickListener;
    private OnReplyLongClickListener onReplyLongClickListener;

    public interface OnReplyClickListener {
        void onReplyClick(BaseQuickAdapter adapter, int position);
    }

    public interface OnReplyLongClickListener {
        void onReplyLongClick(BaseQuickAdapter adapter, int position);
    }

    /**
     * The context argument is not kept; binding uses the base adapter's mContext.
     */
    public CommentAdapter(Context context, List<MusicComment> data) {
        super(R.layout.item_comment, data);
    }

    public void setOnReplyClickListener(OnReplyClickListener listener) {
        this.onReplyClickListener = listener;
    }

    public void setOnReplyLongClickListener(OnReplyLongClickListener listener) {
        this.onReplyLongClickListener = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, MusicComment item) {
        helper.setText(R.id.item_comment_tv_name, item.getNickName())
                .setText(R.id.item_comment_tv_content, item.getContent())
                .addOnClickListener(R.id.item_comment_iv_head)
                .addOnClickListener(R.id.item_comment_tv_replay);
        GlideImgManager.loadCircleHead(mContext, item.getHeadPicPath(), (ImageView) helper.getView(R.id.item_comment_iv_head));
        RecyclerView replyView = helper.getView(R.id.item_comment_rv_reply);
        // A new layout manager and reply adapter are made on every bind, so a recycled row never
        // keeps the previous comment's replies.
        replyView.setLayoutManager(new LinearLayoutManager(mContext));
        final ReplyAdapter replyAdapter = new ReplyAdapter(item.getReplyList());
        replyAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // With no listener set, a reply tap is dropped.
                if (onReplyClickListener != null) {
                    onReplyClickListener.onReplyClick(adapter, position);
                }
            }
        });
        replyAdapter.setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                if (onReplyLongClickListener != null) {
                    onReplyLongClickListener.onReplyLongClick(adapter, position);
                }
                // Returning true consumes the long press even when no listener is set, so a plain
                // click does not follow it.
                return true;
            }
        });
        replyView.setAdapter(replyAdapter);
    }

    /**
     * Draws each reply as one line: nickname, a full-width colon, then the content.
     */
    private static class ReplyAdapter extends BaseQuickAdapter<MusicComment.ReplyListBean, BaseViewHolder> {
        ReplyAdapter(List<MusicComment.ReplyListBean> data) {
            super(R.layout.item_comment_reply, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, MusicComment.ReplyListBean item) {
            helper.setText(R.id.item_comment_reply_tv_content, item.getNickName() + "：" + item.getContent());
        }
    }
}
