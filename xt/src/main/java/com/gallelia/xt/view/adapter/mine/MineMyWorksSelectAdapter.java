/*
 * Shows the user's works with name, uploader and cover, marked as selectable, and collects the
 * selected ones. A work is selected when its selectType equals 1; callers change that field and
 * refresh the row.
 */
package com.gallelia.xt.view.adapter.mine;

import android.widget.ImageView;

import com.gallelia.xt.util.GlideImgManager;

import java.util.ArrayList;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gallelia.xt.R;
import com.gallelia.xt.entity.mine.MineMyWorksBean;

import java.util.List;

public class MineMyWorksSelectAdapter extends BaseQuickAdapter<MineMyWorksBean, BaseViewHolder> {

    public MineMyWorksSelectAdapter(List<MineMyWorksBean> data) {
        super(R.layout.item_works_select, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MineMyWorksBean item) {
        helper.setText(R.id.item_works_select_tv_name, item.getWorkName())
                .setText(R.id.item_works_select_tv_author, item.getUploaderName());
        // Any selectType other than 1 shows the check as unpicked.
        helper.getView(R.id.item_works_select_iv_check).setSelected(item.getSelectType() == 1);
        GlideImgManager.glideLoader(mContext, item.getPicFilePath(), (ImageView) helper.getView(R.id.item_works_select_iv_pic));
    }

    /**
     * Returns a new list in data order; it is empty when nothing is selected.
     */
    public List<MineMyWorksBean> getSelectedWorks() {
        List<MineMyWorksBean> selected = new ArrayList<>();
        for (MineMyWorksBean bean : getData()) {
            if (bean.getSelectType() == 1) {
                selected.add(bean);
            }
        }
        return selected;
    }
}
