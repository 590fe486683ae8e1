/*
 * Binds channel cards that combine a header, a horizontal list of the channel's MVs and a stack of
 * participant head images. Each bind builds a fresh layout manager and HotMvChannelAdapter for the
 * nested list and styles the join button from is_follow. It then refills the PileLayout with one
 * avatar per distinct head image URL. The avatarUrls field is scratch state shared by all binds
 * and is only meaningful during a single convert call.
 */
package com.prisano.biz.ui.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prisano.biz.bean.MvChannelListBean;
import com.prisano.biz.bean.cover.CoverMvBean;
import com.prisano.biz.widget.PileLayout;
import com.prisano.business.R;
import com.prisano.libs.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class MvChannelAdapter extends BaseQuickAdapter<MvChannelListBean, BaseViewHolder> {
    public MvChannelAdapter() {
        super(R.layout.item_hot_topic);
    }

    /**
     * Cleared at the start of every convert, so it only tracks the URLs already added to the row
     * being bound.
     */
    List<String> avatarUrls = new ArrayList<>();

    @Override
    protected void convert(BaseViewHolder helper, MvChannelListBean item) {

        helper.setText(R.id.tv_topic_name, "#" + item.getMv_channel_name() + "#")
                .setText(R.id.tv_user_count, item.getMv_user_count() + "人参与")
                .setText(R.id.tv_desc, item.getDesc())
                .addOnClickListener(R.id.tv_add);


        RecyclerView      recyclerView = helper.getView(R.id.recycler);
        // A new manager and adapter on each bind replace whatever a recycled row held before.
        LinearLayoutManager manager      = new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false);
        recyclerView.setLayoutManager(manager);

        // The same list feeds both the nested adapter and the avatar loop below, and the loop
        // iterates it directly, so it must not be null.
        List<CoverMvBean> mv_list = item.getMv_list();
        HotMvChannelAdapter adapter = new HotMvChannelAdapter(mv_list);
        recyclerView.setAdapter(adapter);

        // is_follow 0 keeps the default tint and shows "加入" in one text colour; any other value
        // shows the grey tint and "已加入" in grey.
        helper.getView(R.id.tv_add).setBackgroundTintList(item.getIs_follow() == 0 ? null : ColorStateList.valueOf(ContextCompat.getColor(mContext, R.color.color_E2E2E2)));
        ((TextView) helper.getView(R.id.tv_add)).setText(item.getIs_follow() == 0 ? "加入" : "已加入");
        ((TextView) helper.getView(R.id.tv_add)).setTextColor(Color.parseColor(item.getIs_follow() == 0 ? "#FF478B" : "#999999"));

        PileLayout pileLayout = helper.getView(R.id.pl_avatar);
        // Removing the old children first stops a recycled row from stacking avatars from a
        // previous channel.
        pileLayout.removeAllViews();

        avatarUrls.clear();

        //头像去重
        for (CoverMvBean coverMvBean : mv_list) {
            // De-duplication is by URL. MVs whose head images are A, B, A give two avatars, A then
            // B, in first-seen order.
            if (avatarUrls.contains(coverMvBean.getUserInfo().getHeadImage())) {
                continue;
            }

            LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflated without attaching, so the addView below performs the only attach and
            // PileLayout supplies the layout params.
            View view   = inflater.inflate(R.layout.item_pile_layout, pileLayout, false);
            ImageView    ivAvatar = view.findViewById(R.id.iv_avatar);

            ImageLoader.loadImage(coverMvBean.getUserInfo().getHeadImage(), ivAvatar);

            pileLayout.addView(view);
            avatarUrls.add(coverMvBean.getUserInfo().getHeadImage());
        }
    }
}
