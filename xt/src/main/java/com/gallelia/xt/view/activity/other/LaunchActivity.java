/*
 * Runs the splash flow in three stages. It asks for storage permission, then reads a share command
 * from the clipboard or from the launching intent's data, then waits briefly for an optional
 * launch ad before opening the next page. A granted permission calls handleLaunchIntent, which
 * fills commandParams or webUrlParams and starts a 2-second LaunchTimer; when the stored flag is
 * true it also requests the ad. Whichever finishes first decides the flow. An ad reply cancels
 * LaunchTimer and shows the ad with a SkipTimer, while a finished timer sets adTimedOut so that a
 * late reply is ignored. jumpToNextPage turns the collected parameters into MainActivity extras.
 */
package com.gallelia.xt.view.activity.other;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.gallelia.xt.R;
import com.gallelia.xt.callback.JsonCallback;
import com.gallelia.xt.callback.XTResponse;
import com.gallelia.xt.entity.LaunchAdBean;
import com.gallelia.xt.util.AlertDialogUtils;
import com.gallelia.xt.util.CommonUtils;
import com.gallelia.xt.util.SPUtils;
import com.gallelia.xt.view.activity.home.MainActivity;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.yanzhenjie.permission.PermissionListener;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RationaleListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LaunchActivity extends AppCompatActivity {

    @BindView(R.id.at_launch_iv_ad)
    ImageView imageAd;
    @BindView(R.id.at_launch_tv_time)
    TextView tvTime;
    @BindView(R.id.at_launch_ll)
    LinearLayout mLinearLayout;

    /**
     * Read from SPUtils in onCreate and never written here; true loads the ad and later opens
     * MainActivity, false opens WelcomeGuideActivity.
     */
    private boolean firstLaunch;
    private LaunchTimer launchTimer;
    private SkipTimer skipTimer;
    /**
     * Set once LaunchTimer finishes; after that any ad reply is ignored, so the splash does not
     * wait on a slow server.
     */
    private boolean adTimedOut;
    /**
     * Title and URL from a parsed share command; when this map is non-empty it takes priority over
     * webUrlParams in jumpToNextPage.
     */
    private Map<String, String> commandParams = new HashMap<>();
    private String adUrl;
    private String adPicUrl;
    /**
     * Holds the "id" and "type" query parameters of the launching URI, passed on for the details
     * page.
     */
    private Map<String, String> webUrlParams = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // When the app's task already exists and the launcher starts it again, this splash
        // finishes at once instead of stacking a second flow over the running pages.
        if (!isTaskRoot()) {
            final Intent intent = getIntent();
            final String action = intent.getAction();
            if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && action.equals(Intent.ACTION_MAIN)) {
                finish();
                return;
            }
        }
        setContentView(R.layout.activity_launch);
        ButterKnife.bind(this);

        firstLaunch = (boolean) SPUtils.get(this, "first_page_one_3_0_0", false);
        requestStoragePermission(false);
    }

    /**
     * With showPermissionSetting false, the library's rationale hook shows the explanation dialog.
     * With true, set when the user presses that dialog's button, it resumes the request directly
     * so the dialog is not shown twice.
     */
    private void requestStoragePermission(boolean showPermissionSetting) {
        com.yanzhenjie.permission.AndPermission.with(this)
                .requestCode(770)
                .permission(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"})
                .callback(permissionCallback).rationale(new RationaleListener() {
            @Override
            public void showRequestPermissionRationale(int requestCode, Rationale executor) {
                if (showPermissionSetting) {
                    executor.resume();
                } else {
                    showPermissionRationale();
                }
            }
        }).start();
    }

    private void showPermissionRationale() {
        AlertDialogUtils.showSingleButtonDialog(this, false, "温馨提示：", "我们需要获取您手机存储空间的权限，否则会影响到某些功能的正常使用！",
                "确定授权", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        requestStoragePermission(true);
                    }
                }, new DialogInterface.OnKeyListener() {
                    @Override
                    public boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
                        // Consumes the first back press so the dialog cannot be dismissed without
                        // a choice.
                        return (i == KeyEvent.KEYCODE_BACK)
                                && (keyEvent.getRepeatCount() == 0);
                    }
                });
    }

    private PermissionListener permissionCallback = new PermissionListener() {
        @Override
        public void onSucceed(int requestCode, @NonNull List<String> grantedPermissions) {
            // The launch flow continues only after the permission is granted.
            handleLaunchIntent();
        }

        @Override
        public void onFailed(int requestCode, @NonNull List<String> deniedPermissions) {
            // A permanently denied permission cannot be requested again, so the user is sent to
            // the system settings; otherwise the explanation dialog is shown again.
            if (com.yanzhenjie.permission.AndPermission.hasAlwaysDeniedPermission(LaunchActivity.this, deniedPermissions)) {
                showPermissionDeniedDialog();
            } else {
                showPermissionRationale();
            }
        }
    };

    private void showPermissionDeniedDialog() {
        AlertDialogUtils.showDoubleButtonDialog(this, false, "警告：", "您已经拒绝过应用获取存储空间的权限，您需要到设置中手动开启该权限！",
                "拒绝", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                }, "去设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        Uri uri = Uri.fromParts("package", getPackageName(), null);
                        intent.setData(uri);
                        // Code 770 makes onActivityResult request the permission again once the
                        // user returns from settings, whatever they changed there.
                        startActivityForResult(intent, 770);
                    }
                }, new DialogInterface.OnKeyListener() {
                    @Override
                    public boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
                        return (i == KeyEvent.KEYCODE_BACK) &&
                                (keyEvent.getRepeatCount() == 0);
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 770) {
            requestStoragePermission(false);
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling both timers and the requests tagged with this activity keeps their callbacks
        // from starting pages after the splash is gone.
        if (launchTimer != null) {
            launchTimer.cancel();
        }
        if (skipTimer != null) {
            skipTimer.cancel();
        }
        OkGo.getInstance().cancelTag(this);
        super.onDestroy();
    }

    private void startAdTimer() {
        // Two seconds in total; onTick is empty because this timer only limits the wait for the
        // ad.
        launchTimer = new LaunchTimer(2000L, 1000);
        launchTimer.start();
        if (firstLaunch) {
            loadLaunchAd();
        }
    }

    private class LaunchTimer extends CountDownTimer {
        public LaunchTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long l) {

        }

        @Override
        public void onFinish() {
            adTimedOut = true;
            // The ad container becomes visible only in showLaunchAd; once it is, SkipTimer owns
            // navigation and this timer must not jump.
            if (mLinearLayout.getVisibility() == View.GONE) {
                jumpToNextPage();
            }
        }
    }

    private class SkipTimer extends CountDownTimer {
        public SkipTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long l) {
            // Integer division floors the remaining time, so 4500 ms shows 4.
            String skipTime = "跳过 " + l / 1000 + " S";
            tvTime.setText(skipTime);
        }

        @Override
        public void onFinish() {
            OkGo.getInstance().cancelTag(this);
            jumpToNextPage();
        }
    }

    @OnClick({R.id.at_launch_iv_ad, R.id.at_launch_tv_time})
    void click(View view) {
        switch (view.getId()) {
            case R.id.at_launch_iv_ad:
                if (skipTimer != null) {
                    skipTimer.cancel();
                }
                // Tapping the ad passes its link and picture to MainActivity, which opens them in
                // WebActivity; command or URI parameters are not forwarded on this path.
                Intent intent = new Intent(this, MainActivity.class);
                intent.putExtra("adUrl", adUrl);
                intent.putExtra("adPicUrl", adPicUrl);
                startActivity(intent);
                finish();
                break;
            case R.id.at_launch_tv_time:
                if (skipTimer != null) {
                    skipTimer.cancel();
                }
                jumpToNextPage();
                break;
            default:
                break;
        }
    }

    private void loadLaunchAd() {
        OkGo.<XTResponse<LaunchAdBean>>post("https://center.appvendor.example/app3.0.0/app/postionInfo/getPositionList.do")
                .tag(this)
                .params("code", 600, new boolean[0])
                .execute(new JsonCallback<XTResponse<LaunchAdBean>>(this) {
                    @Override
                    public void onSuccess(Response<XTResponse<LaunchAdBean>> response) {
                        // A reply that arrives after the 2-second timeout is dropped, since
                        // navigation has already happened or is under way.
                        if (!adTimedOut) {
                            if (launchTimer != null) {
                                launchTimer.cancel();
                            }
                            LaunchAdBean launchAdBean = response.body().data;
                            // An ad without an image path counts as no ad, and the splash moves on
                            // at once.
                            if (launchAdBean != null && launchAdBean.getFilePath() != null) {
                                showLaunchAd(launchAdBean);
                            } else {
                                jumpToNextPage();
                            }
                        }
                    }
                });
    }

    private void showLaunchAd(LaunchAdBean ad) {
        Glide.with(this)
                .load(ad.getFilePath())
                .diskCacheStrategy(DiskCacheStrategy.RESULT)
                .into(imageAd);
        adUrl = ad.getUrlPath();
        // For links to the page matched here, the ad name is passed as the picture instead of the
        // file path.
        if (adUrl != null && adUrl.contains("m.appvendor.example/yaoyiyao")) {
            adPicUrl = ad.getAdvName();
        } else {
            adPicUrl = ad.getFilePath();
        }

        // Remark holds the display time in whole seconds: "5" gives 5000 ms, and an empty or
        // missing value gives 3000 ms.
        String durationTime = ad.getRemark();
        long remark;
        if (!TextUtils.isEmpty(durationTime)) {
            remark = Integer.parseInt(durationTime) * 1000;
        } else {
            remark = 3000;
        }
        skipTimer = new SkipTimer(remark, 1000);
        skipTimer.start();

        mLinearLayout.setVisibility(View.VISIBLE);
    }

    private void handleLaunchIntent() {
        Intent intent = getIntent();
        String scheme = intent.getScheme();

        ClipboardManager manager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // A command on the clipboard is used even when the app was opened by a URI. Otherwise the
        // URI is checked for a command and then for id and type parameters. With no command and no
        // scheme, both maps stay empty.
        if (manager.hasPrimaryClip()) {
            ClipData.Item item = manager.getPrimaryClip().getItemAt(0);
            if (item != null) {
                // Non-text clips have no text
                CharSequence clipText = item.getText();
                String clipboardCommand = clipText != null ? clipText.toString() : "";
                if (!TextUtils.isEmpty(clipboardCommand) && CommonUtils.isCommand(clipboardCommand)) {
                    parseClipboardCommand(clipboardCommand, manager);
                } else if (scheme != null) {
                    String uri = intent.getDataString();
                    if (CommonUtils.isCommand(uri)) {
                        parseClipboardCommand(uri, manager);
                    } else {
                        parseIntentParams(intent);
                    }
                }
            }
        } else if (scheme != null) {
            String uri = intent.getDataString();
            if (!TextUtils.isEmpty(uri) && CommonUtils.isCommand(uri)) {
                parseClipboardCommand(uri, manager);
            } else {
                parseIntentParams(intent);
            }
        }
        // Called on every path above, so the splash always goes on to the ad wait and then to a
        // page.
        startAdTimer();
    }

    private void jumpToNextPage() {
        Intent intent;
        // Priority runs from a share command, to URI parameters, to the default page;
        // MainActivity.handleExtras reads these same extra names.
        if (!commandParams.isEmpty()) {
            intent = new Intent(this, MainActivity.class);
            intent.putExtra("command_title", commandParams.get("command_title"));
            intent.putExtra("mingUrl", commandParams.get("mingUrl"));
            intent.putExtra("is_web_school", true);
        } else if (!webUrlParams.isEmpty()) {
            intent = new Intent(this, MainActivity.class);
            intent.putExtra("web_url_id", webUrlParams.get("web_url_id"));
            intent.putExtra("web_url_type", webUrlParams.get("web_url_type"));
        } else {
            Class<?> nextActivity = firstLaunch ? MainActivity.class : WelcomeGuideActivity.class;
            intent = new Intent(this, nextActivity);
        }
        startActivity(intent);
        finish();
    }

    // The title follows the first character up to "】"; the URL starts 13 characters into the rest, up to "#"
    private void parseClipboardCommand(String clipboardCommand, ClipboardManager manager) {
        String[] strArray = clipboardCommand.split("】");
        // Example: "【Title】0123456789abcPATH#x" gives title "Title" and URL "PATH"; the text must
        // contain "】" followed by at least 13 characters before "#".
        String commandTitle = strArray[0].substring(1);
        commandParams.put("command_title", commandTitle);

        String mingUrl = strArray[1].split("#")[0].substring(13, strArray[1].split("#")[0].length());
        commandParams.put("mingUrl", mingUrl);

        // Clearing the clipboard keeps the same command from being handled again on the next
        // launch.
        manager.setPrimaryClip(ClipData.newPlainText("", ""));
    }

    private void parseIntentParams(Intent intent) {
        Uri uri = intent.getData();
        if (uri != null) {
            // A missing parameter is stored as null, yet the map becomes non-empty, so
            // jumpToNextPage still takes this route. MainActivity then opens details only for a
            // non-empty id.
            String id = uri.getQueryParameter("id");
            String type = uri.getQueryParameter("type");
            webUrlParams.put("web_url_id", id);
            webUrlParams.put("web_url_type", type);
        }
    }
}
