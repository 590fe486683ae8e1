/*
 * Shows a work's cover, name, uploader and download price, and starts payment for its download.
 * initView reads the work id and type from the launching intent and loads the details. Tapping the
 * pay button asks the server for a download order. If the order comes back with a transaction
 * code, that code is handed to RewardPaymentActivity. The id read in initView is also sent with
 * the order request.
 */
package com.gallelia.xt.music;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gallelia.xt.R;
import com.gallelia.xt.base.BaseActivity;
import com.gallelia.xt.callback.JsonCallback;
import com.gallelia.xt.callback.XTResponse;
import com.gallelia.xt.entity.DownloadOrder;
import com.gallelia.xt.entity.MusicDetailInfo;
import com.gallelia.xt.util.GlideImgManager;
import com.gallelia.xt.util.ToastUtil;
import com.gallelia.xt.view.activity.other.pay.RewardPaymentActivity;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

/**
 * 下载歌曲支付页面
 */
public class DownPayActivity extends BaseActivity {

    @BindView(R.id.down_pay_tv_musicName)
    TextView musicName;
    @BindView(R.id.down_pay_tv_artist)
    TextView artist;
    @BindView(R.id.down_pay_tv_price)
    TextView tvPrice;
    @BindView(R.id.down_pay_iv_cover)
    ImageView ivCover;
    /**
     * Read from the "dataId" intent extra and sent as workId with both the detail request and the
     * order request.
     */
    private String workId;
    /**
     * Sent only with the detail request; the order request names the work by id alone.
     */
    private String workType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_down_pay);
    }

    @Override
    protected void initView() {
        setTitleRes(R.string.title_download);

        workId = getIntent().getStringExtra("dataId");
        workType = getIntent().getStringExtra("workType");

        loadWorkDetail();
    }

    /**
     * Posts workType and workId. On success it fills the four bound views from the returned data;
     * failures are left to JsonCallback.
     */
    private void loadWorkDetail() {
        PostRequest request = OkGo.<XTResponse<MusicDetailInfo>>post("https://api.music.example/v3.0.0/app/me/getWorkById.do")
                .params("workType", workType)
                .params("workId", workId);
        request.execute(new JsonCallback<XTResponse<MusicDetailInfo>>(this) {
            @Override
            public void onSuccess(Response<XTResponse<MusicDetailInfo>> response) {
                final MusicDetailInfo item = response.body().data;
                GlideImgManager.loadHead(DownPayActivity.this, item.getPicFilePath(), ivCover);
                musicName.setText(item.getWorkName());
                artist.setText(item.getUploaderName());
                // The price is shown as returned, with the yuan sign in front, e.g. a down price
                // of 2 shows as "¥2".
                tvPrice.setText("¥" + item.getDownPrice());
            }
        });
    }

    @Override
    protected void initData() {

    }

    @OnClick(R.id.down_pay_btn)
    void downBuyMusic() {
        // The dialog stays up until onFinish below dismisses it.
        showProgressDialog("加载中...");
        PostRequest request = (PostRequest) OkGo
                .<XTResponse<DownloadOrder>>post("https://api.music.example/v3.0.0/app/workManage/createDownloadOrder.do")
                .params("workId", workId);
        request.execute(new JsonCallback<XTResponse<DownloadOrder>>(this) {
            @Override
            public void onSuccess(Response<XTResponse<DownloadOrder>> response) {
                DownloadOrder body = response.body().data;
                String orderId = body.getTransationCode();
                // An empty or null transaction code means no order was created, and this screen
                // reports that as the song already being bought.
                if (!TextUtils.isEmpty(orderId)) {
                    Intent intent = new Intent(DownPayActivity.this, RewardPaymentActivity.class);
                    intent.putExtra("orderId", orderId);
                    startActivity(intent);
                } else {
                    ToastUtil.showToast("该歌曲已购买");
                }
            }

            // OkGo calls this once the request ends, after success or error, so the progress
            // dialog is dismissed in both cases.
            @Override
            public void onFinish() {
                super.onFinish();
                dismissProgressDialog();
            }
        });
    }
}
