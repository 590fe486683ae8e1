/*
 * Lists musicians found by a search. Each row shows the nickname and a round head picture loaded
 * by GlideImgManager, and the more view is registered as a child click target for the host.
 */
package com.gallelia.xt.view.adapter.search;

import android.content.Context;
import android.widget.ImageView;

import com.gallelia.xt.util.GlideImgManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gallelia.xt.R;
import com.gallelia.xt.entity.StarRecommend;

import java.util.List;

public class SearchMusicianAdapter extends BaseQuickAdapter<StarRecommend, BaseViewHolder> {

    public SearchMusicianAdapter(Context context, List<StarRecommend> data) {
        super(R.layout.item_search_musician, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, StarRecommend item) {
        helper.setText(R.id.item_fm_search_musician_tv_name, item.getNickName())
                .addOnClickListener(R.id.item_fm_search_musician_more);
        // The head image is loaded from getHeadFilePath with the adapter's mContext.
        GlideImgManager.loadCircleHead(mContext, item.getHeadFilePath(), (ImageView) helper.getView(R.id.item_fm_search_musician_iv_head));
    }
}
