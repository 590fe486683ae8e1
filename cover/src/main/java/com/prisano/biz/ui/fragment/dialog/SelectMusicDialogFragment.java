/*
 * Bottom sheet offering two choices, music or cover. Its height comes from a dimension resource,
 * and a tap on either option passes TYPE_MUSIC or TYPE_COVER to the TypeSelectListener without
 * dismissing the sheet.
 */
package com.prisano.biz.ui.fragment.dialog;

import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.prisano.biz.base.BaseBottomSheetFragment;
import com.prisano.business.R;

/**
 * 选择音乐或封面
 */
public class SelectMusicDialogFragment extends BaseBottomSheetFragment {

    /**
     * These are the values onTypeSelected receives, so listeners should compare against these
     * constants.
     */
    public static final int TYPE_MUSIC = 1;
    public static final int TYPE_COVER = 2;

    private TypeSelectListener listener;

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_select_music;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
    }

    @Override
    protected int getSheetHeight() {
        return getResources().getDimensionPixelSize(R.dimen.dp_155);
    }

    public void setListener(TypeSelectListener listener) {
        this.listener = listener;
    }

    @OnClick({R.id.fl_music, R.id.fl_cover})
    public void onClick(View view) {
        // Any other id is ignored, and with no listener set both taps do nothing.
        int id = view.getId();
        if (id == R.id.fl_music) {
            if (listener != null) {
                listener.onTypeSelected(TYPE_MUSIC);
            }
        } else if (id == R.id.fl_cover) {
            if (listener != null) {
                listener.onTypeSelected(TYPE_COVER);
            }
        }
    }

    public interface TypeSelectListener {
        void onTypeSelected(int type);
    }
}
