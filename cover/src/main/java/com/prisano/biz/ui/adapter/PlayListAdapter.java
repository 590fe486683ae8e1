/*
 * Binds music entries to item_play_list rows: a cover with a fallback drawable, the song name and
 * the singer. The play icon is registered as a child-click target, so taps on it reach the
 * adapter's item-child click listener.
 */
package com.prisano.biz.ui.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prisano.biz.bean.MainRecommendBean;
import com.prisano.business.R;
import com.prisano.libs.util.ImageLoadUtils;

import java.util.List;

public class PlayListAdapter extends BaseQuickAdapter<MainRecommendBean.MusiListBean, BaseViewHolder> {
    public PlayListAdapter(@Nullable List<MainRecommendBean.MusiListBean> data) {
        super(R.layout.item_play_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MainRecommendBean.MusiListBean item) {
        fillPlayItem(helper,item);
    }

    protected void fillPlayItem(BaseViewHolder helper,  final MainRecommendBean.MusiListBean item) {

        ImageView ivHead = helper.getView(R.id.iv_head_play_list);
        ImageLoadUtils.loadImageWithDefault(item.getMusi_cover(),ivHead,R.drawable.icon_select_music_default);

        // Layout and view ids are shared with SongsAdapter, which adds selection coloring on top.
        helper.setText(R.id.tv_title_play_list, item.getMusi_name())//歌名
                .setText(R.id.tv_author_play_list, item.getSinger())//歌手
                .addOnClickListener(R.id.iv_play_songs);
    }

}
