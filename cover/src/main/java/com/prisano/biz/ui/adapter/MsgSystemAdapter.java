/*
 * Binds system review notices into the shared comment row layout: the story block is filled from
 * the story data embedded in each MainMsgBean, while the sender name and avatar are fixed and not
 * taken from the item. convert hands every row to fillSystemItem, which sets each view it touches
 * on every bind, so a recycled row keeps none of those values from an earlier item.
 */
package com.prisano.biz.ui.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prisano.biz.bean.MainMsgBean;
import com.prisano.biz.bean.StoryDetailBean;
import com.prisano.business.R;
import com.prisano.libs.util.ImageLoadUtils;

import java.util.List;

/**
 * Review notices from the system, shown in the comment row layout.
 */
public class MsgSystemAdapter extends BaseQuickAdapter<MainMsgBean, BaseViewHolder> {


    public MsgSystemAdapter(@Nullable List<MainMsgBean> data) {
        super(R.layout.item_msg_comment, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MainMsgBean item) {
        fillSystemItem(helper, item);
    }


    protected void fillSystemItem(BaseViewHolder helper, final MainMsgBean item) {

        ImageView ivHead = helper.getView(R.id.iv_head);
        // The avatar is always the local system icon, never a user image.
        ImageLoadUtils.loadAvatar(R.drawable.icon_msg_system, ivHead);

        StoryDetailBean storyBean = item.getBookmark_data();
        if (storyBean != null) {
            //故事封面
            ivHead = helper.getView(R.id.iv_head_story);
            ImageLoadUtils.loadImage(storyBean.getBookmark_cover(), ivHead);

            helper.setText(R.id.tv_title_story, storyBean.getBookmark_title())//故事标题
                    .setText(R.id.tv_content_story, storyBean.getBookmark_content());//故事内容
        } else {
            // With no story, the cover is cleared and both story texts are emptied, so a recycled
            // row shows no earlier story.
            helper.setImageDrawable(R.id.iv_head_story, null)
                    .setText(R.id.tv_title_story, "")
                    .setText(R.id.tv_content_story, "");
        }


        // BaseViewHolder.setGone shows a view when passed true and hides it when passed false, so
        // the not-pass mark always appears while the reply line and reply button are hidden; only
        // the story frame gets a child click listener.
        helper.setText(R.id.tv_name, "云帆审核通知")//用户名
                .setText(R.id.tv_content, item.getContent())//内容
                .setText(R.id.tv_time, item.getCreated_date())//时间
                .setGone(R.id.iv_not_pass, true)
                .setGone(R.id.tv_comment, false)
                .setGone(R.id.btn_reply, false)
                .addOnClickListener(R.id.fl_story);
    }


}
