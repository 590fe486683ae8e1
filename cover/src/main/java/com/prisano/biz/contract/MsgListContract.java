/*
 * Lets a presenter refresh or extend a paged message list, end paging, show loading or show a
 * message.
 */
package com.prisano.biz.contract;

import app.base.MvpView;

import com.prisano.biz.bean.MainMsgBean;

import java.util.List;

/** Views of the older message lists (MsgFollowActivity, MsgPraiseActivity, MsgSystemActivity). */
public interface MsgListContract {
    interface MsgListView extends MvpView {
        void onRefreshData(List<MainMsgBean> newData);

        void onLoadMoreData(List<MainMsgBean> loadMoreList);

        void onNoMoreData();

        void showLoading();

        void showMessage(String message);
    }
}
