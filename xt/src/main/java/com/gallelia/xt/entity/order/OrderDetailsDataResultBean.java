/*
 * Holds one section of an order-details response: a text label in topFlag plus its
 * OrderDetailsDataListBean payload. getItemType turns them into a numeric item type for a
 * multi-item list adapter. Each known label maps to its own constant, and the order-status label
 * is split further by the payload's numeric status. Any other label falls back to
 * YUE_ORDER_DEFAULT.
 */
package com.gallelia.xt.entity.order;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class OrderDetailsDataResultBean implements MultiItemEntity {
    //1.放款信息
    public static final int YUE_ORDER_PAYMENT_INFO = 1;
    //2.约单信息
    public static final int YUE_ORDER_PROJECT_INFO = 2;
    //3.接单信息
    public static final int YUE_ORDER_RECEIVE_INFO = 3;
    //4.退款信息
    public static final int YUE_ORDER_REFUND_INFO = 4;
    //5.服务信息
    public static final int YUE_ORDER_SERVICE_INFO = 5;
    //6.评星信息
    public static final int YUE_ORDER_STAR_INFO = 6;
    //（7）订单状态：正常的条目
    public static final int YUE_ORDER_STATUS_NORMAL = 7;
    //（8）订单状态：取消的条目
    public static final int YUE_ORDER_STATUS_CANCEL = 8;
    //（9）订单状态：退款的条目
    public static final int YUE_ORDER_STATUS_REFUND = 9;
    //（10）订单状态：其余状态，以及订单信息
    public static final int YUE_ORDER_STATUS_INFO = 10;
    //11.备案信息
    public static final int COPY_RIGHT_INFO = 11;
    //12.支付信息
    public static final int COPY_RIGHT_PAY_INFO = 12;
    //（31）默认
    public static final int YUE_ORDER_DEFAULT = 31;

    private String topFlag;
    private OrderDetailsDataListBean dataList;

    /**
     * The type is recomputed on every call from the current topFlag and dataList, so a later
     * setter call changes the type the adapter sees.
     */
    @Override
    public int getItemType() {
        // topFlag must be set before the adapter asks for a type, because switching on a null
        // String throws NullPointerException.
        switch (topFlag) {
            case "放款信息":
                return YUE_ORDER_PAYMENT_INFO;
            case "约单信息":
                return YUE_ORDER_PROJECT_INFO;
            case "接单信息":
                return YUE_ORDER_RECEIVE_INFO;
            case "退款信息":
                return YUE_ORDER_REFUND_INFO;
            case "服务信息":
                return YUE_ORDER_SERVICE_INFO;
            case "评星信息":
                return YUE_ORDER_STAR_INFO;
            case "备案信息":
                return COPY_RIGHT_INFO;
            case "支付信息":
                return COPY_RIGHT_PAY_INFO;
            case "订单状态":
                // （7）订单状态：正常的条目
                int status = dataList.getStatus();
                // For the order-status label, dataList must be non-null and its status picks the
                // row. For example, 104 gives YUE_ORDER_STATUS_NORMAL, 108 gives
                // YUE_ORDER_STATUS_CANCEL, 110 gives YUE_ORDER_STATUS_REFUND, and an unlisted code
                // such as 150 falls through to YUE_ORDER_STATUS_INFO.
                switch (status) {
                    case 100:
                    case 101:
                    case 103:
                    case 104:
                    case 105:
                    case 109:
                    case 200:
                        return YUE_ORDER_STATUS_NORMAL;
                }

                //（8）订单状态：取消的条目
                if (status == 102 || status == 108 || status == 300) {
                    return YUE_ORDER_STATUS_CANCEL;
                }
                //（9）订单状态：退款的条目
                if (status == 106 || status == 107 || status == 110) {
                    return YUE_ORDER_STATUS_REFUND;
                }

                //（10）订单状态：其余状态
                return YUE_ORDER_STATUS_INFO;
            // The order-info label shares YUE_ORDER_STATUS_INFO with unlisted status codes, so the
            // adapter cannot tell the two apart by type.
            case "订单信息":
                return YUE_ORDER_STATUS_INFO;

            default:
                return YUE_ORDER_DEFAULT;
        }
    }

    public String getTopFlag() {
        return topFlag;
    }

    public void setTopFlag(String topFlag) {
        this.topFlag = topFlag;
    }

    public OrderDetailsDataListBean getDataList() {
        return dataList;
    }

    public void setDataList(OrderDetailsDataListBean dataList) {
        this.dataList = dataList;
    }
}
