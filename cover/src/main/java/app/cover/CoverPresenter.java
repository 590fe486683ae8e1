package app.cover;

import app.base.BasePresenter;
import app.contract.CoverTagContract;

import com.prisano.biz.api.ApiClient;
import com.prisano.biz.bean.cover.CoverMvBean;
import com.prisano.libs.rx.RxSchedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

//翻唱专享列表Presenter实现
public class CoverPresenter extends BasePresenter<CoverTagContract.CoverTagPresenter>
                            implements CoverTagContract.CoverTagView {

    /**
     * Pages the user's cover MVs. pageIndex is also handed to the observer, so results and
     * failures are handled per page.
     */
    @Override
    public void showTagList(String userId, int pageSize, int pageIndex) {
        Map<String, Object> params = createParams();
        params.put("user_id", userId);
        params.put("page_size", pageSize);
        params.put("page_index", pageIndex);
        //添加请求
        addDisposable(ApiClient
                .getApiService()
                .getMyMvList(params)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new UserCoverMvPageObserver(this, getView(), pageIndex)));
    }

    /**
     * Same paging as showTagList but against getMvCollectList. coverMvTagId is sent under the
     * user_id key.
     */
    @Override
    public void showTagDetail(String coverMvTagId, int pageSize, int pageIndex) {
        Map<String, Object> params = createParams();
        params.put("user_id", coverMvTagId);
        params.put("page_size", pageSize);
        params.put("page_index", pageIndex);
        //添加请求
        addDisposable(ApiClient.getApiService()
                .getMvCollectList(params)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new UserCoverMvListObserver(this, getView(), pageIndex)));
    }

    @Override
    public void showTagTab(int pageSize, int pageIndex) {
        Map<String, Object> params = createParams();
        params.put("page_size", pageSize);
        params.put("page_index",pageIndex);
        //添加请求
        addDisposable(ApiClient
        .getApiService()
        .getCoverMvIndex(params)
        .compose(RxSchedulers.applySchedulers())
        .subscribeWith(new TagTabMvObserver(this, getView(), pageIndex)));
    }

    /**
     * Sends only the base params, and the returned name is passed to selectTag.
     */
    @Override
    public void refreshTag() {
        Map<String, Object> params = createParams();
        addDisposable(ApiClient
                .getApiService()
                .getChildrenUrl(params)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new CoverUserNameObserver(this, getView())));
    }

    /**
     * tagId goes out as cover_music_id, type as cover_type and sortType as get_type.
     */
    @Override
    public void showTagMv(String tagId, int type, int sortType, int pageSize, int pageIndex) {
        Map<String, Object> params = createParams();
        params.put("cover_music_id", tagId);
        params.put("cover_type", type);
        params.put("get_type", sortType);
        params.put("page_size", pageSize);
        params.put("page_index", pageIndex);
        //添加请求
        addDisposable(ApiClient
                .getApiService()
                .getCoverRecordingList(params)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new CoverMusicMvObserver(this, getView(), pageIndex)));
    }

    @Override
    public void showTagTitle(String mvId) {
        Map<String, Object> params = createParams();
        params.put("cover_recording_id", mvId);
        //添加请求
        addDisposable(ApiClient
                .getApiService()
                .getCoverRecordingDetail(params)
                .map(value -> {
                    // Wraps the single detail result in a list so it matches the List type that
                    // CoverMvListObserver expects.
                    List<CoverMvBean> results = new ArrayList<>();
                    results.add(value);
                    return results;
                })
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new CoverMvListObserver(this, getView())));
    }

    /**
     * Deletes a recording. The id is also given to the observer, which reports it back through
     * onTagChange.
     */
    @Override
    public void showTagName(String coverRecordingId) {
        Map<String, Object> params = createParams();
        params.put("cover_recording_id", coverRecordingId);
        //添加请求
        addDisposable(ApiClient
                .getApiService()
                .deleteMv(params)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new CoverRecordingDeleteObserver(CoverPresenter.this, getView(), coverRecordingId)));
    }

    /**
     * value must be non-null. On page 1, a non-empty list goes to appendTagMvs and an empty one
     * calls hideTagLoading. On later pages, a non-empty list goes to showTagMvs and an empty one
     * calls showTagEmpty.
     */
    final void dispatchCoverMvs(int pageIndex, List<CoverMvBean> value){
        int size = value.size();
        if (pageIndex == 1){
            if (size != 0){
                ((CoverTagContract.CoverTagPresenter)getView())
                        .appendTagMvs(value);
            }else getView().hideTagLoading();
        }else {
            if (size != 0){
                ((CoverTagContract.CoverTagPresenter)getView())
                        .showTagMvs(value);
            }else getView().showTagEmpty();
        }
    }
}
