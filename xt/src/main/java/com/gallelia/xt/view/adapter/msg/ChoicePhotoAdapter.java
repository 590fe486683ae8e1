/*
 * Shows a grid of the user's photos to pick from. Each item loads its image through
 * GlideImgManager and reflects the bean's select flag on a check view, so the host toggles a
 * choice by changing the bean and refreshing the item.
 */
package com.gallelia.xt.view.adapter.msg;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gallelia.xt.R;
import com.gallelia.xt.entity.MyPhotos;
import com.gallelia.xt.util.GlideImgManager;

import java.util.List;

public class ChoicePhotoAdapter extends BaseQuickAdapter<MyPhotos.PhotoListBean.PageListBean, BaseViewHolder> {
    private Context context;

    public ChoicePhotoAdapter(Context context, List<MyPhotos.PhotoListBean.PageListBean> data) {
        super(R.layout.item_choice_photo, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, MyPhotos.PhotoListBean.PageListBean item) {
        GlideImgManager.glideLoader(context, item.getFilePath(), (ImageView) helper.getView(R.id.item_choice_photo_iv));
        // The check state is read from the bean on every bind. Setting the view's selected state
        // directly would be lost once the holder is recycled for another photo.
        helper.getView(R.id.item_choice_photo_iv_check).setSelected(item.isSelect());
    }
}
