/*
 * Informational upload screen: it sets the title, shows a four-line notice built with SpanUtils
 * with one part tinted color_185bd7, and greets the user by a name passed in the intent extras. It
 * has no actions of its own.
 */
package com.prisano.biz.ui.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.prisano.biz.base.activity.BaseRefreshActivity;
import com.prisano.biz.util.SpanUtils;
import com.prisano.biz.widget.TitleBar;
import com.prisano.business.R;

/**
 * 上传作品
 */
public class UploadWorkActivity extends BaseRefreshActivity {
    @BindView(R.id.title_bar)
    TitleBar mTitleBar;

    @BindView(R.id.tv_name)
    TextView mTvName;

    @BindView(R.id.tv_content)
    TextView mTvContent;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_upload_work;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        mTitleBar.setTitle("上传作品");

        SpanUtils spanUtils = new SpanUtils();
        spanUtils
                .append("APP作品上传功能暂时未开放，")
                .appendLine()
                .append("若有上传需求请移步官网——个人中心完成上传，")
                .setForegroundColor(ContextCompat.getColor(getApplicationContext(), R.color.color_185bd7))
                .appendLine()
                .append("上传后依然会在APP作品列表显示，")
                .appendLine()
                .append("不便之处，敬请原谅！");

        mTvContent.setText(spanUtils.create());

        // With no extras, the greeting keeps the layout's text. A bundle without "name" gives
        // "音乐人null，您好", because string concatenation renders null as "null".
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            String string = extras.getString("name");
            String s = "音乐人" + string + "，您好";
            mTvName.setText(s);
        }

    }

}
