/*
 * Takes a first-time user through three full-screen guide images. initViews shows the first image,
 * each tap on the guide frame hides the visible image and shows the next, and a tap on the third
 * closes the dialog. onStart stretches the window over the whole screen and clears its background,
 * so only the layout is drawn.
 */
package com.prisano.biz.ui.fragment.dialog;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.prisano.biz.base.BaseFullscreenDialogFragment;
import com.prisano.business.R;

/**
 * 推荐页面的弹框提示
 */
public class RecommendGuideDialogFragment extends BaseFullscreenDialogFragment {

    @BindView(R.id.iv_popup_guide1)
    ImageView mIvGuide1;
    @BindView(R.id.iv_popup_guide2)
    ImageView mIvGuide2;
    @BindView(R.id.iv_popup_guide3)
    ImageView mIvGuide3;

    @Override
    protected int getLayoutId() {
        return R.layout.layout_recommend_guide;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        mIvGuide1.setVisibility(View.VISIBLE);
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.MATCH_PARENT);
            window.setBackgroundDrawable(null);
        }
    }

    @OnClick(R.id.fl_guide)
    void onViewClick() {
        // The checks run in the order 1, 2, 3, so only one step advances per tap; if no image is
        // visible, a tap does nothing.
        if (mIvGuide1.getVisibility() == View.VISIBLE) {
            mIvGuide1.setVisibility(View.GONE);
            mIvGuide2.setVisibility(View.VISIBLE);
        } else if (mIvGuide2.getVisibility() == View.VISIBLE) {
            mIvGuide2.setVisibility(View.GONE);
            mIvGuide3.setVisibility(View.VISIBLE);
        } else if (mIvGuide3.getVisibility() == View.VISIBLE) {
            dismiss();
        }
    }
}
