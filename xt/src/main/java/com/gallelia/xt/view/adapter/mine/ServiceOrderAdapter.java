/*
 * Renders the detail page of a service order as sections that all use item_yue_order_section. Each
 * section shows its top flag as title and, when present, the title, nickname and salary on three
 * lines. The view type decides which action labels OrderSectionViews enables. The case table is
 * close to ProjectOrderAdapter's, except that a service-info section exists and the project
 * section uses different labels.
 */
package com.gallelia.xt.view.adapter.mine;

import android.content.Context;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gallelia.xt.R;
import com.gallelia.xt.entity.order.OrderDetailsDataListBean;
import com.gallelia.xt.entity.order.OrderDetailsDataResultBean;

import java.util.List;

public class ServiceOrderAdapter extends BaseMultiItemQuickAdapter<OrderDetailsDataResultBean, BaseViewHolder> {
    private Context context;
    private boolean isProvide;

    public ServiceOrderAdapter(Context context, boolean isProvide, List<OrderDetailsDataResultBean> data) {
        super(data);
        this.context = context;
        this.isProvide = isProvide;
        // Types 1 to 10 plus YUE_ORDER_DEFAULT share the section layout; every type the beans
        // report must be registered.
        for (int type = 1; type <= 10; type++) {
            addItemType(type, R.layout.item_yue_order_section);
        }
        addItemType(OrderDetailsDataResultBean.YUE_ORDER_DEFAULT, R.layout.item_yue_order_section);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderDetailsDataResultBean item) {
        OrderDetailsDataListBean data = item.getDataList();
        helper.setText(R.id.item_yue_order_tv_title, item.getTopFlag());
        helper.setText(R.id.item_yue_order_tv_content, data == null ? "" : data.getTitle() + "\n" + data.getNickName() + "\n" + data.getSalary());
        switch (helper.getItemViewType()) {
            case OrderDetailsDataResultBean.YUE_ORDER_SERVICE_INFO:
                OrderSectionViews.show(helper, R.id.item_yue_order_service_tv_info, R.id.item_yue_order_service_tv_scan);
                break;
            // For the same project-info type, this adapter shows the make info and user home
            // labels where ProjectOrderAdapter shows project info and scan, so a click handler
            // written for one adapter does not match the other.
            case OrderDetailsDataResultBean.YUE_ORDER_PROJECT_INFO:
                OrderSectionViews.show(helper, R.id.item_yue_order_make_tv_info, R.id.item_yue_order_user_tv_home);
                break;
            case OrderDetailsDataResultBean.YUE_ORDER_PAYMENT_INFO:
                OrderSectionViews.show(helper, R.id.item_yue_order_payment_tv_info, R.id.item_yue_order_payment_tv_record);
                break;
            case OrderDetailsDataResultBean.YUE_ORDER_REFUND_INFO:
                OrderSectionViews.show(helper, R.id.item_yue_order_refund_tv_refund_info);
                break;
            case OrderDetailsDataResultBean.YUE_ORDER_STATUS_NORMAL:
            case OrderDetailsDataResultBean.YUE_ORDER_STATUS_CANCEL:
            case OrderDetailsDataResultBean.YUE_ORDER_STATUS_REFUND:
            case OrderDetailsDataResultBean.YUE_ORDER_STATUS_INFO:
                OrderSectionViews.show(helper, R.id.item_yue_order_status_tv_copy, R.id.item_yue_order_status_tv_info, R.id.item_yue_order_user_tv_home);
                break;
            // Any unmatched type gets every action label hidden.
            default:
                OrderSectionViews.show(helper);
                break;
        }
    }
}
