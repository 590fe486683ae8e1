/*
 * Backs the cover search screen. It keeps recent search terms as a JSON string list in
 * preferences, fetches hot search words, pages through MV results and toggles following a user.
 * History writes and reads run inside Observable chains with the app's schedulers, so preference
 * access and JSON conversion happen in the stream. Each result reaches the view through its own
 * observer, and every subscription goes to addDisposable. MV results go to the same view, cast to
 * the MV search contract by mvSearchView.
 */
package app.cover;

import android.text.TextUtils;

import app.base.BasePresenter;
import app.contract.CoverFilterContract;
import app.contract.CoverMvSearchContract;

import com.prisano.biz.api.ApiClient;
import com.prisano.biz.bean.cover.CoverMvBean;
import com.prisano.libs.rx.RxSchedulers;
import com.prisano.libs.util.ListUtils;
import com.prisano.libs.utils.StringListJsonUtils;
import com.prisano.libs.util.PreferenceHelper;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CoverSearchPresenter extends BasePresenter<CoverFilterContract.CoverFilterView>
        implements CoverFilterContract.CoverFilterPresenter, CoverMvSearchContract.CoverMvSearchPresenter {
    @Override
    public void saveSearchHistory(String keyword, List<String> history) {
        // Puts keyword first, then the old entries minus any equal to keyword, so a repeated term
        // moves to the front instead of appearing twice. Example: keyword "b" with history [a, b,
        // c] gives [b, a, c].
        List<String> current = new ArrayList<>();
        current.add(keyword);
        for (String item : history) {
            // TextUtils.equals counts two nulls as equal, so a null keyword also drops null
            // entries.
            if (!TextUtils.equals(item, keyword)) {
                current.add(item);
            }
        }
        Disposable disposable;
        disposable = Observable.just(current)
                .map(it -> {
                    List<String> list;
                    list = it;
                    // Only the five most recent terms are stored
                    if (list.size() > 5) {
                        // Example: six entries [k, a, b, c, d, e] become [k, a, b, c, d]. This
                        // trimmed list is both saved and passed on to
                        // CoverSearchHistorySaveObserver.
                        list = list.subList(0, 5);
                    }
                    PreferenceHelper.putString("key_cover_search_json", StringListJsonUtils.toJson(list));
                    return list;
                }).compose(RxSchedulers.applySchedulers())
                .subscribeWith(new CoverSearchHistorySaveObserver(this, getView()));
        addDisposable(disposable);
    }

    @Override
    public void clearSearchHistory() {
        // Removes only the stored key. No view callback is made, so the history on screen stays
        // until the view clears it.
        PreferenceHelper.remove("key_cover_search_json");
    }

    @Override
    public void loadSearchHistory() {
        Disposable disposable;
        // The emitted value is never read; it only starts the chain so the preference read runs
        // inside the stream.
        disposable = Observable.just("Cover")
                .map(it -> {
                    String str;
                    str = PreferenceHelper.getString("key_cover_search_json");
                    // An empty stored string, or a decoded list that ListUtils.isNotEmpty rejects,
                    // yields a fresh empty ArrayList, so the load observer receives a list in
                    // either case.
                    if (isEmptyText(str)) {
                        return new ArrayList<String>();
                    } else {
                        List<String> list;
                        list = StringListJsonUtils.fromJson(str);
                        if (ListUtils.isNotEmpty(list)) {
                            return list;
                        } else {
                            return new ArrayList<String>();
                        }
                    }
                }).compose(RxSchedulers.applySchedulers())
                .subscribeWith(new CoverSearchHistoryLoadObserver(this, getView()));
        addDisposable(disposable);
    }

    @Override
    public void loadHotSearches() {
        Disposable disposable;
        // Sends only the base parameters from createParams; the words go to
        // CoverHotSearchObserver.
        disposable = ApiClient.getApiService().getPopularWords(createParams())
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new CoverHotSearchObserver(this, getView()));
        addDisposable(disposable);
    }

    @Override
    public void loadMvs(int id, int pageIndex, String idKey, String detail) {
        // id is sent under the parameter name idKey, so the caller chooses which filter it
        // sets. detail is passed to getMvDetailList separately.
        Map<String, Object> params = createParams();
        // showCoverMvs treats page 1 as the first page, so paging starts at 1.
        params.put("page_index", pageIndex);
        params.put(idKey, id);
        addDisposable(
                ApiClient.getApiService()
                        .getMvDetailList(detail, params)
                        .compose(RxSchedulers.applySchedulers())
                        .subscribeWith(new CoverMvObserver(this, getView(), pageIndex))
        );
    }

    /**
     * Page 1 with results calls showMvs, and an empty page 1 calls showNoMvs.
     * Later pages call appendMvs, or showNoMoreMvs when empty. data must be non-null.
     */
    void showCoverMvs(int pageIndex, List<CoverMvBean> data) {
        // The view comes from mvSearchView, so the attached view must also implement
        // CoverMvSearchView.
        int size = data.size();
        if (pageIndex == 1) {
            if (size != 0) {
                mvSearchView().showMvs(data);
            } else {
                mvSearchView().showNoMvs();
            }
        } else {
            if (size != 0) {
                mvSearchView().appendMvs(data);
            } else {
                mvSearchView().showNoMoreMvs();
            }
        }
    }

    @Override
    public void toggleFollow(int followState, String followUserId) {
        Map<String, Object> params = createParams();
        params.put("follow_user_id", followUserId);
        Observable<Object> observable;
        // followState is the current state. 0 means not followed, so addFollow runs and the new
        // state 1 is passed on. Any other value runs delFollow and passes 0.
        // CoverSearchFollowObserver receives the reassigned value.
        if (followState == 0) {
            followState = 1;
            observable = ApiClient.getApiService().addFollow(params);
        } else {
            followState = 0;
            observable = ApiClient.getApiService().delFollow(params);
        }
        addDisposable(
                observable
                        .compose(RxSchedulers.applySchedulers())
                        .subscribeWith(new CoverSearchFollowObserver(this, getView(), followState))
        );
    }

    private CoverMvSearchContract.CoverMvSearchView mvSearchView() {
        // The view is declared as CoverFilterView, and this cast throws ClassCastException if the
        // attached view does not also implement CoverMvSearchView.
        return (CoverMvSearchContract.CoverMvSearchView) getView();
    }
}
