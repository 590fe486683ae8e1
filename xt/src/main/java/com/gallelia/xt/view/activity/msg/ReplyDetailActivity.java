/*
 * Shows one comment thread from a serialized CommentInfoBean passed under "commentInfo". It shows
 * the top replier's avatar, name, time and text, then the avatar, name and text of the comment
 * being replied to, and then each reply as a styled line. Everything is filled once in initView;
 * with no extras or no bean, the layout stays as it was inflated.
 */
package com.gallelia.xt.view.activity.msg;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.gallelia.xt.R;
import com.gallelia.xt.base.BaseActivity;
import com.gallelia.xt.entity.CommentBean;
import com.gallelia.xt.textstyleplus.StyleBuilder;
import com.gallelia.xt.textstyleplus.TextStyleItem;

import java.util.List;

/**
 * 回复详情页
 */

public class ReplyDetailActivity extends BaseActivity {

    //回复者
    @BindView(R.id.item_fm_com_works_iv_head)
    ImageView ivHead;
    @BindView(R.id.item_fm_com_works_tv_name)
    TextView tvName;
    @BindView(R.id.item_fm_com_works_tv_time)
    TextView tvTime;
    @BindView(R.id.item_fm_com_works_tv_reply)
    TextView tvReply;
    @BindView(R.id.item_fm_com_works_tv_content)
    TextView tvContent;
    //被回复者
    @BindView(R.id.item_fm_com_works_mid_ivhead)
    ImageView midIvhead;
    @BindView(R.id.item_fm_com_works_mid_tv_name)
    TextView midTvName;
    @BindView(R.id.item_fm_com_works_mid_tv_content)
    TextView midTvContent;
    //谁回复了被回复者
    @BindView(R.id.item_fm_com_works_tv_replied)
    TextView tvReplied;
    /**
     * Read from the intent in initView and used only there.
     */
    private CommentBean.DataBean.CommentInfoBean commentInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reply_detail);
    }

    @Override
    protected void initView() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            commentInfo = (CommentBean.DataBean.CommentInfoBean) bundle.getSerializable("commentInfo");
            if (commentInfo != null) {
                // The default head icon is shown while the top avatar loads.
                Glide.with(this)
                        .load(commentInfo.getTopHeadPicPath())
                        .placeholder(R.mipmap.icon_user_head)
                        .into(ivHead);
                tvName.setText(commentInfo.getTopNickName());
                tvTime.setText(commentInfo.getTopCreateDate());
                tvReply.setVisibility(View.GONE);
                tvContent.setText(commentInfo.getTopContent());

                Glide.with(this)
                        .load(commentInfo.getMidHeadPicPath())
                        .placeholder(R.mipmap.icon_user_head)
                        .into(midIvhead);
                midTvName.setText(commentInfo.getMidNickName());
                midTvContent.setText(commentInfo.getMidContent());

                //最下面的回复列表
                List<CommentBean.DataBean.CommentInfoBean.ReplyListBean> replyList = commentInfo.getReplyList();
                // With no replies the method returns early, and tvReplied keeps its layout text.
                if (replyList == null || replyList.size() == 0) return;
                StyleBuilder builder = new StyleBuilder();
                TextStyleItem styleItem;
                for (CommentBean.DataBean.CommentInfoBean.ReplyListBean bean : replyList) {         //有二级评论，显示回复
                    // Each reply becomes one line, for example "A 回复 B : text", where A is the
                    // reply's bot nickname and B is the top nickname, both colored #507daf.
                    styleItem = new TextStyleItem(bean.getBotNickName()).setTextColor(Color.parseColor("#507daf"));
                    builder.addStyleItem(styleItem).text(" 回复 ");
                    styleItem = new TextStyleItem(commentInfo.getTopNickName()).setTextColor(Color.parseColor("#507daf"));
                    builder.addStyleItem(styleItem);
                    styleItem = new TextStyleItem(" : " + bean.getBotContent());
                    builder.addStyleItem(styleItem).newLine();
                }
                // All the lines are built first and then shown in tvReplied in a single call.
                builder.show(tvReplied);
            }
        }
    }

    @Override
    protected void initData() {

    }

}
