/*
 * Settings screen that routes six taps: about and feedback pages open as fragments over the whole
 * content, Q&A opens a web page, and clear-cache, update and logout go through the presenter or a
 * dialog. At start it asks the presenter for the cache size and a version check. The presenter
 * answers through showCacheSize and showNewVersion, which update the views. showNewVersion also
 * stores the update that decides what the update tap shows. Logout runs only after a confirmation
 * dialog; it clears the session and relaunches MainActivity with a login-state action.
 */
package com.prisano.biz.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import app.contract.AppSettingContract;
import app.cover.SettingsPresenter;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.button.MaterialButton;
import com.gallelia.xt.R;
import com.umeng.message.PushAgent;
import com.prisano.biz.base.activity.BaseMvpActivity;
import com.prisano.biz.bean.AppUpdateBean;
import com.prisano.biz.common.UserSession;
import com.prisano.biz.ui.fragment.AboutFragment;
import com.prisano.biz.ui.fragment.AdviceSuggestFragment;
import com.prisano.biz.ui.fragment.dialog.AppUpdateDialogFragment;
import com.prisano.biz.util.UiUtils;
import com.prisano.biz.widget.TitleBar;
import com.prisano.libs.util.ListUtils;
import com.prisano.libs.util.Logger;

/**
 * Settings screen. The presenter reports back through showCacheSize, showNewVersion and onFeedbackSubmitted.
 */
public class SettingActivity extends BaseMvpActivity<SettingsPresenter, AppSettingContract.AppSettingView> implements AppSettingContract.AppSettingView {
    @BindView(R.id.title_bar)
    TitleBar mTitleBar;
    @BindView(R.id.tv_clear_more)
    TextView mTvClear;
    @BindView(R.id.tv_version_more)
    TextView mTvVersion;
    @BindView(R.id.iv_version_new_more)
    ImageView mIvVersionNew;
    @BindView(R.id.btn_logout_more)
    MaterialButton mButton;
    @BindView(R.id.tv_qa_more)
    TextView mTvQaMore;

    /**
     * Null until showNewVersion runs. The update click uses it to choose between the update
     * dialog and the "up to date" message.
     */
    private AppUpdateBean latestUpdate;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    private void logout() {
        // The alias is removed with the current user id, so this call must come before
        // clearUserId. The callback only logs the outcome and does not hold up the rest of logout.
        PushAgent.getInstance(this).deleteAlias(UserSession.getInstance().getUserId(), "key_user_id", (isSuccess, message) -> Logger.log(SettingActivity.class.getName() + "deleteAlias() isSuccess-->" + isSuccess + ",message-->" + message));
        UserSession.getInstance().clearUserId();
        UserSession.getInstance().clearToken();
        // The action string marks the relaunch of MainActivity as a login-state change. This
        // activity is not finished here.
        UserSession.getInstance().setInitialized(false);
        Intent intent = new Intent(this, MainActivity.class);
        intent.setAction("action.login.state_change");
        startActivity(intent);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mTitleBar.setTitle(R.string.title_setting);
        mTitleBar.setBackgroundColor(Color.WHITE);
        mTvQaMore.setText("Q&A");
        // The cache size arrives later through showCacheSize, not as a return value.
        presenter.loadCacheSize();
        // The installed version name stays on screen unless showNewVersion later blanks it.
        mTvVersion.setText(ListUtils.getVersionName(this.getApplicationContext()));
        // If an update exists, the result arrives through showNewVersion. Otherwise latestUpdate
        // stays null.
        presenter.checkAppVersion();
        mButton.setBackgroundResource(R.drawable.shape_bg_cover_mine_game);
    }

    /**
     * One handler serves all six ids and picks the branch by comparing view.getId().
     */
    @OnClick({R.id.tv_clear_more, R.id.tv_about_more, R.id.tv_advice_more, R.id.tv_qa_more, R.id.tv_update_more, R.id.btn_logout_more})
    void onViewClick(View view) {
        final int id = view.getId();
        if (id == R.id.tv_about_more) {
            switchFragment(new AboutFragment());
        } else if (id == R.id.tv_advice_more) {
            switchFragment(new AdviceSuggestFragment());
        } else if (id == R.id.tv_qa_more) {
            UiUtils.openWebActivity(this, "http://m.mvapp.example/apppage/help", 0);
        } else if (id == R.id.tv_clear_more) {
            // The presenter's answer comes back through showCacheSize, which writes it into
            // mTvClear.
            presenter.clearCache();
        } else if (id == R.id.tv_update_more) {
            // A null update means either no newer version or a check that has not answered yet.
            // Both cases show the "already latest version" message.
            if (latestUpdate != null) {
                AppUpdateDialogFragment fragment = AppUpdateDialogFragment.newInstance(latestUpdate);
                // With cancelable off, the back key and touches outside the dialog don't dismiss
                // the update dialog.
                fragment.setCancelable(false);
                fragment.show(getSupportFragmentManager(), fragment.getTag());
            } else {
                AlertDialog dialog = new AlertDialog.Builder(this)
                        .setMessage("已是最新版本")
                        .setPositiveButton("确定", null)
                        .create();
                dialog.show();
            }
        } else if (id == R.id.btn_logout_more) {
            // The negative button only dismisses. logout runs only from the positive "confirm
            // exit" button.
            AlertDialog dialog = new AlertDialog.Builder(this)
                    .setMessage("退出登录后将清除用户信息，确定退出？")
                    .setNegativeButton("再想想", null)
                    .setPositiveButton("确定退出", (dialog1, which) -> logout())
                    .create();
            dialog.show();
        }
    }

    @Override
    protected SettingsPresenter createPresenter() {
        return new SettingsPresenter();
    }

    /**
     * Replacing android.R.id.content covers the whole settings layout. The back-stack entry lets
     * Back pop the fragment and reveal settings again.
     */
    private void switchFragment(Fragment fragment) {
        getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.activity_up_in, R.anim.activity_up_out, R.anim.activity_up_in, R.anim.activity_down_out)
                .replace(android.R.id.content, fragment)
                .addToBackStack(null)
                .commit();
    }

    @Override
    public void showCacheSize(String cacheSize) {
        mTvClear.setText(cacheSize);
    }

    @Override
    public void showNewVersion(AppUpdateBean update) {
        mIvVersionNew.setVisibility(View.VISIBLE);
        // The version text is blanked and the "new" marker shown in its place.
        mTvVersion.setText("");
        this.latestUpdate = update;
    }

    /**
     * Nothing on this screen reacts to a submitted feedback.
     */
    @Override
    public void onFeedbackSubmitted() {

    }
}
