/*
 * Screen for submitting a theme: the user types a name and a description, and the title bar's
 * right action sends both texts through CoverSubmitPresenter. The select button opens
 * CoverSelectMusicActivity. A selection delivered as a CoverSelectMusicEvent fills the title label
 * and prefills the name with the file name minus its extension. When the presenter reports the
 * upload, a dialog appears whose button closes the screen.
 */
package com.prisano.biz.ui.activity;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.contract.UploadThemeContract;

import app.cover.CoverSubmitPresenter;

import butterknife.BindView;
import butterknife.OnClick;

import com.prisano.biz.base.activity.BaseMvpActivity;
import com.prisano.biz.bean.cover.CoverMusicBean;
import com.prisano.biz.bean.event.CoverSelectMusicEvent;
import com.prisano.biz.common.player.CoverMvPlayer;
import com.prisano.biz.util.ActivityNavigator;
import com.prisano.biz.widget.TitleBar;
import com.prisano.business.R;

import org.greenrobot.eventbus.Subscribe;

public class UploadThemeActivity extends BaseMvpActivity<CoverSubmitPresenter, UploadThemeContract.UploadThemeView> implements UploadThemeContract.UploadThemeView {


    @BindView(R.id.et_text)
    EditText mEtName;

    @BindView(R.id.et_content_advice)
    EditText mEtContent;

    @BindView(R.id.title_bar)
    TitleBar mTitleBar;

    @BindView(R.id.tv_title)
    TextView mTvTitle;

    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }


    /**
     * Both fields are sent as they are, empty strings included; nothing is checked here before the
     * presenter call.
     */
    private void submitTheme() {
        String name = mEtName.getText().toString();
        String content = mEtContent.getText().toString();
        presenter.uploadTheme(name, content);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fm_upload_theme;
    }


    @Override
    protected void initView(Bundle savedInstanceState) {

        mTitleBar.adjustHeight();
        mTitleBar.setTitle("上传题材");

        mTitleBar.setRightText("提交");

        // A method reference, so each tap on the right action reads the two fields as they stand
        // at that moment.
        mTitleBar.setOnTitleRightClickListener(this::submitTheme);
    }

    @Override
    public void hideLoading() {
        dismissProgressDialog();
    }

    @Override
    public void showEmpty() {
        // The empty state is mapped onto the loading indicator, so an empty result looks the same
        // as a load in progress.
        showLoading();
    }


    @Override
    public void onThemeUploaded() {
        // Only the positive button finishes the activity; closing the dialog any other way leaves
        // this screen open.
        new AlertDialog.Builder(this)
                .setMessage("上传完成，请耐心等待审核")
                .setPositiveButton("确定", (dialog, which) -> finish())
                .create().show();
    }

    @Override
    protected CoverSubmitPresenter createPresenter() {
        return new CoverSubmitPresenter();
    }

    @Override
    protected void onDestroy() {
        // Stops the CoverMvPlayer instance before teardown so its playback does not outlive this
        // screen.
        CoverMvPlayer.getInstance().stop();
        super.onDestroy();
    }

    @OnClick(R.id.btn_care)
    void onSelectClick() {
        Bundle bundle = new Bundle();
        // Type 1 and request code 100 go to the picker; the choice reaches this screen through
        // onSelectMusic.
        bundle.putInt("type", 1);
        ActivityNavigator.startForResult(this, 100, bundle, CoverSelectMusicActivity.class);
    }

    @Subscribe
    public void onSelectMusic(CoverSelectMusicEvent coverMusicEvent) {
        CoverMusicBean musicBean = coverMusicEvent.getMusicBean();
        // getCoverMusicName must not be null, because lastIndexOf is called on it below.
        mTvTitle.setText(musicBean.getCoverMusicName());

        //截取的
        String name = musicBean.getCoverMusicName();
        // Only the last extension is stripped: "song.live.mp3" becomes "song.live". A name with no
        // dot is kept whole, and ".mp3" becomes an empty string.
        int dotIndex = name.lastIndexOf(".");
        String substring = dotIndex >= 0 ? name.substring(0, dotIndex) : name;
        mEtName.setText(substring);


    }
}
