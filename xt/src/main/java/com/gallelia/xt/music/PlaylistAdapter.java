/*
 * Fills song-list rows in two layouts. A type 0 row shows a count and registers a click on
 * play_all_layout. A type 1 row shows a song's name and uploader and registers a click on
 * song_menu. The owner of the adapter handles those child clicks.
 */
package com.gallelia.xt.music;

import android.content.Context;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gallelia.xt.R;

import java.util.List;

// Song list of an album/list: a "play all" row (type 0) then song rows with a menu button.
public class PlaylistAdapter extends BaseMultiItemQuickAdapter<MusicInfo, BaseViewHolder> {

    public PlaylistAdapter(Context context, List<MusicInfo> data) {
        super(data);
        // These type numbers must match the item type each MusicInfo reports, since that value
        // chooses the layout.
        addItemType(0, R.layout.item_playlist_play_all);
        addItemType(1, R.layout.item_playlist_song);
    }

    @Override
    protected void convert(BaseViewHolder helper, MusicInfo item) {
        if (helper.getItemViewType() == 0) {
            // The count leaves out one entry, taken to be the play-all row itself: with 11 entries
            // in the data it shows 10.
            helper.setText(R.id.play_all_count, String.valueOf(getData().size() - 1))
                    .addOnClickListener(R.id.play_all_layout);
        } else {
            helper.setText(R.id.item_playlist_song_name, item.workName)
                    .setText(R.id.item_playlist_song_artist, item.uploaderName)
                    .addOnClickListener(R.id.song_menu);
        }
    }
}
