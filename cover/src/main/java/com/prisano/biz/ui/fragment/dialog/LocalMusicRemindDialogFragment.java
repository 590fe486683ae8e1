package com.prisano.biz.ui.fragment.dialog;

import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.prisano.biz.base.BaseDialogFragment;
import com.prisano.biz.util.SpanUtils;
import com.prisano.business.R;

/**
 * 上传版权提醒
 */
public class LocalMusicRemindDialogFragment extends BaseDialogFragment {

    @BindView(R.id.tv_sub_remind)
    TextView mTvSub;

    private UploadListener listener;

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_music_remind;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mTvSub.setText(new SpanUtils().append("上传音乐作品表示您同意示例音乐")
                .setForegroundColor(resolveColor(R.color.color_999999))
                .append("《版权声明》").setForegroundColor(resolveColor(R.color.color_FF366B))
                .create());
    }

    /**
     * Resolves a colour resource against the activity; it is called from initView, so the fragment
     * must be attached at that point.
     */
    private int resolveColor(@ColorRes int colorId) {
        return ContextCompat.getColor(getActivity(), colorId);
    }

    public void setListener(UploadListener listener) {
        this.listener = listener;
    }

    @OnClick(R.id.tv_cancel_remind)
    void onCancelClick() {
        dismiss();
    }

    @OnClick(R.id.tv_upload_remind)
    void onUploadClick() {
        // The dialog does not dismiss itself here; closing after an upload is left to the listener
        // or caller, and with no listener the click does nothing.
        if (listener != null) {
            listener.onUpload();
        }
    }

    public interface UploadListener {
        void onUpload();
    }


}
