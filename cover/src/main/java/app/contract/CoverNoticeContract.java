package app.contract;

import app.base.MvpView;

public interface CoverNoticeContract {
    /**
     * The accompaniment loading screen gets the local PCM file path once the accompaniment is
     * downloaded and decoded.
     */
    interface CoverNoticeView extends MvpView {
        void showAccompanimentPcm(String pcmPath);
    }

    interface CoverNoticePresenter {
        void loadAccompaniment(String accompanyUrl);
    }
}
