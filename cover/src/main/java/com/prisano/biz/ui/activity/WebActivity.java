/*
 * Hosts a WebView with JavaScript enabled that loads the URL from the key_web_url extra. Load
 * progress drives the progress bar and the page title fills the title bar, and Back steps through
 * page history before it leaves the activity.
 */
package com.prisano.biz.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.prisano.biz.base.activity.BaseActivity;
import com.prisano.biz.widget.TitleBar;
import com.prisano.business.R;

import butterknife.ButterKnife;

/** Shows the page named by the key_web_url extra (UiUtils.openWebActivity, push and ad links). */
public class WebActivity extends BaseActivity {
    WebView mWebView;
    ProgressBar mProgressBar;
    TitleBar mTitleBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        ButterKnife.bind(this);
        mWebView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // another app.
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                mProgressBar.setProgress(newProgress);
                // Progress runs from 0 to 100, so 40 shows the bar and 100 hides it.
                mProgressBar.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                mTitleBar.setTitle(title);
            }
        });
        Bundle extras = getIntent().getExtras();
        // With no extras or no key, url is null and nothing loads.
        String url = extras == null ? null : extras.getString("key_web_url");
        if (url != null) {
            mWebView.loadUrl(url);
        }
    }

    @Override
    public void onBackPressed() {
        // The activity closes only once the WebView has no page history left.
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
