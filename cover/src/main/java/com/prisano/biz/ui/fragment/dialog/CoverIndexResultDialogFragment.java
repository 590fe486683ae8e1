/*
 * Shows a non-cancelable result dialog built from a CoverSeasonDetailBean that newInstance puts in
 * the arguments bundle. initView reads the bean back and fills a two-line styled title plus three
 * number cells: vote count, hit count and hit rate. The go-scan button opens CoverMineStarActivity
 * and then dismisses; the close icon only dismisses.
 */
package com.prisano.biz.ui.fragment.dialog;

import android.os.Bundle;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.prisano.biz.base.BaseDialogFragment;
import com.prisano.biz.bean.cover.CoverSeasonDetailBean;
import com.prisano.biz.ui.activity.CoverMineStarActivity;
import com.prisano.biz.util.SpanUtils;
import com.prisano.biz.util.ActivityNavigator;
import com.prisano.business.R;

/**
 * 星探对话弹框
 */
public class CoverIndexResultDialogFragment extends BaseDialogFragment {

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_left_num)
    TextView mTvLeftNum;
    @BindView(R.id.tv_center_num)
    TextView mTvCenterNum;
    @BindView(R.id.tv_right_num)
    TextView mTvRightNum;

    /**
     * The bean travels as a Parcelable in the arguments under the same key initView reads, so it
     * is still there when the framework recreates the fragment.
     */
    public static CoverIndexResultDialogFragment newInstance(CoverSeasonDetailBean bean) {
        CoverIndexResultDialogFragment fragment = new CoverIndexResultDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("key_parcelable_bean", bean);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_cover_index_result;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Back presses and outside touches no longer close the dialog, so the two click handlers
        // below are the only ways out.
        setCancelable(false);
        Bundle arguments = getArguments();
        if (arguments != null) {
            CoverSeasonDetailBean bean = arguments.getParcelable("key_parcelable_bean");
            // With no arguments or no bean, every TextView keeps whatever the layout supplies, and
            // the dialog still shows.
            if (bean == null) return;

            // The dark color and sp_20 size go with each number, and the light color and sp_11
            // size go with each caption; sizes are read in pixels.
            int colorDark = ContextCompat.getColor(getActivity(), R.color.color_333333);
            int num = getResources().getDimensionPixelSize(R.dimen.sp_20);
            int colorLight = ContextCompat.getColor(getActivity(), R.color.color_999999);
            int desc = getResources().getDimensionPixelSize(R.dimen.sp_11);

            SpanUtils titleSpan = new SpanUtils();
            titleSpan.append("星探您好!").setFontSize(getResources().getDimensionPixelSize(R.dimen.sp_16)).setForegroundColor(colorDark)
                    .append("\n您上次发掘星探结果已经出炉啦！").setFontSize(getResources().getDimensionPixelSize(R.dimen.sp_12)).setForegroundColor(colorLight);
            mTvTitle.setText(titleSpan.create());

            SpanUtils leftSpan = new SpanUtils();
            // Each cell reads as the value, a blank line, then its caption. For example, a vote
            // count of 12 gives "12", an empty line, then the caption beneath it.
            leftSpan.append(bean.getVoteCount() +"\n\n").setForegroundColor(colorDark).setFontSize(num)
                    .append("已投票数").setForegroundColor(colorLight).setFontSize(desc);
            mTvLeftNum.setText(leftSpan.create());

            SpanUtils centerSpan = new SpanUtils();
            centerSpan.append(bean.getHitVoteCount() +"\n\n").setForegroundColor(colorDark).setFontSize(num)
                    .append("投中次数").setForegroundColor(colorLight).setFontSize(desc);
            mTvCenterNum.setText(centerSpan.create());

            SpanUtils rightSpan = new SpanUtils();
            rightSpan.append(bean.getHitRate()+"\n\n").setForegroundColor(colorDark).setFontSize(num)
                    .append("投中率").setForegroundColor(colorLight).setFontSize(desc);
            mTvRightNum.setText(rightSpan.create());
        }
    }

    @OnClick(R.id.btn_go_scan)
    void onBtnClick() {
        // The activity is started from this fragment before the dialog closes itself, since this
        // non-cancelable dialog has no other way to go away on this path.
        ActivityNavigator.start(this, CoverMineStarActivity.class);
        dismiss();
    }

    @OnClick(R.id.iv_close)
    void onCloseClick() {
        dismiss();
    }

}
