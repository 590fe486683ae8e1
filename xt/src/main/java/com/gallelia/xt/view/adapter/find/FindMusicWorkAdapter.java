/*
 * Fills a grid of six tiles per category row from that category's work list. The three id arrays
 * run in parallel: index i names the tile container, its picture and its label, so all three must
 * keep the same order and length. Tiles past the end of the list are hidden, and only shown tiles
 * become child-click targets. The host maps a tapped tile id back to its index to find the work.
 */
package com.gallelia.xt.view.adapter.find;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gallelia.xt.R;
import com.gallelia.xt.entity.FindMusicWork;
import com.gallelia.xt.entity.MusicWorkBean;
import com.gallelia.xt.util.GlideImgManager;

import java.util.List;

/** One row per type: its label and up to six tiles, each tile a child click target. */
public class FindMusicWorkAdapter extends BaseQuickAdapter<FindMusicWork, BaseViewHolder> {
    /**
     * The order is the first row's left, mid and right, then the second row's; list index 0 fills
     * the first tile.
     */
    private static final int[] TILES = {R.id.item_fm_find_music_works_left_ll, R.id.item_fm_find_music_works_mid_ll, R.id.item_fm_find_music_works_right_ll,
            R.id.item_fm_find_music_works_left2_ll, R.id.item_fm_find_music_works_mid2_ll, R.id.item_fm_find_music_works_right2_ll};
    private static final int[] PICS = {R.id.item_fm_find_music_works_left_iv, R.id.item_fm_find_music_works_mid_iv, R.id.item_fm_find_music_works_right_iv,
            R.id.item_fm_find_music_works_left2_iv, R.id.item_fm_find_music_works_mid2_iv, R.id.item_fm_find_music_works_right2_iv};
    private static final int[] NAMES = {R.id.item_fm_find_music_works_left_tv, R.id.item_fm_find_music_works_mid_tv, R.id.item_fm_find_music_works_right_tv,
            R.id.item_fm_find_music_works_left2_tv, R.id.item_fm_find_music_works_mid2_tv, R.id.item_fm_find_music_works_right2_tv};

    public FindMusicWorkAdapter(List<FindMusicWork> data) {
        super(R.layout.item_fm_find_music_works, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FindMusicWork item) {
        helper.setText(R.id.item_fm_find_music_works_tv_type, item.getTopFlag())
                .addOnClickListener(R.id.item_fm_find_music_works_tv_type)
                .addOnClickListener(R.id.item_fm_find_music_works_two_ll);
        List<MusicWorkBean> list = item.getDataList();
        for (int i = 0; i < TILES.length; i++) {
            // Example: a list of 4 shows tiles 0 to 3 and hides 4 and 5. A null list hides all
            // six, and works after the sixth never show.
            boolean shown = list != null && i < list.size();
            // Visibility is set on every pass, so a recycled row that hid tiles before shows them
            // again when its new list is longer.
            helper.setVisible(TILES[i], shown);
            if (shown) {
                MusicWorkBean child = list.get(i);
                helper.setText(NAMES[i], child.getWorkName()).addOnClickListener(TILES[i]);
                GlideImgManager.glideLoader(mContext, child.getPicFilePath(), (ImageView) helper.getView(PICS[i]));
            }
        }
    }
}
