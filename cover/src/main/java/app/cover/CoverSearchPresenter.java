package app.cover;

import android.text.TextUtils;

import app.base.BasePresenter;
import app.contract.CoverFilterContract;

import com.prisano.biz.api.ApiClient;
import com.prisano.libs.rx.RxSchedulers;
import com.prisano.libs.util.ListUtils;
import com.prisano.libs.utils.PlayerEventListener;
import com.prisano.libs.util.PreferenceHelper;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class CoverSearchPresenter extends BasePresenter<CoverFilterContract.CoverFilterView>
        implements CoverFilterContract.CoverFilterPresenter {
    @Override
    public void showFilter(String filter, List<String> filterList) {
        List<String> current = new ArrayList<>();
        current.add(filter);
        for (String item : filterList) {
            if (!TextUtils.equals(item, filter)) {
                current.add(item);
            }
        }
        Disposable disposable;
        // Trimming and saving happen inside the chain, before the result reaches the observer.
        disposable = Observable.just(current)
                .map(it -> {
                    List<String> list;
                    list = it;
                    // Only the five most recent terms are stored
                    if (list.size() > 5) {
                        // For [b, a, c, d, e, f] this keeps [b, a, c, d, e]; the trimmed list is
                        // both saved and shown.
                        list = list.subList(0, 5);
                    }
                    PreferenceHelper.putString("key_cover_search_json", PlayerEventListener.toJson(list));
                    return list;
                }).compose(RxSchedulers.applySchedulers())
                .subscribeWith(new CoverSearchHistorySaveObserver(this, getView()));
        addDisposable(disposable);
    }

    @Override
    public void clearFilter() {
        PreferenceHelper.remove("key_cover_search_json");
    }

    @Override
    public void applyFilter() {
        Disposable disposable;
        disposable = Observable.just("Cover")
                .map(it -> {
                    String str;
                    str = PreferenceHelper.getString("key_cover_search_json");
                    // A missing key and an empty decoded list both produce a new empty list for
                    // the observer.
                    if (isEmptyText(str)) {
                        return new ArrayList<String>();
                    } else {
                        List<String> list;
                        list = PlayerEventListener.fromJson(str);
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
    public void resetFilter() {
        Disposable disposable;
        disposable = ApiClient.getApiService().getCoverHotSearch(createParams())
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new CoverHotSearchObserver(this, getView()));
        addDisposable(disposable);
    }
}
