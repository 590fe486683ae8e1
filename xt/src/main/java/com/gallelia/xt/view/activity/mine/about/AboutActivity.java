/*
 * Shows the about screen with the app's version label and two tappable rows. initView fills the
 * version text, and onWidgetClick tells the rows apart by view id. One row opens a fixed microblog
 * profile, either in its app or in a web page. The other runs a delayed update check inside a
 * progress dialog.
 */
package com.gallelia.xt.view.activity.mine.about;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gallelia.xt.R;
import com.gallelia.xt.config.AppConstants;
import com.gallelia.xt.base.BaseActivity;
import com.gallelia.xt.util.CommonUtils;
import com.gallelia.xt.view.activity.WebActivity;

public class AboutActivity extends BaseActivity {
    @BindView(R.id.at_about_tv_version)
    TextView tvVersion;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
    }

    @Override
    protected void initView() {
        setTitleRes(R.string.latest_version);

        //版本名称
        String versionName = "v " + CommonUtils.getVersionName(app);
        // The label is "v " followed by the version name, so a version name of 1.2 shows as "v
        // 1.2".
        tvVersion.setText(versionName);
    }

    @OnClick({R.id.at_about_tv_weibo, R.id.at_about_tv_update})
    void onWidgetClick(View v) {
        switch (v.getId()) {
            case R.id.at_about_tv_weibo://关注我们的微博
                openWeibo();
                break;

            case R.id.at_about_tv_update://检查更新
                checkUpdate();
                break;
        }
    }

    /*打开微博*/
    private void openWeibo() {
        // When the package is installed, a custom-scheme deep link opens the profile in that app.
        // Otherwise the same profile's mobile web page opens in WebActivity, passed under the
        // "webPageUrl" key.
        if (CommonUtils.isAppInstalled(app, "com.sina.weibo")) {
            String url = "sinaweibo://userinfo?uid=1234567890";
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            // NEW_TASK starts the other app's activity in a task of its own rather than on top of
            // this screen's.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } else {
            //用内置浏览器打开
            Bundle bundle = new Bundle();
            bundle.putString("webPageUrl", "https://m.weibo.cn/u/1234567890");
            launchActivity(WebActivity.class, bundle);
        }
    }

    /*检查更新*/
    private void checkUpdate() {
        showProgressDialog("检查中");
        // The Handler is created on the UI thread, so the Runnable runs there after
        // AppConstants.APPLY_TIME milliseconds. The dialog therefore stays up at least that long
        // and is dismissed right after getServiceAppVersion returns.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                CommonUtils.getServiceAppVersion(AboutActivity.this, 2);
                dismissProgressDialog();
            }
        }, AppConstants.APPLY_TIME);
    }
}
