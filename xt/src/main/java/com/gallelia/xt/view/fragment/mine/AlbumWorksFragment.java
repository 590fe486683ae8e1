/*
 * Shows the user's own albums in the parent's works list, and gives each row a cover, a name and a
 * work count. A tap opens the album's playlist, and the row's actions offer an edit sheet. The
 * parent drives it through three hooks: bindRow for each visible row, openRow for a tap and
 * showActions for the row's actions. The fragment's code goes to both opened screens as workType.
 */
package com.gallelia.xt.view.fragment.mine;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.gallelia.xt.R;
import com.gallelia.xt.entity.mine.MineMyWorksBean;
import com.gallelia.xt.music.PlaylistActivity;
import com.gallelia.xt.util.GlideImgManager;
import com.gallelia.xt.view.activity.mine.mymusic.MineUpLoadFillAlbumsActivity;
import com.gallelia.xt.widget.ActionSheetDialog;

/**
 * 我的作品-专辑：我的专辑，点开专辑页，更多里编辑专辑
 */
public class AlbumWorksFragment extends MusicWorksFragment {

    public static AlbumWorksFragment newInstance(String code) {
        AlbumWorksFragment fragment = new AlbumWorksFragment();
        Bundle bundle = new Bundle();
        bundle.putString("code", code);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * An album row carries id, name, uploaderHeadPic (its cover) and num (its works).
     */
    @Override
    protected void bindRow(BaseViewHolder helper, MineMyWorksBean item) {
        ImageView pic = helper.getView(R.id.item_fm_mine_my_works_lv0_iv_pic);
        GlideImgManager.loadRoundCornerHead(pic.getContext(), item.getUploaderHeadPic(), pic);
        // The count gets a unit suffix, so a num of 12 shows as 12首.
        helper.setText(R.id.item_fm_mine_my_works_lv0_tv_title, item.getName())
                .setText(R.id.item_fm_mine_my_works_lv0_tv_type, item.getNum() + "首");
    }

    @Override
    protected void openRow(MineMyWorksBean item) {
        // The cover and name travel with the album id, so the playlist screen has them at hand;
        // isIn is always sent as 1 from here.
        Intent intent = new Intent(context, PlaylistActivity.class);
        intent.putExtra("workId", item.getId());
        intent.putExtra("workType", code);
        intent.putExtra("playlistName", item.getName());
        intent.putExtra("imgPath", item.getUploaderHeadPic());
        intent.putExtra("isIn", 1);
        startActivity(intent);
    }

    @Override
    protected void showActions(final MineMyWorksBean item, int position) {
        // The sheet holds a single edit item; item is final so the click handler can read its id.
        new ActionSheetDialog.Builder(context)
                .addSheetItem("编辑", R.color.font_black_deep, new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick() {
                        // MineUpLoadFillAlbumsActivity edits the album whose workId it is given.
                        Bundle bundle = new Bundle();
                        bundle.putString("workId", item.getId());
                        bundle.putString("workType", code);
                        launchActivity(MineUpLoadFillAlbumsActivity.class, bundle);
                    }
                }).create().show();
    }
}
