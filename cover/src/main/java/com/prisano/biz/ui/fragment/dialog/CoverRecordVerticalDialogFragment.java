/*
 * Shows a vertical seek bar seeded with the value given to newInstance, and forwards every
 * progress change to a TuningListener. It also tells that listener when the dialog goes away. The
 * listener is held only in a field set through setTuningListener, so a recreated dialog reports
 * nothing.
 */
package com.prisano.biz.ui.fragment.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.SeekBar;

import butterknife.BindView;

import com.prisano.biz.base.BaseDialogFragment;
import com.prisano.biz.widget.VerticalSeekBar;
import com.prisano.business.R;

/**
 * 录制时的竖向进度调节弹框
 */
public class CoverRecordVerticalDialogFragment extends BaseDialogFragment implements SeekBar.OnSeekBarChangeListener {

    @BindView(R.id.seek_bar_cover)
    VerticalSeekBar mSeekBar;

    private TuningListener listener;

    public static CoverRecordVerticalDialogFragment newInstance(int exposureValue) {
        CoverRecordVerticalDialogFragment fragment = new CoverRecordVerticalDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("progress", exposureValue);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_cover_record_tuning;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The change listener is attached before the saved value is applied. So setProgress can
        // already report that value to TuningListener, with fromUser false, if it differs from the
        // bar's current progress.
        mSeekBar.setOnSeekBarChangeListener(this);
        Bundle arguments = getArguments();
        if (arguments != null) {
            int progress = arguments.getInt("progress");
            mSeekBar.setProgress(progress);
        }
    }

    /**
     * The listener hears about the dismissal before the base class handles it.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        if (listener != null) {
            listener.onDismiss();
        }
        super.onDismiss(dialog);
    }

    /**
     * 设置监听
     */
    public void setTuningListener(TuningListener listener) {
        this.listener = listener;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (listener != null) {
            listener.onProgress(progress);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    public interface TuningListener {
        void onProgress(int progress);

        void onDismiss();
    }
}
