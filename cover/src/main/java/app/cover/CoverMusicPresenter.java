/*
 * Builds paged music requests for a keyword search, a user's original music, a special, and a
 * channel or banner listing, and shows every page through showMusicList. Each request method fills
 * a map from createParams, sends it through ApiClient with the shared schedulers, and subscribes
 * an observer that keeps the requested page index. On success that observer calls showMusicList.
 * On error, for any page after 1, it calls onLoadMoreFailed with the index before it. Every
 * subscription is kept with addDisposable, and loadSpecialMusics is the one method that can return
 * without sending a request.
 */
package app.cover;

import app.base.BasePresenter;
import app.contract.CoverMusicContract;

import com.prisano.biz.api.ApiClient;
import com.prisano.biz.bean.cover.CoverMusicBean;
import com.prisano.libs.rx.RxSchedulers;

import io.reactivex.disposables.Disposable;

import java.util.List;
import java.util.Map;

/**
 * Four music queries share showMusicList, and each observer passes its page index back to it.
 */
public class CoverMusicPresenter extends BasePresenter<CoverMusicContract.CoverMusicView>
        implements CoverMusicContract.CoverMusicPresenter {
    @Override
    public void searchMusics(String channelId, String keyWord, int pageSize, int pageIndex) {
        // channelId and keyWord are optional filters: an empty value leaves its key out of the
        // map, so no empty string is sent.
        Map<String, Object> map = createParams();
        if (!isEmptyText(channelId)) {
            map.put("cover_channel_id", channelId);
        }
        if (!isEmptyText(keyWord)) {
            map.put("key_word", keyWord);
        }
        map.put("page_size", pageSize);
        map.put("page_index", pageIndex);
        Disposable disposable;
        // The same pageIndex goes to the observer, so the result is treated as a first or later
        // page by the index that was asked for, not by anything in the response.
        disposable = ApiClient.getApiService().getMusicList(map)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new CoverSearchMusicObserver(this, getView(), pageIndex));
        addDisposable(disposable);
    }

    @Override
    public void loadOriginalMusics(String userId, int pageSize, int pageIndex) {
        Map<String, Object> params;
        params = createParams();
        // userId is put without an empty check, unlike the optional filters in searchMusics and
        // loadCoverMusics.
        params.put("user_id", userId);
        params.put("page_size", pageSize);
        params.put("page_index", pageIndex);
        Disposable disposable;
        disposable = ApiClient.getApiService().getOriginalMusicList(params)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new CoverUserMusicObserver(this, getView(), pageIndex));
        addDisposable(disposable);
    }

    @Override
    public void loadSpecialMusics(String specialId, int pageSize, int pageIndex) {
        // An empty special id stops here with a toast. No request is made and no observer runs.
        if (isEmptyText(specialId)) {
            getView().showToast("specialId为空");
            return;
        }
        Map<String, Object> params;
        params = createParams();
        params.put("special_id", specialId);
        params.put("page_size", pageSize);
        params.put("page_index", pageIndex);
        Disposable disposable;
        // This uses the same getCoverMusicList call as loadCoverMusics, but sends special_id in
        // place of a channel or banner id and uses its own observer.
        disposable = ApiClient.getApiService().getCoverMusicList(params)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new CoverSpecialMusicObserver(this, getView(), pageIndex));
        addDisposable(disposable);
    }

    @Override
    public void loadCoverMusics(int type, String id, String keyWord, int pageSize, int pageIndex) {
        Map<String, Object> map;
        map = createParams();
        // The id is a channel id for type 0, a banner id otherwise
        if (!isEmptyText(id)) {
            // When the id is empty, neither cover_channel_id nor banner_id is sent.
            if (type == 0) {
                map.put("cover_channel_id", id);
            } else {
                map.put("banner_id", id);
            }
        }
        if (!isEmptyText(keyWord)) {
            map.put("key_word", keyWord);
        }
        map.put("page_size", pageSize);
        map.put("page_index", pageIndex);
        Disposable disposable;
        // A failure here goes to CoverBannerMusicObserver; for example, a failed page 3 passes 2
        // to onLoadMoreFailed.
        disposable = ApiClient.getApiService().getCoverMusicList(map)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new CoverBannerMusicObserver(this, getView(), pageIndex));
        addDisposable(disposable);
    }

    /**
     * Page 1 shows the items or the empty view. Later pages append, and an
     * empty later page ends load-more.
     */
    final void showMusicList(int pageIndex, List<CoverMusicBean> items) {
        // For example, page 1 with no items calls showMusicEmpty, while page 2 with no items calls
        // showNoMore.
        int size = items.size();
        if (pageIndex == 1) {
            if (size != 0) {
                getView().showMusics(items);
            } else {
                getView().showMusicEmpty();
            }
        } else {
            if (size != 0) {
                getView().appendMusics(items);
            } else {
                getView().showNoMore();
            }
        }
    }
}
