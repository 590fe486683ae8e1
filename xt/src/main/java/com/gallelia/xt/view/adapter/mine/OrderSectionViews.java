/*
 * Resets and then re-enables the action labels of an order section row. The detail adapters share
 * one layout across all section types, so each bind has to clear what a recycled holder showed for
 * an earlier type.
 */
package com.gallelia.xt.view.adapter.mine;

import com.chad.library.adapter.base.BaseViewHolder;
import com.gallelia.xt.R;

/** Shows the given action labels of an order section row (item_yue_order_section) and hides the others. */
class OrderSectionViews {
    /**
     * Lists every action id of the section layout. An id passed to show but missing here is never
     * hidden again, so a recycled row that once showed it would keep it after being rebound to
     * another type.
     */
    private static final int[] ACTIONS = {
            R.id.item_yue_order_status_tv_copy, R.id.item_yue_order_status_tv_info, R.id.item_yue_order_user_tv_home,
            R.id.item_yue_order_project_tv_info, R.id.item_yue_order_project_tv_scan, R.id.item_yue_order_receive_tv_info,
            R.id.item_yue_order_payment_tv_info, R.id.item_yue_order_payment_tv_record, R.id.item_yue_order_refund_tv_refund_info,
            R.id.item_yue_order_make_tv_info, R.id.item_yue_order_service_tv_info, R.id.item_yue_order_service_tv_scan,
            R.id.item_yue_order_record_tv_record_info, R.id.item_yue_order_record_tv_record_order_info,
            R.id.item_yue_order_record_tv_record_pay_info};

    /**
     * Hides every listed id first, then shows the requested ones, so the result does not depend on
     * the holder's earlier state. For example, show(helper, a, b) leaves a and b as the only
     * visible action labels and registers both for child clicks.
     */
    static void show(BaseViewHolder helper, int... shown) {
        for (int id : ACTIONS) {
            helper.setGone(id, false);
        }
        for (int id : shown) {
            helper.setGone(id, true);
            helper.addOnClickListener(id);
        }
    }
}
