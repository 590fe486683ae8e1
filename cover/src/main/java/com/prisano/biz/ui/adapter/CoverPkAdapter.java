/*
 * Lists PK candidates, each with an avatar, a nickname, points and a PK button whose look follows
 * the bean's pkStatus. A full bind sets everything and hides the button on the current user's own
 * entry, found by comparing ids with UserSession. A payload bind only redraws the button, so a
 * status change can refresh it alone.
 */
package com.prisano.biz.ui.adapter;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.material.button.MaterialButton;
import com.prisano.biz.bean.PersonalBean;
import com.prisano.biz.bean.cover.CoverMvBean;
import com.prisano.biz.common.UserSession;
import com.prisano.biz.widget.CircleImageView;
import com.prisano.business.R;
import com.prisano.libs.image.ImageLoader;

import java.util.List;

public class CoverPkAdapter extends BaseQuickAdapter<CoverMvBean, BaseViewHolder> {

    public CoverPkAdapter(@Nullable List<CoverMvBean> data) {
        super(R.layout.item_cover_pk_game, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CoverMvBean item) {


        MaterialButton pkView = helper.getView(R.id.btn_cover_pk);
        PersonalBean userInfo = item.getUserInfo();
        if (userInfo != null) {
            CircleImageView headImageView = helper.getView(R.id.iv_head);
            ImageLoader.loadAvatar(userInfo.getHeadImage(), headImageView);
            helper.setText(R.id.tv_name, item.getUserInfo().getNickname());
            // TextUtils.equals compares the ids, so two null ids also count as equal and hide the
            // button.
            if (TextUtils.equals(UserSession.getInstance().getUserId(), userInfo.getUserId())) {
                pkView.setVisibility(View.GONE);
            } else {
                pkView.setVisibility(View.VISIBLE);
            }
        } else {
            ((CircleImageView) helper.getView(R.id.iv_head)).setImageDrawable(null);
            helper.setText(R.id.tv_name, "");
        }

        // The button state is applied on every full bind, whether or not user info is present.
        setPkButtonState(item.getPkStatus(), pkView);
        // The score line is a Chinese points label followed by the integral count; a count of 120
        // shows the label, then 120.
        String scoreText = "积分：" + item.getIntegralCount();
        helper.setText(R.id.tv_score_cover_pk, scoreText)
                .addOnClickListener(R.id.btn_cover_pk)
        ;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position, @NonNull List<Object> payloads) {
        // Any non-empty payload list, whatever it holds, takes the short path that only touches
        // the button.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            CoverMvBean coverMvBean = getItem(position);
            MaterialButton pkView = holder.getView(R.id.btn_cover_pk);
            setPkButtonState(coverMvBean.getPkStatus(), pkView);

        }
    }

    /**
     * Status 2 disables the button and shows the in-PK text on a translucent tint. Any other
     * status re-enables it with the solid tint and the start-PK text, so a recycled row does not
     * keep a disabled button from an earlier item.
     */
    private void setPkButtonState(int status, MaterialButton pkView) {
        if (status == 2) {//pk中
            pkView.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#66FF00C0")));
            pkView.setTextColor(ContextCompat.getColor(pkView.getContext(), R.color.color_FFFFFF_alpha_40));
            pkView.setText("PK中");
            pkView.setEnabled(false);

        } else {
            pkView.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(pkView.getContext(), R.color.color_FF00C0)));
            pkView.setTextColor(ContextCompat.getColor(pkView.getContext(), android.R.color.white));
            pkView.setText("发起PK");
            pkView.setEnabled(true);
        }
    }
}
