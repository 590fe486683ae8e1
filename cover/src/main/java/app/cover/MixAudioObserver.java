/*
 * Receives the AAC file from AudioMixPresenter.mixAudio, logs it and shows a toast, then passes
 * its absolute path to the view's onAudioMixed. Errors are left to the base ProgressObserver
 * handling.
 */
package app.cover;

import app.base.MvpView;

import com.prisano.libs.util.Logger;
import com.prisano.biz.base.ProgressObserver;

import java.io.File;

class MixAudioObserver extends ProgressObserver<File> {

    final AudioMixPresenter presenter;

    MixAudioObserver(AudioMixPresenter presenter, MvpView view) {
        super(view);
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(File data) {
        Logger.log("mixPath-->" + data);
        presenter.getView().showToast("已合成");
        presenter.getView().onAudioMixed(data.getAbsolutePath());
    }

}
