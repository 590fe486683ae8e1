/*
 * Lays out video covers whose width is half the screen minus 5 dp and whose height keeps the
 * cover's reported aspect ratio. Glide loads each cover at two thirds of that size, skipping the
 * memory cache. Each row also shows the author's avatar and nickname, the like count, the mood
 * text and a like icon chosen by isLike.
 */
package com.prisano.biz.ui.adapter;

import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prisano.biz.bean.PersonalBean;
import com.prisano.biz.bean.cover.CoverMvBean;
import com.prisano.biz.util.UiUtils;
import com.prisano.business.R;
import com.prisano.libs.image.ImageLoader;

public class HomeMvAdapter extends BaseQuickAdapter<CoverMvBean, BaseViewHolder> {
    private int itemWidth;
    /**
     * A single options object is shared by all binds, and its override size is reset on each bind
     * before it is applied.
     */
    private RequestOptions requestOptions = new RequestOptions();

    public HomeMvAdapter() {
        super(R.layout.item_main_mv);
        itemWidth = UiUtils.getScreenWidth() / 2 - UiUtils.dpToPx(5);
    }

    @Override
    protected void convert(BaseViewHolder helper, CoverMvBean bean) {
        ImageView ivCover = helper.getView(R.id.iv_pic);
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) ivCover.getLayoutParams();
        params.width = itemWidth;
        int coverImageWidth = bean.getCoverImageWidth();
        int coverImageHeight = bean.getCoverImageHeight();
        // 兼容接口可能传0宽高情况
        if (coverImageWidth == 0) {
            coverImageWidth = 1;
        }
        // Integer arithmetic: with itemWidth 535 and a 720x1280 cover, 535*1280/720 truncates to
        // 951 px.
        params.height = itemWidth * coverImageHeight / coverImageWidth;
        ivCover.setLayoutParams(params);

        // Dividing by 1.5 and truncating asks Glide for a smaller bitmap, so 535x951 becomes
        // 356x634.
        int reqWidth = (int) (params.width / 1.5);
        int reqHeight = (int) (params.height / 1.5);
        requestOptions.override(reqWidth,reqHeight)
                .skipMemoryCache(true);

        String coverImageUrl = bean.getCoverImageUrl();
        Glide.with(mContext)
                .load(coverImageUrl)
                .apply(requestOptions)
                .into(ivCover);

        PersonalBean userInfo = bean.getUserInfo();
        if (userInfo != null) {
            ImageView headView = helper.getView(R.id.iv_head);
            ImageLoader.loadAvatar(userInfo.getHeadImage(),headView);
            helper.setText(R.id.tv_name, userInfo.getNickname());
        } else {
            ImageView headView = helper.getView(R.id.iv_head);
            Glide.with(mContext).clear(headView);
            headView.setImageDrawable(null);
            helper.setText(R.id.tv_name, "");
        }
        helper.setText(R.id.tv_praise_mv,String.valueOf(bean.getLikeCount()))
                .setText(R.id.tv_title,bean.getMood());
        ImageView iv = helper.getView(R.id.iv_praise_mv);
        int isLike = bean.getIsLike();
        iv.setImageResource(isLike == 0 ? R.drawable.ic_like_pressed : R.drawable.ic_red_like_small);
    }
}
