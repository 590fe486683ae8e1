/*
 * Hosts a WebView that shows either a page URL or a plain HTML message from the intent extras, and
 * links that page to native screens. Page script calls the JsBridge methods, registered as
 * JsObject, to open login, certification, work or video pickers and payment. Results come back
 * through onActivityResult or an EventBus string event and are handed to the page by loading
 * javascript: URLs. Before payment, a WeChat account is resolved from a server check or a ShareSDK
 * login and kept in wechatBean and openId; it is saved once payment succeeds. Long-pressing an
 * image offers saving it and, if a QR code is found in it, acting on that code.
 */
package com.gallelia.xt.view.activity;

import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ConsoleMessage;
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

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.gallelia.xt.R;
import com.gallelia.xt.base.BaseActivity;
import com.gallelia.xt.cache.UserCache;
import com.gallelia.xt.callback.JsonCallback;
import com.gallelia.xt.callback.XTResponse;
import com.gallelia.xt.config.ImagePicker;
import com.gallelia.xt.entity.MvInfo;
import com.gallelia.xt.entity.MyMV;
import com.gallelia.xt.entity.login.UserBean;
import com.gallelia.xt.entity.mine.MineMyWorksBean;
import com.gallelia.xt.entity.webschool.WebBindWechatBean;
import com.gallelia.xt.entity.webschool.WebShareBean;
import com.gallelia.xt.login.LoginApi;
import com.gallelia.xt.login.OnLoginListener;
import com.gallelia.xt.login.UserInfo;
import com.gallelia.xt.service.ChatService;
import com.gallelia.xt.util.AlertDialogUtils;
import com.gallelia.xt.util.ClipboardUtils;
import com.gallelia.xt.util.CommonUtils;
import com.gallelia.xt.util.GsonUtil;
import com.gallelia.xt.util.SPUtils;
import com.gallelia.xt.util.SaveImageUtils;
import com.gallelia.xt.util.ToastUtil;
import com.gallelia.xt.view.activity.mine.mymusic.MineMyWorksActivity;
import com.gallelia.xt.view.activity.mine.mymusic.MvDetailActivity;
import com.gallelia.xt.view.activity.mine.publish.ChoiceMvActivity;
import com.gallelia.xt.view.activity.mine.publish.ChoiceWorksActivity;
import com.gallelia.xt.view.activity.other.CustomerServiceActivity;
import com.gallelia.xt.view.activity.other.login.LoginActivity;
import com.gallelia.xt.view.activity.other.login.RegisterCertificationActivity;
import com.gallelia.xt.view.activity.other.pay.MethodPaymentActivity;
import com.gallelia.xt.widget.ActionSheetDialog;
import com.luck.picture.lib.model.PictureConfig;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.umeng.analytics.MobclickAgent;
import com.yalantis.ucrop.entity.LocalMedia;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Consumer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class WebActivity extends BaseActivity {

    @BindView(R.id.wv_web)
    WebView mWebView;

    @BindView(R.id.pro_loading)
    ProgressBar mNumberBar;

    private String headUrl;
    /**
     * WeChat open id passed to the payment screen. It stays empty until the binding check or a
     * WeChat login sets it.
     */
    private String openId = "";
    /**
     * Pay request JSON from the page, kept until startPaymentActivity forwards it.
     */
    private String payJson;
    /**
     * Pending single-file chooser callback from the openFileChooser overloads, cleared after one
     * result.
     */
    private ValueCallback<Uri> fileCallback;
    /**
     * Pending multi-file chooser callback from onShowFileChooser. It takes priority over
     * fileCallback when a picture is chosen.
     */
    private ValueCallback<Uri[]> fileCallbacks;
    /**
     * JSON from the last work or video selection request, echoed back to the page together with
     * the chosen item.
     */
    private String jsParam = "";
    private String pageUrl;
    /**
     * WeChat account details gathered before payment, saved through savePayAccount once payment
     * succeeds.
     */
    private WebBindWechatBean wechatBean;

    /**
     * Fixed title from the extras. When set, it replaces any title the page reports.
     */
    private String titleName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
    }

    @Override
    protected void initView() {
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        Bundle bundle = getIntent().getExtras();
        // Without extras the method stops here, before any WebView setup or EventBus registration;
        // this is why onDestroy checks isRegistered.
        if (null == bundle) {
            return;
        }
        pageUrl = bundle.getString("webPageUrl");
        headUrl = bundle.getString("webHeadUrl");
        titleName = bundle.getString("titleName");
        boolean fromSysMsg = bundle.getBoolean("fromSysMsg", false);
        boolean isHideShare = bundle.getBoolean("isHideShare", false);
        backIcon.setImageResource(R.mipmap.icon_close_web);

        WebSettings webSettings = mWebView.getSettings();
        // Settings, both clients and the JsObject interface are installed before the first load,
        // so the page can use them from its first script.
        configWebSettings(webSettings);

        mWebView.setWebViewClient(new PageWebViewClient());
        mWebView.setWebChromeClient(new PageWebChromeClient());
        // Page script reaches these methods as JsObject followed by the method name.
        mWebView.addJavascriptInterface(new JsBridge(), "JsObject");
        EventBus.getDefault().register(this);
        if (!TextUtils.isEmpty(pageUrl)) {
            // The cookie is set before loadUrl so the first request already carries it.
            syncCookie(WebActivity.this, pageUrl);
        }
        if (fromSysMsg) {

            setTitleText(titleName);
            moreIcon.setVisibility(View.GONE);
            // The content extra is wrapped in minimal HTML and loaded as data with no base URL, so
            // no share menu is offered in this mode.
            String html = "<html><body><font size='6'>" +
                    getIntent().getStringExtra("content") +
                    "</body></html>";
            mWebView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
        } else {
            if ((isHideShare)) {
                moreIcon.setVisibility(View.GONE);
            } else {
                setMoreClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showMoreMenu();
                    }
                });
            }

            // The normal mode loads pageUrl directly; the more button opens the share menu unless
            // isHideShare is set.
            mWebView.loadUrl(pageUrl);
        }

        // Long-press image handling applies in both modes.
        setupLongClickListener();
    }

    private void syncCookie(Context context, String url) {
        // Only a non-empty kssoId is written, as a cookie scoped to a fixed domain and the root
        // path.
        if (!TextUtils.isEmpty(kssoId)) {
            String ckey = "ixt_ssoid_auth=" + kssoId + "; domain=webschool.example; path=/";
            // createInstance must run before CookieSyncManager.getInstance, and sync pushes the
            // cookie to storage where the WebView reads it.
            CookieSyncManager.createInstance(context);
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setCookie(url, ckey);
            CookieSyncManager.getInstance().sync();
        }
    }

    /**
     * These methods are called from page script on a WebView thread, not the UI thread. Each one
     * either starts a native screen or stores state that a later result handler reads.
     */
    private class JsBridge {

        /**
         * 音乐人认证
         */
        @JavascriptInterface
        public void topStuMusicianCertification() {

            Bundle bundle = new Bundle();
            bundle.putInt("type", 250);
            bundle.putInt("reg_type_normal_back", 100);
            // Request code 23 makes onActivityResult reload the page with a fresh kssoId when this
            // screen returns.
            launchActivityForResult(RegisterCertificationActivity.class, 23, bundle);

        }

        /**
         * 作品管理
         */
        @JavascriptInterface
        public void topStuWorkManagement() {
            launchActivity(MineMyWorksActivity.class);

        }

        @JavascriptInterface
        public void topStuLogin() {
            Intent intent = new Intent(WebActivity.this, LoginActivity.class);
            intent.putExtra("fromWhere", "LoginActivity");
            // 1993 is also the result code onActivityResult waits for before reloading with the
            // new login.
            startActivityForResult(intent, 1993);
        }

        @JavascriptInterface
        public void topStuSelectWorks(String json) {
            // Stored so the selection result can hand it back to the page alongside the chosen
            // work.
            jsParam = json;
            Intent intent = new Intent(WebActivity.this, ChoiceWorksActivity.class);
            intent.putExtra("is_web_school", true);
            // Both pickers use request code 83. onActivityResult tells them apart by result code:
            // 201 for a work and 200 for a video.
            startActivityForResult(intent, 83);
        }

        @JavascriptInterface
        public void topStuSelectMVs(String json) {
            jsParam = json;
            Intent intent = new Intent(WebActivity.this, ChoiceMvActivity.class);
            intent.putExtra("is_web_school", true);
            startActivityForResult(intent, 83);
        }

        @JavascriptInterface
        public void topStukefu() {
            launchActivity(CustomerServiceActivity.class);
        }

        @JavascriptInterface
        public void topStuPay(String json) {
            payJson = json;
            // An empty kssoId goes straight to WeChat login. Otherwise the server is asked whether
            // a WeChat account is already bound.
            if (kssoId.equals("")) {
                loginByShareSdk(Wechat.NAME);
            } else {
                checkWechatBinding();
            }
        }

        @JavascriptInterface
        public void topStuPlayMv(String json) {
            // The JSON only needs an id field matching MvInfo.DataBean, which becomes the videoId
            // extra.
            MvInfo.DataBean dataBean = GsonUtil.GsonToBean(json, MvInfo.DataBean.class);
            Intent intent = new Intent(WebActivity.this, MvDetailActivity.class);
            intent.putExtra("videoId", dataBean.getId());
            startActivity(intent);
        }

        @JavascriptInterface
        public void topStuShare(String json) {
            WebShareBean bean = GsonUtil.GsonToBean(json, WebShareBean.class);
            // Title, image, URL and description all come from the page's JSON, as in
            // shareWebPage's parsed case.
            CommonUtils.shareThing(WebActivity.this, bean.getTitle(),
                    bean.getImgUrl(), "", bean.getUrl(), bean.getDesc());
        }

        @JavascriptInterface
        public void topStuSendSSOID(String json) {
            kssoId = json;
            // Persisted before fetchUserInfo so later reads of kssoid see the new value.
            SPUtils.put(app, "kssoid", kssoId);
            fetchUserInfo();
        }
    }

    /**
     * 检查是否已绑定微信账号
     */
    private void checkWechatBinding() {
        showLoadingDialog();
        PostRequest request = OkGo.<String>post("https://center.webschool.example/ixtApp3.0.0/app/fastlgoin/checkWechatAccount.do");
        request.params("kssoid", kssoId);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {

                // The loading dialog is dismissed at the start of onSuccess, before the body is
                // parsed.
                dismissProgressDialog();
                String body = response.body();
                try {
                    JSONObject jsonObject = new JSONObject(body);
                    int statusCode = jsonObject.getInt("statusCode");
                    // Status 200 means a bound account exists: its fields are copied into
                    // wechatBean and openId, and then payment starts. If data parses to null,
                    // openId keeps its earlier value. Status 300 means no account is bound, so
                    // WeChat login starts instead.
                    if (statusCode == 200) {
                        JSONObject dataJson = jsonObject.getJSONObject("data");
                        WebBindWechatBean webBindWechatBean = GsonUtil.GsonToBean(dataJson.toString(), WebBindWechatBean.class);
                        if (webBindWechatBean != null) {
                            if (wechatBean == null)
                                wechatBean = new WebBindWechatBean();
                            wechatBean.setName(webBindWechatBean.getName());
                            wechatBean.setType(webBindWechatBean.getType());
                            wechatBean.setOpenId(webBindWechatBean.getOpenId());
                            wechatBean.setHeadPicUrl(webBindWechatBean.getHeadPicUrl());
                            openId = wechatBean.getOpenId();
                        }
                        startPaymentActivity();  //再跳转支付页面
                    } else if (statusCode == 300) {

                        loginByShareSdk(Wechat.NAME);

                    } else {
                        ToastUtil.showToast("打赏失败！");
                    }

                } catch (JSONException e) {
                    // A malformed body is only printed; no toast is shown and payment does not
                    // start.
                    e.printStackTrace();
                }


            }
        });

    }

    private void addWechatUserInfo(String appType, String openId, String name, String headPicUrl) {

        // Posts the account details, and only logs the reply.
        PostRequest postRequest = OkGo.<String>post("https://center.webschool.example/ixtCenter/cash/addWxUserInfo.do");
        postRequest.params("type", appType);
        postRequest.params("openId", openId);
        postRequest.params("name", name);
        postRequest.params("headPicUrl", headPicUrl);
        postRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Log.i("tag", "ssss-->>" + response.message());
            }
        });

    }

    private void savePayAccount(WebBindWechatBean wechatBean) {
        // Called after payment succeeds. A null bean shows an error toast instead of posting.
        if (wechatBean != null) {
            addWechatUserInfo(wechatBean.getType(), wechatBean.getOpenId(), wechatBean.getName(), wechatBean.getHeadPicUrl());
        } else {
            ToastUtil.showToast("添加支付信息失败！");
        }

    }

    private void startPaymentActivity() {
        Intent intent = new Intent(WebActivity.this, MethodPaymentActivity.class);
        // web_school_pay marks the payment as coming from this page. onActivityResult treats
        // result code 87 from this request as success.
        intent.putExtra("payJson", payJson);
        intent.putExtra("openid", openId);
        intent.putExtra("web_school_pay", true);
        startActivityForResult(intent, 83);
    }

    private void loginByShareSdk(final String platform) {

        // ShareSDK resolves the platform by name; both callers pass Wechat.NAME.
        Platform plat = ShareSDK.getPlatform(WebActivity.this, platform);

        LoginApi api = new LoginApi();
        api.setPlatform(platform);
        api.login(plat);
        api.setOnLoginListener(new OnLoginListener() {

            @Override
            public boolean onLogin(String platform, HashMap<String, Object> res) {
                // Reads nickname, headimgurl, openid, sex and unionid from the login result map.
                String nickname = (String) res.get("nickname");
                String icon = (String) res.get("headimgurl");
                String openid = (String) res.get("openid");
                int sex = (Integer) res.get("sex");
                String unionid = (String) res.get("unionid");
                openId = openid;
                if (wechatBean == null)
                    wechatBean = new WebBindWechatBean();
                wechatBean.setHeadPicUrl(icon);
                wechatBean.setName(nickname);
                wechatBean.setOpenId(openid);
                // Type wx marks the account as WeChat when addWechatUserInfo later posts it.
                wechatBean.setType("wx");
                // Payment starts right away. Binding the WeChat account to kssoId runs afterwards,
                // and only when an openid came back.
                startPaymentActivity();
                if (openid != null) {
                    bindThirdPartyAccount(openid, nickname, icon, sex, "weixin", unionid);
                }

                return true;
            }

            @Override
            public boolean onRegister(UserInfo info) {
                // Registration is not handled in this flow.
                return false;
            }
        });
    }

    private void bindThirdPartyAccount(String openid, String nickname, String icon, int sex, String type, String unionid) {
        // Links the WeChat identity to the current kssoId, and ignores the reply.
        PostRequest postRequest = OkGo.<String>post("https://center.webschool.example/ixtAuth/appBind.do");
        postRequest.params("kssoid", kssoId);
        postRequest.params("openid", openid);
        postRequest.params("nickname", nickname);
        postRequest.params("headimgurl", icon);
        postRequest.params("sex", sex);
        postRequest.params("type", type);
        postRequest.params("unionid", unionid);
        postRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {

            }
        });

    }


    private void fetchUserInfo() {
        // Loads the signed-in user's profile. A reply without data leaves the stored user info
        // untouched.
        OkGo.<XTResponse<UserBean>>post("https://center.webschool.example/ixtApp3.0.0/app/customer/accessPersonalInsideInformation")
                .execute(new JsonCallback<XTResponse<UserBean>>(this) {
                    @Override
                    public void onSuccess(Response<XTResponse<UserBean>> response) {
                        UserBean data = response.body().data;
                        if (data != null) {
                            saveUserInfo(data);
                        }
                    }
                });
    }

    private void saveUserInfo(UserBean loginResult) {
        // 保存用户信息
        SPUtils.put(app, "userId", loginResult.getUserId());
        SPUtils.put(app, "userName", loginResult.getNickName());
        SPUtils.put(app, "phone", loginResult.getLoginPhone());
        // After the three preference writes, the user id is reported as the analytics sign-in, the
        // whole bean is cached, and ChatService is started.
        MobclickAgent.onProfileSignIn(loginResult.getUserId());
        UserCache.saveUser(loginResult);
        //启动服务
        Intent intent = new Intent(this, ChatService.class);
        startService(intent);
    }


    private class PageWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // tel: links are handed to whatever app handles ACTION_VIEW for them. Returning true
            // stops the WebView from loading them, while false lets it load every other URL
            // itself.
            if (url.startsWith("tel:")) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                startActivity(intent);
                return true;
            }
            return false;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

            // Uses GONE on finish, while onProgressChanged uses INVISIBLE at 100 and VISIBLE below
            // 100.
            mNumberBar.setVisibility(View.GONE);
        }
    }


    private class PageWebChromeClient extends WebChromeClient {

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

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);

            // titleName takes precedence over the page title whenever it was supplied.
            if (titleName == null) {
                setTitleText(title);
            } else {
                setTitleText(titleName);
            }
        }

        @Override
        public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
            return super.onConsoleMessage(consoleMessage);
        }

        public void openFileChooser(ValueCallback<Uri> uploadFile) {
            chooseFile(uploadFile);
        }

        public void openFileChooser(ValueCallback<Uri> uploadFile, String acceptType) {
            chooseFile(uploadFile);
        }

        public void openFileChooser(ValueCallback<Uri> uploadFile, String acceptType, String capture) {
            chooseFile(uploadFile);
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
            chooseFileForArray(filePathCallback);
            return true;
        }
    }

    private void chooseFileForArray(ValueCallback<Uri[]> fileCallbacks) {
        this.fileCallbacks = fileCallbacks;
        openImagePicker();
    }

    private void chooseFile(ValueCallback<Uri> fileCallback) {
        this.fileCallback = fileCallback;
        openImagePicker();
    }

    private void openImagePicker() {
        // Both chooser paths open the same gallery picker, and selectResultCallback answers
        // whichever callback is pending.
        ImagePicker.openGallery(this, true, selectResultCallback);
    }

    private PictureConfig.OnSelectResultCallback selectResultCallback = new PictureConfig.OnSelectResultCallback() {
        @Override
        public void onSelectSuccess(List<LocalMedia> resultList) {

            if (resultList != null && resultList.size() > 0) {
                // Only the first item's compressed file is returned, so selecting three pictures
                // still delivers one.
                String compressPath = resultList.get(0).getCompressPath();
                Uri uri = Uri.fromFile(new File(compressPath));
                // The array callback is checked first. Each callback is nulled after use so it is
                // answered only once.
                if (fileCallbacks != null) {
                    Uri[] uris = new Uri[]{uri};
                    fileCallbacks.onReceiveValue(uris);
                    fileCallbacks = null;
                } else if (fileCallback != null) {
                    fileCallback.onReceiveValue(uri);
                    fileCallback = null;
                }
            } else {
                ToastUtil.showToast("获取图片失败！");
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Branches are tried in order, so result codes 201, 200 and 87 take precedence over
        // requestCode 23. A login result re-reads kssoId, refreshes the cookie and reloads the
        // page with the default cache mode.
        if (requestCode == 1993 && resultCode == 1993) {
            kssoId = (String) SPUtils.get(WebActivity.this, "kssoid", "");
            mWebView.reload();
            syncCookie(WebActivity.this, pageUrl);
            // LOAD_DEFAULT replaces the cache-first mode that onKeyDown sets when going back.
            mWebView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
            mWebView.loadUrl(pageUrl);
        } else if (resultCode == 201 && data != null) {
            MineMyWorksBean bean = (MineMyWorksBean) data.getSerializableExtra("sel_music_bean");
            String json = GsonUtil.GsonString(bean);
            // The chosen work is serialized to JSON and passed, together with the stored jsParam,
            // to the page function topStuGetWorks.
            mWebView.loadUrl("javascript:topStuGetWorks('" + json + "','" + jsParam + "')");
        } else if (resultCode == 200 && data != null) {
            MyMV.MvListBean.PageListBean pageListBean = (MyMV.MvListBean.PageListBean) data.getSerializableExtra("sel_mv_bean");
            String json = GsonUtil.GsonString(pageListBean);
            // Same hand-back as for works, but for a video, through topStuGetMVs.
            mWebView.loadUrl("javascript:topStuGetMVs('" + json + "','" + jsParam + "')");
        } else if (resultCode == 87) {
            // Payment succeeded, so the WeChat account is saved first and then the page is told.
            savePayAccount(wechatBean);
            mWebView.loadUrl("javascript:topStuPaySuccess()");
        } else if (requestCode == 23) {
            // After certification, any result code not matched above reloads the page the same way
            // a login does.
            kssoId = (String) SPUtils.get("kssoid", "");
            mWebView.reload();
            syncCookie(WebActivity.this, pageUrl);
            mWebView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
            mWebView.loadUrl(pageUrl);
        }
    }

    /**
     * Receives String events on the posting thread. Only web_school_event triggers the same
     * save-and-notify as result code 87.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void wechatPayCompelete(String str) {
        if (str.equals("web_school_event")) {
            savePayAccount(wechatBean);
            mWebView.loadUrl("javascript:topStuPaySuccess()");
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering first stops events from reaching a WebView that is being torn down.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (mWebView != null) {
            // The WebView is detached from its parent, emptied, pointed at about:blank, stopped
            // and stripped of both clients before destroy, and the field is then nulled.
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

        // super.onDestroy runs last, after the WebView is released.
        super.onDestroy();

    }

    /**
     * webview settings
     */
    private void configWebSettings(WebSettings webSettings) {
        if (webSettings == null) return;
        // 支持javascript
        webSettings.setJavaScriptEnabled(true);
        // 设置可以支持缩放
        webSettings.setSupportZoom(true);
        // 设置出现缩放工具
        webSettings.setBuiltInZoomControls(true);
        // 隐藏缩放按钮
        webSettings.setDisplayZoomControls(false);
        //扩大比例的缩放
        webSettings.setUseWideViewPort(true);
        // Together with the wide viewport, this starts pages zoomed out to fit the screen width.
        webSettings.setLoadWithOverviewMode(true);
        // Lets script open windows without a user gesture.
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        //设置编码格式
        webSettings.setDefaultTextEncodingName("utf-8");
        // Network images are not blocked from loading.
        webSettings.setBlockNetworkImage(false);
        //启用DOM存储
        webSettings.setDomStorageEnabled(true);
        //启用可访问数据库
        webSettings.setDatabaseEnabled(true);

        //设置是否允许webview使用File协议
        webSettings.setAllowFileAccess(true);
        // 启用缓存
        webSettings.setAppCacheEnabled(true);
        //4.4及以上自动加载图片
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webSettings.setLoadsImagesAutomatically(true);
        } else {
            webSettings.setLoadsImagesAutomatically(false);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Lets an https page load http subresources on Lollipop and later.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        String ua = webSettings.getUserAgentString();
        // The suffix is appended to the default user agent, so pages see the normal agent followed
        // by this marker.
        webSettings.setUserAgentString(ua + ";webschool.example");
    }

    /*** * 点击返回上一页面而不是退出浏览器 */

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first steps through WebView history, using cache-first loading so earlier pages
        // come from cache where possible; with no history the activity finishes. The cache mode
        // stays until a reload path sets LOAD_DEFAULT again.
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            if (mWebView.canGoBack()) {

                mWebView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);

                mWebView.goBack();
                return true;
            } else {
                finish();
            }
        }
        // Returns false for other keys and after finish, leaving the event unconsumed.
        return false;
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void shareWebPage() {
        // Parses the content of the first element named appShare as JSON inside the page.
        // evaluateJavascript needs API 19, hence the target annotation, and delivers the result as
        // JSON text on the UI thread.
        mWebView.evaluateJavascript("JSON.parse(document.getElementsByName('appShare')[0].content)", new ValueCallback() {
            @Override
            public void onReceiveValue(Object value) {
                shareFromJson((String) value);
            }

            public void shareFromJson(String jsonString) {
                // The text null means the page produced no value; then the page title and URL are
                // shared on their own.
                if (!TextUtils.equals(jsonString, "null")) {
                    try {
                        JSONObject json = new JSONObject(jsonString);
                        String content = "";
                        String image = "";
                        String title = "";
                        // description, thumb and title are each optional and default to empty
                        // text.
                        if (json.has("description"))
                            content = json.getString("description");
                        if (json.has("thumb"))
                            image = json.getString("thumb");
                        if (json.has("title"))
                            title = json.getString("title");

                        CommonUtils.shareThing(WebActivity.this, title, image, "", mWebView.getUrl(), content);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // Unparseable JSON falls back to sharing the page title and URL.
                        CommonUtils.shareThing(WebActivity.this, mWebView.getTitle(), "", "", mWebView.getUrl(), "");
                    }
                } else {
                    String description = "";
                    String image = "";
                    String title = mWebView.getTitle();
                    CommonUtils.shareThing(WebActivity.this, title, image, "", mWebView.getUrl(), description);
                }
            }
        });
    }

    private void showMoreMenu() {
        // Offers share, open in browser, copy link and refresh, each working on the WebView's
        // current URL.
        new ActionSheetDialog.ActionSheetBuilder(WebActivity.this)
                .addSheetItem("分享", R.color.font_black_deep, new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick() {
                        shareWebPage();
                    }
                })
                .addSheetItem("浏览器打开", R.color.font_black_deep, new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick() {
                        openInBrowser();
                    }
                })
                .addSheetItem("复制链接", R.color.font_black_deep, new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick() {
                        ClipboardUtils.copyText(WebActivity.this, mWebView.getUrl());
                        ToastUtil.showToast("已成功复制链接到剪切板！");
                    }
                })
                .addSheetItem("刷新", R.color.font_black_deep, new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick() {
                        mWebView.reload();
                    }
                }).create().show();
    }

    private void openInBrowser() {
        // An empty current URL shows a toast instead of starting a browser.
        if (!TextUtils.isEmpty(mWebView.getUrl())) {
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            Uri uri = Uri.parse(mWebView.getUrl());
            intent.setData(uri);
            startActivity(intent);
        } else {
            ToastUtil.showToast("链接失败");
        }
    }

    private void setupLongClickListener() {
        mWebView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // Asks the WebView what was under the long press.
                WebView.HitTestResult result = mWebView.getHitTestResult();
                if (null == result)
                    return false;
                int type = result.getType();
                // Null or unknown results return false, leaving the long press unhandled.
                if (type == WebView.HitTestResult.UNKNOWN_TYPE)
                    return false;
                switch (type) {
                    case WebView.HitTestResult.PHONE_TYPE:
                        break;
                    case WebView.HitTestResult.EMAIL_TYPE:
                        break;
                    case WebView.HitTestResult.GEO_TYPE:
                        break;
                    case WebView.HitTestResult.SRC_ANCHOR_TYPE:
                        break;
                    case WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE:
                    case WebView.HitTestResult.IMAGE_TYPE:
                        // For image hits, getExtra holds the image source, which may be a URL or a
                        // data URI.
                        String ipath_src = result.getExtra();
                        if (!TextUtils.isEmpty(ipath_src)) {
                            handleLongClickImage(ipath_src);
                        }
                        break;
                    default:
                        break;
                }
                // Every known type returns true and consumes the long press, but only images get a
                // menu.
                return true;
            }
        });
    }


    /**
     * 识别二维码
     *
     * @param realUrl 图片地址
     */
    private void recognizeQrCode(final String realUrl) {
        // Downloads the image on the IO scheduler, shrinks it, scans it for a QR code and delivers
        // the decoded text on the main thread. Any exception in the chain ends in the error toast.
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(io.reactivex.ObservableEmitter<String> e) throws Exception {
                URL url = new URL(realUrl);
                HttpURLConnection httpURLConnection = (HttpURLConnection) url.openConnection();
                httpURLConnection.setDoInput(true);
                httpURLConnection.connect();
                InputStream input = httpURLConnection.getInputStream();
                Bitmap tempBitmap = BitmapFactory.decodeStream(input);
                input.close();

                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                // Encodes at quality 100, then re-encodes at 90, 85, 80 and so on until the JPEG
                // is at most 300 KiB.
                tempBitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                int options = 90;
                while (baos.toByteArray().length > 300 * 1024) {
                    baos.reset();
                    tempBitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);// 这里压缩options%，把压缩后的数据存放到baos中
                    options -= 5;// 每次都减少5
                }

                BitmapFactory.Options newOpts = new BitmapFactory.Options();
                newOpts.inJustDecodeBounds = true;
                newOpts.inPreferredConfig = Bitmap.Config.RGB_565;
                newOpts.inJustDecodeBounds = false;
                int w = newOpts.outWidth;
                int h = newOpts.outHeight;

                float hh = 240f;//这里设置高度为240f

                float ww = 120f;//这里设置宽度为120f

//缩放比。由于是固定比例缩放，只用高或者宽其中一个数据进行计算即可

                int be = 1;//be=1表示不缩放

                if (w > h && w > ww) {//如果宽度大的话根据宽度固定大小缩放

                    be = (int) (newOpts.outWidth / ww);

                } else if (w < h && h > hh) {//如果高度高的话根据高度固定大小缩放

                    be = (int) (newOpts.outHeight / hh);

                }

                if (be <= 0) be = 1;

                newOpts.inSampleSize = be;//设置缩放比例

//重新读入图片，注意此时已经把options.inJustDecodeBounds 设回false了

                ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());
                // Decodes the compressed bytes with RGB_565, which uses 2 bytes per pixel instead
                // of 4, before scanning.
                Bitmap bitmap = BitmapFactory.decodeStream(isBm, null, newOpts);

                String content = CommonUtils.scanBitmap(bitmap);
                e.onNext(content);
            }
        }).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
                // Empty text means no QR code was found, so the menu offers only saving.
                if (!TextUtils.isEmpty(s)) {
                    showImageMenu(realUrl, true, s);
                } else {
                    showImageMenu(realUrl, false, s);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                ToastUtil.showToast("操作失败！");
            }
        });
    }

    private void showImageMenu(final String url, boolean qrOk, final String content) {
        // The menu can be requested after an asynchronous scan, so nothing is shown once the
        // activity is finishing.
        if (isFinishing()) {
            return;
        }

        ActionSheetDialog.ActionSheetBuilder actionSheetBuilder = new ActionSheetDialog.ActionSheetBuilder(this);

        // The QR item is added only when a code was decoded; saving is always offered.
        if (qrOk) {
            actionSheetBuilder.addSheetItem("识别二维码", R.color.font_black_deep, new ActionSheetDialog.OnSheetItemClickListener() {
                @Override
                public void onClick() {
                    showQrResult(content);
                }
            });
        }
        actionSheetBuilder.addSheetItem("保存图片", R.color.font_black_deep, new ActionSheetDialog.OnSheetItemClickListener() {
            @Override
            public void onClick() {
                saveImage(url);
            }
        });

        actionSheetBuilder.create().show();
    }

    private void showQrResult(String content) {
        if (content.contains("http://") || content.contains("https://")) {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(content.trim()));
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                ToastUtil.showToast("链接失败");
            }
        } else {
            AlertDialogUtils.showDoubleButtonDialog(this, false, "是否把内容复制到剪切板？", content, (dialogInterface, i) -> {
                ClipboardUtils.copyText(WebActivity.this, content);
                ToastUtil.showToast("已成功复制到剪切板");
            });

        }
    }

    /**
     * 保存图片
     */
    private void saveImage(String imgUrl) {
        // Only PNG data URIs are decoded locally. URLs mentioning png, jpg or jpeg are downloaded,
        // and anything else is just logged.
        if (imgUrl.contains("data:image/png;base64,")) {
            Bitmap bitmap = decodeBase64Image(imgUrl);
            SaveImageUtils.saveImageToGallerys(this, bitmap);

        } else if (CommonUtils.containsIgnoreCase(imgUrl, ".png")
                || CommonUtils.containsIgnoreCase(imgUrl, ".jpg")
                || CommonUtils.containsIgnoreCase(imgUrl, ".jpeg")) {
            downloadImage(imgUrl);
        } else {
            Log.e("tag", "not a url");
        }
    }

    private void handleLongClickImage(String imgUrl) {
        // Data URIs are decoded and scanned right here on the UI thread. Network images go through
        // recognizeQrCode on a background thread.
        if (imgUrl.contains("data:image/png;base64,")
                || imgUrl.contains("data:image/jpg;base64,")
                || imgUrl.contains("data:image/jpeg;base64,")) {
            Bitmap bitmap = decodeBase64Image(imgUrl);
            String result = CommonUtils.scanBitmap(bitmap);
            if (!TextUtils.isEmpty(result)) {
                showImageMenu(imgUrl, true, result);
            } else {
                showImageMenu(imgUrl, false, result);
            }

        } else if (CommonUtils.containsIgnoreCase(imgUrl, ".png")
                || CommonUtils.containsIgnoreCase(imgUrl, ".jpg")
                || CommonUtils.containsIgnoreCase(imgUrl, ".jpeg")) {
            recognizeQrCode(imgUrl);
        } else {
            Log.e("tag", "not a url");
        }
    }

    public Bitmap decodeBase64Image(String imgStr) {

        // Strips the first data URI prefix, so data:image/jpeg;base64,AAAA becomes AAAA, and then
        // decodes the Base64 body.
        String base64String = imgStr.replaceFirst("data:image/(png|jpg|jpeg);base64,", "");
        byte[] decode = Base64.decode(base64String, Base64.DEFAULT);
        // decodeByteArray returns null when the bytes do not form a readable image.
        return BitmapFactory.decodeByteArray(decode, 0, decode.length);
    }

    private void downloadImage(String imgUrl) {
        String imgPath;
        // Downloads go to a folder under the external storage root and always get a .jpg name,
        // whatever their real format.
        imgPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/PrisaNo/Image";

        String fileName = "img" + System.currentTimeMillis() + ".jpg";
        // OkGo's FileCallback writes the response into the given folder under the given file name.
        OkGo.<File>get(imgUrl).execute(new FileCallback(imgPath, fileName) {
            @Override
            public void onSuccess(Response<File> response) {
                File imgFile = response.body();
                ToastUtil.showToast("保存图片成功！");
                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                Uri uri = Uri.fromFile(imgFile);
                intent.setData(uri);
                // The scan broadcast makes the saved file show up in media listings.
                WebActivity.this.sendBroadcast(intent);
            }

            @Override
            public void onError(Response<File> response) {
                super.onError(response);
                ToastUtil.showToast("保存图片失败！");

            }
        });
    }
}
