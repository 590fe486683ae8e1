/*
 * Lists coupons with price, name and expiry date. Each field is formatted inline from the bean.
 */
package com.gallelia.xt.view.adapter.mine;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gallelia.xt.R;
import com.gallelia.xt.entity.CouponBean;

import java.util.List;

public class CouponAdapter extends BaseQuickAdapter<CouponBean, BaseViewHolder> {

    public CouponAdapter(List<CouponBean> data) {
        super(R.layout.item_coupon, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CouponBean item) {
        // A price of 20 shows as "￥20", and the end date is prefixed with "有效期至 ".
        helper.setText(R.id.item_coupon_tv_price, "￥" + item.getCouponPrice())
                .setText(R.id.item_coupon_tv_name, item.getCouponName())
                .setText(R.id.item_coupon_tv_date, "有效期至 " + item.getEndDate());
    }
}
