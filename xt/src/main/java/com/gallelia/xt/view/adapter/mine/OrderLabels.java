package com.gallelia.xt.view.adapter.mine;

/** Button labels {refuse, agree} of an order row by status, buyer or seller side; the order fragments pick their action from these texts. null hides the button: the row's own 私信 and 更多 do what a 私信 or 更多 here would. */
class OrderLabels {
    static String[] buyer(int status) {
        switch (status) {
            case 100: return new String[]{"取消", null};
            case 101: return new String[]{"取消", "支付"};
            case 102: return new String[]{"申请退款", "放款"};
            case 103:
            case 105: return new String[]{null, "评价"};
            default: return new String[]{null, null};
        }
    }

    static String[] seller(int status) {
        switch (status) {
            case 100: return new String[]{"取消", "改价"};
            case 101: return new String[]{null, "改价"};
            case 102: return new String[]{null, "催促放款"};
            case 106: return new String[]{"拒绝", "同意"};
            case 103:
            case 105: return new String[]{null, "评价"};
            default: return new String[]{null, null};
        }
    }

    /** Labels {chat, more, refuse, agree} of a service order row in the seller's 订单管理, the texts ServiceManagerSignUpAllFragment acts on; null hides the button. */
    static String[] serviceSeller(int status) {
        switch (status) {
            case 100: return new String[]{"改价", "私信", "拒绝", "确定价格"};
            case 101: return new String[]{"私信", "更多", null, "取消"};
            case 102: return new String[]{"私信", "更多", null, "催促放款"};
            case 106: return new String[]{"私信", "更多", "拒绝", "同意"};
            case 103:
            case 105: return new String[]{"私信", "更多", null, "评价"};
            default: return new String[]{"私信", "更多", null, null};
        }
    }
}
