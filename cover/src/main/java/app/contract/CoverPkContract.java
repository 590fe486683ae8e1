package app.contract;

import app.base.MvpView;
import com.prisano.biz.bean.cover.CoverPkBean;

public interface CoverPkContract {
    /**
     * The PK screen: shows the result of a started PK, or opens the music of the recording when
     * the server answers with code 201.
     */
    interface CoverPkView extends MvpView {
        void showPkStarted(String coverRecordingId, CoverPkBean pkResult);

        void openMusicOfRecording(String coverRecordingId);
    }

    interface CoverPkPresenter {
        void startPk(String coverRecordingId);
    }
}
