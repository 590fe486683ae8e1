package app.contract;

import app.base.MvpView;
import com.prisano.biz.bean.cover.CoverLabelBean;
import com.prisano.biz.bean.cover.CoverParamBean;

import java.util.List;

public interface CoverParamContract {
    /**
     * The publish screens: take the label list, hear of the published recording's id, and give
     * the mood text.
     */
    interface CoverParamView extends MvpView {
        void showLabels(List<CoverLabelBean> labels);

        void onPublished(String coverRecordingId);

        String getMoodText();
    }

    interface CoverParamPresenter {
        void loadLabels();

        /**
         * Uploads the music file first and then publishes; publishRecording publishes the param
         * as it is.
         */
        void uploadMusicAndPublish(CoverParamBean paramBean);

        void publishRecording(CoverParamBean paramBean);
    }
}
