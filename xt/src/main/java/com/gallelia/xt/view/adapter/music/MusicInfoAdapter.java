/*
 * Lists music entries with work name and uploader name read straight from MusicInfo's fields. The
 * more icon of each row is a child click target, so the host opens its per-track menu through the
 * child-click listener.
 */
package com.gallelia.xt.view.adapter.music;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gallelia.xt.R;
import com.gallelia.xt.music.MusicInfo;

import java.util.List;

public class MusicInfoAdapter extends BaseQuickAdapter<MusicInfo, BaseViewHolder> {

    public MusicInfoAdapter(Context context, List<MusicInfo> data) {
        super(R.layout.item_music_info, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MusicInfo item) {
        helper.setText(R.id.item_music_info_tv_name, item.workName)
                .setText(R.id.item_music_info_tv_artist, item.uploaderName)
                .addOnClickListener(R.id.item_music_info_iv_more);
    }
}
