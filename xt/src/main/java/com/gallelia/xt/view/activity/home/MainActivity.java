/*
 * Hosts four tab fragments that a radio group switches between, and routes the extras of any
 * intent that starts or reaches it. A radio check runs the listener set in initView, which turns
 * the checked id into an index and calls showTab. showTab adds each fragment under the tag
 * "tab"+index the first time and after that only shows or hides it. handleExtras runs from both
 * onCreate and onNewIntent, picking a tab and starting WebActivity or
 * ServiceOrProjectDetailsActivity from the extras the launch splash sets.
 */
package com.gallelia.xt.view.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.widget.RadioGroup;

import com.gallelia.xt.R;
import com.gallelia.xt.base.BaseActivity;
import com.gallelia.xt.view.activity.WebActivity;
import com.gallelia.xt.view.fragment.find.MainFindFragment;
import com.gallelia.xt.view.fragment.home.MainHomeFragment;
import com.gallelia.xt.view.fragment.mine.MainMineFragment;
import com.gallelia.xt.view.fragment.other.MainMusicianFragment;

// Tab host: home, find, musician and me tabs; opens the pages its starters' extras name.
public class MainActivity extends BaseActivity {
    /**
     * Tab indexes are positions in TAB_IDS, so the constants and the array must keep the same
     * order.
     */
    public static final int TAB_HOME = 0, TAB_FIND = 1, TAB_MUSICIAN = 2, TAB_MINE = 3;
    private static final int[] TAB_IDS = {R.id.main_tab_home, R.id.main_tab_find, R.id.main_tab_musician, R.id.main_tab_mine};
    private RadioGroup tabGroup;
    /**
     * Starts at -1 so the first showTab call is never skipped as a repeat, whatever its index.
     */
    private int currentTab = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        app.addActivity(this);
        setContentLayout(R.layout.activity_main);
        // A "tab" or "systemconversation" extra calls setCurrentTab, which uses tabGroup, so
        // tabGroup must already be bound by this point.
        handleExtras(getIntent());
    }

    @Override
    protected void initView() {
        tabGroup = findViewById(R.id.main_rg_tabs);
        // A linear search maps the checked radio id back to its tab index; an id not in TAB_IDS
        // shows nothing.
        tabGroup.setOnCheckedChangeListener((group, checkedId) -> {
            for (int i = 0; i < TAB_IDS.length; i++) if (TAB_IDS[i] == checkedId) showTab(i);
        });
        // Checking home fires the listener above, so the home fragment is added before any extra
        // switches tabs.
        tabGroup.check(TAB_IDS[TAB_HOME]);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stores the new intent so later getIntent calls see its extras rather than those of the
        // first launch.
        setIntent(intent);
        handleExtras(intent);
    }

    @Override
    protected void onDestroy() {
        app.finishActivity(this);
        super.onDestroy();
    }

    public void setCurrentTab(int tab) {
        // Indexes outside 0 to 3 are ignored; a valid index only checks the radio button and
        // leaves the switch to the listener.
        if (tab >= 0 && tab < TAB_IDS.length) tabGroup.check(TAB_IDS[tab]);
    }

    public int getCurrentTab() {
        return currentTab;
    }

    private void showTab(int index) {
        if (index == currentTab) return;
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        for (int i = 0; i < TAB_IDS.length; i++) {
            Fragment f = fm.findFragmentByTag("tab" + i);
            if (i == index) {
                if (f == null) ft.add(R.id.main_fl_container, createTab(i), "tab" + i);
                else ft.show(f);
            } else if (f != null) {
                ft.hide(f);
            }
        }
        // Runs synchronously, so the next findFragmentByTag sees a fragment that was just added,
        // and it does not throw when called after state is saved, as from onNewIntent.
        ft.commitNowAllowingStateLoss();
        currentTab = index;
    }

    private Fragment createTab(int index) {
        switch (index) {
            case TAB_FIND:
                return new MainFindFragment();
            case TAB_MUSICIAN:
                return new MainMusicianFragment();
            case TAB_MINE:
                return new MainMineFragment();
            default:
                return new MainHomeFragment();
        }
    }

    private void handleExtras(Intent intent) {
        if (intent == null) return;
        // Order matters: a true "systemconversation" flag is handled after this line and overrides
        // any "tab" value.
        if (intent.hasExtra("tab")) setCurrentTab(intent.getIntExtra("tab", TAB_HOME));
        if (intent.getBooleanExtra("systemconversation", false)) setCurrentTab(TAB_MINE);
        String adUrl = intent.getStringExtra("adUrl");
        if (!TextUtils.isEmpty(adUrl)) {
            Bundle bundle = new Bundle();
            bundle.putString("webPageUrl", adUrl);
            bundle.putString("webHeadUrl", intent.getStringExtra("adPicUrl"));
            launchActivity(WebActivity.class, bundle);
        }
        String mingUrl = intent.getStringExtra("mingUrl");
        if (intent.getBooleanExtra("is_web_school", false) && !TextUtils.isEmpty(mingUrl)) {
            Bundle bundle = new Bundle();
            bundle.putString("webPageUrl", mingUrl);
            bundle.putString("titleName", intent.getStringExtra("command_title"));
            launchActivity(WebActivity.class, bundle);
        }
        String webUrlId = intent.getStringExtra("web_url_id");
        if (!TextUtils.isEmpty(webUrlId)) {
            Bundle bundle = new Bundle();
            bundle.putString("taskId", webUrlId);
            // Example: type "server" opens the service details; any other type, or none, opens the
            // project details.
            bundle.putString("details_type_tag", "server".equals(intent.getStringExtra("web_url_type")) ? "details_service" : "details_project");
            launchActivity(ServiceOrProjectDetailsActivity.class, bundle);
        }
        // Removing the page-opening extras keeps a re-handled intent from opening the same pages
        // again; "tab" and the flags stay.
        intent.removeExtra("adUrl");
        intent.removeExtra("mingUrl");
        intent.removeExtra("web_url_id");
    }
}
