/*
 * Turns an accompaniment URL into the path of decoded PCM audio for the cover view. The URL maps
 * to a cached audio file under the external cache folder, which is downloaded only when missing or
 * empty, and then to a PCM file beside it, which is decoded only when missing or empty. One Rx
 * chain runs both steps and passes its single result to showAccompanimentPcm, and any failure
 * along the way ends in one failure toast.
 */
package app.cover;

import app.base.BasePresenter;
import app.contract.CoverNoticeContract;

import com.prisano.biz.api.ApiService;
import com.prisano.biz.api.RetrofitManager;
import com.prisano.biz.app.BaseApplication;
import com.prisano.libs.rx.RxSchedulers;
import com.prisano.libs.util.ListUtils;
import com.prisano.libs.util.Logger;
import com.prisano.xtaudio.AudioUtils;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.UndeliverableException;
import io.reactivex.plugins.RxJavaPlugins;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import org.apache.commons.io.FileUtils;

import retrofit2.Retrofit;

public class AccompanimentPresenter extends BasePresenter<CoverNoticeContract.CoverNoticeView> implements CoverNoticeContract.CoverNoticePresenter {
    /**
     * Gives the cache name shared by the audio file and its PCM file: "xt" followed by
     * ListUtils.hash of the URL.
     */
    private String buildCacheName(String url) {
        return "xt" + ListUtils.hash(url);
    }

    @Override
    public void loadAccompaniment(String accompanyUrl) {
        if (this.isEmptyText(accompanyUrl)) {
            this.getView().showToast("伴奏路径错误");
        } else {

            Disposable disposable = Observable.just(accompanyUrl)
                    .flatMap(path -> {
                        String fileName = buildCacheName(accompanyUrl);
                        // Keeps everything from the last dot, so ".../song.mp3" gives
                        // "xt<hash>.mp3". With no dot at all, substring(-1) throws inside flatMap
                        // and the chain ends in the failure toast.
                        fileName = fileName + accompanyUrl.substring(accompanyUrl.lastIndexOf("."));
                        String folderPath = BaseApplication.getInstance().getApplicationContext().getExternalCacheDir().getAbsolutePath() + "/cache-cover";

                        File audioFile = new File(folderPath, fileName);

                        // A nonzero length is taken as a complete download; an empty file is
                        // fetched again.
                        if (audioFile.exists() && audioFile.length() != 0) {
                            return Observable.just(audioFile);
                        }

                        return downloadAudio(accompanyUrl, audioFile);
                    })
                    .flatMap(audioFile -> {
                        // The decoded PCM file sits next to the audio file.
                        String pcmFileString = audioFile.getAbsolutePath();
                        // With "xt<hash>.mp3" this gives "xt<hash>.pcm" in the same folder.
                        pcmFileString = pcmFileString.substring(0, pcmFileString.lastIndexOf(".")) + ".pcm";

                        File pcmFile = new File(pcmFileString);
                        if (pcmFile.exists() && pcmFile.length() != 0) {
                            return Observable.just(pcmFile.getAbsolutePath());
                        }

                        if (AudioUtils.decodeAudio(audioFile.getAbsolutePath(), pcmFile.getPath())) {
                            return Observable.just(pcmFile.getAbsolutePath());
                        }

                        // Removing the partial output keeps the length check above from taking it
                        // as a finished decode next time.
                        pcmFile.delete();
                        return Observable.error(new RuntimeException("音频解码失败"));
                    })
                    .compose(RxSchedulers.applySchedulers())
                    .subscribe(path -> {
                        // The view may be gone by the time the result arrives, so both callbacks
                        // check it.
                        if (getView() != null) {
                            getView().showAccompanimentPcm(path);
                        }
                    }, throwable -> {
                        if (getView() != null) {
                            getView().showToast("加载伴奏失败");
                        }
                    });
            addDisposable(disposable);
        }
    }

    private Observable<File> downloadAudio(String audioUrl, final File audioFile) {
        // Removes the partly written file when an error can no longer be delivered.
        RxJavaPlugins.setErrorHandler(throwable -> {
            if (throwable instanceof UndeliverableException) {
                audioFile.delete();
                Logger.log(AccompanimentPresenter.class.getName() + " UndeliverableException");
            }
        });

        // Each download builds its own client with 90-second connect and read timeouts and retry
        // on connection failure.
        OkHttpClient.Builder clientBuilder = RetrofitManager.getInstance().createClientBuilder();
        int timeout = 90;
        clientBuilder.connectTimeout(timeout, TimeUnit.SECONDS);
        clientBuilder.readTimeout(timeout, TimeUnit.SECONDS);
        clientBuilder.retryOnConnectionFailure(true);
        Retrofit retrofit = RetrofitManager.getInstance().newRetrofitBuilder(clientBuilder).build();
        ApiService apiService = retrofit.create(ApiService.class);

        return apiService.downloadFile(audioUrl)
                .flatMap(response -> {
                    // The whole body is read into memory before writing; writeByteArrayToFile
                    // creates missing parent folders, so cache-cover is not made beforehand.
                    FileUtils.writeByteArrayToFile(audioFile, response.bytes());
                    return Observable.just(audioFile);
                });
    }
}
