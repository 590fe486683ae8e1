/*
 * Joins, leaves and pages through MV topics. Each call starts from createParams, adds its fields,
 * subscribes a matching observer built with this presenter and the current view, and registers it
 * through addDisposable. showMvTopics picks the view call for a page of topics by page number and
 * emptiness.
 */
package app.cover;

import app.base.BasePresenter;
import app.contract.MvTopicContract;

import com.prisano.biz.api.ApiClient;
import com.prisano.biz.bean.MvTopicListBean;
import com.prisano.libs.rx.RxSchedulers;

import java.util.List;
import java.util.Map;

public class MvTopicPresenter extends BasePresenter<MvTopicContract.MvTopicView> implements MvTopicContract.MvTopicPresenter {
    @Override
    public void joinTopic(int mvTopicId) {
        Map<String, Object> params = createParams();
        // The topic id is sent as an int under mv_topic_id, the same key quitTopic uses.
        params.put("mv_topic_id", mvTopicId);
        addDisposable(
                ApiClient.getApiService()
                        .addFollowMvTopic(params)
                        .compose(RxSchedulers.applySchedulers())
                        .subscribeWith(new JoinObserver(this, getView()))
        );
    }

    @Override
    public void quitTopic(int mvTopicId) {
        Map<String, Object> params = createParams();
        params.put("mv_topic_id", mvTopicId);
        addDisposable(
                ApiClient.getApiService()
                        .delFollowMvTopic(params)
                        .compose(RxSchedulers.applySchedulers())
                        .subscribeWith(new CancelObserver(this, getView()))
        );
    }

    /**
     * Takes the page index before the page size; the index also goes to MvTopicObserver with the
     * request.
     */
    @Override
    public void loadTopics(int pageIndex, int pageSize) {
        Map<String, Object> params = createParams();
        params.put("page_size", pageSize);
        params.put("page_index", pageIndex);
        addDisposable(
                ApiClient.getApiService()
                        .getMvTopicList(params)
                        .compose(RxSchedulers.applySchedulers())
                        .subscribeWith(new MvTopicObserver(this, getView(), pageIndex))
        );
    }

    /**
     * Pages are 1-based. Page 1 goes to showTopics, or to showTopicEmpty when empty. Later
     * pages go to appendTopics, or to showNoMoreTopics when empty. The list must not be null.
     */
    final void showMvTopics(int pageIndex, List<MvTopicListBean> mvBeans) {
        // For example, page 1 with no topics calls showTopicEmpty, while page 3 with two topics
        // hands both to appendTopics.
        int size = mvBeans.size();
        if (pageIndex == 1) {
            if (size != 0) {
                getView().showTopics(mvBeans);
            } else {
                getView().showTopicEmpty();
            }
        } else if (size != 0) {
            getView().appendTopics(mvBeans);
        } else {
            getView().showNoMoreTopics();
        }
    }
}
