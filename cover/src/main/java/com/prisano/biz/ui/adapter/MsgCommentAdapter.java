/*
 * Renders comment messages in rows of item_msg_comment. For each row, fillCommentItem resolves the
 * author and the commented story through the shared UserCache maps. It builds the comment text
 * with SpanUtils and adds a line quoting the first sub-comment when there is one. The avatar,
 * reply button and story area are registered as child-click targets, so taps reach whichever
 * item-child click listener the base adapter has been given.
 */
package com.prisano.biz.ui.adapter;

import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prisano.biz.bean.PersonalBean;
import com.prisano.biz.bean.StoryDetailBean;
import com.prisano.biz.bean.comment.CommentItemBean;
import com.prisano.biz.common.UserCache;
import com.prisano.biz.util.SpanUtils;
import com.prisano.business.R;
import com.prisano.libs.util.ImageLoadUtils;
import com.prisano.libs.util.ListChecker;

import java.util.List;
import java.util.Map;

/**
 * Comment rows. User and story details come from UserCache lookups, not from the item itself.
 */
public class MsgCommentAdapter extends BaseQuickAdapter<CommentItemBean, BaseViewHolder> {

    public MsgCommentAdapter(@Nullable List<CommentItemBean> data) {
        super(R.layout.item_msg_comment, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommentItemBean item) {
        fillCommentItem(helper, item);
    }


    protected void fillCommentItem(BaseViewHolder helper, final CommentItemBean item) {

        // The same map serves both the row author here and the sub-comment author below.
        Map<String, PersonalBean> userMap = UserCache.getInstance().getUserMap();
        PersonalBean user = userMap.get(item.getUserId());
        // A user missing from the cache blanks the avatar and name instead of leaving them
        // untouched, because a recycled holder would otherwise keep the previous row's values.
        if (user != null) {
            ImageView ivHead = helper.getView(R.id.iv_head);
            ImageLoadUtils.loadAvatar(user.getHeadImage(), ivHead);

            helper.setText(R.id.tv_name, user.getNickname());
        } else {
            ((ImageView) helper.getView(R.id.iv_head)).setImageDrawable(null);
            helper.setText(R.id.tv_name, "");
        }


        //故事
        StoryDetailBean info = UserCache.getInstance().getStoryMap().get(item.getBookmarkId());
        // Stories are keyed by the comment's bookmark id; a miss clears cover, title and content
        // for the same recycling reason.
        if (info != null) {
            //故事封面
            ImageView ivHead = helper.getView(R.id.iv_head_story);
            ImageLoadUtils.loadImage(info.getBookmark_cover(), ivHead);
            helper.setText(R.id.tv_title_story, info.getBookmark_title())//故事标题
                    .setText(R.id.tv_content_story, info.getBookmark_content());//故事内容
        } else {
            ((ImageView) helper.getView(R.id.iv_head_story)).setImageDrawable(null);
            helper.setText(R.id.tv_title_story, "")
                    .setText(R.id.tv_content_story, "");
        }

        TextView tvContent = helper.getView(R.id.tv_content);
        TextView tvComment = helper.getView(R.id.tv_comment);
        List<CommentItemBean> subComment = item.getSubCommentData();
        // With sub-comments, the content follows a bold reply label and uses a softer color;
        // without them, the content is shown alone in a darker color.
        if (ListChecker.isNotEmpty(subComment)) {
            CharSequence text = new SpanUtils()
                    .append("回复：").setForegroundColor(ContextCompat.getColor(mContext, R.color.color_333333_alpha_80))
                    .setBold()
                    .append(item.getContent()).setForegroundColor(ContextCompat.getColor(mContext, R.color.color_666666))
                    .create();

            tvContent.setText(text);

            // Only the first sub-comment is quoted, as nickname, a full-width colon, then content;
            // the quote is hidden when its author is not in the cache.
            CommentItemBean commentItemBean = subComment.get(0);
            PersonalBean commentUser = userMap.get(commentItemBean.getUserId());
            if (commentUser != null) {
                tvComment.setText(commentUser.getNickname() + "：" + commentItemBean.getContent());
                tvComment.setVisibility(View.VISIBLE);
            } else {
                tvComment.setVisibility(View.GONE);
            }
        } else {
            CharSequence text = new SpanUtils()
                    .append(item.getContent()).setForegroundColor(ContextCompat.getColor(mContext, R.color.color_333333))
                    .create();

            tvContent.setText(text);

            tvComment.setVisibility(View.GONE);
        }


        // The three child ids registered here are what a child-click listener must tell apart:
        // reply button, story frame and avatar.
        helper.setText(R.id.tv_time, item.getCreatedDate())//时间
                .addOnClickListener(R.id.btn_reply)
                .addOnClickListener(R.id.fl_story)
                .addOnClickListener(R.id.iv_head);
    }
}
