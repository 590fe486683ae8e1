/*
 * Base for the app's activities: locks portrait orientation, prepares the status bar, keeps
 * resource configuration at defaults, reports resume and pause to Umeng analytics, and lets
 * subclasses opt in to EventBus through isEventBusEnabled. It also owns one progress dialog
 * fragment, found by its class-name tag, which showProgressDialog reuses and which is dismissed
 * whenever the activity stops. Subclasses adjust behaviour by overriding initStatusBar and
 * isEventBusEnabled.
 */
package com.prisano.biz.base.activity;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.umeng.analytics.MobclickAgent;
import com.prisano.biz.ui.fragment.dialog.ProgressDialogFragment;
import com.prisano.biz.util.display.DeviceUtils;
import com.prisano.biz.util.display.StatusBarUtils;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseActivity extends AppCompatActivity {
    protected ProgressDialogFragment progressDialog;
    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        Configuration config = new Configuration();
        config.setToDefaults();
        resources.updateConfiguration(config, resources.getDisplayMetrics());
        return resources;
    }


    protected void showProgressDialog(String message) {
        message += '\u2026';
        // Queued transactions run first so that a dialog whose show was committed but not yet
        // executed is found by its tag, instead of a second dialog being added.
        getSupportFragmentManager().executePendingTransactions();
        progressDialog = (ProgressDialogFragment) getSupportFragmentManager()
                .findFragmentByTag(ProgressDialogFragment.class.getName());
        if (progressDialog == null) {
            progressDialog = ProgressDialogFragment.newInstance(message);
        }
        // An existing dialog also gets the new text, so a later call with a different message
        // updates the dialog already on screen.
        progressDialog.setContent(message);
        if (!progressDialog.isAdded()) {
            progressDialog.show(getSupportFragmentManager(), ProgressDialogFragment.class.getName());
        }
    }
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //固定竖屏，禁用自动翻转
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        StatusBarUtils.prepare(this);
        initStatusBar();
        if (isEventBusEnabled()) {
            // EventBus throws when the same subscriber registers twice, hence the isRegistered
            // check.
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
        }

    }

    @Override
    protected void onDestroy() {
        if (isEventBusEnabled()) {
            if (EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this);
            }
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Dismissing on stop keeps a dialog from being left over when the activity comes back.
        dismissProgressDialog();
    }


    protected void dismissProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    protected int getStatusBarHeight() {
        return DeviceUtils.getStatusBarHeight(getApplicationContext());
    }

    protected void resetStatusBar() {
        StatusBarUtils.reset(this);
    }

    protected void initStatusBar() {
        StatusBarUtils.init(this);
    }
    protected void showLoading() {
        showProgressDialog("加载中");
    }

    /**
     * Whether this activity's subclass is registered for event bus
     *
     * @return true if registered else false, default value is false
     */
   protected boolean isEventBusEnabled() {
        return false;
    }
}
