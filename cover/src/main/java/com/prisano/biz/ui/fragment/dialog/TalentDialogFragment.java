/*
 * Tells the user that a badge has been lit. initViews reads the gender and avatar URL stored by
 * newInstance, loads the avatar, picks the badge image and role word by gender, and builds a
 * two-part styled message. The confirm button closes the dialog.
 */
package com.prisano.biz.ui.fragment.dialog;

import android.os.Bundle;
import android.support.design.button.MaterialButton;
import android.support.v4.content.ContextCompat;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.prisano.biz.base.BaseFullscreenDialogFragment;
import com.prisano.biz.util.BrowserUtils;
import com.prisano.biz.util.SpanUtils;
import com.prisano.business.R;
import com.prisano.libs.image.ImageLoader;

/**
 * 点亮勋章的提示弹框
 */
public class TalentDialogFragment extends BaseFullscreenDialogFragment {

    @BindView(R.id.iv_head_talent_dialog)
    ImageView mIvHead;
    @BindView(R.id.iv_label_talent_dialog)
    ImageView mIvLabel;
    @BindView(R.id.tv_content_talent_dialog)
    TextView mTvContent;
    @BindView(R.id.btn_ensure_talent_dialog)
    MaterialButton mButton;

    /**
     * A gender of 0 selects one badge and role word; any other value selects the other.
     */
    public static TalentDialogFragment newInstance(int gender, String headUrl) {
        TalentDialogFragment fragment = new TalentDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("gender", gender);
        bundle.putString("headUrl", headUrl);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fm_talent_dialog;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // A missing gender key reads as 0, which selects the gender-0 badge.
            int gender = bundle.getInt("gender");
            ImageLoader.loadImage(bundle.getString("headUrl"), mIvHead);
            mIvLabel.setImageResource(gender == 0 ?
                    R.drawable.icon_talent_boy_two : R.drawable.icon_talent_girl_two);
            mButton.setText("确定");
            String role = gender == 0 ? "才子" : "才女";
            // The two appended parts are styled separately: the headline at 17sp in bold with
            // color_666666, then the validity line at 12sp with color_999999. sp2px converts the
            // sizes to pixels.
            mTvContent.setText(new SpanUtils().append("成功点亮" + role + "勋章")
                                              .setFontSize(BrowserUtils.sp2px(17))
                                              .setForegroundColor(ContextCompat.getColor(getActivity(), R.color.color_666666))
                                              .setBold()
                                              .append("有效时间2天")
                                              .setFontSize(BrowserUtils.sp2px(12))
                                              .setForegroundColor(ContextCompat.getColor(getActivity(), R.color.color_999999))
                                              .create());
        }
    }

    /**
     * Only dismisses the dialog; nothing is passed back.
     */
    @OnClick(R.id.btn_ensure_talent_dialog)
    void onViekClick() {
        dismiss();
    }
}
