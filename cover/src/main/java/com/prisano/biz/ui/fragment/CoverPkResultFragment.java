/*
 * Shows the outcome screen of a finished cover PK, built from the CoverPkBean that newInstance
 * stores in the arguments. initData fills in the end-time text, the song's artwork, title and
 * difficulty, and each side's avatar and nickname, then starts startAnimation. The animation
 * slides the two sides toward each other while fading in the rest. Tapping a side opens
 * CoverMvListActivity for that side's recording id. The back icon finishes the activity, and the
 * cancel button goes through onBackPressed.
 */
package com.prisano.biz.ui.fragment;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.prisano.biz.base.fragment.BaseFragment;
import com.prisano.biz.bean.PersonalBean;
import com.prisano.biz.bean.cover.CoverMusicBean;
import com.prisano.biz.bean.cover.CoverMvParamBean;
import com.prisano.biz.bean.cover.CoverPkBean;
import com.prisano.biz.ui.activity.CoverMvListActivity;
import com.prisano.biz.util.ActivityNavigator;
import com.prisano.biz.util.SpanUtils;
import com.prisano.biz.widget.CircleImageView;
import com.prisano.biz.widget.StarBar;
import com.prisano.business.R;
import com.prisano.libs.image.ImageLoader;

/**
 * 最新PK 动画形式
 * 完成PK
 */
public class CoverPkResultFragment extends BaseFragment {

    @BindView(R.id.iv_bg)
    ImageView mIvBg;
    @BindView(R.id.iv_head)
    ImageView mIvHead;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.star_bar)
    StarBar mStarBar;
    @BindView(R.id.iv_pic)
    ImageView mIvPic;
    @BindView(R.id.iv_head_left)
    CircleImageView mIvHeadLeft;
    @BindView(R.id.iv_head_right)
    CircleImageView mIvHeadRight;
    @BindView(R.id.tv_name_left)
    TextView mTvNameLeft;
    @BindView(R.id.tv_name_right)
    TextView mTvNameRight;
    @BindView(R.id.cl_left)
    ConstraintLayout mClLeft;
    @BindView(R.id.cl_right)
    ConstraintLayout mClRight;
    @BindView(R.id.btn_cancel)
    MaterialButton mBtnCancel;
    @BindView(R.id.btn_care)
    MaterialButton mBtnCare;

    /**
     * Filled in initData and left null when the arguments or the bean are missing; jumpToMvList
     * ignores empty ids.
     */
    private String leftRecordId;
    private String rightRecordId;
    @BindView(R.id.card_view)
    MaterialCardView mCardView;

    @Override
    protected int getLayoutId() {
        return R.layout.fm_cover_pk_result;
    }

    @Override
    protected void initData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            CoverPkBean coverPkBean = bundle.getParcelable("key_parcelable_bean");
            // Without a bean, no view is filled and no animation runs.
            if (coverPkBean == null) {
                return;
            }
            SpanUtils spanUtils = new SpanUtils();
            // Two lines: the end time sized by sp_36, then the fixed prompt text sized by sp_15.
            spanUtils.append(coverPkBean.getEndTime())
                    .setFontSize(getResources().getDimensionPixelSize(R.dimen.sp_36)).appendLine()
                    .append("即可查看挑战结果")
                    .setFontSize(getResources().getDimensionPixelSize(R.dimen.sp_15));
            mTvTime.setText(spanUtils.create());
            CoverMusicBean musicBean = coverPkBean.getMusicBean();
            if (musicBean != null) {
                String url = musicBean.getImageUrl();
                ImageLoader.load(url, mIvBg);
                ImageLoader.loadCover(url, mIvHead);
                mTvTitle.setText(musicBean.getCoverMusicName());
                mStarBar.setStarMark(musicBean.getDifficultStar());
            }

            // The left and right records are used without a null check, unlike the song and user
            // info, so a bean must carry both records.
            leftRecordId = coverPkBean.getLeftRecord().getCoverRecordingId();
            PersonalBean personalBean = coverPkBean.getLeftRecord().getUserInfo();
            if (personalBean != null) {
                ImageLoader.load(personalBean.getHeadImage(), mIvHeadLeft);
                mTvNameLeft.setText(personalBean.getNickname());
            }

            rightRecordId = coverPkBean.getRightRecord().getCoverRecordingId();
            PersonalBean rPersonalBean = coverPkBean.getRightRecord().getUserInfo();
            if (rPersonalBean != null) {
                ImageLoader.load(rPersonalBean.getHeadImage(), mIvHeadRight);
                mTvNameRight.setText(rPersonalBean.getNickname());
            }

            startAnimation();
        }
    }

    /**
     * 左右两侧向中间移动，其余控件淡入
     */
    private void startAnimation() {
        // Each ObjectAnimator gets a single target value, so it animates from the view's current
        // translationX: the left side moves right by the offset, and the right side moves left by
        // the same amount.
        int offset = getResources().getDimensionPixelSize(R.dimen.dp_215);
        AnimatorSet animatorSet = new AnimatorSet();

        ObjectAnimator animatorLeft = ObjectAnimator.ofFloat(mClLeft, "translationX",
                offset);
        ObjectAnimator animatorRight = ObjectAnimator.ofFloat(mClRight, "translationX",
                -offset);

        ObjectAnimator animatorIvPic = ObjectAnimator.ofFloat(mIvPic, "alpha",
                 0f, 1f);
        ObjectAnimator animatorTvTime = ObjectAnimator.ofFloat(mTvTime, "alpha",
                0f,1f);
        ObjectAnimator animatorCardView = ObjectAnimator.ofFloat(mCardView, "alpha",
                 0f, 1f);
        ObjectAnimator animatorBtnCare = ObjectAnimator.ofFloat(mBtnCare, "alpha",
                0f,1f);
        ObjectAnimator animatorBtnCancel = ObjectAnimator.ofFloat(mBtnCancel, "alpha",
                0f,1f);

        animatorSet.playTogether(animatorLeft,animatorRight,animatorIvPic,
                animatorTvTime,animatorCardView,animatorBtnCare,animatorBtnCancel);
        // All seven animations run together for 2000 ms. The faded views start from alpha 0, so
        // they are invisible when the animation begins.
        animatorSet.setDuration(2000).start();
    }

    public static CoverPkResultFragment newInstance(CoverPkBean coverPkBean) {
        CoverPkResultFragment fragment = new CoverPkResultFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("key_parcelable_bean", coverPkBean);
        fragment.setArguments(bundle);
        return fragment;
    }

    @OnClick(R.id.iv_back)
    void onBackClick() {
        getActivity().finish();
    }

    @OnClick(R.id.btn_cancel)
    void onContinueClick() {
        // Goes through the activity's back handling, whereas onBackClick finishes the activity
        // directly.
        getActivity().onBackPressed();
    }

    @OnClick({R.id.cl_left, R.id.cl_right})
    void onItemClick(View view) {
        // A single handler serves both sides and picks the record id by the clicked view's id.
        int id = view.getId();
        if (id == R.id.cl_left) {
            jumpToMvList(leftRecordId);
        } else if (id == R.id.cl_right) {
            jumpToMvList(rightRecordId);
        }
    }

    private void jumpToMvList(String coverRecordId) {
        if (!TextUtils.isEmpty(coverRecordId)) {
            // Opens the MV list by recording id, passing the parameters under the same
            // "key_parcelable_bean" key this fragment reads its own bean from.
            CoverMvParamBean coverMvParamBean = new CoverMvParamBean(CoverMvParamBean.COVER_MV_TYPE_ID, coverRecordId);
            Bundle bundle = new Bundle();
            bundle.putParcelable("key_parcelable_bean", coverMvParamBean);
            ActivityNavigator.startActivity(this, bundle, CoverMvListActivity.class);
        }
    }


}
