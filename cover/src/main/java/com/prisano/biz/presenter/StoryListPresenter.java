/*
 * Pages one user's stories through getStoryList and tells the view a load has started before the
 * request. Page 1 replaces the list and flags an empty state when nothing comes back, and later
 * pages append. A page shorter than pageSize ends paging.
 */
package com.prisano.biz.presenter;

import app.base.BasePresenter;

import com.prisano.biz.api.ApiClient;
import com.prisano.biz.base.ProgressObserver;
import com.prisano.biz.bean.StoryBean;
import com.prisano.biz.contract.StoryContract;
import com.prisano.libs.rx.RxSchedulers;

import java.util.List;
import java.util.Map;

/** Pages the stories of a user. */
public class StoryListPresenter extends BasePresenter<StoryContract.StoryListView> {

    public void loadStories(String userId, int pageSize, int pageIndex) {
        Map<String, Object> params = createParams();
        params.put("user_id", userId);
        params.put("page_size", pageSize);
        params.put("page_index", pageIndex);
        // onLoadStart is called before subscribing, on every page and not only the first.
        getView().onLoadStart();
        addDisposable(ApiClient.getApiService().getStoryList(params)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new ProgressObserver<List<StoryBean>>(getView()) {
                    @Override
                    public void onSuccess(List<StoryBean> list) {
                        if (pageIndex == 1) {
                            if (list.isEmpty()) {
                                getView().showEmptyView();
                            }
                            getView().showStories(list);
                        } else {
                            getView().appendStories(list);
                        }
                        // Example: pageSize 15 with 15 stories leaves paging open, while 3 stories
                        // calls showLoadMoreEnd.
                        if (list.size() < pageSize) {
                            getView().showLoadMoreEnd();
                        }
                    }
                }));
    }
}
