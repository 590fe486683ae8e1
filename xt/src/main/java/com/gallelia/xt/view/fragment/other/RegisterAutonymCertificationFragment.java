/*
 * Shows one of three panels, chosen from the status passed in the arguments: the entry form, a
 * review or verified notice, or a failure notice with edit and customer-service links. The type
 * argument decides company or personal wording, which fields are checked and which upload type is
 * used. The picker callback stores the picture path in picPath, which submitCertification checks
 * and uploadPicture later sends. A successful upload sets certStatus to 200 and redraws through
 * updateStatusView, so the screen switches to the review notice without reopening.
 */
package com.gallelia.xt.view.fragment.other;

import android.annotation.TargetApi;
import android.graphics.Point;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gallelia.xt.R;
import com.gallelia.xt.base.LazyLoadFragment;
import com.gallelia.xt.callback.JsonCallback;
import com.gallelia.xt.callback.XTResponse;
import com.gallelia.xt.config.ImagePicker;
import com.gallelia.xt.entity.UpLoadPicBean;
import com.gallelia.xt.entity.login.RealMsgIdBean;
import com.gallelia.xt.util.CommonUtils;
import com.gallelia.xt.util.DpUtil;
import com.gallelia.xt.util.GlideImgManager;
import com.gallelia.xt.util.SpannableBuilderUtils;
import com.gallelia.xt.util.ToastUtil;
import com.gallelia.xt.view.activity.other.CustomerServiceActivity;
import com.gallelia.xt.widget.ClearEditText;
import com.luck.picture.lib.model.PictureConfig;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.yalantis.ucrop.entity.LocalMedia;

import java.io.File;
import java.util.List;

/**
 * Real-name certification screen. Submitting sends the text fields first, then uploads the picture
 * against the record id the server returns.
 */
public class RegisterAutonymCertificationFragment extends LazyLoadFragment {

    /**
     * llNormal, rlCheck and rlFail are the three panels; updateStatusView and the edit click keep
     * exactly one of them visible.
     */
    @BindView(R.id.fm_register_autonym_ll_normal)
    LinearLayout llNormal;
    @BindView(R.id.fm_register_autonym_et_name)
    ClearEditText etName;
    @BindView(R.id.fm_register_autonym_et_number)
    ClearEditText etNumber;
    @BindView(R.id.fm_register_autonym_tv_hand)
    TextView tvHand;
    @BindView(R.id.fm_register_autonym_tv_sample)
    TextView tvSample;
    @BindView(R.id.fm_register_autonym_tv_pic)
    TextView tvPic;
    @BindView(R.id.fm_register_autonym_iv_pic)
    ImageView ivPic;
    @BindView(R.id.fm_register_autonym_tv_explain)
    TextView tvExplain;
    @BindView(R.id.fm_register_autonym_rl_check)
    RelativeLayout rlCheck;
    @BindView(R.id.fm_register_autonym_tv_check)
    TextView tvCheck;
    @BindView(R.id.fm_register_autonym_rl_fail)
    RelativeLayout rlFail;
    @BindView(R.id.fm_register_autonym_tv_fail)
    TextView tvFail;
    @BindView(R.id.fm_register_autonym_tv_edit)
    TextView tvEdit;
    @BindView(R.id.fm_register_autonym_tv_customer)
    TextView tvCustomer;
    /**
     * 520 switches to company wording and upload type; any other value is personal. Defaults to 0
     * when the argument is missing.
     */
    private int certType;
    /**
     * 0 shows the form, 200 under review, 300 verified; any other value shows the failure view.
     * Defaults to 0 when absent.
     */
    private int certStatus;
    /**
     * Compressed path of the chosen picture. It stays null until a pick succeeds, and submit
     * requires it.
     */
    private String picPath;
    /**
     * Created on the first sample click and reused after that, so it is null until
     * showExamplePopup runs.
     */
    PopupWindow popupWindow;

    /**
     * Given to ImagePicker by pickPicture; a new pick replaces picPath, so only the latest picture
     * is submitted.
     */
    private PictureConfig.OnSelectResultCallback selectCallback = new PictureConfig.OnSelectResultCallback() {
        @Override
        public void onSelectSuccess(List<LocalMedia> list) {
            // Only the first selected item is used.
            if (list != null && list.size() > 0) {
                picPath = list.get(0).getCompressPath();
                // The preview loads from the same path that is uploaded, so what the user sees is
                // the file that is sent.
                GlideImgManager.loadHead(activity, picPath, ivPic);
            } else {
                ToastUtil.showToast("获取图片失败！");
            }
        }
    };

    /**
     * The bundle becomes the arguments as is; onCreate reads its "type" and "status" keys.
     */
    public static RegisterAutonymCertificationFragment newInstance(Bundle bundle) {
        RegisterAutonymCertificationFragment fragment = new RegisterAutonymCertificationFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle arguments = getArguments();
        // With no arguments at all, both fields keep their default 0, which shows the personal
        // entry form.
        if (arguments != null) {
            certType = arguments.getInt("type");
            certStatus = arguments.getInt("status");
        }
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        return inflater.inflate(R.layout.fm_register_autonym_certification, container, false);
    }

    @Override
    protected void initView() {
        // Refresh is switched off because onRefresh below has an empty body.
        refreshLayout.setEnabled(false);

        // The status read in onCreate picks the first panel; the upload callback calls the same
        // method again after changing certStatus.
        updateStatusView();
    }

    @Override
    public void onRefresh() {

    }

    /**
     * Picks the panel by exact status value. For example, 100 is not 0, 200 or 300, so it falls to
     * the failure panel.
     */
    private void updateStatusView() {
        if (certStatus == 0) {
            // The company relabelling is repeated in the edit click; keep both in step.
            if (certType == 520) {
                etName.setHint("公司名称");
                etNumber.setVisibility(View.GONE);
                tvSample.setVisibility(View.GONE);
                tvHand.setText("上传证明文件");
                tvExplain.setText("注：公司上传营业执照；组织或团体上传可证明的文件");
                tvPic.setText("点击上传证明文件照片");
            }
            llNormal.setVisibility(View.VISIBLE);
            rlCheck.setVisibility(View.GONE);
            rlFail.setVisibility(View.GONE);
        } else if (certStatus == 200) {
            llNormal.setVisibility(View.GONE);
            rlCheck.setVisibility(View.VISIBLE);
            rlFail.setVisibility(View.GONE);
            tvCheck.setText("平台审核中，请耐心等待");
            tvCheck.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.icon_reg_check, 0, 0);
            // 15 dp is converted to pixels for the current screen density before it is used as the
            // gap between icon and text.
            tvCheck.setCompoundDrawablePadding(DpUtil.dp2px(activity.getApplicationContext(), 15));
        } else if (certStatus == 300) {
            llNormal.setVisibility(View.GONE);
            rlCheck.setVisibility(View.VISIBLE);
            rlFail.setVisibility(View.GONE);
            tvCheck.setText("已完成实名认证");
            tvCheck.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.icon_reg_success, 0, 0);
            tvCheck.setCompoundDrawablePadding(DpUtil.dp2px(activity.getApplicationContext(), 15));
        } else {
            llNormal.setVisibility(View.GONE);
            rlCheck.setVisibility(View.GONE);
            rlFail.setVisibility(View.VISIBLE);
            // The failure text is built as two spans, a red 15sp heading and a 14sp body line,
            // separated by the newline.
            tvFail.setText(SpannableBuilderUtils.create(activity).append("认证失败\n", R.dimen.sp_15, R.color.red).append
                    ("认证资料不符合规定", R.dimen.sp_14, R.color.font_black_normal).build());
        }
    }

    /**
     * Edit returns to the form without clearing earlier input or the chosen picture.
     */
    @OnClick({R.id.fm_register_autonym_tv_edit, R.id.fm_register_autonym_tv_customer, R.id.fm_register_autonym_tv_sample, R.id.fm_register_autonym_iv_pic, R.id.fm_register_autonym_btn})
    void onMyClick(View v) {
        // Each bound view id maps to one action; the edit case repeats the entry-form part of
        // updateStatusView for the current certType.
        switch (v.getId()) {
            case R.id.fm_register_autonym_tv_edit:
                if (certType == 520) {
                    etName.setHint("公司名称");
                    etNumber.setVisibility(View.GONE);
                    tvSample.setVisibility(View.GONE);
                    tvHand.setText("上传证明文件");
                    tvExplain.setText("注：公司上传营业执照；组织或团体上传可证明的文件");
                    tvPic.setText("点击上传证明文件照片");
                }
                llNormal.setVisibility(View.VISIBLE);
                rlCheck.setVisibility(View.GONE);
                rlFail.setVisibility(View.GONE);
                break;
            case R.id.fm_register_autonym_tv_customer:
                launchActivity(CustomerServiceActivity.class);
                break;
            case R.id.fm_register_autonym_tv_sample:
                showExamplePopup();
                break;
            case R.id.fm_register_autonym_iv_pic:
                pickPicture();
                break;
            case R.id.fm_register_autonym_btn:
                submitCertification();
                break;
        }
    }

    /**
     * Checks run in order: name, then ID number for personal type only, then picture. The first
     * failure shows a toast and returns before any loading dialog or request starts.
     */
    private void submitCertification() {
        String name = etName.getText().toString();
        if (TextUtils.isEmpty(name)) {
            if (certType == 520) {
                ToastUtil.showToast("请输入公司名称");
            } else {
                ToastUtil.showToast("请输入真实姓名");
            }
            return;
        }
        String number = etNumber.getText().toString();
        // The type string sent to the server is "company" for 520 and "musician" for any other
        // certType.
        String type;
        // Companies need no ID number. The hidden field's text, possibly empty, is still sent as
        // IDCardNum.
        if (certType == 520) {
            type = "company";
        } else {
            type = "musician";
            if (TextUtils.isEmpty(number)) {
                ToastUtil.showToast("请输入身份证号");
                return;
            }
        }
        if (TextUtils.isEmpty(picPath)) {
            if (certType == 520) {
                ToastUtil.showToast("请上传证明文件照片");
            } else {
                ToastUtil.showToast("请上传手持证件照片");
            }
            return;
        }
        // The loading dialog is dismissed either in this request's onError or in the upload's
        // onFinish.
        showLoading();
        // The text fields go as form parameters; the picture is not part of this request.
        OkGo.<XTResponse<RealMsgIdBean>>post("https://center.musicapp.example/ixtApp3.0.0/app/customer/submitRealMessage.do")
                .params("type", type)
                .params("name", name)
                .params("IDCardNum", number)
                .execute(new JsonCallback<XTResponse<RealMsgIdBean>>(activity) {
                    @Override
                    public void onSuccess(Response<XTResponse<RealMsgIdBean>> response) {
                        // The picture upload starts only once the server returns a record id,
                        // which goes into the upload URL.
                        RealMsgIdBean data = response.body().data;
                        // The id returned here is the only link between this record and the
                        // picture sent afterwards.
                        if (data != null) {
                            String customerRealId = data.getCustomerRealId();
                            uploadPicture(customerRealId);
                        }
                    }

                    @Override
                    public void onError(Response<XTResponse<RealMsgIdBean>> response) {
                        super.onError(response);
                        dismissLoading();
                    }
                });
    }

    /**
     * Display.getSize needs API 13.
     */
    @TargetApi(13)
    private void showExamplePopup() {
        // The first child of the activity's content view serves only as the anchor window for
        // showAtLocation.
        View parent = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        View popView = View.inflate(activity, R.layout.pop_reg_example, null);
        ImageView imageView = (ImageView) popView.findViewById(R.id.pop_iv_close);

        // The full display height is read so the popup height can be derived from it below.
        Display d = activity.getWindowManager().getDefaultDisplay();
        Point point = new Point();
        d.getSize(point);
        // The popup fills the screen below the 44dp bar and the status bar. For example, 1920 px
        // tall with 132 px bar and 72 px status bar gives 1716.
        int height = point.y - getResources().getDimensionPixelSize(R.dimen.dp_44) - CommonUtils.getStatusHeight
                (getActivity());

        // The window is built once and reused, keeping the size computed on the first call.
        if (popupWindow == null) {
            // Full width, with the height computed above; focusable and not dismissed by outside
            // touches, so only the close button or back closes it.
            popupWindow = new PopupWindow(popView, WindowManager.LayoutParams.MATCH_PARENT, height);
            popupWindow.setAnimationStyle(R.style.BottomDialogAnimation);
            popupWindow.setFocusable(true); //控制是否在该弹窗内可获得焦点
            popupWindow.setOutsideTouchable(false);//控制弹窗外部区域无法点击
        }
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        // Anchored to the bottom and centred horizontally, so it rises from the screen bottom with
        // the bottom-dialog animation.
        popupWindow.showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * false is passed to the picker together with the callback that fills picPath.
     */
    private void pickPicture() {
        ImagePicker.pickImage(activity, false, selectCallback);
    }

    /**
     * The query type selects where the server files the picture, and the id ties it to the record
     * just submitted. For example, a personal submit returning id 42 posts to the URL ending
     * type=RealPicFile&id=42.
     */
    private void uploadPicture(String customerRealId) {
        File file = new File(picPath);
        String uploadUrl;
        if (certType == 520) {
            uploadUrl = "https://center.musicapp.example/ixtUploadFile/baseStarFile/uploadFile?type=CompanyRealPicFile" +
                    "&id=" + customerRealId;
        } else {
            uploadUrl = "https://center.musicapp.example/ixtUploadFile/baseStarFile/uploadFile?type=RealPicFile&id=" +
                    customerRealId;
        }
        // The compressed file is posted as the form field ixtFile.
        OkGo.<XTResponse<UpLoadPicBean>>post(uploadUrl).params("ixtFile", file).execute(new JsonCallback<XTResponse
                <UpLoadPicBean>>(activity) {
            @Override
            public void onSuccess(Response<XTResponse<UpLoadPicBean>> response) {
                // Status is set to under review locally, without asking the server again.
                certStatus = 200;
                updateStatusView();
            }

            @Override
            public void onFinish() {
                // onFinish runs after success or error, so the loading dialog shown in
                // submitCertification closes either way once the upload is tried.
                dismissLoading();
            }
        });
    }
}
