/*
 * Pages a collected-song list, for the current user or for a user whose id is given. The id is
 * kept in a field, so later calls to the two-argument loadSongs keep asking for the last user
 * given. On page 1 the result replaces the list and sets the count; later pages append; a short
 * page ends paging.
 */
package com.prisano.biz.presenter;

import app.base.BasePresenter;

import com.prisano.biz.api.ApiClient;
import com.prisano.biz.base.ProgressObserver;
import com.prisano.biz.bean.MainRecommendBean;
import com.prisano.biz.contract.CollectContract;
import com.prisano.libs.rx.RxSchedulers;

import java.util.List;
import java.util.Map;

/** Pages the collected songs of the user (or of the user whose page is shown). */
public class CollectPresenter extends BasePresenter<CollectContract.CollectedSongsView> {
    /**
     * Set only by the three-argument loadSongs and never cleared; while it is null, the request
     * carries no user_id.
     */
    private String userId;

    public void loadSongs(int pageSize, int pageIndex) {
        load(pageSize, pageIndex);
    }

    public void loadSongs(String userId, int pageSize, int pageIndex) {
        this.userId = userId;
        load(pageSize, pageIndex);
    }

    private void load(int pageSize, int pageIndex) {
        Map<String, Object> params = createParams();
        if (userId != null) {
            params.put("user_id", userId);
        }
        params.put("page_size", pageSize);
        params.put("page_index", pageIndex);
        addDisposable(ApiClient.getApiService().getCollectMusicList(params)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new ProgressObserver<List<MainRecommendBean.MusiListBean>>(getView()) {
                    @Override
                    public void onSuccess(List<MainRecommendBean.MusiListBean> list) {
                        if (pageIndex == 1) {
                            if (list.isEmpty()) {
                                getView().showEmptyView();
                            }
                            // The count is the size of the first page alone. For example, it is 12
                            // when pageSize is 20 and 12 songs came back.
                            getView().showSongCount(list.size());
                            getView().showSongs(list);
                        } else {
                            getView().appendSongs(list);
                        }
                        // A short page ends paging on any page, including page 1, so an empty
                        // first page gets the empty view, an empty list and the no-more signal
                        // together.
                        if (list.size() < pageSize) {
                            getView().showNoMoreData();
                        }
                        // Reached only on success; an error ends in the observer's handling
                        // without this call.
                        getView().onLoadFinished();
                    }
                }));
    }
}
