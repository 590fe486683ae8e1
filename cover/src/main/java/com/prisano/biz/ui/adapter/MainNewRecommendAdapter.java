/*
 * Shows recommended music entries, each row holding one PlayView that does the rendering itself.
 * The recommend type given at construction is kept for the adapter's lifetime and passed with
 * every item, so one adapter instance serves one recommendation type.
 */
package com.prisano.biz.ui.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prisano.biz.bean.MainRecommendBean;
import com.prisano.biz.widget.PlayView;
import com.prisano.business.R;

import java.util.List;

public class MainNewRecommendAdapter extends BaseQuickAdapter<MainRecommendBean.MusiListBean, BaseViewHolder> {


    private int recommendType;

    public MainNewRecommendAdapter(int type, @Nullable List<MainRecommendBean.MusiListBean> data) {
        super(R.layout.item_main_new_recommend, data);
        recommendType=type;
    }

    @Override
    protected void convert(BaseViewHolder helper, MainRecommendBean.MusiListBean item) {
        fillRecommendItem(helper, item);


    }


    /**
     * 填充推荐item
     */
    protected void fillRecommendItem(BaseViewHolder helper, final MainRecommendBean.MusiListBean item) {
       PlayView playView= helper.getView(R.id.pv);
        // Binding again on each convert call lets a recycled PlayView take the row's current item.
        playView.bind(recommendType,item);
    }

}
