/*
 * Binds full-width recommendation cards whose cover height follows each MV's own aspect ratio. The
 * width is fixed at construction. Each bind computes the height, resizes the ImageView, and then
 * loads the cover with Glide at two-thirds of that size, skipping the memory cache. The rest of
 * the card shows author info, counters, like and collect icons, a follow button styled from the
 * user's follow flag, and a top-rounded background on the first row only. Follow, avatar and share
 * taps are reported as child clicks.
 */
package com.prisano.biz.ui.adapter;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.material.button.MaterialButton;
import com.prisano.biz.bean.PersonalBean;
import com.prisano.biz.bean.cover.CoverMvBean;
import com.prisano.biz.util.UiUtils;
import com.prisano.business.R;
import com.prisano.libs.image.ImageLoader;

public class RecommendAdapter extends BaseQuickAdapter<CoverMvBean, BaseViewHolder> {

    /**
     * Screen width minus 30dp, computed once in the constructor and reused for every row.
     */
    private int imageWidth;
    /**
     * A single options object is reconfigured on every bind instead of being built per row.
     */
    private RequestOptions requestOptions;

    public RecommendAdapter() {
        super(R.layout.item_recommend);
        imageWidth = UiUtils.getScreenWidth() - UiUtils.dpToPx(30);
        requestOptions = new RequestOptions();
    }

    @Override
    protected void convert(BaseViewHolder helper, CoverMvBean item) {

        ImageView imageView = helper.getView(R.id.iv_cover);
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) imageView.getLayoutParams();

        lp.width = imageWidth;
        int coverImageHeight = item.getCoverImageHeight();
        // A width of 0 is replaced by 1 so the division below cannot throw.
        int coverImageWidth  = item.getCoverImageWidth() == 0 ? 1 : item.getCoverImageWidth();
        // Integer math: with imageWidth 1050 and a 720 by 1280 cover, 1050 * 1280 / 720 gives 1866
        // after truncation. A height of 0 gives a zero-height image.
        lp.height = imageWidth * coverImageHeight / coverImageWidth;

        imageView.setLayoutParams(lp);

        // Decoding at width/1.5 and height/1.5 (700 by 1244 for the example above) lowers the
        // bitmap size, and skipping the memory cache keeps these covers out of it.
        requestOptions.override((int) (lp.width / 1.5), (int) (lp.height / 1.5))
                .skipMemoryCache(true);

        Glide.with(mContext)
                .load(item.getCoverImageUrl())
                .apply(requestOptions)
                .into(imageView);

        // userInfo must be non-null; it feeds the avatar, the text lines and the follow button.
        PersonalBean userInfo = item.getUserInfo();
        ImageLoader.loadImage(userInfo.getHeadImage(), helper.getView(R.id.iv_avatar));

        helper.setText(R.id.tv_nick, userInfo.getNickname())
                .setText(R.id.tv_fans, "粉丝" + userInfo.getFansCount() + " | 作品" + userInfo.getCoverRecordingCount())
                .setText(R.id.tv_signature, item.getMood())
                .setText(R.id.tv_like, String.valueOf(item.getLikeCount()))
                .setText(R.id.tv_created_date, item.getCreatedData())
                .setText(R.id.tv_collect, String.valueOf(item.getCollectCount()))
                .addOnClickListener(R.id.btn_follow)
                .addOnClickListener(R.id.iv_avatar)
                .addOnClickListener(R.id.iv_share_mv);

        // An empty channel name writes "", so a recycled row does not keep the previous card's
        // tag.
        helper.setText(R.id.tv_mv_channel_name, TextUtils.isEmpty(item.getMvChannelName()) ? "" : ("#" + item.getMvChannelName()));

        ImageView ivLike = helper.getView(R.id.iv_like);
        ivLike.setImageResource(item.getIsLike() == 0 ? R.drawable.ic_biglike_normal : R.drawable.ic_biglike);

        ImageView ivCollect = helper.getView(R.id.iv_collect);
        ivCollect.setImageResource(item.getIsCollect() == 0 ? R.drawable.ic_star_normal : R.drawable.ic_star);

        // isFollow 0 gives a white tint, "关注" (follow), and matching text and stroke colours. Any
        // other value gives the grey tint, "已关注" (following), and grey text and stroke.
        helper.getView(R.id.btn_follow).setBackgroundTintList(userInfo.getIsFollow() == 0 ? ColorStateList.valueOf(ContextCompat.getColor(mContext, R.color.white)) : ColorStateList.valueOf(ContextCompat.getColor(mContext, R.color.color_E2E2E2)));
        ((MaterialButton) helper.getView(R.id.btn_follow)).setText(userInfo.getIsFollow() == 0 ? "关注" : "已关注");
        ((MaterialButton) helper.getView(R.id.btn_follow)).setTextColor(userInfo.getIsFollow() == 0 ? Color.parseColor("#FF327A") : Color.parseColor("#999999"));
        ((MaterialButton) helper.getView(R.id.btn_follow)).setStrokeColor(userInfo.getIsFollow() == 0 ? ColorStateList.valueOf(Color.parseColor("#FF327A")) : ColorStateList.valueOf(Color.parseColor("#e2e2e2")));

        // Only the first position gets the top-rounded shape. Every other row is reset to white,
        // so a row recycled from position 0 loses the rounded corners.
        if (helper.getAdapterPosition() == 0) {
            helper.itemView.setBackgroundResource(R.drawable.shape_bg_corner_top_10);
        } else {
            helper.itemView.setBackgroundColor(Color.WHITE);
        }
    }
}
