/*
 * Shows an about page: initData sizes and titles the title bar, paints it white, and fills
 * mTvVersion with a version label followed by the version name that ListUtils.getVersionName
 * returns for the host activity.
 */
package com.prisano.biz.ui.fragment;

import android.graphics.Color;
import android.widget.TextView;

import butterknife.BindView;

import com.prisano.biz.base.fragment.BaseFragment;
import com.prisano.biz.widget.TitleBar;
import com.prisano.business.R;
import com.prisano.libs.util.ListUtils;

public class AboutFragment extends BaseFragment {

    @BindView(R.id.title_bar)
    TitleBar mTitleBar;
    @BindView(R.id.tv_version_about)
    TextView mTvVersion;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    protected void initData() {
        mTitleBar.adjustHeight();
        mTitleBar.setTitle(R.string.text_about_our);
        mTitleBar.setBackgroundColor(Color.WHITE);
        String content = "版本号：" + ListUtils.getVersionName(getActivity());
        mTvVersion.setText(content);
    }

}
