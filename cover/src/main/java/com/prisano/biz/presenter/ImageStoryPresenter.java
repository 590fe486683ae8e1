/*
 * Pages the recommended story covers: page 1 replaces them, later pages append, and a page shorter
 * than pageSize ends paging. onLoadFinished follows each success. On error the observer's own
 * handling runs first, and then the view is told to offer a retry.
 */
package com.prisano.biz.presenter;

import app.base.BasePresenter;

import com.prisano.biz.api.ApiClient;
import com.prisano.biz.base.ProgressObserver;
import com.prisano.biz.bean.ImageStoryBean;
import com.prisano.biz.contract.ImageStoryContract;
import com.prisano.libs.rx.RxSchedulers;

import java.util.List;
import java.util.Map;

/** Pages the recommended story covers. */
public class ImageStoryPresenter extends BasePresenter<ImageStoryContract.ImageStoryView> {

    public void loadImageStories(int pageSize, int pageIndex) {
        Map<String, Object> params = createParams();
        params.put("page_size", pageSize);
        params.put("page_index", pageIndex);
        addDisposable(ApiClient.getApiService().getImageStoryList(params)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new ProgressObserver<List<ImageStoryBean>>(getView()) {
                    @Override
                    public void onSuccess(List<ImageStoryBean> list) {
                        // For example, pageSize 12 with 12 covers leaves paging open, while 5
                        // covers calls onLoadMoreEnd before onLoadFinished.
                        if (pageIndex == 1) {
                            getView().setCovers(list);
                        } else {
                            getView().appendCovers(list);
                        }
                        if (list.size() < pageSize) {
                            getView().onLoadMoreEnd();
                        }
                        getView().onLoadFinished();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Called only after super.onError, so the view's retry state comes after
                        // the observer's own error handling.
                        getView().onRetry();
                    }
                }));
    }
}
