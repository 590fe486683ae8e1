/*
 * Shows collected MVs with a name, a cover picture and a check mark. The check mark is shown only
 * while edit mode is on. Its picked state comes from each item's own check flag.
 */
package com.gallelia.xt.view.adapter.mine;

import android.content.Context;
import android.widget.ImageView;

import com.gallelia.xt.util.GlideImgManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gallelia.xt.R;
import com.gallelia.xt.entity.CollectMv;

import java.util.List;

public class CollectMvAdapter extends BaseQuickAdapter<CollectMv, BaseViewHolder> {
    /**
     * Starts false, so the check marks stay hidden until setEditMode(true) is called.
     */
    private boolean editMode;

    public CollectMvAdapter(Context context, List<CollectMv> data) {
        super(R.layout.item_collect_mv, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CollectMv item) {
        helper.setText(R.id.item_collect_mv_tv_name, item.getName())
                .setGone(R.id.item_collect_mv_check, editMode);
        helper.getView(R.id.item_collect_mv_check).setSelected(item.isCheck());
        GlideImgManager.glideLoader(mContext, item.getVedioPicPath(), (ImageView) helper.getView(R.id.item_collect_mv_iv_pic));
    }

    /**
     * Redraws every row, because each bound row has already decided the check mark's visibility.
     */
    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        notifyDataSetChanged();
    }
}
