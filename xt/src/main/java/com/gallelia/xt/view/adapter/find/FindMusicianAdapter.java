/*
 * Draws each musician category as a label plus up to six musician tiles. Three parallel id arrays
 * give, for index i, the tile, its picture and its nickname text. The category label and each
 * shown tile report as child clicks, and the host finds the musician by the tapped tile's place in
 * the arrays.
 */
package com.gallelia.xt.view.adapter.find;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gallelia.xt.R;
import com.gallelia.xt.entity.FindMusicianType;
import com.gallelia.xt.entity.MusicianBean;
import com.gallelia.xt.util.GlideImgManager;

import java.util.List;

/** One row per type: its label and up to six tiles, each tile a child click target. */
public class FindMusicianAdapter extends BaseQuickAdapter<FindMusicianType, BaseViewHolder> {
    /**
     * The index order must match PICS and NAMES exactly, or names and pictures land in the wrong
     * tile.
     */
    private static final int[] TILES = {R.id.item_fm_find_musicians_left_ll, R.id.item_fm_find_musicians_mid_ll, R.id.item_fm_find_musicians_right_ll,
            R.id.item_fm_find_musicians_left2_ll, R.id.item_fm_find_musicians_mid2_ll, R.id.item_fm_find_musicians_right2_ll};
    private static final int[] PICS = {R.id.item_fm_find_musicians_left_iv, R.id.item_fm_find_musicians_mid_iv, R.id.item_fm_find_musicians_right_iv,
            R.id.item_fm_find_musicians_left2_iv, R.id.item_fm_find_musicians_mid2_iv, R.id.item_fm_find_musicians_right2_iv};
    private static final int[] NAMES = {R.id.item_fm_find_musicians_left_tv, R.id.item_fm_find_musicians_mid_tv, R.id.item_fm_find_musicians_right_tv,
            R.id.item_fm_find_musicians_left2_tv, R.id.item_fm_find_musicians_mid2_tv, R.id.item_fm_find_musicians_right2_tv};

    public FindMusicianAdapter(Context context, List<FindMusicianType> data) {
        super(R.layout.item_fm_find_musicians, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FindMusicianType item) {
        helper.setText(R.id.item_fm_find_musicians_tv_type, item.getTopFlag())
                .addOnClickListener(R.id.item_fm_find_musicians_tv_type);
        List<MusicianBean> list = item.getDataList();
        for (int i = 0; i < TILES.length; i++) {
            // Example: with 2 musicians, tiles 0 and 1 show and tiles 2 to 5 hide. A null list
            // hides every tile.
            boolean shown = list != null && i < list.size();
            // Hidden tiles are still set each time, so rows recycled from a longer list do not
            // keep stale tiles.
            helper.setVisible(TILES[i], shown);
            if (shown) {
                MusicianBean child = list.get(i);
                helper.setText(NAMES[i], child.getNickName()).addOnClickListener(TILES[i]);
                GlideImgManager.glideLoader(mContext, child.getPicFilePath(), (ImageView) helper.getView(PICS[i]));
            }
        }
    }
}
