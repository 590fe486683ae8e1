/*
 * Base for screens. onCreate locks portrait, caches the application and inflater, reads the stored
 * user ids and sets up the status bar. setContentView wraps the subclass layout inside
 * activity_base and binds its toolbar, title, side texts and status view. It then runs ButterKnife
 * and the onPreInit, initView and initData hooks in that order. setContentLayout skips the wrapper
 * and calls only initView. Helpers cover the toolbar, one shared ProgressDialog, window alpha,
 * starting activities and Umeng page timing; finish also hides the soft keyboard.
 */
package com.gallelia.xt.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.StringRes;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.gyf.barlibrary.ImmersionBar;
import com.gallelia.xt.R;
import com.gallelia.xt.app.MyApplication;
import com.gallelia.xt.util.SPUtils;
import com.gallelia.xt.widget.multipleStatusView.MultipleStatusView;
import com.umeng.analytics.MobclickAgent;

public abstract class BaseActivity extends AppCompatActivity {
    public Toolbar toolbar;
    public TextView rightText;
    protected ImageView backIcon;
    protected TextView titleView, leftText;
    protected ImageView moreIcon;
    protected LayoutInflater layoutInflater;
    /**
     * Created by whichever of showProgressDialog or showLoadingDialog runs first, then reused;
     * onDestroy dismisses it.
     */
    protected ProgressDialog progressDialog;
    protected MyApplication app;
    protected MultipleStatusView statusView;
    /**
     * Filled by loadUserInfo in onCreate from the keys kssoid and userId, with empty strings as
     * the defaults.
     */
    protected String kssoId, userId;
    protected ImmersionBar immersionBar;
    /**
     * Looked up on the first hideKeyboard call and cached.
     */
    private InputMethodManager inputMethodManager;

    /**
     * 把各项View 初始化提出
     */
    protected abstract void initView();

    /**
     * 装配Content类容
     *
     * @param view 内容
     */
    protected void attachContentView(View view) {
        // Needs activity_base to already be the window content, as setContentView arranges;
        // otherwise these lookups return null and bindBackButton fails on backIcon.
        toolbar = (Toolbar) findView(R.id.base_toolbar);
        backIcon = (ImageView) findView(R.id.base_iv_back);
        titleView = (TextView) findView(R.id.base_tv_title);
        rightText = (TextView) findView(R.id.base_tv_right);
        leftText = (TextView) findView(R.id.base_tv_left);
        moreIcon = (ImageView) findView(R.id.base_iv_more);
        statusView = (MultipleStatusView) findView(R.id.base_multiple_status_view);
        // The back arrow simply forwards to onBackPressed.
        bindBackButton(backIcon);
        ImmersionBar.setTitleBar(this, toolbar);
        // Clears anything activity_base put inside the status view, so the inflated page is its
        // only child.
        statusView.removeAllViews();
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        statusView.addView(view, params);

        // Retry switches to the loading state and reruns initData, so a subclass that loads in
        // initData gets retry without extra code.
        statusView.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                statusView.showLoading();
                initData();
            }
        });
    }

    @Override
    public void setContentView(@LayoutRes int layoutResId) {
        // The subclass layout never becomes the window content itself; it is inflated and placed
        // inside activity_base's status view.
        super.setContentView(R.layout.activity_base);
        View view = inflateView(layoutResId);
        attachContentView(view);

        // Binding after the attach lets ButterKnife find views from both the wrapper and the
        // subclass layout.
        ButterKnife.bind(this); // 自动配置 ButterKnife

        // All three hooks run after binding, so @BindView fields are already set when they start.
        onPreInit();
        initView();
        initData();
    }

    /**
     * Sets the layout directly, without the base toolbar layout
     *
     * @param layoutResID layout resource
     */
    public void setContentLayout(@LayoutRes int layoutResID) {
        // Without activity_base, toolbar, titleView and the other wrapper views stay null. The
        // setTitle and setRight helpers skip them, but hideToolbar needs the wrapper.
        super.setContentView(layoutResID);
        ButterKnife.bind(this); // 自动配置 ButterKnife
        // Neither onPreInit nor initData runs on this path.
        initView();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 设置全局方向是纵向的，可按照需求逐一设置
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        app = MyApplication.getInstance();
        layoutInflater = this.getLayoutInflater();
        // Read here, so the ids are ready before a setContentView call made after super.onCreate
        // reaches initData.
        loadUserInfo();
        initImmersionBar();
    }

    protected void loadUserInfo() {
        kssoId = (String) SPUtils.get("kssoid", "");
        userId = (String) SPUtils.get("userId", "");
    }

    /**
     * 子类继承，初始化数据操作
     */
    protected void initData() {
    }

    /**
     * Empty hook that setContentView calls before initView.
     */
    protected void onPreInit() {
    }

    /**
     * 沉侵式状态栏
     */
    protected void initImmersionBar() {
        // Kept in a field so onDestroy can release it.
        immersionBar = ImmersionBar.with(this);
        immersionBar.statusBarDarkFont(true, 0.2f).init();
    }

    @Override
    protected void onDestroy() {
        // Dismissed before super.onDestroy, so a showing dialog is not left on a window that is
        // going away.
        dismissProgressDialog();
        if (immersionBar != null)
            immersionBar.destroy();
        super.onDestroy();
    }

    protected void setTitleRes(@StringRes int resID) {
        // The null check lets screens built with setContentLayout call this without the wrapper.
        if (titleView != null) {
            titleView.setText(resID);
        }
    }

    protected void setTitleText(String title) {
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    protected void bindBackButton(ImageView view) {
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * 隐藏Toolbar
     */
    protected void hideToolbar() {
        // Uses toolbar directly, so it works only after setContentView has attached activity_base.
        toolbar.setVisibility(View.GONE);

    }

    public void setRightText(String text, OnClickListener listener) {
        // The right-hand text is made visible and wired here; it does nothing when the wrapper is
        // absent.
        if (rightText != null) {
            rightText.setText(text);
            rightText.setVisibility(View.VISIBLE);
            rightText.setOnClickListener(listener);
        }

    }

    public void showRightText(String text) {
        if (rightText != null) {
            rightText.setText(text);
            rightText.setVisibility(View.VISIBLE);
        }
    }

    public void setRightTextRes(@StringRes int res, OnClickListener listener) {
        if (rightText != null) {
            rightText.setText(res);
            rightText.setVisibility(View.VISIBLE);
            rightText.setOnClickListener(listener);
        }
    }

    public void setMoreClickListener(OnClickListener listener) {
        // Shows the overflow icon only once a listener is given.
        if (moreIcon != null) {
            moreIcon.setVisibility(View.VISIBLE);
            moreIcon.setOnClickListener(listener);
        }
    }

    /**
     * 加载XML
     */
    protected View inflateView(int layoutResID) {
        // Inflated with no parent, so the root's layout_width and layout_height are dropped;
        // attachContentView supplies MATCH_PARENT params instead.
        return layoutInflater.inflate(layoutResID, null);
    }

    @Override
    public Resources getResources() {
        // Every call writes a default Configuration back before returning, so values such as
        // fontScale read as 1.0, and text size ignores the user's system font setting.
        Resources res = super.getResources();
        Configuration config = new Configuration();
        config.setToDefaults();
        res.updateConfiguration(config, res.getDisplayMetrics());
        return res;
    }

    public View findView(int id) {
        return findViewById(id);
    }

    protected void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = alpha; // 0.0-1.0
        // The change takes effect only once the params are written back; editing lp alone does
        // nothing.
        getWindow().setAttributes(lp);
    }

    public void showProgressDialog(String message) {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setCancelable(true);
            progressDialog.setCanceledOnTouchOutside(false);
        }
        // The message always gets " …" appended; for example, "Saving" shows as "Saving …".
        progressDialog.setMessage(message + " …");
        // Shown only when hidden, so repeated calls just update the text.
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    public void showLoadingDialog() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            // This default text is set only when this method creates the dialog; if
            // showProgressDialog created it, its last message stays.
            progressDialog.setMessage("加载中 …");
            progressDialog.setCancelable(true);
            progressDialog.setCanceledOnTouchOutside(false);
        }
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    /**
     * Dismiss the progressDialog
     */
    public void dismissProgressDialog() {
        // Does nothing when no dialog exists or it is already hidden, so onDestroy can call it
        // unconditionally.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with MobclickAgent.onPause in onPause to time each visible period of the screen.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    protected void launchActivity(Class<?> clazz) {
        launchActivity(clazz, null);
    }

    protected void launchActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(this, cls);
        // A null bundle starts the activity with no extras.
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    protected void launchActivityForResult(Class<?> cls, int requestCode) {
        Intent intent = new Intent(this, cls);
        // Starts with no extras; the result comes back through onActivityResult with this
        // requestCode.
        startActivityForResult(intent, requestCode);
    }

    protected void launchActivityForResult(Class<?> cls, int requestCode,
                                           Bundle bundle) {
        Intent intent = new Intent(this, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, requestCode);
    }

    @Override
    public void finish() {
        super.finish();
        // Runs after super.finish(), while the window and its focused view still exist, so the
        // keyboard of a focused field closes with the screen.
        hideKeyboard();
    }

    public void hideKeyboard() {
        View v = getCurrentFocus();
        if (inputMethodManager == null) {
            inputMethodManager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        }
        // Nothing happens when no view has focus.
        if (v != null && inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}
