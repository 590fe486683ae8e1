/*
 * Launch screen that first asks for storage write permission, then loads a cached launch ad and
 * finally routes the user onward. initView creates the RxPermissions helper and has the presenter
 * request the permission. The presenter answers through the four PermissionView callbacks, and
 * only a grant moves on to the cached ad. A tap on the background image or on skip cancels the
 * timer disposable and runs handleSchemeLaunch, which gathers launch extras and calls
 * navigateNext. Those extras, an ad URL and a song id from a scheme link, go to MainActivity,
 * whose handleAdIntent opens them.
 */
package com.prisano.biz.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;

import app.contract.PermissionContract;
import app.cover.PermissionPresenter;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.button.MaterialButton;
import com.gallelia.xt.R;
import com.luck.picture.lib.permissions.RxPermissions;
import com.prisano.biz.base.activity.BaseMvpActivity;
import com.prisano.biz.common.LaunchAdManager;
import com.prisano.biz.ui.fragment.GuideFragment;
import com.prisano.biz.util.ActivityNavigator;
import com.prisano.libs.util.Logger;
import com.prisano.libs.util.PreferenceHelper;

import io.reactivex.disposables.Disposable;

public class LaunchActivity extends BaseMvpActivity<PermissionPresenter, PermissionContract.PermissionView>
        implements PermissionContract.PermissionView {

    private static final long splashDelay = 5L;

    @BindView(R.id.iv_bg)
    ImageView mIvBg;
    @BindView(R.id.btn_skip)
    MaterialButton mBtnSkip;

    /**
     * Extras handed to MainActivity by navigateNext: onBgClick adds the ad URL and
     * handleSchemeLaunch adds a song id, under the keys MainActivity.handleAdIntent reads.
     */
    private Bundle launchExtras = new Bundle();
    /**
     * Ad link copied into launchExtras on a background tap; if it is still null or empty at that
     * point, MainActivity opens no web page.
     */
    String adUrl;
    private RxPermissions rxPermissions;

    /**
     * Cancelled by disposeTimer on skip, on a background tap and in onDestroy, so it cannot emit
     * after the user has moved on.
     */
    Disposable disposable;

    /**
     * Runs only from onPermissionGranted; asks LaunchAdManager for the cached ad and hands it a
     * callback bound to this activity.
     */
    private void checkAppVersion() {
        LaunchAdManager.getInstance().loadCachedAd(new LaunchActivityAdCallback(this));
    }

    /**
     * Starts fetchLaunchAds, then, for a launch through a URI scheme, copies the musicID query
     * parameter into launchExtras before navigating. A link ending in ?musicID=42 stores "42"; a
     * link without that parameter stores null, which MainActivity skips as empty.
     */
    final void handleSchemeLaunch() {
        LaunchAdManager.getInstance().fetchLaunchAds();

        Intent launchIntent = getIntent();
        String scheme = launchIntent.getScheme();
        if (!TextUtils.isEmpty(scheme)) {
            Uri uri = launchIntent.getData();
            if (uri != null) {
                Logger.log("scheme-->" + scheme + ",uri-->" + uri);
                String uriText = uri.getQueryParameter("musicID");
                launchExtras.putString("com.prisano.xt.LAUNCH_TYPE_SCHEME_MUSIC", uriText);
            }
        }
        navigateNext();
    }

    private void disposeTimer() {
        // The null check lets skip, a background tap and onDestroy all call this even when no
        // timer was ever assigned.
        if (disposable != null) {
            disposable.dispose();
        }
    }

    /**
     * Shared by the first request in initView, the rationale dialog's button and the return from
     * app settings; the presenter replies through one of the PermissionView callbacks.
     */
    private void requestStoragePermission() {
        presenter.requestPermissions(rxPermissions, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * Non-cancelable dialog whose only button requests the permission again, so the user can only
     * go on by retrying.
     */
    private void showPermissionRationale() {
        new AlertDialog.Builder(LaunchActivity.this)
                .setTitle("温馨提示：")
                .setMessage("我们需要获取您手机存储空间的权限，否则会影响到某些功能的正常使用！")
                .setCancelable(false)
                .setPositiveButton("确定授权", (dialog, which) -> requestStoragePermission())
                // Swallow the back key so the dialog can't be dismissed
                .setOnKeyListener((dialog, keyCode, event) -> {
                    if (keyCode == KeyEvent.KEYCODE_BACK
                            && event.getRepeatCount() == 0) {
                        return true;
                    }
                    return false;
                })
                .create()
                .show();
    }

    /**
     * Shown from onPermissionDenied; its button opens this app's system details screen with
     * request code 0x7e3, and onActivityResult requests again when the user comes back.
     */
    private void showPermissionDeniedDialog() {
        new AlertDialog.Builder(LaunchActivity.this)
                .setTitle("警告：")
                .setMessage("您已经拒绝过应用获取存储空间的权限，您需要到 “设置—》权限管理” 中手动开启该权限！")
                .setCancelable(false)
                .setPositiveButton("去开启", (dialog, which) -> {
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    // Produces a package:<this app's package name> URI, the form the application
                    // details settings action expects.
                    Uri uri = Uri.fromParts("package", LaunchActivity.this.getPackageName(), null);
                    intent.setData(uri);
                    LaunchActivity.this.startActivityForResult(intent, 0x7e3);
                })
                // Swallow the back key so the dialog can't be dismissed
                .setOnKeyListener((dialog, keyCode, event) -> {
                    if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                        return true;
                    }
                    return false;
                })
                .create()
                .show();
    }

    @Override
    protected int getLayoutId() {
        return com.prisano.business.R.layout.activity_launch;
    }

    @Override
    protected PermissionPresenter createPresenter() {
        return new PermissionPresenter();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Created before the first request because requestStoragePermission hands it to the
        // presenter.
        rxPermissions = new RxPermissions(this);
        requestStoragePermission();
    }

    /**
     * When the key_app_guide500 preference is true, MainActivity starts with the collected extras
     * and this screen finishes; otherwise GuideFragment replaces the whole content view and this
     * activity stays open.
     */
    public void navigateNext() {
        if (PreferenceHelper.getBoolean("key_app_guide500")) {
            ActivityNavigator.startActivityWithExtras(this, launchExtras, MainActivity.class);
            finish();
        } else {
            // commitAllowingStateLoss keeps the transaction from throwing if the activity state
            // has already been saved.
            getSupportFragmentManager().beginTransaction()
                    .replace(android.R.id.content, new GuideFragment(), "GuideFragment")
                    .commitAllowingStateLoss();
        }
    }

    @Override
    public void onPermissionGranted() {
        checkAppVersion();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code is ignored: any return from settings requests again, and a permission
        // that is still missing leads back through the callbacks.
        if (requestCode == 0x7e3) {
            requestStoragePermission();
        }
    }

    @OnClick(R.id.iv_bg)
    void onBgClick() {
        disposeTimer();
        // Stored before navigating so MainActivity can open the ad link in a web page.
        launchExtras.putString("com.prisano.xt.LAUNCH_TYPE_AD_WEB", adUrl);
        handleSchemeLaunch();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A launcher tap on top of an already running task must not start a second instance
        if (!isTaskRoot()) {
            Intent intent = getIntent();
            String action = intent.getAction();
            if (intent.hasCategory(Intent.CATEGORY_LAUNCHER)
                    && TextUtils.equals(action, Intent.ACTION_MAIN)) {
                finish();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Disposed before super so no timer emission reaches a destroyed activity.
        disposeTimer();
        super.onDestroy();
    }

    @OnClick(R.id.btn_skip)
    void onSkipClick() {
        disposeTimer();
        handleSchemeLaunch();
    }

    @Override
    public void onPermissionDenied() {
        showPermissionDeniedDialog();
    }

    @Override
    public void onPermissionRationale() {
        showPermissionRationale();
    }

    @Override
    public void onPermissionError() {
        showToast("申请权限失败，请手动到设置打开");
    }
}
