/*
 * Callbacks CoverMvPlayer sends every registered listener for the current MV: progress with state,
 * position and duration, completion, and errors.
 */
package com.prisano.biz.common.player;

import com.prisano.biz.bean.cover.CoverMvBean;

public interface PlayerListener {

    void onProgress(int playState, CoverMvBean playRecordingsBean, long currentProgress, long totalProgress);

    void onCompleted(CoverMvBean playRecordingsBean);

    void onError(CoverMvBean playRecordingsBean, String msg);

}
