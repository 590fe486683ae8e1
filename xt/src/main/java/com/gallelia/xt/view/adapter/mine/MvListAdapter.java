/*
 * Lists MVs with name, status text and cover, and keeps a single selected item that is marked with
 * a check. The type passed to the constructor decides whether each row shows a check mark (type 3)
 * or a right arrow (type 1).
 */
package com.gallelia.xt.view.adapter.mine;

import android.widget.ImageView;

import com.gallelia.xt.util.GlideImgManager;

import java.util.ArrayList;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gallelia.xt.R;
import com.gallelia.xt.entity.BaseMvModel;

import java.util.List;

public class MvListAdapter extends BaseQuickAdapter<BaseMvModel, BaseViewHolder> {
    /**
     * Controls both icons at once: 3 shows only the check, 1 shows only the arrow, and other
     * values show neither.
     */
    private int type;
    /**
     * Compared with contains, so selection follows the model's equals.
     */
    private List<BaseMvModel> selectedItems = new ArrayList<>();

    public MvListAdapter(int type, List<BaseMvModel> data) {
        super(R.layout.item_my_mv, data);
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, BaseMvModel item) {
        helper.setText(R.id.item_my_mv_tv_name, item.getName())
                .setText(R.id.item_my_mv_tv_status, item.getStatusEnumContent())
                .setGone(R.id.item_my_mv_iv_check, type == 3)
                .setGone(R.id.item_my_mv_iv_right, type == 1)
                .addOnClickListener(R.id.item_my_mv_iv_right);
        // Marks the check on the row whose item is in the selection list.
        helper.getView(R.id.item_my_mv_iv_check).setSelected(selectedItems.contains(item));
        GlideImgManager.glideLoader(mContext, item.getVedioPicPath(), (ImageView) helper.getView(R.id.item_my_mv_iv_pic));
    }

    /**
     * Returns the live selection list rather than a copy.
     */
    public List<BaseMvModel> getSelectedItems() {
        return selectedItems;
    }

    /**
     * Clears the old selection before adding, so after this call exactly one item is selected and
     * every row is redrawn.
     */
    public void selectItem(BaseMvModel item) {
        selectedItems.clear();
        selectedItems.add(item);
        notifyDataSetChanged();
    }
}
