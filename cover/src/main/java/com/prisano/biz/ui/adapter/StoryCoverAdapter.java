/*
 * Shows a list of story covers, loading each StoryDetailBean's bookmark cover into the row's image
 * view.
 */
package com.prisano.biz.ui.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prisano.biz.bean.StoryDetailBean;
import com.prisano.business.R;
import com.prisano.libs.image.ImageLoader;

import java.util.List;

public class StoryCoverAdapter extends BaseQuickAdapter<StoryDetailBean,BaseViewHolder> {

    public StoryCoverAdapter(@Nullable List<StoryDetailBean> data) {
        super(R.layout.item_story_cover, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, StoryDetailBean item) {
        bindCover(helper,item);
    }

    protected void bindCover(BaseViewHolder helper,StoryDetailBean item)
    {
        ImageView imageView=helper.getView(R.id.iv_cover_story);
        // The bar_grey color resource is passed as the placeholder shown while the cover image
        // loads.
        ImageLoader.loadWithPlaceholder(item.getBookmark_cover(),imageView,R.color.bar_grey);
    }
}
