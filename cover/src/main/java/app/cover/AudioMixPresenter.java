/*
 * Turns a recorded accompaniment track and a vocal track into one AAC file. It either mixes the
 * two at the given volumes or encodes only the track whose volume is above zero. The resulting
 * file goes to MixAudioObserver, and both source files are deleted once a file has been emitted.
 */
package app.cover;

import app.base.BasePresenter;
import app.contract.CoverRatingContract;

import com.prisano.biz.app.BaseApplication;
import com.prisano.libs.rx.RxSchedulers;
import com.prisano.xtaudio.AudioUtils;

import io.reactivex.Observable;

import java.io.File;

public class AudioMixPresenter extends BasePresenter<CoverRatingContract.CoverRatingView>
        implements CoverRatingContract.CoverRatingPresenter {

    private Observable<File> convertToAac(String path) {
        return Observable.just(path)
                .flatMap(pcmPath -> {
                    // The path must contain a dot, since without one lastIndexOf gives -1 and
                    // substring throws. For /x/vocal.pcm the output is /x/vocal.aac, in the same
                    // folder.
                    String aacPath = pcmPath.substring(0, pcmPath.lastIndexOf(".")) + ".aac";
                    File aacFile = new File(aacPath);
                    if (AudioUtils.encodeAudioToAAC(pcmPath, aacFile.getAbsolutePath())) {
                        return Observable.just(aacFile);
                    } else {
                        // Deletes the output file before failing the stream, so no partial AAC is
                        // passed on to the observer.
                        aacFile.delete();
                        return Observable.error(new RuntimeException("编码音频失败"));
                    }
                });
    }

    @Override
    public void mixAudio(String accompanimentPath, String vocalPath, float accompanimentVolume, float vocalVolume) {
        if (isEmptyText(accompanimentPath) || isEmptyText(vocalPath)) {
            getView().showToast("找不到pcm路径");
            return;
        }

        // The empty string only seeds the chain, so all the file work runs inside flatMap once the
        // stream is subscribed.
        addDisposable(Observable.just("")
                .flatMap(s -> {
                    // A volume of zero or less skips mixing and encodes only the other track. If
                    // both are zero or less, the vocal track is encoded.
                    if (accompanimentVolume <= 0) {
                        return convertToAac(vocalPath);
                    } else if (vocalVolume <= 0) {
                        return convertToAac(accompanimentPath);
                    } else {
                        // getExternalCacheDir returns null when external storage is unavailable,
                        // and then this chain fails with an exception. Otherwise the mix goes in a
                        // cache-cover subfolder.
                        String cacheDir = BaseApplication.getInstance()
                                .getApplicationContext()
                                .getExternalCacheDir()
                                .getAbsolutePath() + "/cache-cover";
                        // The millisecond timestamp keeps each mix name distinct, in the form
                        // mix<millis>.aac.
                        String mixName = "mix" + System.currentTimeMillis() + ".aac";
                        File cacheFolder = new File(cacheDir);
                        if (!cacheFolder.exists()) {
                            cacheFolder.mkdirs();
                        }
                        File mixFile = new File(cacheFolder, mixName);
                        // Volumes reach the mixer as text, so 0.8f is passed as "0.8".
                        boolean success = AudioUtils.mixAudioWithVolume(accompanimentPath, vocalPath, mixFile.getAbsolutePath(),
                                String.valueOf(accompanimentVolume), String.valueOf(vocalVolume));
                        if (success) {
                            return Observable.just(mixFile);
                        } else {
                            mixFile.delete();
                            return Observable.error(new RuntimeException("合成音频失败"));
                        }
                    }
                })
                .doOnNext(file -> {
                    // 删除原始音频文件
                    new File(accompanimentPath).delete();
                    // Runs only when a file was emitted, so the originals stay on any failure.
                    // When only one track was encoded, the unused zero-volume track is deleted as
                    // well.
                    new File(vocalPath).delete();
                })
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new MixAudioObserver(this, getView())));
    }

}
