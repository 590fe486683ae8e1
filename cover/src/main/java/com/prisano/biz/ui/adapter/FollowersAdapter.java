/*
 * Renders user rows with an avatar, gender icon, nickname, signature, a stats line, at most one
 * medal image and a follow button. The follow button appears only in mode 0, which is the field's
 * default, and never on the row of the signed-in user taken from UserSession. setFollowButton
 * styles the button from the item's isFollow flag, and its clicks reach the adapter's child click
 * listener.
 */
package com.prisano.biz.ui.adapter;

import android.content.res.ColorStateList;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prisano.biz.bean.PersonalArr;
import com.prisano.biz.bean.PersonalBean;
import com.prisano.biz.common.UserSession;
import com.prisano.biz.util.SpanUtils;
import com.prisano.business.R;
import com.prisano.libs.util.ListUtils;
import com.prisano.libs.image.ImageLoader;

import java.util.List;

public class FollowersAdapter extends BaseQuickAdapter<PersonalBean, BaseViewHolder> {

    /**
     * Read on every bind. setMode does not notify the adapter, so rows already on screen keep
     * their button visibility until they are bound again.
     */
    private int mode;
    public void setMode(int mode) {
        this.mode = mode;
    }

    public FollowersAdapter(@Nullable List<PersonalBean> data) {
        super(R.layout.item_followers, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PersonalBean item) {
        // A null item leaves the row exactly as it was last bound.
        if (item == null) {
            return;
        }

        ImageView ivHead = helper.getView(R.id.iv_head_followers);
        ImageLoader.loadAvatar(item.getHeadImage(), ivHead);

        TextView btnFollowers = helper.getView(R.id.btn_followers);
        // 仅在模式 0 下显示关注按钮，且不对自己显示
        if (mode == 0) {
            String userId = UserSession.getInstance().getUserId();
            if (TextUtils.equals(userId, item.getUserId())) {
                btnFollowers.setVisibility(View.GONE);
            } else {
                btnFollowers.setVisibility(View.VISIBLE);
                //关注相关
                setFollowButton(item.getIsFollow(),btnFollowers);
            }
        } else {
            btnFollowers.setVisibility(View.GONE);
        }

        LinearLayout llTalentFollowers = helper.getView(R.id.ll_talent_followers);
        List<PersonalArr> medalList = item.getMedalList_Arr();
        // Takes a subList view of only the first medal, so the item's own list is unchanged. The
        // container is emptied first so recycled rows never pile up medal images.
        if (ListUtils.isNotEmpty(medalList)) {
            if (medalList.size() > 1) {
                medalList = medalList.subList(0,1);
            }
            llTalentFollowers.removeAllViews();
            int imgW = mContext.getResources().getDimensionPixelSize(R.dimen.dp_40);
            int imgH = mContext.getResources().getDimensionPixelSize(R.dimen.dp_15);
            int margin = mContext.getResources().getDimensionPixelSize(R.dimen.dp_5);
            for (PersonalArr personalArr : medalList) {
                ImageView iv = new ImageView(mContext);
                // addView without params gives the child default LinearLayout params, which is why
                // the cast holds. Those params are then edited in place to dp_40 by dp_15 with a
                // dp_5 left margin.
                llTalentFollowers.addView(iv);
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) iv.getLayoutParams();
                params.width = imgW;
                params.height = imgH;
                params.leftMargin = margin;

                ImageLoader.loadImage(personalArr.getMedal_image(), iv);
            }
        } else {
            llTalentFollowers.removeAllViews();
        }
        // 性别
        helper.setImageResource(R.id.iv_gender_followers, item.getGender() == 0 ? R.drawable.icon_gender_boy : R.drawable.icon_gender_girl)
                .setText(R.id.tv_name_followers, item.getNickname())
                .setText(R.id.tv_content_followers, item.getSignature())
                .setText(R.id.tv_info_followers, buildStatsText(item))
                .addOnClickListener(R.id.btn_followers);
    }

    /**
     * For 12 follows, 34 fans and 5 recordings this gives "关注  12    粉丝  34    作品  5", with labels
     * in color_999999 and counts in color_666666.
     */
    private SpannableStringBuilder buildStatsText(PersonalBean bean) {
        int color_999 = ContextCompat.getColor(mContext, R.color.color_999999);
        int color_666 = ContextCompat.getColor(mContext, R.color.color_666666);
        SpanUtils spanUtils = new SpanUtils();
        spanUtils.append("关注").setForegroundColor(color_999);

        spanUtils.append("  "+bean.getFollowCount()).setForegroundColor(color_666);

        spanUtils.append("    粉丝").setForegroundColor(color_999);
        spanUtils.append("  " + bean.getFansCount()).setForegroundColor(color_666);

        spanUtils.append("    作品").setForegroundColor(color_999);
        spanUtils.append("  " + bean.getCoverRecordingCount()).setForegroundColor(color_666);

        return spanUtils.create();
    }

    /**
     * isFollow 0 shows white "+ 关注" on the untinted background; any other value tints it
     * color_E2E2E2 and shows grey "已关注". Clearing the tint in the first branch removes a tint left
     * on a recycled button.
     */
    private void setFollowButton(int isFollow, TextView btnFollowers) {
        // 未关注
        if (isFollow == 0) {
            btnFollowers.setBackgroundTintList(null);
            btnFollowers.setText("+ 关注");
            btnFollowers.setTextColor(ContextCompat.getColor(mContext, android.R.color.white));
        } else {
            btnFollowers.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(mContext, R.color.color_E2E2E2)));
            btnFollowers.setText("已关注");
            btnFollowers.setTextColor(ContextCompat.getColor(mContext, R.color.color_999999));
        }
    }
}
