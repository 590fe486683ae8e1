/*
 * Settings screen. It shows the cache size, stores the "switchState" toggle, opens the about and
 * account-safety screens, and logs out. The account rows are hidden when kssoId is empty. Clearing
 * the cache and logging out each go through a confirm dialog. Logout clears the cached user, the
 * stored ids and the token, analytics and RongIM sessions, both cookie stores and the cache, then
 * returns to MainActivity.
 */
package com.gallelia.xt.view.activity.other.setting;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.SwitchCompat;
import android.text.TextUtils;
import android.view.View;
import android.webkit.CookieManager;
import android.widget.CompoundButton;

import butterknife.BindView;
import butterknife.OnClick;

import com.allen.library.SuperTextView;
import com.gallelia.xt.R;
import com.gallelia.xt.cache.UserCache;
import com.gallelia.xt.base.BaseActivity;
import com.gallelia.xt.util.AlertDialogUtils;
import com.gallelia.xt.util.DataCleanManager;
import com.gallelia.xt.util.SPUtils;
import com.gallelia.xt.view.activity.home.MainActivity;
import com.gallelia.xt.view.activity.mine.about.AboutActivity;
import com.lzy.okgo.OkGo;
import com.umeng.analytics.MobclickAgent;

import io.rong.imkit.RongIM;

/**
 * des:设置
 */
public class SettingActivity extends BaseActivity {

    @BindView(R.id.at_set_clear_cache_rl)
    SuperTextView cacheTotal;
    @BindView(R.id.at_set_use_flow)
    SwitchCompat flowSwitch;
    @BindView(R.id.at_set_account_safe)
    SuperTextView stvSafe;
    @BindView(R.id.at_set_account_exit)
    SuperTextView stvExit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
    }

    @Override
    protected void initView() {
        setTitleRes(R.string.main_setting);
        // When kssoId is null or empty both account rows are hidden, so onClick never receives
        // their ids.
        if (TextUtils.isEmpty(kssoId)) {
            stvSafe.setVisibility(View.GONE);
            stvExit.setVisibility(View.GONE);
        }
        updateCacheSize();
        // Reads false when the key was never stored.
        boolean switchState = (Boolean) SPUtils.get("switchState", false);
        flowSwitch.setChecked(switchState);
        // The listener is attached only after setChecked, so restoring the saved state does not
        // write it back.
        flowSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> SPUtils.put("switchState", isChecked));
    }

    @OnClick({R.id.at_set_clear_cache_rl, R.id.at_set_latest_version, R.id.at_set_account_safe, R.id.at_set_account_exit})
    void onClick(View view) {
        switch (view.getId()) {
            // 清除缓存
            case R.id.at_set_clear_cache_rl:
                showClearCacheDialog();
                break;
            // 检查新版本
            case R.id.at_set_latest_version:
                // The latest-version row opens AboutActivity; no version check runs on this
                // screen.
                startActivity(new Intent(this, AboutActivity.class));
                break;
            // 帐号安全
            case R.id.at_set_account_safe:
                startActivity(new Intent(this, AccountSafeActivity.class));
                break;
            // 退出登录
            case R.id.at_set_account_exit:
                showLogoutDialog();
                break;
        }
    }

    /**
     * 更新缓存大小
     */
    private void updateCacheSize() {
        try {
            // On any exception the trace is printed and the row keeps its previous text.
            String total = DataCleanManager.getTotalCacheSize(app);
            cacheTotal.setRightString(total);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //显示清除缓存的提示框
    private void showClearCacheDialog() {
        AlertDialogUtils.showDoubleButtonDialog(SettingActivity.this, "确定要清除所有缓存？",
                (dialog, which) -> {
                    DataCleanManager.clearAllCache(app);
                    // The size is recomputed after clearing so the row shows the new total.
                    updateCacheSize();
                });
    }

    //显示退出登录的提示框
    private void showLogoutDialog() {
        AlertDialogUtils.showDoubleButtonDialog(SettingActivity.this,
                "退出后将会清除您的信息", "取消", "退出登录", (dialog, which) -> {
                    //清除与用户登录相关的数据
                    UserCache.clear();
                    // Both ids are removed, with the key spelled "kssoid" in lower case as stored.
                    SPUtils.remove("userId");
                    SPUtils.remove("kssoid");
                    //友盟统计：用户登出
                    MobclickAgent.onProfileSignOff();
                    // 清除token等登陆信息
                    clearLoginData();
                    // 退出登录后清除cookie
                    OkGo.getInstance().getCookieJar().getCookieStore().removeAllCookie();
                    // Both the OkGo cookie store and the WebView CookieManager are cleared, so
                    // neither HTTP requests nor web pages keep the old session.
                    CookieManager.getInstance().removeAllCookie();
                    DataCleanManager.exitClearAllCache(app);
                    app.clearLogin();
                    // Runs last, after every cleanup step above has finished.
                    launchActivity(MainActivity.class);
                }
        );
    }

    //退出登录清除数据
    private void clearLoginData() {
        // Logout sets the "exit" flag to true and overwrites loginToken with an empty string
        // rather than removing the key.
        SPUtils.put("exit", true);
        SPUtils.put("loginToken", "");
        //退出融云
        RongIM.getInstance().logout();
    }
}
