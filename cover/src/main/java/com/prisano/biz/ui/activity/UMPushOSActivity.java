/*
 * Handles a tap on a push notification. onMessage parses the JSON body, starts one screen for each
 * recognised key in its extra object and then always finishes this activity, so the screen stays
 * only briefly. onCreate only gives the window a white background, skipping it when getWindow
 * returns null.
 */
package com.prisano.biz.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Window;

import com.umeng.message.UmengNotifyClickActivity;
import com.prisano.biz.bean.cover.CoverMvParamBean;

import java.util.Collections;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 友盟推送点击后的中转页，按 extra 中的键打开对应页面
 */
public class UMPushOSActivity extends UmengNotifyClickActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        if(window != null) {
            window.setBackgroundDrawableResource(android.R.color.white);
        }
    }

    /**
     * Reads the JSON in the "body" extra and starts one page for each known key in its "extra"
     * object. Several known keys open several pages.
     */
    @Override
    public void onMessage(Intent intent) {
        super.onMessage(intent);
        String body = intent.getStringExtra("body");
        // A null or empty body skips parsing and goes straight to finish.
        if (!TextUtils.isEmpty(body)) {
            try {
                JSONObject object = new JSONObject(body);
                JSONObject extra = object.optJSONObject("extra");
                // A missing or non-object "extra" gives an empty loop, so nothing opens.
                Iterator<String> iterator = extra != null ? extra.keys() : Collections.<String>emptyIterator();
                String key;
                Intent intentJump;
                while (iterator.hasNext()){
                    key = iterator.next();
                    // A JSONException thrown here ends the loop. Pages already started for earlier
                    // keys stay open.
                    String value = extra.getString(key);
                    // A fresh intent is built for each key, so extras from one key never carry
                    // into the next.
                    intentJump = new Intent();
                    // The new-task flag is set on every target intent before the key is checked.
                    intentJump.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    switch (key) {
                        case "user": {
                            intentJump.setClass(this, PersonalHomeActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("key_user_id", value);
                            intentJump.putExtras(bundle);
                            break;
                        }
                        case "advertising": {
                            intentJump.setClass(this, WebActivity.class);
                            Bundle bundle = new Bundle();
                            // Advertising links get key_web_menu set to 1, and the value becomes
                            // the page URL.
                            bundle.putInt("key_web_menu", 1);
                            bundle.putString("key_web_url", value);
                            intentJump.putExtras(bundle);
                            break;
                        }
                        // ranking and comment_reply ignore the value and open their screens with
                        // no extras.
                        case "ranking":
                            intentJump.setClass(this, CoverGameRankingActivity.class);
                            break;
                        case "mv": {
                            intentJump.setClass(this, CoverMvListActivity.class);
                            // The mv value is wrapped in a CoverMvParamBean of type
                            // COVER_MV_TYPE_ID and passed as a Parcelable extra, not through the
                            // sticky event the detail screen posts.
                            CoverMvParamBean mvParamBean = new CoverMvParamBean(CoverMvParamBean.COVER_MV_TYPE_ID, value);
                            Bundle bundle = new Bundle();
                            bundle.putParcelable("key_parcelable_bean", mvParamBean);
                            intentJump.putExtras(bundle);
                            break;
                        }
                        case "comment_reply":
                            intentJump.setClass(this, MessageActivity.class);
                            break;
                        default:
                            // 未知类型没有目标页面，跳过
                            continue;
                    }
                    // This is reached only for the five recognised keys. For example, an extra of
                    // {"user":"7","foo":"x"} starts exactly one activity.
                    startActivity(intentJump);
                }
            } catch (JSONException e) {
                // Parse failures are only logged, and finish still runs after the try block.
                e.printStackTrace();
            }
        }
        // Runs in every case, including an empty body, bad JSON or no known key.
        finish();
    }
}
