/*
 * Shows each musician label's value as one text item. It sets no child-click targets, so any tap
 * arrives as a whole-item click through the base adapter.
 */
package com.gallelia.xt.view.adapter.cooper;


import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gallelia.xt.R;
import com.gallelia.xt.entity.cooper.CooperMusicianLabelBean;

import java.util.List;

public class MusicianLabelAdapter extends BaseQuickAdapter<CooperMusicianLabelBean, BaseViewHolder> {

    public MusicianLabelAdapter(List<CooperMusicianLabelBean> data) {
        super(R.layout.item_musician_label, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CooperMusicianLabelBean item) {
        helper.setText(R.id.item_musician_label_tv, item.getValue());
    }
}
