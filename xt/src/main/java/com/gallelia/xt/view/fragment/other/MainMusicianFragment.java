/*
 * Hosts a web page in a scrolling WebView inside the inherited pull-to-refresh layout, and lets
 * the page's scripts open native screens. initView configures the WebView, installs the page and
 * progress clients, registers JsBridge, writes the stored login id into a cookie and then loads
 * the page. A scroll listener enables pull-to-refresh only while the page sits at its top.
 * onRefresh, and the result of the certification screen launched from script, both re-read the
 * login id from preferences, rewrite the cookie and load the page again. Sharing reads a JSON meta
 * tag from the page and falls back to the page title and URL.
 */
package com.gallelia.xt.view.fragment.other;

import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.gallelia.xt.R;
import com.gallelia.xt.base.LazyLoadFragment;
import com.gallelia.xt.util.CommonUtils;
import com.gallelia.xt.util.SPUtils;
import com.gallelia.xt.view.activity.other.CustomerServiceActivity;
import com.gallelia.xt.view.activity.other.SearchActivity;
import com.gallelia.xt.view.activity.other.login.LoginActivity;
import com.gallelia.xt.view.activity.other.login.RegisterCertificationActivity;
import com.gallelia.xt.widget.ScrollWebView;

import org.json.JSONException;
import org.json.JSONObject;

public class MainMusicianFragment extends LazyLoadFragment {

    @BindView(R.id.at_web_tbs_view)
    ScrollWebView mWebView;
    @BindView(R.id.at_web_pb)
    ProgressBar mNumberBar;
    /**
     * Used both as the address loaded and as the URL the login cookie is stored against.
     */
    private String musicianUrl = "https://m.musicapp.example/musician/";

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        return inflater.inflate(R.layout.fm_main_musician, container, false);
    }

    @Override
    protected void initView() {
        //设置窗口为半透明格式
        activity.getWindow().setFormat(PixelFormat.TRANSLUCENT);

        //WebView初始化设置:与WebSettings相关的设置
        configureWebSettings(mWebView.getSettings());
        // Returning false from shouldOverrideUrlLoading keeps every link navigating inside this
        // WebView instead of handing it to another app.
        mWebView.setWebViewClient(new MainWebViewClient());
        mWebView.setWebChromeClient(new ProgressChromeClient());

        //实现JS调用原生方法
        mWebView.addJavascriptInterface(new JsBridge(), "JsObject");

        // The cookie is written before loadUrl so that the first request already carries it.
        syncCookie(musicianUrl);
        mWebView.loadUrl(musicianUrl);

        // The tag records whether refresh is currently enabled, so the listener calls setEnabled
        // only on a change. It must be set before any scroll event because the listener calls
        // toString on it.
        refreshLayout.setTag(true);
        mWebView.setScrollViewListener(new ScrollWebView.ScrollListener() {

            @Override
            public void onScrollChanged(WebView view, int l, int t, int oldl, int oldt) {
                // t is the new vertical offset. Scrolling from 120 back to 0 re-enables refresh
                // once, and any nonzero offset disables it, so pulling down mid-page scrolls the
                // page.
                if (t == 0) {
                    if (!Boolean.valueOf(refreshLayout.getTag().toString())) {
                        refreshLayout.setEnabled(true);
                        refreshLayout.setTag(true);
                    }
                } else {
                    if (Boolean.valueOf(refreshLayout.getTag().toString())) {
                        refreshLayout.setEnabled(false);
                        refreshLayout.setTag(false);
                    }
                }
            }

        });
    }

    /**
     * Does nothing when the id is null or empty, so a logged-out state writes no cookie and leaves
     * any existing one in place. createInstance has to run before getInstance, and sync flushes
     * the cookie store.
     */
    private void syncCookie(String url) {
        if (!TextUtils.isEmpty(kssoId)) {
            String cookieCenterValue = "ixt_ssoid_auth=" + kssoId + "; domain=musicapp.example; path=/";
            CookieSyncManager.createInstance(context);
            CookieManager.getInstance().setCookie(url, cookieCenterValue);
            CookieSyncManager.getInstance().sync();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 23 is the same request code that topStuMusicianCertification passes, and the block runs
        // whatever resultCode the screen returned.
        if (requestCode == 23) {
            kssoId = (String) SPUtils.get("kssoid", "");
            mWebView.reload();
            syncCookie(musicianUrl);
            // LOAD_DEFAULT serves cached pages only while they are valid and otherwise goes to the
            // network.
            mWebView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
            mWebView.loadUrl(musicianUrl);
        }
    }

    private void configureWebSettings(WebSettings webSettings) {
        if (webSettings != null) {
            //设置支持JavaScript
            webSettings.setJavaScriptEnabled(true);

            webSettings.setAllowFileAccess(true);
            webSettings.setAppCacheEnabled(true);
            webSettings.setDomStorageEnabled(true);
            webSettings.setDatabaseEnabled(true);

            // Images load automatically only from KitKat on. Below that they are not fetched
            // automatically.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                webSettings.setLoadsImagesAutomatically(true);
            } else {
                webSettings.setLoadsImagesAutomatically(false);
            }
            //设置缩放
            webSettings.setSupportZoom(true);
            //设置内置的缩放控件
            webSettings.setBuiltInZoomControls(true);
            //不显示缩放控件，只用手势缩放
            webSettings.setDisplayZoomControls(false);
            //将图片调整到适合WebView的大小
            webSettings.setUseWideViewPort(true);
            //自适应屏幕
            webSettings.setLoadWithOverviewMode(true);
            //打开js弹窗
            webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
            webSettings.setDefaultTextEncodingName("utf-8");

            //不阻止加载网络图片
            webSettings.setBlockNetworkImage(false);
            //http 和 https 混合模式采用兼容模式（允许图片等资源，不允许脚本）；
            if (android.os.Build.VERSION.SDK_INT >= 21) {
                webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            }

            // Appends a fixed suffix to the platform's default user agent instead of replacing it.
            webSettings.setUserAgentString(webSettings.getUserAgentString() + ";musicapp.example");
        }
    }

    @Override
    public void onDestroy() {
        // Teardown order: detach from the parent, blank the page, stop loading, drop both clients
        // and then destroy. The field is nulled afterwards so the destroyed view is not reused.
        if (mWebView != null) {
            //先从父布局移除WebView，再销毁
            ViewGroup parent = (ViewGroup) mWebView.getParent();
            if (parent != null) {
                parent.removeView(mWebView);
            }

            mWebView.removeAllViews();
            mWebView.loadUrl("about:blank");
            mWebView.stopLoading();
            mWebView.setWebChromeClient(null);
            mWebView.setWebViewClient(null);
            mWebView.destroy();
            mWebView = null;
        }
        super.onDestroy();
    }

    @Override
    public void onRefresh() {
        // Reads the id from preferences again so that a login completed in another screen reaches
        // the cookie before the reload. The spinner is cleared at once and does not wait for the
        // page to finish.
        kssoId = (String) SPUtils.get("kssoid", "");
        syncCookie(musicianUrl);
        mWebView.reload();
        refreshLayout.setRefreshing(false);
    }

    /**
     * evaluateJavascript needs API 19 and must be called on the UI thread, which is why
     * topStuShare posts here.
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void shareWebPage() {
        // Parses the content of the first element named appShare. The callback receives the result
        // serialized as JSON, and the string "null" when the expression yields nothing.
        mWebView.evaluateJavascript("JSON.parse(document.getElementsByName('appShare')[0].content)", new ValueCallback
                <String>() {
            @Override
            public void onReceiveValue(String value) {
                parseShareInfo(value);
            }

            private void parseShareInfo(String value) {
                // A missing key becomes an empty string on its own. Content that will not parse,
                // or no result at all, falls back to the current page title and URL with no
                // thumbnail or description.
                if (!TextUtils.equals(value, "null")) {
                    JSONObject jsonObject;
                    try {
                        jsonObject = new JSONObject(value);
                        String desc = jsonObject.has("description") ? jsonObject.getString("description") : "";
                        String url = jsonObject.has("thumb") ? jsonObject.getString("thumb") : "";
                        String title = jsonObject.has("title") ? jsonObject.getString("title") : "";
                        // Argument order is title, thumbnail, an empty string, the current page
                        // URL, then the description.
                        CommonUtils.shareThing(activity, title, url, "", mWebView.getUrl(), desc);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        CommonUtils.shareThing(activity, mWebView.getTitle(), "", "", mWebView.getUrl(), "");
                    }
                } else {
                    CommonUtils.shareThing(activity, mWebView.getTitle(), "", "", mWebView.getUrl(), "");
                }
            }
        });
    }

    private class MainWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return false;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Hides the bar entirely once the page finishes, while onProgressChanged only makes it
            // invisible at 100.
            mNumberBar.setVisibility(View.GONE);
        }
    }

    private class ProgressChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            if (newProgress == 100) {
                mNumberBar.setVisibility(View.INVISIBLE);
            } else {
                mNumberBar.setVisibility(View.VISIBLE);
                mNumberBar.setProgress(newProgress);
            }
        }
    }

    private class JsBridge {
        @JavascriptInterface
        public void topStuLogin() {
            Bundle bundle = new Bundle();
            bundle.putInt("from_position", 2);
            launchActivity(LoginActivity.class, bundle);
        }

        @JavascriptInterface
        public void topStukefu() {
            launchActivity(CustomerServiceActivity.class);
        }

        @JavascriptInterface
        public void topStuSearch() {
            Intent intent = new Intent(activity, SearchActivity.class);
            intent.putExtra("currentItem", 3);
            startActivity(intent);
        }

        @JavascriptInterface
        public void topStuMusicianCertification() {
            Bundle bundle = new Bundle();
            bundle.putInt("type", 250);
            bundle.putInt("reg_type_normal_back", 100);
            launchActivityForResult(RegisterCertificationActivity.class, 23, bundle);
        }

        @JavascriptInterface
        public void topStuShare() {
            // JavascriptInterface methods are called on a WebView background thread, and WebView
            // calls must run on the UI thread.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    shareWebPage();
                }
            });
        }
    }
}
