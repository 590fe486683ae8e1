/*
 * Binds MyMedia entries to the item_im_media row layout, showing each file's name and full path
 * and marking the check icon from the entry's selection flag.
 */
package com.gallelia.xt.ui.im;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gallelia.xt.R;
import com.gallelia.xt.entity.MyMedia;

import java.io.File;
import java.util.List;

public class MediaAdapter extends BaseQuickAdapter<MyMedia, BaseViewHolder> {
    private Context context;

    public MediaAdapter(Context context, List<MyMedia> data) {
        super(R.layout.item_im_media, data);
        this.context = context;
    }

    /**
     * The name is the last path segment, so a/b.mp4 shows b.mp4; setSelected on the icon lets its
     * drawable states show the check.
     */
    @Override
    protected void convert(BaseViewHolder helper, MyMedia item) {
        helper.setText(R.id.item_im_media_tv_name, new File(item.getFilePath()).getName())
                .setText(R.id.item_im_media_tv_path, item.getFilePath());
        helper.getView(R.id.item_im_media_iv_check).setSelected(item.isSelect());
    }
}
