/*
 * Shows the about screen. It gives the content area a white background, sets the title bar to the
 * about-us string, and fills the version label with a fixed prefix followed by the app's version
 * name, which ListUtils reads from the application context.
 */
package com.prisano.biz.ui.activity;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import butterknife.BindView;

import com.prisano.biz.base.BaseRefreshActivity;
import com.prisano.biz.widget.TitleBar;
import com.prisano.business.R;
import com.prisano.libs.util.ListUtils;

/**
 * 关于我们
 */
public class AboutActivity extends BaseRefreshActivity {
    @BindView(R.id.title_bar)
    TitleBar mTitleBar;
    @BindView(R.id.tv_version_about)
    TextView mTvVersion;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        contentLayout.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), android.R.color.white));
        mTitleBar.setTitle(R.string.text_about_our);
        // The label is built once, when the view is initialised; it is not refreshed later.
        String version = "版本号：" + ListUtils.getVersionName(getApplicationContext());
        mTvVersion.setText(version);
    }
}
