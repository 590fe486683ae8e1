/*
 * Binds each recommended music item to a list row: it loads the cover with a fallback drawable,
 * shows a collect count and sets title and singer. It then registers the collect, share and cover
 * views for child clicks. convert only delegates to bindItem, which subclasses can override.
 */
package com.prisano.biz.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prisano.biz.bean.MainRecommendBean;
import com.prisano.business.R;
import com.prisano.libs.image.ImageLoader;

public class MainRecommendAdapter extends BaseQuickAdapter<MainRecommendBean.MusiListBean, BaseViewHolder> {

    @Override
    protected void convert(BaseViewHolder helper, MainRecommendBean.MusiListBean item) {
        bindItem(helper, item);
    }

    protected void bindItem(BaseViewHolder helper, MainRecommendBean.MusiListBean item) {
        ImageView background = helper.getView(R.id.iv_bg_recommend_item);
        ImageLoader.load(item.getMusi_cover(), background, R.drawable.drawable_main_item_bg);
        TextView tvCollect = helper.getView(R.id.tv_collect_recommend_item);
        // Counts cap at three digits: 0 shows the fixed label, 42 shows "42", and 1000 or more
        // shows "999+".
        if (item.getMusi_collect_num() == 0) {
            tvCollect.setText("收藏");
        } else {
            if (item.getMusi_collect_num() >= 1000) {
                tvCollect.setText("999+");
            } else {
                tvCollect.setText("" + item.getMusi_collect_num());
            }
        }
        helper.setText(R.id.tv_title_recommend_item, item.getMusi_name())
                .setText(R.id.tv_author_recommend_item, item.getSinger())
                .addOnClickListener(R.id.tv_collect_recommend_item)
                .addOnClickListener(R.id.tv_share_recommend_item)
                .addOnClickListener(R.id.iv_bg_recommend_item);
    }

    /**
     * Being protected, only subclasses can create it; the superclass receives 0 as its layout id.
     */
    protected MainRecommendAdapter() {
        super(0);
    }
}
