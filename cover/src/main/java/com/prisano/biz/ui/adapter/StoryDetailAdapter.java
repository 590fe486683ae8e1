/*
 * Binds the story list, one StoryDetailBean per row, showing the author's avatar, name, gender and
 * first medal, plus the like state and the story text. A full bind goes through convert. A change
 * notified with a payload redraws only the like icon and count, so a like toggle refreshes in
 * place with an animation.
 */
package com.prisano.biz.ui.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prisano.biz.bean.PersonalArr;
import com.prisano.biz.bean.StoryDetailBean;
import com.prisano.biz.util.DensityUtils;
import com.prisano.business.R;
import com.prisano.libs.image.ImageLoader;

import java.util.List;

/**
 * 传说详情列表
 */
public class StoryDetailAdapter extends BaseQuickAdapter
{
    @Override
    protected void convert(BaseViewHolder helper, Object item)
    {
        bindStoryItem(helper, (StoryDetailBean) item);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder,
                                 int position,
                                 @NonNull List payloads)
    {
        // Every bind, with or without payloads, goes through updatePraise, which chooses between
        // the partial path and the full path.
        updatePraise((BaseViewHolder) holder, position, payloads);
    }

    public StoryDetailAdapter(@Nullable List data)
    {
        super(R.layout.item_story_details, data);
    }

    public void updatePraise(@NonNull BaseViewHolder holder,
                             int position,
                             @NonNull List<Object> payloads)
    {
        // RecyclerView passes a non-empty payload list only for changes notified with a payload,
        // so only those take the partial path.
        if (!payloads.isEmpty()) {
            StoryDetailBean item = (StoryDetailBean) getData().get(position);
            ImageView ivPraise = holder.getView(R.id.iv_praise_story);
            TextView tvPraise = holder.getView(R.id.tv_praise_story);
            // Only the liked state animates, so an unlike just swaps the icon back.
            if (item.getIs_like() == 0) {
                ivPraise.setImageResource(R.drawable.icon_story_praise_normal);
            } else {
                ivPraise.setImageResource(R.drawable.icon_story_praise_press);
                DensityUtils.animate(ivPraise);
            }
            int likeNum = item.getBookmark_like_num();
            // Zero or fewer likes shows a placeholder text, and larger counts are capped for
            // display: 1500 shows "999" and 42 shows "42".
            if (likeNum <= 0) {
                tvPraise.setText("赞我");
            } else {
                if (likeNum >= 1000) {
                    likeNum = 999;
                }
                tvPraise.setText(String.valueOf(likeNum));
            }
        } else {
            super.onBindViewHolder(holder, position, payloads);
        }
    }

    protected void bindStoryItem(BaseViewHolder holder, StoryDetailBean item)
    {
        ImageView ivHead = holder.getView(R.id.iv_head_story);
        // getUser_info() is dereferenced without a check, so every item must carry user info.
        ImageLoader.loadAvatar(item.getUser_info().getHeadImage(), ivHead);
        TextView tvName = holder.getView(R.id.tv_name_story);
        tvName.setText(item.getUser_info().getNickname());
        ImageView ivSex = holder.getView(R.id.iv_gender_story);
        ivSex.setImageResource(
                item.getUser_info().getGender() == 0 ? R.drawable.icon_gender_boy : R.drawable.icon_gender_girl);
        ImageView ivTalent = holder.getView(R.id.iv_talent_story);
        List<PersonalArr> medals = item.getUser_info().getMedalList_Arr();
        // Only the first medal is shown, and a null or empty medal list clears the image.
        PersonalArr bean = medals == null || medals.isEmpty() ? null : medals.get(0);
        if (bean != null) {
            // Medal ids 1 and 2 map to icons; any other id passes 0, which sets no image.
            int resId = 0;
            if (bean.getMedal_id() == 1) {
                resId = R.drawable.icon_talent_boy_two;
            } else if (bean.getMedal_id() == 2) {
                resId = R.drawable.icon_talent_girl_two;
            }
            ivTalent.setImageResource(resId);
        } else {
            ivTalent.setImageDrawable(null);
        }
        // The same like icon and count rules as updatePraise apply here, but without the
        // animation.
        ImageView ivPraise = holder.getView(R.id.iv_praise_story);
        TextView tvPraise = holder.getView(R.id.tv_praise_story);
        ivPraise.setImageResource(item.getIs_like() == 0 ? R.drawable.icon_story_praise_normal
                                          : R.drawable.icon_story_praise_press);
        int likeNum = item.getBookmark_like_num();
        if (likeNum <= 0) {
            tvPraise.setText("赞我");
        } else {
            if (likeNum >= 1000) {
                likeNum = 999;
            }
            tvPraise.setText(String.valueOf(likeNum));
        }
        // The praise icon and the avatar get child click listeners so the host can react to taps
        // on them.
        holder.setText(R.id.tv_time_story, "上传于" + item.getCreated_date())
              .setText(R.id.tv_desc_story, item.getBookmark_title())
              .setText(R.id.tv_content_story, item.getBookmark_content())
              .addOnClickListener(R.id.iv_praise_story)
              .addOnClickListener(R.id.iv_head_story);
    }
}
