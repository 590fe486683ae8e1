/*
 * Binds each photo entry of a user's photo list to one item_my_photo row, loading the entry's file
 * path into that row's image view through GlideImgManager with the adapter's mContext.
 */
package com.gallelia.xt.view.adapter.mine;

import android.content.Context;
import android.widget.ImageView;

import com.gallelia.xt.util.GlideImgManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gallelia.xt.R;
import com.gallelia.xt.entity.MyPhotos;

import java.util.List;

public class MyPhotoAdapter extends BaseQuickAdapter<MyPhotos.PhotoListBean.PageListBean, BaseViewHolder> {

    public MyPhotoAdapter(Context context, List<MyPhotos.PhotoListBean.PageListBean> data) {
        super(R.layout.item_my_photo, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyPhotos.PhotoListBean.PageListBean item) {
        // Only the image is bound; this row sets no text and registers no child click targets.
        GlideImgManager.glideLoader(mContext, item.getFilePath(), (ImageView) helper.getView(R.id.item_my_photo_iv));
    }
}
