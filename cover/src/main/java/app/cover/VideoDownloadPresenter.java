/*
 * Fetches a video for the cover view into a cache file under AppConstants.videoDir and hands its
 * path to onVideoDownloaded. loadVideo picks the file name and returns at once when the file
 * exists; otherwise downloadVideo streams the body to the file through ResponseBodyToFileFunction.
 * A failed download deletes the file and shows a toast.
 */
package app.cover;

import app.base.BasePresenter;
import app.contract.CoverRecommendContract;

import com.prisano.biz.api.ApiService;
import com.prisano.biz.api.RetrofitManager;
import com.prisano.biz.common.AppConstants;
import com.prisano.libs.rx.RxSchedulers;
import com.prisano.libs.util.ListUtils;

import io.reactivex.disposables.Disposable;

import java.io.File;

import retrofit2.Retrofit;

public class VideoDownloadPresenter extends BasePresenter<CoverRecommendContract.CoverRecommendView> implements CoverRecommendContract.CoverRecommendPresenter {
    private void downloadVideo(final String url, final File videoFile) {
        // Uses the default client builder from RetrofitManager, without the longer timeouts set
        // for accompaniment downloads.
        Retrofit retrofit = RetrofitManager.getInstance().newRetrofitBuilder(RetrofitManager.getInstance().createClientBuilder()).build();
        ApiService apiService = retrofit.create(ApiService.class);

        Disposable disposable = apiService.downloadFile(url)
                .map(new ResponseBodyToFileFunction(videoFile))
                .compose(RxSchedulers.applySchedulers())
                .subscribe(file -> {
                    if (getView() != null) {
                        getView().onVideoDownloaded(file.getAbsolutePath());
                    }
                }, throwable -> {
                    // Deleting the partial file matters because loadVideo treats any existing file
                    // as already downloaded.
                    videoFile.delete();
                    if (getView() != null) {
                        getView().showToast("加载失败");
                    }
                });
        addDisposable(disposable);
    }

    /**
     * Same naming scheme as accompaniment caching: "xt" plus ListUtils.hash of the URL.
     */
    private String buildCacheName(String url) {
        return "xt" + ListUtils.hash(url);
    }

    @Override
    public void loadVideo(String videoUrl) {
        if (isEmptyText(videoUrl)) {
            getView().showToast("找不到视频路径");
            return;
        }

        // The name is "xt" plus the URL's hash plus everything from the last dot on:
        // ".../clip.mp4" gives "xt<hash>.mp4". Without a dot after the last slash there is no suffix.
        String fileName = buildCacheName(videoUrl);
        int dotIndex = videoUrl.lastIndexOf(".");
        // For a URL whose last dot lies in the host name, before the final slash, the name stays
        // "xt<hash>".
        if (dotIndex > videoUrl.lastIndexOf("/")) {
            fileName = fileName + videoUrl.substring(dotIndex);
        }
        String folderPath = AppConstants.videoDir;

        File folder = new File(folderPath);
        // mkdirs creates any missing parent folders too; its result is not checked.
        if (!folder.exists()) {
            folder.mkdirs();
        }

        File videoFile = new File(folder, fileName);
        if (videoFile.exists()) {
            if (getView() != null) {
                getView().onVideoDownloaded(videoFile.getAbsolutePath());
            }
            return;
        }

        downloadVideo(videoUrl, videoFile);
    }
}
