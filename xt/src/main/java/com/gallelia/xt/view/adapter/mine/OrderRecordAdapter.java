package com.gallelia.xt.view.adapter.mine;

import android.content.Context;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gallelia.xt.R;
import com.gallelia.xt.entity.order.OrderDetailsDataListBean;
import com.gallelia.xt.entity.order.OrderDetailsDataResultBean;

import java.util.List;

public class OrderRecordAdapter extends BaseMultiItemQuickAdapter<OrderDetailsDataResultBean, BaseViewHolder> {
    private Context context;

    public OrderRecordAdapter(Context context, List<OrderDetailsDataResultBean> data) {
        super(data);
        this.context = context;
        // Every view type the beans can report needs an entry here. Types 1 to 12 and
        // YUE_ORDER_DEFAULT all map to the same layout, so only convert tells the sections apart.
        for (int type = 1; type <= 12; type++) {
            addItemType(type, R.layout.item_yue_order_section);
        }
        addItemType(OrderDetailsDataResultBean.YUE_ORDER_DEFAULT, R.layout.item_yue_order_section);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderDetailsDataResultBean item) {
        OrderDetailsDataListBean data = item.getDataList();
        helper.setText(R.id.item_yue_order_tv_title, item.getTopFlag());
        // A section without data gets an empty body. When data is present, Java string
        // concatenation turns any null field into the text "null".
        helper.setText(R.id.item_yue_order_tv_content, data == null ? "" : data.getWorksName() + "\n" + data.getCopyrightUserName() + "\n" + data.getAmount());
        switch (helper.getItemViewType()) {
            case OrderDetailsDataResultBean.COPY_RIGHT_INFO:
                OrderSectionViews.show(helper, R.id.item_yue_order_record_tv_record_info);
                break;
            case OrderDetailsDataResultBean.COPY_RIGHT_PAY_INFO:
                OrderSectionViews.show(helper, R.id.item_yue_order_record_tv_record_pay_info);
                break;
            case OrderDetailsDataResultBean.YUE_ORDER_STATUS_INFO:
                // The order-info section also exposes the status copy label, which
                // OrderSectionViews registers for child clicks along with the record label.
                OrderSectionViews.show(helper, R.id.item_yue_order_record_tv_record_order_info, R.id.item_yue_order_status_tv_copy);
                break;
            // Any type not matched above calls show with no ids, which hides every action label on
            // the row.
            default:
                OrderSectionViews.show(helper);
                break;
        }
    }
}
