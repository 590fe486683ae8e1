/*
 * Renders praise messages using the same item_msg_comment layout as the comment list, but reads
 * user and story details straight from each MainMsgBean. fillPraiseItem fills the avatar and name
 * and then the story card. It picks the action text from the message type, adds a praise icon
 * after it, and hides the reply button that the shared layout carries. The story frame and avatar
 * remain child-click targets.
 */
package com.prisano.biz.ui.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prisano.biz.bean.MainMsgBean;
import com.prisano.biz.bean.PersonalBean;
import com.prisano.biz.bean.StoryDetailBean;
import com.prisano.business.R;
import com.prisano.libs.util.ImageLoadUtils;

import java.util.List;

public class MsgPraiseAdapter extends BaseQuickAdapter<MainMsgBean, BaseViewHolder> {

    public MsgPraiseAdapter(@Nullable List<MainMsgBean> data) {
        super(R.layout.item_msg_comment, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MainMsgBean item) {
        fillPraiseItem(helper, item);
    }


    protected void fillPraiseItem(BaseViewHolder helper, final MainMsgBean item) {

        MainMsgBean.MsgUserData user = item.getUser_data();
        // Null user or story data clears the matching views, so a recycled row does not show a
        // previous message's content.
        if (user != null) {
            ImageView ivHead = helper.getView(R.id.iv_head);
            ImageLoadUtils.loadAvatar(user.getHead_image(), ivHead);

            helper.setText(R.id.tv_name, user.getNickname());
        } else {
            ((ImageView) helper.getView(R.id.iv_head)).setImageDrawable(null);
            helper.setText(R.id.tv_name, "");
        }


        StoryDetailBean storyBean = item.getBookmark_data();
        if (storyBean != null) {
            //故事封面
            ImageView ivHead = helper.getView(R.id.iv_head_story);
            ImageLoadUtils.loadImage(storyBean.getBookmark_cover(), ivHead);

            helper.setText(R.id.tv_title_story, storyBean.getBookmark_title())//故事标题
                    .setText(R.id.tv_content_story, storyBean.getBookmark_content());//故事内容
        } else {
            ((ImageView) helper.getView(R.id.iv_head_story)).setImageDrawable(null);
            helper.setText(R.id.tv_title_story, "")
                    .setText(R.id.tv_content_story, "");
        }


        TextView tvComment = helper.getView(R.id.tv_comment);

        int msgType = item.getMsg_type();//消息类型
        String text = "";

        // Type 1 marks a praised story and hides the quote line. Type 5 marks a praised comment
        // and quotes that comment's content. Any other type leaves the action text empty and the
        // quote hidden.
        switch (msgType) {
            case 1:
                text="点赞您的故事";
                tvComment.setVisibility(View.GONE);
                break;
            case 5:
                text="点赞您的评论";
                tvComment.setText(item.getContent());
                tvComment.setVisibility(View.VISIBLE);
                break;
            default:
                tvComment.setVisibility(View.GONE);
                break;
        }


        TextView tvContent = helper.getView(R.id.tv_content);
        tvContent.setText(text);
        // The icon sits to the right of the text at its own size and is applied even when the text
        // is empty.
        tvContent.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_story_praise_press, 0);


        // Passing false to setGone hides the reply button.
        helper.setText(R.id.tv_time, item.getCreated_date())//时间
                .setGone(R.id.btn_reply, false)
                .addOnClickListener(R.id.fl_story)
                .addOnClickListener(R.id.iv_head);
    }
}
