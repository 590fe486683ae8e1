/*
 * Renders a comment thread in which each CommentItemBean is a main comment, a reply or a "more"
 * row, and each kind has its own layout. A full bind goes through convert. It reads author details
 * from the shared UserCache map and builds the body with SpanUtils, and for a reply it puts a
 * clickable name of the replied-to user before the body. A payload bind takes a shorter path that
 * only refreshes the like icon and count.
 */
package com.prisano.biz.ui.adapter;

import android.view.Gravity;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prisano.biz.bean.PersonalBean;
import com.prisano.biz.bean.comment.CommentItemBean;
import com.prisano.biz.common.UserCache;
import com.prisano.biz.util.SpanUtils;
import com.prisano.biz.util.UiUtils;
import com.prisano.biz.widget.qmui.QMUISpanTouchFixTextView;
import com.prisano.business.R;
import com.prisano.libs.image.ImageLoader;

import java.util.List;
import java.util.Map;

public class CoverCommentAdapter extends BaseMultiItemQuickAdapter<CommentItemBean, BaseViewHolder> {

    public CoverCommentAdapter(List<CommentItemBean> data) {
        super(data);
        addItemType(CommentItemBean.COMMENT_TYPE_MAIN, R.layout.item_cover_comment);       //评论条目
        addItemType(CommentItemBean.COMMENT_TYPE_REPLY, R.layout.item_cover_comment_sub);   //回复条目
        // The "more" row reuses the platform one-line layout, so convert styles its text1 view in
        // code rather than in XML.
        addItemType(CommentItemBean.COMMENT_TYPE_MORE, android.R.layout.simple_list_item_1);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position, @NonNull List<Object> payloads) {
        // An empty payload list means a full rebind; any payload at all, whatever it holds, runs
        // only the like refresh below.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position);
        } else {
            TextView tv_praise_comment = holder.getView(R.id.tv_praise_comment);

            CommentItemBean bean = getData().get(position);
            // An isLike of 0 selects the outline icon and any other value selects the red one; the
            // drawable goes in the top slot, above the count text.
            tv_praise_comment.setCompoundDrawablesWithIntrinsicBounds(0, bean.getIsLike() == 0 ? R.drawable.ic_biglike_normal_20 : R.drawable.ic_red_like_small, 0, 0);
            tv_praise_comment.setText(UiUtils.formatCount(bean.getCommentLikeCount(), "", false));
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, CommentItemBean item) {
        // A "more" row shows only the bean's content, right-aligned in the link colour, and
        // registers no click listeners.
        if (helper.getItemViewType() == CommentItemBean.COMMENT_TYPE_MORE) {
            TextView textView = helper.getView(android.R.id.text1);
            textView.setTextColor(ContextCompat.getColor(mContext, R.color.color_6FB6FF));
            textView.setTextSize(15f);
            textView.setText(item.getContent());
            textView.setGravity(Gravity.END);
        } else {

            TextView tv_praise_comment = helper.getView(R.id.tv_praise_comment);

            tv_praise_comment.setCompoundDrawablesWithIntrinsicBounds(0, item.getIsLike() == 0 ? R.drawable.ic_biglike_normal_20 : R.drawable.ic_red_like_small, 0, 0);
            tv_praise_comment.setText(UiUtils.formatCount(item.getCommentLikeCount(), "", false));
            // Taps on the like count and the avatar are delivered through the adapter's
            // child-click listener, so the host decides what they do.
            helper.setText(R.id.tv_time_comment, item.getCreatedDate())
                    .addOnClickListener(R.id.tv_praise_comment)
                    .addOnClickListener(R.id.iv_head_comment);

            // Author info is looked up in the shared UserCache map by user id. bindUserInfo clears
            // the avatar and nickname when the entry is null.
            Map<String, PersonalBean> userInfoMaps = UserCache.getInstance().getUserMap();
            bindUserInfo(helper, userInfoMaps.get(item.getUserId()));
            QMUISpanTouchFixTextView contentTextView = helper.getView(R.id.tv_content_comment);
            // The default movement method makes the name span clickable, and forcing events to the
            // parent lets taps elsewhere still reach the row.
            contentTextView.setMovementMethodDefault();
            contentTextView.setNeedForceEventToParent(true);
            SpanUtils spanUtils = new SpanUtils();
            if (helper.getItemViewType() == CommentItemBean.COMMENT_TYPE_MAIN) {
                spanUtils.append(item.getContent())
                        .setForegroundColor(ContextCompat.getColor(mContext, R.color.white))
                ;//评论的条目
            } else {
                // For a reply, the target's nickname comes from the same cache. The text becomes
                // "回复" (reply), then the nickname as a blue span whose clicks go to an
                // AvatarClickListener built with that user and the normal and pressed colours,
                // then "：" and the content; content "hi" gives 回复, the nickname, then ：hi.
                PersonalBean personalBean = userInfoMaps.get(item.getReplyUserId());
                if (personalBean != null) {
                    int userSpanColor = ContextCompat.getColor(mContext, R.color.color_6FB6FF);
                    int pressedTextColor = ContextCompat.getColor(mContext, R.color.color_185bd7);
                    spanUtils.append("回复").setForegroundColor(ContextCompat.getColor(mContext, R.color.white))
                            .append(personalBean.getNickname()).setForegroundColor(ContextCompat.getColor(mContext, R.color.color_6FB6FF))
                            .setClickSpan(new AvatarClickListener(this, userSpanColor, pressedTextColor, personalBean))
                            .append("：" + item.getContent()).setForegroundColor(ContextCompat.getColor(mContext, R.color.white));
                } else {
                    // If the replied-to user is not cached, the reply falls back to plain white
                    // content with no prefix.
                    spanUtils.append(item.getContent())
                            .setForegroundColor(ContextCompat.getColor(mContext, R.color.white));
                }
            }
            contentTextView.setText(spanUtils.create());
        }
    }

    /**
     * Loads the avatar and sets the name when userInfo is present; otherwise it clears both, so a
     * recycled row does not keep showing the previous author.
     */
    private void bindUserInfo(BaseViewHolder helper, PersonalBean userInfo) {
        ImageView view = helper.getView(R.id.iv_head_comment);
        if (userInfo != null) {
            ImageLoader.loadImage(userInfo.getHeadImage(), view);
            helper.setText(R.id.tv_name_comment, userInfo.getNickname());
        } else {
            view.setImageDrawable(null);
            helper.setText(R.id.tv_name_comment, "");
        }
    }
}
