/*
 * Uploads a cover theme made of the chosen music name and lyrics. It then runs a short countdown
 * before telling the view the upload is done.
 */
package app.cover;

import app.base.BasePresenter;
import app.contract.UploadThemeContract;

import com.prisano.biz.api.ApiClient;
import com.prisano.libs.rx.RxSchedulers;

import io.reactivex.Observable;

import java.util.Map;
import java.util.concurrent.TimeUnit;

public class CoverSubmitPresenter extends BasePresenter<UploadThemeContract.UploadThemeView> implements UploadThemeContract.UploadThemePresenter {

    @Override
    public void uploadTheme(String musicName, String lyrics) {
        // An empty music name stops here with a toast and no request is sent.
        if (isEmptyText(musicName)) {
            getView().showToast("请选择音乐");
            return;
        }
        Map<String, Object> params = createParams();
        params.put("cover_music_name", musicName);
        params.put("lyrics_text", lyrics);
        addDisposable(
                ApiClient.getApiService()
                        .addCoverTheme(params)
                        .flatMap(response -> Observable.interval(0, 1, TimeUnit.SECONDS)
                                .take(3)
                                .map(time -> 3 - time))
                        .filter(time -> time == 1)
                        .compose(RxSchedulers.applySchedulers())
                        .subscribeWith(new CountdownObserver(this, getView()))
        );
    }
}
