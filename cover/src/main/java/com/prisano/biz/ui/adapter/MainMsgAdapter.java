/*
 * Binds the message list, where each item's type picks the layout: type 10 uses the praise layout,
 * and types 20 and 30 share the system layout. Every row is a SlideViewHolder whose content view
 * is registered as its sliding view. Taps on the row body and on its delete button reach the host
 * through child click listeners.
 */
package com.prisano.biz.ui.adapter;

import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prisano.biz.bean.MainMsgBean;
import com.prisano.biz.bean.StoryDetailBean;
import com.prisano.biz.ui.view.slidinghelper.SlideViewHolder;
import com.prisano.biz.util.SpanUtils;
import com.prisano.business.R;
import com.prisano.libs.image.ImageLoader;

import java.util.List;

public class MainMsgAdapter extends BaseMultiItemQuickAdapter
{
    @Override
    protected void convert(BaseViewHolder helper, Object item)
    {
        // The holder cast holds because createBaseViewHolder below makes every holder a
        // SlideViewHolder; each item must be a MainMsgBean.
        bindMsgItem((SlideViewHolder) helper, (MainMsgBean) item);
    }

    @Override
    protected BaseViewHolder createBaseViewHolder(View view)
    {
        return new SlideViewHolder(view);
    }

    public MainMsgAdapter(List data)
    {
        super(data);
        // 10：点赞消息；20、30：系统消息
        addItemType(10, R.layout.item_main_msg_praise);
        addItemType(20, R.layout.item_main_msg_system);
        addItemType(30, R.layout.item_main_msg_system);
    }

    protected void bindMsgItem(SlideViewHolder helper, MainMsgBean item)
    {
        ConstraintLayout content = helper.getView(R.id.cl_item_msg);
        helper.setSlidingView(content);
        final MainMsgBean.MsgUserData userData = item.getUser_data();
        // The type is read from the holder, which is the same type the base adapter used to
        // inflate the layout, so each branch finds the view ids it expects.
        int type = helper.getItemViewType();
        if (type == 10) {
            if (userData != null) {
                ImageView ivHead = helper.getView(R.id.iv_head_msg_praise);
                ImageLoader.loadAvatar(userData.getHead_image(), ivHead);
                helper.setText(R.id.tv_name_msg_praise, userData.getNickname());
            }
            helper.setText(R.id.tv_content_msg_praise, item.getContent())
                  .setText(R.id.tv_time_msg_praise, item.getCreated_date());
        } else {
            // Types 20 and 30 both land here; they share the story block and the content and time
            // fields, and differ only in the avatar and subtitle.
            ImageView ivHead = helper.getView(R.id.iv_head_msg_system);
            TextView tvSubTitle = helper.getView(R.id.tv_status_msg_system);
            StoryDetailBean bean = item.getBookmark_data();
            // The story block is filled only when the message carries story data.
            if (bean != null) {
                ImageView ivStoryHead = helper.getView(R.id.iv_head_story_msg_system);
                ImageLoader.load(bean.getBookmark_cover(), ivStoryHead);
                helper.setText(R.id.tv_title_story_msg_system, bean.getBookmark_title())
                      .setText(R.id.tv_content_story_msg_system, bean.getBookmark_content())
                      .setText(R.id.tv_time_story_msg_system, "上传时间：" + bean.getCreated_date());
            }
            // Type 20 shows a fixed system icon and, when a story is attached, uses its audit
            // status as the subtitle.
            if (type == 20) {
                ImageLoader.load(Integer.valueOf(R.drawable.icon_msg_system), ivHead);
                if (bean != null) {
                    tvSubTitle.setText(buildAuditStatus(bean.getStatus()));
                }
            } else {
                if (userData != null) {
                    ImageLoader.loadAvatar(userData.getHead_image(), ivHead);
                    tvSubTitle.setText(userData.getNickname());
                } else {
                    // Clearing the avatar and subtitle keeps a recycled holder from showing the
                    // previous row's user.
                    ivHead.setImageDrawable(null);
                    tvSubTitle.setText("");
                }
            }
            helper.setText(R.id.tv_audit_content_msg_system, item.getContent())
                  .setText(R.id.tv_time_msg_system, item.getCreated_date());
        }
        // The host tells a tap on the row body from a tap on the delete button by these view ids.
        helper.addOnClickListener(R.id.cl_item_msg).addOnClickListener(R.id.tv_delete_msg);
    }

    /**
     * Builds the subtitle as a fixed prefix. Status 2 adds a bold verdict in one color and status
     * 3 a bold verdict in another; any other status yields the prefix alone. mContext comes from
     * the base adapter and is needed to resolve the colors.
     */
    private SpannableStringBuilder buildAuditStatus(int status)
    {
        switch (status) {
        case 2:
            // 审核通过
            return new SpanUtils().append("审核通知：")
                                  .append("通过审核")
                                  .setForegroundColor(ContextCompat.getColor(mContext,
                                                                             R.color.color_02CB2D))
                                  .setBold()
                                  .create();
        case 3:
            // 审核拒绝
            return new SpanUtils().append("审核通知：")
                                  .append("未通过")
                                  .setForegroundColor(ContextCompat.getColor(mContext,
                                                                             R.color.color_FF623B))
                                  .setBold()
                                  .create();
        default:
            return new SpanUtils().append("审核通知：").create();
        }
    }
}
