/*
 * Binds recommended user rows: a nickname, a fans and works line, a musician badge, a rounded
 * avatar and a follow button. Avatar and follow taps are reported as child clicks.
 */
package com.prisano.biz.ui.adapter;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prisano.biz.bean.AttentionBean;
import com.prisano.business.R;
import com.prisano.libs.image.ImageLoader;

public class RecommendHotUserAdapter extends BaseQuickAdapter<AttentionBean.RecommendUserListBean,BaseViewHolder> {
    public RecommendHotUserAdapter() {
        super(R.layout.item_recommend_hot_user);
    }

    @Override
    protected void convert(BaseViewHolder helper, AttentionBean.RecommendUserListBean item) {
        // With 12 fans and 3 works, the second line reads "粉丝12|作品3", with no spaces around the
        // bar.
        helper.setText(R.id.tv_nick, item.getNickname())
                .setText(R.id.tv_fans, "粉丝" + item.getFans_count() + "|" +"作品"+ item.getCover_recording_count())
                .addOnClickListener(R.id.iv_avatar)
                .addOnClickListener(R.id.tv_attention);

        // is_musician 0 hides the badge with GONE so it takes up no space; any other value shows
        // it.
        helper.getView(R.id.tv_musician).setVisibility(item.getIs_musician()==0?View.GONE:View.VISIBLE);

        ImageView imageView = helper.getView(R.id.iv_avatar);
        // The corner radius is the pixel size of the dp_100 dimension.
        ImageLoader.loadRounded(item.getHead_image(), imageView, (int) mContext.getResources().getDimension(R.dimen.dp_100));

        ((TextView)helper.getView(R.id.tv_attention)).setText(item.getIs_follow()==0?"关注":"已关注");
        // Together with the label set just above, is_follow 0 means no tint, "关注" and white text.
        // Any other value means the grey tint, "已关注" and grey text.
        helper.getView(R.id.tv_attention).setBackgroundTintList(item.getIs_follow()==0?null:ColorStateList.valueOf(ContextCompat.getColor(mContext, R.color.color_E2E2E2)));
        ((TextView)helper.getView(R.id.tv_attention)).setTextColor(Color.parseColor(item.getIs_follow()==0?"#FFFFFF":"#999999"));
    }
}
