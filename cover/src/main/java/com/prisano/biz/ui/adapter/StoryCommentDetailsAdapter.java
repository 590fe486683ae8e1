/*
 * Renders a single-layout list of comments in which the row at adapter position 0 gets a
 * highlighted background and no divider, while later rows show a divider line. Full binds go
 * through convert to bindCommentItem, which reads the author and the replied-to user from the
 * shared UserCache map. Payload updates go to updatePraiseState, which refreshes only the praise
 * icon and count. Nested reply blocks are always hidden here, and the praise text, praise icon and
 * avatar are registered as child click targets.
 */
package com.prisano.biz.ui.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prisano.biz.bean.PersonalArr;
import com.prisano.biz.bean.PersonalBean;
import com.prisano.biz.bean.comment.CommentItemBean;
import com.prisano.biz.common.UserCache;
import com.prisano.biz.util.BrowserUtils;
import com.prisano.biz.widget.CommentView;
import com.prisano.biz.widget.ExpandTextView;
import com.prisano.business.R;
import com.prisano.libs.image.ImageLoader;
import com.prisano.libs.util.ListUtils;

import java.util.List;
import java.util.Map;

public class StoryCommentDetailsAdapter extends BaseQuickAdapter<CommentItemBean,BaseViewHolder> {
    public StoryCommentDetailsAdapter(@Nullable List<CommentItemBean> data) {
        super(R.layout.item_story_comment_details, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommentItemBean item) {
        bindCommentItem(helper,item);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position, @NonNull List<Object> payloads)
    {
        // Every bind, with or without payloads, is routed through updatePraiseState.
        updatePraiseState(holder,position,payloads);
    }

    public void updatePraiseState(@NonNull BaseViewHolder holder, int position, @NonNull List<Object> payloads){
        // An empty payload list triggers a full rebind through the inherited onBindViewHolder,
        // which calls convert.
        if(payloads.isEmpty())
        {
            onBindViewHolder(holder,position);
        }else
        {
            // With payloads present, only the praise icon and count are refreshed; what the
            // payload holds is not read.
            CommentItemBean commentItemBean=getData().get(position);
            ImageView ivPraise=holder.getView(R.id.iv_praise_comment_details);
            if(commentItemBean.getIsLike()==0){
                ivPraise.setImageResource(R.drawable.icon_story_praise_normal);
            }else
            {
                ivPraise.setImageResource(R.drawable.icon_story_praise_press);
                // The animation plays only on this partial update, never on a full bind.
                BrowserUtils.playPraiseAnimation(ivPraise);
            }
            int count=commentItemBean.getCommentLikeCount();
            String countString;
            if(count<=0)
            {
                // Zero or below shows the placeholder label, and 1000 or more is shown as 999, so
                // 2400 becomes "999".
                countString="赞我";
            }else
            {
                countString=String.valueOf(count>=1000?999:count);
            }
            holder.setText(R.id.tv_praise_comment_details,countString);
        }
    }


    protected void bindCommentItem(BaseViewHolder helper, final CommentItemBean item){
        ConstraintLayout clBg=helper.getView(R.id.cl_story_comment_details);
        // Position 0 gets the color_4C4C4C background and every other row is set transparent,
        // which also resets recycled rows.
        clBg.setBackgroundResource(helper.getAdapterPosition()==0?R.color.color_4C4C4C:android.R.color.transparent);
        // The divider is visible for every row except position 0.
        helper.setGone(R.id.view_line,helper.getAdapterPosition()!=0);
        ExpandTextView expandTextView=helper.getView(R.id.tv_content_comment_details);
        // An isExpand() value of 0 means expanded, the same encoding that setExpandState writes
        // back from the listener.
        expandTextView.setExpand(item.isExpand()==0);
        expandTextView.setExpandStatusListener(isExpand -> setExpandState(item,isExpand));

        Map<String,PersonalBean> userMap=UserCache.getInstance().getUserMap();
        // Author info and content text are bound only when the cache map exists.
        if(userMap!=null) {
            bindAuthorInfo(helper,userMap.get(item.getUserId()));
            PersonalBean replayPersonalBean=userMap.get(item.getReplyUserId());
            // When the replied-to user is cached, setReplyText shows the content together with
            // that user's nickname; otherwise the content is shown as plain text.
            if(replayPersonalBean!=null)
                expandTextView.setReplyText(item.getContent(),replayPersonalBean.getNickname());
            else
                expandTextView.setText(item.getContent());
        }

        int agreeCount=item.getCommentLikeCount();
        String agreeText;
        // Same capping rule as in updatePraiseState.
        if(agreeCount<=0)
            agreeText="赞我";
        else
            agreeText=String.valueOf(agreeCount>=1000?999:agreeCount);
        CommentView commentView=helper.getView(R.id.cv_comment_details);
        // Nested replies are never shown in this adapter, whatever the item holds.
        commentView.setVisibility(View.GONE);
        // setGone shows the hot tag only for a nonzero getIsHot(), and the three registered ids
        // reach the adapter's item-child click listener.
        helper.setImageResource(R.id.iv_praise_comment_details,item.getIsLike()==0?R.drawable.icon_story_praise_normal:R.drawable.icon_story_praise_press)
                .setText(R.id.tv_praise_comment_details,agreeText)
                .setText(R.id.tv_time_comment_details,item.getCreatedDate())
                .setGone(R.id.tv_hot_comment_details,item.getIsHot()!=0)
        .addOnClickListener(R.id.tv_praise_comment_details)
                .addOnClickListener(R.id.iv_praise_comment_details)
                .addOnClickListener(R.id.iv_head_comment_details);
    }

    /**
     * Writes 0 when expanded and 1 when collapsed, matching the check in bindCommentItem.
     */
    private static void setExpandState(final CommentItemBean item, boolean isExpand){
        item.setExpand(isExpand ? 0 : 1);
    }

    /**
     * 绑定作者信息
     */
    private void bindAuthorInfo(BaseViewHolder helper, PersonalBean dataBean)
    {
        if(null!=dataBean)
        {
            ImageView ivHead=helper.getView(R.id.iv_head_comment_details);
            ImageLoader.loadAvatar(dataBean.getHeadImage(),ivHead);
            helper.setText(R.id.tv_name_comment_details,dataBean.getNickname());
            helper.setImageResource(R.id.iv_gender_comment_details,dataBean.getGender()==0? R.drawable.icon_gender_boy:R.drawable.icon_gender_girl);
            LinearLayout llTalent=helper.getView(R.id.ll_talent_comment_details);
            List<PersonalArr> list=dataBean.getMedalList_Arr();
            if(ListUtils.isNotEmpty(list)){
                // Only the first medal is kept, taken as a one-element subList view.
                if(list.size()>1)
                    list=list.subList(0,1);
                llTalent.removeAllViews();
                int width=mContext.getResources().getDimensionPixelSize(R.dimen.dp_40);
                int height=mContext.getResources().getDimensionPixelSize(R.dimen.dp_15);
                int marginLeft=mContext.getResources().getDimensionPixelSize(R.dimen.dp_5);
                for (PersonalArr talentBean:list)
                {
                    ImageView imageView=new ImageView(mContext);
                    // Adding the view first gives it default LinearLayout params, which
                    // getLayoutParams then returns for sizing; before addView it would return
                    // null.
                    llTalent.addView(imageView);
                    LinearLayout.LayoutParams layoutParams=(LinearLayout.LayoutParams)imageView.getLayoutParams();
                    layoutParams.width=width;
                    layoutParams.height=height;
                    layoutParams.leftMargin=marginLeft;
                    ImageLoader.load(talentBean.getMedal_image(),imageView);
                }
            }else
            {
                llTalent.removeAllViews();
            }
            // The author badge is shown only for a nonzero getIsAuthor().
            helper.setGone(R.id.btn_author_comment_details,dataBean.getIsAuthor()!=0);
        }else
        {
            // With no cached author, the avatar, name, gender icon, medals and badge are all
            // cleared so a recycled row shows none of the previous author.
            ImageView ivHead=helper.getView(R.id.iv_head_comment_details);
            ivHead.setImageDrawable(null);
            helper.setText(R.id.tv_name_comment_details,"");
            ImageView ivGender=helper.getView(R.id.iv_gender_comment_details);
            ivGender.setImageDrawable(null);
            LinearLayout llTalent=helper.getView(R.id.ll_talent_comment_details);
            llTalent.removeAllViews();
            helper.setGone(R.id.btn_author_comment_details,false);
        }
    }
}
