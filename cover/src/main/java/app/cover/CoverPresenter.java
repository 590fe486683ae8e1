/*
 * Loads cover MV data for the tag view: user, collected, index and per-music pages, a single
 * recording, a children URL, and deletion. Each method builds the base param map, adds its own
 * fields, applies RxSchedulers and subscribes an observer, registering it for disposal on detach.
 * The observer receives the view held at call time. The user and collected page observers pass
 * each list back to dispatchCoverMvs, which uses the page index to choose between show and append
 * and the list size to choose the empty case.
 */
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
public class CoverPresenter extends BasePresenter<CoverTagContract.CoverTagView>
                            implements CoverTagContract.CoverTagPresenter {

    /**
     * Pages start at 1. dispatchCoverMvs treats page 1 as a first load and any other page as an
     * append, and on a failed later page the observer reports pageIndex - 1 so the view can step
     * back.
     */
    @Override
    public void loadUserMvs(String userId, int pageSize, int pageIndex) {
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
     * Same paging as loadUserMvs but against getMvCollectList.
     */
    @Override
    public void loadCollectedMvs(String userId, int pageSize, int pageIndex) {
        Map<String, Object> params = createParams();
        params.put("user_id", userId);
        params.put("page_size", pageSize);
        params.put("page_index", pageIndex);
        //添加请求
        addDisposable(ApiClient.getApiService()
                .getMvCollectList(params)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new UserCoverMvListObserver(this, getView(), pageIndex)));
    }

    /**
     * Sends no user id, only the paging fields, and the results go to TagTabMvObserver along with
     * the requested page.
     */
    @Override
    public void loadIndexMvs(int pageSize, int pageIndex) {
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
     * Sends only the base params, and the returned URL is passed to showChildrenUrl.
     */
    @Override
    public void loadChildrenUrl() {
        Map<String, Object> params = createParams();
        addDisposable(ApiClient
                .getApiService()
                .getChildrenUrl(params)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new ChildrenUrlObserver(this, getView())));
    }

    /**
     * coverMusicId goes out as cover_music_id, coverType as cover_type and sortType as get_type.
     */
    @Override
    public void loadMusicMvs(String coverMusicId, int coverType, int sortType, int pageSize, int pageIndex) {
        Map<String, Object> params = createParams();
        params.put("cover_music_id", coverMusicId);
        params.put("cover_type", coverType);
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
    public void loadRecording(String coverRecordingId) {
        Map<String, Object> params = createParams();
        params.put("cover_recording_id", coverRecordingId);
        //添加请求
        addDisposable(ApiClient
                .getApiService()
                .getCoverRecordingDetail(params)
                .map(value -> {
                    // The detail endpoint returns one bean. Wrapping it in a one-element list lets
                    // CoverMvListObserver hand it to showMvs through the same path a list page
                    // takes.
                    List<CoverMvBean> results = new ArrayList<>();
                    results.add(value);
                    return results;
                })
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new CoverMvListObserver(this, getView())));
    }

    /**
     * Deletes a recording. The id is also given to the observer, which reports it back through
     * onMvDeleted.
     */
    @Override
    public void deleteRecording(String coverRecordingId) {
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
     * value must be non-null. On page 1, a non-empty list goes to showMvs and an empty one
     * calls showNoMvs. On later pages, a non-empty list goes to appendMvs and an empty one
     * calls showNoMoreMvs.
     */
    final void dispatchCoverMvs(int pageIndex, List<CoverMvBean> value){
        // Worked cases: page 1 with 0 items calls showNoMvs, page 3 with 10 items calls appendMvs,
        // and page 3 with 0 items calls showNoMoreMvs.
        int size = value.size();
        if (pageIndex == 1){
            if (size != 0){
                getView()
                        .showMvs(value);
            }else getView().showNoMvs();
        }else {
            if (size != 0){
                getView()
                        .appendMvs(value);
            }else getView().showNoMoreMvs();
        }
    }
}
