/*
 * Shows topic rows with the name wrapped in "#", a participant count, a description, a join
 * button, a horizontal strip of the topic's videos and a pile of participant avatars. Each bind
 * gives the nested RecyclerView a new layout manager and a new HotTopicMvAdapter over the topic's
 * video list. Join taps reach the adapter's child click listener.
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
import com.prisano.biz.bean.MvTopicListBean;
import com.prisano.biz.bean.cover.CoverMvBean;
import com.prisano.biz.widget.PileLayout;
import com.prisano.business.R;
import com.prisano.libs.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class HotTopicAdapter extends BaseQuickAdapter<MvTopicListBean, BaseViewHolder> {
    /**
     * Shared across binds but cleared at the start of each avatar pass, so it only holds the
     * current row's head image URLs.
     */
    List<String> addedHeadUrls = new ArrayList<>();

    public HotTopicAdapter() {
        super(R.layout.item_hot_topic);
    }

    @Override
    protected void convert(BaseViewHolder helper, MvTopicListBean item) {
        helper.setText(R.id.tv_topic_name, "#" + item.getMv_topic_name() + "#")
                .setText(R.id.tv_user_count, item.getMv_user_count() + "人参与")
                .setText(R.id.tv_desc, item.getDesc())
                .addOnClickListener(R.id.tv_add);

        RecyclerView recyclerView = helper.getView(R.id.recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
        List<CoverMvBean> mv_list = item.getMv_list();
        recyclerView.setAdapter(new HotTopicMvAdapter(mv_list));

        // is_follow 0 shows pink "加入" on the untinted background; any other value tints it
        // color_E2E2E2 and shows grey "已加入".
        helper.getView(R.id.tv_add).setBackgroundTintList(item.getIs_follow() == 0 ? null : ColorStateList.valueOf(ContextCompat.getColor(mContext, R.color.color_E2E2E2)));
        ((TextView) helper.getView(R.id.tv_add)).setText(item.getIs_follow() == 0 ? "加入" : "已加入");
        ((TextView) helper.getView(R.id.tv_add)).setTextColor(Color.parseColor(item.getIs_follow() == 0 ? "#FF478B" : "#999999"));

        PileLayout pl_avatar = helper.getView(R.id.pl_avatar);
        pl_avatar.removeAllViews();
        addedHeadUrls.clear();
        // Adds one avatar per distinct head image URL, in list order. For example, authors with
        // URLs A, B, A give two avatars, A then B. The pile is emptied first so recycled rows
        // start fresh.
        if (mv_list != null && mv_list.size() > 0) {
            for (CoverMvBean bean : mv_list) {
                if (!addedHeadUrls.contains(bean.getUserInfo().getHeadImage())) {
                    LayoutInflater inflate = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    View inflateView = inflate.inflate(R.layout.item_pile_layout, pl_avatar, false);
                    ImageView iv_avatar = inflateView.findViewById(R.id.iv_avatar);
                    ImageLoader.loadImage(bean.getUserInfo().getHeadImage(), iv_avatar);
                    pl_avatar.addView(inflateView);
                    addedHeadUrls.add(bean.getUserInfo().getHeadImage());
                }
            }
        }
    }
}
