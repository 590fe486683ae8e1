/*
 * Binds message rows: an optional rounded picture, a sender head image and name, the content and a
 * time line, with taps on the head image reported as child clicks. Type 1 messages use a fixed
 * system icon and the message title as the name. Other types use the attached user's head image
 * and nickname. Type 2 also puts the message description in front of the time.
 */
package com.prisano.biz.ui.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prisano.biz.bean.MessageBean;
import com.prisano.biz.bean.PersonalBean;
import com.prisano.business.R;
import com.prisano.libs.image.ImageLoader;

import java.util.List;

public class MessageAdapter extends BaseQuickAdapter<MessageBean, BaseViewHolder> {

    public MessageAdapter(@Nullable List<MessageBean> data) {
        super(R.layout.item_message, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MessageBean item) {

        ImageView ivPic = helper.getView(R.id.iv_pic);

        String imageUrl = item.getImageUrl();
        // An empty or null URL clears the picture to transparent, so a recycled row does not keep
        // the previous message's image.
        if (TextUtils.isEmpty(imageUrl)) {
            ivPic.setImageResource(android.R.color.transparent);
        } else {
            ImageLoader.loadRoundedWithPlaceholder(imageUrl, ivPic, R.drawable.drawable_main_item_bg);
        }

        ImageView ivHead = helper.getView(R.id.iv_head);

        int msgType = item.getMsgType();
        if (msgType == 1) {    //系统消息

            ivHead.setImageResource(R.drawable.icon_msg_system);
            helper.setText(R.id.tv_name, item.getMsgTitle());

        } else {   //用户消息

            PersonalBean userInfo = item.getUserInfo();
            if (null != userInfo) {
                ImageLoader.loadWithPlaceholder(userInfo.getHeadImage(), ivHead);
                helper.setText(R.id.tv_name, userInfo.getNickname());//用户昵称
            }
        }

        String createdDate;
        if (msgType == 2) {//类型2在时间前展示消息描述
            // For example, a description "X" and a created date "Y" produce "X Y" in the time
            // field.
            createdDate = item.getMsgDesc() + " " + item.getCreatedDate();
        } else {
            createdDate = item.getCreatedDate();
        }

        // Content and time are set on every bind, and the head image click goes to the adapter's
        // item child click listener with this row's position.
        helper.setText(R.id.tv_content, item.getContent())
                .setText(R.id.tv_time, createdDate)
                .addOnClickListener(R.id.iv_head);
    }
}
