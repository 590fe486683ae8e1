/*
 * Shows a non-cancelable reward dialog built from a CoverTaskBean passed in the arguments.
 * initView writes the star drill amount on the left. Only when the medal list has entries does it
 * load the first medal's image and show a plus-one medal line on the right. The commit button
 * notifies an optional CommitListener and closes the dialog.
 */
package com.prisano.biz.ui.fragment.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.prisano.biz.base.BaseDialogFragment;
import com.prisano.biz.bean.PersonalArr;
import com.prisano.biz.bean.cover.CoverTaskBean;
import com.prisano.biz.util.SpanUtils;
import com.prisano.business.R;
import com.prisano.libs.util.ListUtils;

import java.util.List;

/**
 * 任务完成提示
 */
public class CoverTaskCompleteDialogFragment extends BaseDialogFragment {

    @BindView(R.id.tv_name_left)
    TextView mTvNameLeft;
    @BindView(R.id.tv_name_right)
    TextView mTvNameRight;
    @BindView(R.id.iv_pic)
    ImageView mIvPic;

    private CommitListener listener;

    public static CoverTaskCompleteDialogFragment newInstance(CoverTaskBean bean) {
        CoverTaskCompleteDialogFragment fragment = new CoverTaskCompleteDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("key_parcelable_bean", bean);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_cover_task_complete;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The commit button is the only way to close the dialog.
        setCancelable(false);
        Bundle arguments = getArguments();
        if (arguments != null) {
            CoverTaskBean bean = arguments.getParcelable("key_parcelable_bean");
            // Without the bean nothing is filled in, and the right caption stays visible.
            if (bean == null) return;
            int captionColor = ContextCompat.getColor(getContext(), R.color.color_999999);
            int amountColor = ContextCompat.getColor(getContext(), R.color.color_FF2140);

            SpanUtils spanUtils = new SpanUtils();
            // Caption color first, then the amount color. For example, a star drill of 50 reads as
            // the caption followed by " + 50".
            spanUtils.append("星钻").setForegroundColor(captionColor).append(" + " + bean.getStarDrill()).setForegroundColor(amountColor);
            mTvNameLeft.setText(spanUtils.create());

            List<PersonalArr> medalList = bean.getMedalList_Arr();
            if (ListUtils.isNotEmpty(medalList)) {
                Glide.with(getActivity()).load(medalList.get(0).getMedal_image()).into(mIvPic);

                SpanUtils medalSpanUtils = new SpanUtils();
                // The right line always says one medal, whatever the list length, and only the
                // first medal's image is shown.
                medalSpanUtils.append("勋章").setForegroundColor(captionColor).append(" + 1").setForegroundColor(amountColor);
                mTvNameRight.setText(medalSpanUtils.create());
            } else {
                // With no medals the right caption is removed from layout, and the image view
                // keeps whatever the layout gave it.
                mTvNameRight.setVisibility(View.GONE);
            }
        }
    }

    public void setOnCommitListener(CommitListener listener) {
        this.listener = listener;
    }

    @OnClick(R.id.btn_commit)
    void onBtnClick() {
        // With no CommitListener set (none is set again after recreation), the click only closes
        // the dialog.
        if (listener != null) {
            listener.onCommit();
        }
        dismiss();
    }

    public interface CommitListener {
        void onCommit();
    }
}
