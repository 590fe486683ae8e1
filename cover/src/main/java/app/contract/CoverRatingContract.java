package app.contract;

import app.base.MvpView;

public interface CoverRatingContract {
    interface CoverRatingView extends MvpView {
        /**
         * Gets the path of the mixed (or, with one volume at zero, the single encoded) AAC file.
         */
        void onAudioMixed(String mixPath);
    }

    interface CoverRatingPresenter {
        /**
         * Mixes the accompaniment and vocal PCM files at the given volumes into one AAC file.
         */
        void mixAudio(String accompanimentPath, String vocalPath, float accompanimentVolume, float vocalVolume);
    }
}
