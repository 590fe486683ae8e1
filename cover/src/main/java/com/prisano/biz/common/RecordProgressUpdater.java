/*
 * Reposts itself every 300 ms and reports the milliseconds since the recorder's startTime. While
 * startTime is still -1, the reported value is the current epoch time plus one.
 */
package com.prisano.biz.common;

class RecordProgressUpdater implements Runnable {

    final AudioRecorder recorder;

    RecordProgressUpdater(AudioRecorder recorder) {
        this.recorder = recorder;
    }

    @Override
    public void run() {
        long time = System.currentTimeMillis() - recorder.startTime;
        if (null != recorder.callback) {
            recorder.callback.onProgress(time);
        }

        recorder.handler.postDelayed(recorder.progressTask, 300);
    }
}
