/*
 * Binds music ranking rows: the rank number, the music name, the user's nickname and that user's
 * cover recording count, plus a rounded head image.
 */
package com.prisano.biz.ui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prisano.biz.bean.MusicRankingBean;
import com.prisano.business.R;
import com.prisano.libs.image.ImageLoader;

public class MusicRankingAdapter extends BaseQuickAdapter<MusicRankingBean, BaseViewHolder> {
    public MusicRankingAdapter() {
        super(R.layout.item_music_ranking);
    }

    @Override
    protected void convert(BaseViewHolder helper, MusicRankingBean item) {

        // Numbers go through String.valueOf because an int passed to setText would be taken as a
        // string resource id.
        helper.setText(R.id.tv_num, String.valueOf(item.getRanking()))
                .setText(R.id.tv_music_name, item.getCover_music_name())
                .setText(R.id.tv_name, item.getUser_info().getNickname())
                .setText(R.id.tv_score_cover_pk, String.valueOf(item.getUser_info().getCover_recording_count()));

        ImageView imageView = helper.getView(R.id.iv_head);
        // user_info must be non-null; it is read here and for two fields above.
        ImageLoader.loadRounded(item.getUser_info().getHead_image(), imageView, (int) mContext.getResources().getDimension(R.dimen.dp_100));
    }
}
