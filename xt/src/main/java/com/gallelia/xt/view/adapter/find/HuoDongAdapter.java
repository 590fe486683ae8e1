/*
 * One row per event: a title and a picture loaded from the item's file path through
 * GlideImgManager, using the base adapter's context.
 */
package com.gallelia.xt.view.adapter.find;

import android.content.Context;
import android.widget.ImageView;

import com.gallelia.xt.util.GlideImgManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gallelia.xt.R;
import com.gallelia.xt.entity.HuoDong;

import java.util.List;

public class HuoDongAdapter extends BaseQuickAdapter<HuoDong, BaseViewHolder> {

    public HuoDongAdapter(Context context, List<HuoDong> data) {
        super(R.layout.item_huo_dong, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HuoDong item) {
        helper.setText(R.id.item_huo_dong_tv_title, item.getTitle());
        // The picture comes from getFilePath, while the text comes from getTitle.
        GlideImgManager.glideLoader(mContext, item.getFilePath(), (ImageView) helper.getView(R.id.item_huo_dong_iv_pic));
    }
}
