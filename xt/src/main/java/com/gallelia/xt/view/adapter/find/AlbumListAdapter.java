/*
 * Binds album and song-list rows from MusicWorkBean and loads each cover by its file path through
 * GlideImgManager. No child views are registered, so a tap arrives as a whole-item click.
 */
package com.gallelia.xt.view.adapter.find;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gallelia.xt.R;
import com.gallelia.xt.entity.MusicWorkBean;
import com.gallelia.xt.util.GlideImgManager;

import java.util.List;

/** One row per album or song list: its cover, name and uploader. */
public class AlbumListAdapter extends BaseQuickAdapter<MusicWorkBean, BaseViewHolder> {

    public AlbumListAdapter(List<MusicWorkBean> data) {
        super(R.layout.item_find_album, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MusicWorkBean item) {
        helper.setText(R.id.item_find_album_tv_name, item.getWorkName())
                .setText(R.id.item_find_album_tv_author, item.getUploaderName());
        // The cover is requested on every bind, so a recycled row gets the current item's picture.
        GlideImgManager.glideLoader(mContext, item.getPicFilePath(), (ImageView) helper.getView(R.id.item_find_album_iv_pic));
    }
}
