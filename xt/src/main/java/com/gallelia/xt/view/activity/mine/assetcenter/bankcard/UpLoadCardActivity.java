/*
 * Last step of card binding: the user picks front and back ID photos, then the top-right commit
 * sends the card details gathered by earlier screens. Upload runs as a chain. The card form goes
 * first, and the returned card id names both photo uploads, front then back. Only a successful
 * back upload returns 2333 and finishes. One progress dialog spans the chain and is dismissed on
 * each failure, on an empty id, and when the back upload ends.
 */
package com.gallelia.xt.view.activity.mine.assetcenter.bankcard;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gallelia.xt.R;
import com.gallelia.xt.base.BaseActivity;
import com.gallelia.xt.callback.JsonCallback;
import com.gallelia.xt.callback.XTResponse;
import com.gallelia.xt.config.ImagePicker;
import com.gallelia.xt.entity.UpLoadPicBean;
import com.gallelia.xt.util.GlideImgManager;
import com.gallelia.xt.util.ToastUtil;
import com.luck.picture.lib.model.PictureConfig;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.yalantis.ucrop.entity.LocalMedia;

import java.io.File;
import java.util.List;

/**
 * 上传银行卡 --- 户主身份证信息Activity
 */
public class UpLoadCardActivity extends BaseActivity {

    @BindView(R.id.at_up_iv_pic_positive)
    ImageView ivPositive; //正面

    @BindView(R.id.at_up_iv_pic_opposite)
    ImageView ivOpposite;//反面

    @BindView(R.id.at_up_rl_upload_tv_positive)
    TextView tvPositive;//正面提示文字

    @BindView(R.id.at_up_rl_upload_tv_opposite)
    TextView tvOpposite; //反面提示文字

    /**
     * Which side the next picker result belongs to; set just before opening the picker and read in
     * pictureCallback.
     */
    private boolean isPositiveSide;

    /**
     * Both paths must be non-empty before commit is allowed.
     */
    private String positivePicPath; //正面本地地址
    private String oppositePicPath;//反面本地地址

    private String accountName;//户主姓名
    private String accountNum;//持卡人卡号
    private String bankName;
    private String bankProvince, bankBranch;//开户地 省   和 开户地 支行

    /**
     * Id returned by the card form; appended to both upload URLs, so it must be set before
     * uploadFrontPic runs.
     */
    private String cardId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_up_load_card);
    }

    @Override
    protected void initView() {
        setTitleText("户主身份证");

        rightText.setText(R.string.reg_commit);
        rightText.setVisibility(View.VISIBLE);

        // Missing extras leave every card field null, and the fields are then sent as they are.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            accountName = extras.getString("accountName");
            accountNum = extras.getString("accountNum");
            bankName = extras.getString("bankName");

            bankProvince = extras.getString("bankProvince");
            bankBranch = extras.getString("bankBranch");
        }

        rightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the presence of both photos is checked here; the card fields from earlier
                // screens are not.
                if (!TextUtils.isEmpty(positivePicPath) && !TextUtils.isEmpty(oppositePicPath)) {
                    uploadCardInfo();
                } else {
                    ToastUtil.showToast("请完善信息");
                }
            }
        });
    }

    /**
     * 上传银行卡表单 信息
     */
    private void uploadCardInfo() {
        showProgressDialog("上传中");
        OkGo.<XTResponse<String>>post("https://center.example/app3.0.0/app/customerWallet/bindCustomerCard.do")
                .params("bankCustomerName", accountName)
                .params("bankCD", accountNum)
                .params("bankName", bankName)
                .params("bankProvince", bankProvince)
                .params("bankCity", bankProvince)
                .params("accountBranch", bankBranch)
                .execute(new JsonCallback<XTResponse<String>>(UpLoadCardActivity.this) {
                    @Override
                    public void onSuccess(Response<XTResponse<String>> response) {
                        cardId = response.body().data;
                        // An empty id ends the chain after dismissing the dialog, since the photo
                        // uploads would have no card id to name.
                        if (!TextUtils.isEmpty(cardId)) {
                            uploadFrontPic();
                        } else {
                            dismissProgressDialog();
                        }
                    }

                    @Override
                    public void onError(Response<XTResponse<String>> response) {
                        super.onError(response);
                        dismissProgressDialog();
                    }
                });
    }

    /**
     * 上传正面照片
     */
    public void uploadFrontPic() {
        // Runs only after the form succeeds; on success it starts the back upload, so the dialog
        // stays up between steps.
        OkGo.<XTResponse<UpLoadPicBean>>post("https://center.example/fileService/baseStarFile/uploadFile?type=FrontIdcardPicFile&id=" + cardId)
                .params("ixtFile", new File(positivePicPath))
                .execute(new JsonCallback<XTResponse<UpLoadPicBean>>(UpLoadCardActivity.this) {
                    @Override
                    public void onSuccess(Response<XTResponse<UpLoadPicBean>> response) {
                        uploadBackPic();
                    }

                    @Override
                    public void onError(Response<XTResponse<UpLoadPicBean>> response) {
                        super.onError(response);
                        dismissProgressDialog();
                    }
                });
    }

    /**
     * 上传反面照片
     */
    public void uploadBackPic() {
        OkGo.<XTResponse<UpLoadPicBean>>post("https://center.example/fileService/baseStarFile/uploadFile?type=BackIdcardPicFile&id=" + cardId)
                .params("ixtFile", new File(oppositePicPath))
                .execute(new JsonCallback<XTResponse<UpLoadPicBean>>(UpLoadCardActivity.this) {
                    @Override
                    public void onSuccess(Response<XTResponse<UpLoadPicBean>> response) {
                        // 2333 tells CompleCardActivity, which opened this screen for a result,
                        // that binding finished, and it then closes itself in turn.
                        setResult(2333);
                        finish();
                    }

                    @Override
                    public void onFinish() {
                        dismissProgressDialog();
                    }
                });
    }

    @OnClick(R.id.at_up_rl_upload_pic_positive)
    void selPositive() {
        isPositiveSide = true;
        openPicker();
    }

    @OnClick(R.id.at_up_rl_upload_pic_opposite)
    void selOpppsite() {
        isPositiveSide = false;
        openPicker();
    }

    private void openPicker() {
        // The same callback serves both sides; isPositiveSide decides where the result lands.
        ImagePicker.selectPicture(this, false, pictureCallback);
    }

    private PictureConfig.OnSelectResultCallback pictureCallback = new PictureConfig.OnSelectResultCallback() {
        @Override
        public void onSelectSuccess(List<LocalMedia> list) {
            // Only the first item's compressed path is used, and the side's hint text is cleared;
            // an empty or null list shows a failure toast instead.
            if (list != null && list.size() > 0) {
                String path = list.get(0).getCompressPath();
                if (isPositiveSide) {
                    positivePicPath = path;
                    tvPositive.setText("");
                    GlideImgManager.glideLoader(UpLoadCardActivity.this, path, ivPositive);
                } else {
                    oppositePicPath = path;
                    tvOpposite.setText("");
                    GlideImgManager.glideLoader(UpLoadCardActivity.this, path, ivOpposite);
                }
            } else {
                ToastUtil.showToast("获取图片失败！");
            }
        }
    };

}
