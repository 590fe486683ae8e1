/*
 * Shows one CoverStarView per CoverPkBean and hands the whole bean to the view's setCoverData, so
 * all drawing of the item is left to that widget.
 */
package com.prisano.biz.ui.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prisano.biz.bean.cover.CoverPkBean;
import com.prisano.biz.widget.CoverStarView;
import com.prisano.business.R;

import java.util.List;

public class CoverStarAdapter extends BaseQuickAdapter<CoverPkBean, BaseViewHolder> {
    public CoverStarAdapter(@Nullable List<CoverPkBean> data) {
        super(R.layout.item_cover_star_view,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CoverPkBean item) {
        CoverStarView starView = helper.getView(R.id.csv_view);
        starView.setCoverData(item);
    }
}
