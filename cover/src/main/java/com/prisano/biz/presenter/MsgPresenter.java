/*
 * Three entry points map a message kind to a msg_type code and share one paging request to
 * getStoryMsgList. Each result page is routed by pageIndex: page 1 refreshes the view's list and
 * later pages append. A page shorter than pageSize tells the view no more data follows.
 */
package com.prisano.biz.presenter;

import app.base.BasePresenter;

import com.prisano.biz.api.ApiClient;
import com.prisano.biz.base.ProgressObserver;
import com.prisano.biz.bean.MainMsgBean;
import com.prisano.biz.contract.MsgListContract;
import com.prisano.libs.rx.RxSchedulers;

import java.util.List;
import java.util.Map;

/** Pages the follow, praise and system messages of the older message screens. */
public class MsgPresenter extends BasePresenter<MsgListContract.MsgListView> {

    public void loadSystemMsg(int pageSize, int pageIndex) {
        load(1, pageSize, pageIndex);
    }

    public void loadPraiseMsg(int pageSize, int pageIndex) {
        load(3, pageSize, pageIndex);
    }

    public void loadFollowMsg(int pageSize, int pageIndex) {
        load(4, pageSize, pageIndex);
    }

    /**
     * The observer below captures pageSize and pageIndex, so each response is judged against the
     * page it asked for.
     */
    private void load(int msgType, int pageSize, int pageIndex) {
        Map<String, Object> params = createParams();
        params.put("msg_type", msgType);
        params.put("page_size", pageSize);
        params.put("page_index", pageIndex);
        addDisposable(ApiClient.getApiService().getStoryMsgList(params)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new ProgressObserver<List<MainMsgBean>>(getView()) {
                    @Override
                    public void onSuccess(List<MainMsgBean> list) {
                        if (pageIndex == 1) {
                            // An empty page 1 still reaches onRefreshData after showEmpty, so the
                            // old rows are replaced by nothing.
                            if (list.isEmpty()) {
                                getView().showEmpty();
                            }
                            getView().onRefreshData(list);
                        } else {
                            getView().onLoadMoreData(list);
                        }
                        // Example: with pageSize 20, a page of 7 calls onNoMoreData, while exactly
                        // 20 leaves paging open. It then takes one more request, returning 0
                        // items, to end it.
                        if (list.size() < pageSize) {
                            getView().onNoMoreData();
                        }
                    }
                }));
    }
}
