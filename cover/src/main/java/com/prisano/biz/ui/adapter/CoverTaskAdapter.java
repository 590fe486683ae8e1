/*
 * Shows a task list that mixes task rows with thin divider rows, picked by each bean's item type.
 * A task row shows an avatar, the task name, the first medal image, a coloured progress line from
 * buildProgressSpan, and an action button styled by setButtonState from the task status. The
 * payload overload reuses setButtonState, so a status change can refresh only the button.
 */
package com.prisano.biz.ui.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.material.button.MaterialButton;
import com.prisano.biz.bean.PersonalArr;
import com.prisano.biz.bean.cover.CoverTaskBean;
import com.prisano.biz.util.SpanUtils;
import com.prisano.business.R;
import com.prisano.libs.util.ListUtils;
import com.prisano.libs.image.ImageLoader;

import java.util.List;

public class CoverTaskAdapter extends BaseMultiItemQuickAdapter<CoverTaskBean, BaseViewHolder> {

    public CoverTaskAdapter(List<CoverTaskBean> data) {
        super(data);

        // Each bean must report one of these two types. A divider row borrows the platform
        // one-line dropdown layout only for its text1 view.
        addItemType(CoverTaskBean.VIEW_TYPE_ITEM, R.layout.item_cover_task);
        addItemType(CoverTaskBean.VIEW_TYPE_DIVIDE, android.R.layout.simple_dropdown_item_1line);
    }

    /**
     * With payloads present, the row is taken to be a task row, since only that layout holds
     * btn_cover_task. Only the button is restyled from the current status.
     */
    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position, @NonNull List<Object> payloads) {
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            CoverTaskBean bean = getItem(position);
            MaterialButton btnTask = holder.getView(R.id.btn_cover_task);
            setButtonState(btnTask,bean.getStatus());
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, CoverTaskBean item) {

        if (helper.getItemViewType() != CoverTaskBean.VIEW_TYPE_ITEM) {
            TextView tv = helper.getView(android.R.id.text1);
            ViewGroup.LayoutParams layoutParams = tv.getLayoutParams();
            // Shrinks the divider's text view to dp_3, so the borrowed layout draws as a thin gap
            // instead of a full text row.
            layoutParams.height = mContext.getResources().getDimensionPixelSize(R.dimen.dp_3);
            tv.setLayoutParams(layoutParams);
        } else {
            ImageView ivAvatar = helper.getView(R.id.iv_head_cover_task);
            ImageLoader.loadAvatar(item.getImageUrl(), ivAvatar);

            TextView btnTask = helper.getView(R.id.btn_cover_task);
            int status = item.getStatus();
            // 根据状态显示button
            setButtonState(btnTask,status);
            // 奖章图片
            ImageView medalIcon = helper.getView(R.id.iv_pic);
            List<PersonalArr> medals = item.getMedalList_Arr();
            if (ListUtils.isNotEmpty(medals)) {
                // Only the first medal is shown. With no medals the image is cleared, so a
                // recycled row does not show another task's medal.
                Glide.with(mContext).load(medals.get(0).getMedal_image()).into(medalIcon);
            } else {
                medalIcon.setImageDrawable(null);
            }
            SpanUtils spanUtils = buildProgressSpan(mContext, item);

            helper.setText(R.id.tv_title_cover_task, item.getTaskName())
                    .setText(R.id.tv_content_cover_task, spanUtils.create())
                    .addOnClickListener(R.id.btn_cover_task);
        }
    }

    /**
     * Statuses 2 and 3 give enabled buttons labelled 去完成 and 领取, each with its own background.
     * Status 4 gives a disabled 已领取 button tinted color_D4D4D4. Any other value, including 0,
     * gives a disabled 待完成 button. Every branch except 4 sets the tint back to null, because a
     * recycled button may still carry the grey tint from a status-4 row.
     */
    private void setButtonState(TextView btnTask,int status) {
        Context context = btnTask.getContext();
        switch (status) {
        case 2:
            // 去完成
            btnTask.setEnabled(true);
            btnTask.setBackgroundTintList(null);
            btnTask.setBackgroundResource(R.drawable.join_btn_bg);
            btnTask.setText("去完成");
            btnTask.setTextColor(ContextCompat.getColor(context, R.color.color_FF478B));
            break;
        case 3:
            // 领取
            btnTask.setEnabled(true);
            btnTask.setBackgroundTintList(null);
            btnTask.setBackgroundResource(R.drawable.shape_user_list_follow);
            btnTask.setText("领取");
            btnTask.setTextColor(ContextCompat.getColor(context, android.R.color.white));
            break;
        case 4:
            // 已领取
            btnTask.setEnabled(false);
            btnTask.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.color_D4D4D4)));
            btnTask.setText("已领取");
            btnTask.setTextColor(ContextCompat.getColor(context, R.color.white));
            break;
        default:
            // 待完成
            btnTask.setEnabled(false);
            btnTask.setBackgroundTintList(null);
            btnTask.setBackgroundResource(R.drawable.btn_bg_999999);
            btnTask.setText("待完成");
            btnTask.setTextColor(ContextCompat.getColor(context, R.color.color_999999));
            break;
        }
    }

    /**
     * Alternates grey labels with pink values. For example, 3 of 5 done and 10 star drills gives
     * "已完成 3/5", the drill icon, then "  星钻：+10". The "  徽章：" label is added only when medals
     * exist; the medal itself is shown in iv_pic. The caller calls create().
     */
    private SpanUtils buildProgressSpan(Context mContext, CoverTaskBean bean) {
        int color_999 = ContextCompat.getColor(mContext, R.color.color_999999);
        int color_FF36 = ContextCompat.getColor(mContext, R.color.color_FF366B);
        SpanUtils spanUtils = new SpanUtils();
        spanUtils.append("已完成 ")
                .setForegroundColor(color_999)
                .append(bean.getAlreadyCompleted() + "/" + bean.getNeedCompleted())
                .setForegroundColor(color_FF36)
                .appendImage(R.drawable.ic_small_drill)
                .append("  星钻：")
                .setForegroundColor(color_999)
                .append("+" + bean.getStarDrill())
                .setForegroundColor(color_FF36);
        List<PersonalArr> list = bean.getMedalList_Arr();
        if (ListUtils.isNotEmpty(list)) {
            spanUtils.append("  徽章：")
                    .setForegroundColor(color_999);
        }
        return spanUtils;
    }
}
