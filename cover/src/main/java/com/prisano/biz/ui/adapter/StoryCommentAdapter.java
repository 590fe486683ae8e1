/*
 * Renders a comment list with two row types: type 10 rows show only a heading text, and type 20
 * rows show a full comment with author, praise state, time, expandable body, nested replies and a
 * hot tag. Full binds go through convert to bindCommentItem, which looks up the author in the
 * shared UserCache map by user id. Binds that carry payloads go to updatePraiseState instead,
 * which refreshes only the praise icon and count. The expand state is stored on each
 * CommentItemBean, so it survives view recycling.
 */
package com.prisano.biz.ui.adapter;

import android.support.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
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

public class StoryCommentAdapter extends BaseMultiItemQuickAdapter<CommentItemBean,BaseViewHolder> {
    /**
     * Maps item type 10 to the head layout and 20 to the details layout; the type each
     * CommentItemBean reports must be one of these for bindCommentItem to fill its row.
     */
    public StoryCommentAdapter(List<CommentItemBean> data) {
        super(data);
        addItemType(10, R.layout.item_story_comment_head);
        addItemType(20,R.layout.item_story_comment_details);
    }

    /**
     * Every bind, with or without payloads, is routed through updatePraiseState, which decides
     * between a full and a partial bind.
     */
    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position, @NonNull List<Object> payloads)
    {
        updatePraiseState(holder,position,payloads);
    }

    public void updatePraiseState(@NonNull BaseViewHolder holder, int position, @NonNull List<Object> payloads){
        // An empty payload list means a full rebind, so the inherited two-argument
        // onBindViewHolder runs and ends up in convert.
        if(payloads.isEmpty())
        {
          onBindViewHolder(holder,position);
        }else
        {
            // A non-empty payload list, as produced by notifyItemChanged(position, payload),
            // refreshes only the praise views; the payload contents themselves are not inspected.
            // The view ids read here come from the details layout.
            CommentItemBean commentItemBean=getData().get(position);
            ImageView ivPraise=holder.getView(R.id.iv_praise_comment_details);
            if(commentItemBean.getIsLike()==0){
                ivPraise.setImageResource(R.drawable.icon_story_praise_normal);
            }else
            {
                ivPraise.setImageResource(R.drawable.icon_story_praise_press);
                // The animation is played only on this partial path, so a full rebind shows the
                // pressed icon without animating.
                BrowserUtils.playPraiseAnimation(ivPraise);
            }
            int count=commentItemBean.getCommentLikeCount();
            String countString;
            // The count is capped for display: zero or below gives the placeholder label, 1 to 999
            // is shown as is, and 1000 or more shows 999, so 1500 becomes "999".
            if(count<=0)
            {
                countString="赞我";
            }else
            {
                countString=String.valueOf(count>=1000?999:count);
            }
            holder.setText(R.id.tv_praise_comment_details,countString);
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, CommentItemBean item)
    {
        bindCommentItem(helper,item);
    }

    /**
     * Branches on the view type registered in the constructor; any other type leaves the row
     * untouched.
     */
    protected void bindCommentItem(BaseViewHolder helper, final CommentItemBean item){
        int viewType=helper.getItemViewType();
        switch (viewType) {
            case 10:
            {
                helper.setText(R.id.tv_text_head,item.getContent());
            }
            break;
            case 20:
            {
                Map<String,PersonalBean> userMap= UserCache.getInstance().getUserMap();
                // A null cache map and a user id missing from it both pass null, which makes
                // bindAuthorInfo clear the author views.
                bindAuthorInfo(helper,userMap!=null?userMap.get(item.getUserId()):null);
                int agreeCount=item.getCommentLikeCount();
                String agreeText;
                // Same capping rule as in updatePraiseState, applied here for the full bind.
                if(agreeCount<=0)
                    agreeText="赞我";
                else
                    agreeText=String.valueOf(agreeCount>=1000?999:agreeCount);
                helper.setImageResource(R.id.iv_praise_comment_details,item.getIsLike()==0?R.drawable.icon_story_praise_normal:R.drawable.icon_story_praise_press)
                        .setText(R.id.tv_praise_comment_details,agreeText)
                        .setText(R.id.tv_time_comment_details,item.getCreatedDate());
                ExpandTextView expandTextView=helper.getView(R.id.tv_content_comment_details);
                expandTextView.setText(item.getContent());
                // An isExpand() value of 0 means expanded; setExpandState writes back the same
                // encoding when the user toggles the text.
                expandTextView.setExpand(item.isExpand()==0);
                // The listener is replaced on each bind, so a recycled view writes its expand
                // state to the item it currently shows.
                expandTextView.setExpandStatusListener(isExpand -> setExpandState(item,isExpand));
                CommentView commentView=helper.getView(R.id.cv_comment_details);
                // Nested replies are rendered only when present, and registering the block as a
                // child click target lets taps on it reach the item-child click listener.
                if(ListUtils.isNotEmpty(item.getSubCommentData())){
                    commentView.setComments(item.getSubCommentData(),item.getCommentCount());
                    helper.addOnClickListener(R.id.cv_comment_details);
                    commentView.setVisibility(View.VISIBLE);
                }else
                {
                    // Removing the child views keeps a recycled row from showing the replies of a
                    // previous comment.
                    commentView.removeAllViews();
                    commentView.setVisibility(View.GONE);
                }
                // setGone shows the hot tag only for a nonzero getIsHot(), and the praise
                // container and avatar are registered as child click targets.
                helper.setGone(R.id.tv_hot_comment_details,item.getIsHot()!=0)
                .addOnClickListener(R.id.ll_praise_comment_details)
                .addOnClickListener(R.id.iv_head_comment_details);

            }
            break;
            default:
            break;
        }
    }

    /**
     * Stores 0 for expanded and 1 for collapsed, the inverse of the boolean, matching the
     * isExpand()==0 check in bindCommentItem.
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
                // Only the first medal is shown; subList yields a one-element view of the list.
                if(list.size()>1)
                    list=list.subList(0,1);
                // Earlier medal images are removed first because the row may be a recycled one.
                llTalent.removeAllViews();
                int width=mContext.getResources().getDimensionPixelSize(R.dimen.dp_40);
                int height=mContext.getResources().getDimensionPixelSize(R.dimen.dp_15);
                int marginLeft=mContext.getResources().getDimensionPixelSize(R.dimen.dp_5);
                for (PersonalArr talentBean:list)
                {
                    ImageView imageView=new ImageView(mContext);
                    // The view is added before its layout params are read, because addView assigns
                    // default LinearLayout params that getLayoutParams then returns for resizing.
                    // Reading them before adding would give null.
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
            // The author badge is visible only when getIsAuthor() is nonzero.
            helper.setGone(R.id.btn_author_comment_details,dataBean.getIsAuthor()!=0);
        }else
        {
            // With no cached author, every author view is reset so a recycled row does not keep
            // the previous author's avatar, name, gender, medals or badge.
            helper.setImageDrawable(R.id.iv_head_comment_details,null)
                    .setText(R.id.tv_name_comment_details,"")
                    .setImageDrawable(R.id.iv_gender_comment_details,null)
                    .setGone(R.id.btn_author_comment_details,false);
            LinearLayout llTalent=helper.getView(R.id.ll_talent_comment_details);
            llTalent.removeAllViews();
        }
    }
}
