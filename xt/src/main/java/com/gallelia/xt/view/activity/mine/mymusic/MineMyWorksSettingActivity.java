/*
 * Shows one work's header and lets its owner turn either downloading or cash gifts on or off,
 * picked by the "type" extra: 100 means download mode and any other value means cash-gift mode.
 * initView fills the header from the passed MineMyWorksBean and starts the detail request. Its
 * callback hands the detail to showSettings, which sets the title, label and switch from the
 * server values. Later switch changes reach the server through updateDownFlag or
 * updateCashGiftFlag. Both post the workId and workType taken from the bean. isShowingSettings is
 * shared by showSettings and the switch listener, so loading the state in cash-gift mode does not
 * post it back.
 */
package com.gallelia.xt.view.activity.mine.mymusic;

import android.os.Bundle;
import android.support.v7.widget.SwitchCompat;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gallelia.xt.R;
import com.gallelia.xt.base.BaseActivity;
import com.gallelia.xt.callback.DialogJsonCallback;
import com.gallelia.xt.callback.JsonCallback;
import com.gallelia.xt.callback.XTResponse;
import com.gallelia.xt.entity.MusicDetailInfo;
import com.gallelia.xt.entity.mine.MineMyWorksBean;
import com.gallelia.xt.util.GlideImgManager;
import com.gallelia.xt.util.ToastUtil;
import com.gallelia.xt.util.filter.CashierInputFilter;
import com.gallelia.xt.widget.ClearEditText;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

public class MineMyWorksSettingActivity extends BaseActivity {

    @BindView(R.id.layout_work_info_iv_pic)
    ImageView ivPic;
    @BindView(R.id.layout_work_info_tv_name)
    TextView tvName;
    @BindView(R.id.layout_work_info_tv_info)
    TextView tvInfo;
    @BindView(R.id.layout_work_info_rl)
    RelativeLayout mLayoutWorkInfoRl;
    @BindView(R.id.at_mine_my_works_setting_tv_left)
    TextView tvLeft;
    @BindView(R.id.at_mine_my_works_setting_switch_right)
    SwitchCompat mSwitchCompat;
    @BindView(R.id.at_mine_my_works_setting_tv_bottom)
    TextView tvBottom;
    @BindView(R.id.at_mine_my_works_setting_et_price)
    ClearEditText etPrice;
    @BindView(R.id.at_mine_my_works_setting_ll_price)
    LinearLayout llPrice;
    @BindView(R.id.at_mine_my_works_setting_btn)
    Button mButton;

    /**
     * Taken from the passed bean and null when the bundle or bean is missing; each of the three
     * requests sends both as they are.
     */
    private String workId;
    private String workType;
    /**
     * 100 selects download mode; any other value selects cash-gift mode, including the 0 that
     * Bundle.getInt returns when "type" is absent.
     */
    private int settingType = 0;
    /**
     * True while showSettings sets the switch from loaded data, so that change is not posted.
     */
    private boolean isShowingSettings = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_my_works_setting);
    }

    @Override
    protected void initView() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            MineMyWorksBean myWorksBean = (MineMyWorksBean) bundle.getSerializable("workBean");
            if (myWorksBean != null) {
                workId = myWorksBean.getWorkId();
                workType = myWorksBean.getWorkType();
                //加载作品详情数据
                loadWorkDetail();

                GlideImgManager.loadHead(this, myWorksBean.getPicFilePath(), ivPic);
                tvName.setText(myWorksBean.getWorkName());
                // Joins the three credits into one line, e.g. lyricist A, composer B and singer C
                // give "词：A 曲：B 唱：C".
                StringBuilder builder = new StringBuilder();
                builder.append("词：").append(myWorksBean.getLyricAuthorName())
                        .append(" 曲：").append(myWorksBean.getWriterName())
                        .append(" 唱：").append(myWorksBean.getSongerName());

                tvInfo.setText(builder.toString());
            }
            settingType = bundle.getInt("type");
        }

        InputFilter[] filters = new InputFilter[]{
                new CashierInputFilter()
        };
        etPrice.setFilters(filters);
        mButton.setText("保存下载设置");
        tvBottom.setText("价格为0元，即为允许云音用户免费下载该作品");

        // This listener also fires when showSettings calls setChecked and the state actually
        // changes. In cash-gift mode, that change is not posted while isShowingSettings is set.
        mSwitchCompat.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // In download mode, turning the switch on only reveals the price row, save button
                // and note, so the flag and price are posted later by the button. Turning it off
                // hides them and posts at once with openDownFlag 0.
                if (settingType == 100) {//是否允许下载
                    if (isChecked) {
                        llPrice.setVisibility(View.VISIBLE);
                        mButton.setVisibility(View.VISIBLE);
                        tvBottom.setVisibility(View.VISIBLE);
                    } else {
                        llPrice.setVisibility(View.GONE);
                        mButton.setVisibility(View.GONE);
                        tvBottom.setVisibility(View.GONE);
                        updateDownFlag();
                    }
                } else if (!isShowingSettings) {
                    updateCashGiftFlag();
                }
            }
        });
    }

    /**
     * The work header only shows a toast; the save button posts the download flag together with
     * the current price.
     */
    @OnClick({R.id.layout_work_info_rl, R.id.at_mine_my_works_setting_btn})
    void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.layout_work_info_rl: //跳转到播放
                ToastUtil.showToast("跳转到播放");
                break;
            case R.id.at_mine_my_works_setting_btn:
                updateDownFlag();
                break;
        }
    }

    private void loadWorkDetail() {
        String URL = "https://center.musicapp.example/app3.0.0/app/me/getWorkById.do";
        OkGo.<XTResponse<MusicDetailInfo>>post(URL)
                .params("workType", workType)
                .params("workId", workId)
                .execute(new JsonCallback<XTResponse<MusicDetailInfo>>(this) {

                    @Override
                    public void onSuccess(Response<XTResponse<MusicDetailInfo>> response) {
                        MusicDetailInfo musicDetailInfo = response.body().data;
                        showSettings(musicDetailInfo);
                    }
                });
    }

    /**
     * Sets up the one shared switch for the active mode. Calling setChecked with the switch's
     * current state does not fire the listener, so only a real change from the default reaches it.
     */
    private void showSettings(MusicDetailInfo musicDetailInfo) {
        if (settingType == 100) { //是否允许下载
            setTitleRes(R.string.text_download_setting);
            tvLeft.setText("是否开放下载");
            // A stored, non-empty price is filled in only when downloading is open;
            // setChecked(true) then lets the listener show the price row.
            if (musicDetailInfo.isOpenDownFlag()) {
                //是否开放下载
                if (!TextUtils.isEmpty(musicDetailInfo.getDownPrice())) {
                    etPrice.setText(musicDetailInfo.getDownPrice());
                }
                mSwitchCompat.setChecked(true);
            } else {
                mSwitchCompat.setChecked(false);
            }
        } else {
            setTitleRes(R.string.text_reward_setting);
            tvLeft.setText("是否开放打赏");

            isShowingSettings = true;
            if (musicDetailInfo.isOpenCashGiftFlag()) {
                mSwitchCompat.setChecked(true);
            } else {
                mSwitchCompat.setChecked(false);
            }
            isShowingSettings = false;
            // Cash gifts carry no price, so the price row, save button and note are hidden
            // whatever the flag is.
            llPrice.setVisibility(View.GONE);
            mButton.setVisibility(View.GONE);
            tvBottom.setVisibility(View.GONE);
        }
    }

    /**
     * 编辑作品-更新开放下载标记
     */
    private void updateDownFlag() {
        String URL = "https://center.musicapp.example/app3.0.0/app/workManage/updateDownFlag.do";
        // An empty price is sent as "0" and the switch state as 1 or 0, e.g. switch on with an
        // empty field posts openDownFlag 1 and downPrice "0".
        String downPrice = etPrice.getText().toString();
        if (TextUtils.isEmpty(downPrice)) {
            downPrice = "0";
        }
        int open = 0;
        if (mSwitchCompat.isChecked()) {
            open = 1;
        }
        OkGo.<XTResponse<String>>post(URL)
                .params("workId", workId)
                .params("workType", workType)
                .params("openDownFlag", open)
                .params("downPrice", downPrice)
                .execute(new DialogJsonCallback<XTResponse<String>>(this) {

                    @Override
                    public void onSuccess(Response<XTResponse<String>> response) {
                        // On success only the server's message is shown; nothing on screen is
                        // changed.
                        ToastUtil.showToast(response.body().message);
                    }
                });
    }

    /**
     * 编辑作品-更新现金打赏标记
     */
    private void updateCashGiftFlag() {
        String URL = "https://center.musicapp.example/app3.0.0/app/workManage/updateCashGiftFlag.do";
        // Sends only the switch state as 1 or 0; no price goes with the cash-gift flag.
        int open = 0;
        if (mSwitchCompat.isChecked()) {
            open = 1;
        }
        OkGo.<XTResponse<String>>post(URL)
                .params("workId", workId)
                .params("workType", workType)
                .params("openCashGiftFlag", open)
                .execute(new DialogJsonCallback<XTResponse<String>>(this) {

                    @Override
                    public void onSuccess(Response<XTResponse<String>> response) {
                        ToastUtil.showToast(response.body().message);
                    }
                });
    }
}
