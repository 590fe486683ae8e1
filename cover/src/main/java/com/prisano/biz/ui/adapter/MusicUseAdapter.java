/*
 * Binds music usage ranking rows with the music name, "nickname-提供" (provided by) as the credit,
 * "N次使用" (N uses) as the count, and a rounded cover with a placeholder.
 */
package com.prisano.biz.ui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prisano.biz.bean.MainFindBean;
import com.prisano.business.R;
import com.prisano.libs.image.ImageLoader;

public class MusicUseAdapter extends BaseQuickAdapter<MainFindBean.MusicUseRankingBean, BaseViewHolder> {
    public MusicUseAdapter() {
        super(R.layout.item_music_use);
    }

    @Override
    protected void convert(BaseViewHolder helper, MainFindBean.MusicUseRankingBean item) {

        // The usage count is concatenated into text, so it reaches setText as a string rather than
        // as a resource id.
        helper.setText(R.id.tv_music_name, item.getCover_music_name())
                .setText(R.id.tv_name, item.getUser_info().getNickname() + "-提供")
                .setText(R.id.tv_count, item.getMv_count() + "次使用");

        ImageView imageView = helper.getView(R.id.iv_avatar);
        ImageLoader.loadRoundedWithPlaceholder(item.getImage_url(), imageView, R.drawable.drawable_main_item_bg);
    }
}
