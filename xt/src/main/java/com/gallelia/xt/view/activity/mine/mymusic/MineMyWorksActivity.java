/*
 * Shows the user's works in six tabs behind a sliding tab bar: five MusicWorksFragment pages keyed
 * by work code and one AlbumWorksFragment. It also reacts to upload progress. initView builds the
 * tabs, adds a header action that opens the upload-type picker, binds to UploadFileService, and
 * registers a receiver for three upload broadcasts that show or hide the upload view or show a
 * failure toast. The more icon opens a label picker with the tab titles and the current tab, and
 * the picker's result moves the pager. onDestroy removes both the service binding and the
 * receiver.
 */
package com.gallelia.xt.view.activity.mine.mymusic;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.gallelia.xt.R;
import com.gallelia.xt.base.BaseActivity;
import com.gallelia.xt.base.TabPagerAdapter;
import com.gallelia.xt.service.UploadFileService;
import com.gallelia.xt.util.ToastUtil;
import com.gallelia.xt.view.activity.other.CooperMoreLableActivity;
import com.gallelia.xt.view.activity.other.UploadFileActivity;
import com.gallelia.xt.view.fragment.mine.AlbumWorksFragment;
import com.gallelia.xt.view.fragment.mine.MusicWorksFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的-我的作品
 */
public class MineMyWorksActivity extends BaseActivity {

    /**
     * These views are filled in by MineMyWorksActivity_ViewBinding; tvUpload also receives clicks
     * for onUploadView.
     */
    @BindView(R.id.base_tab_more_layout)
    SlidingTabLayout mTabLayout;
    @BindView(R.id.base_moretab_viewpage)
    ViewPager mViewPager;
    @BindView(R.id.at_mine_my_works_tv_upload)
    TextView tvUpload;

    /**
     * Titles are in the same order as the fragments built in setupTabs. The list is also sent to
     * the label picker, so an index into it is a tab index.
     */
    List<String> tabTitles = new ArrayList<>();

    /**
     * Kept so onDestroy can unbind the same connection that initView bound.
     */
    private UploadServiceConnection uploadConnection;
    private UploadStatusReceiver uploadReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_my_works);
    }

    @Override
    protected void initView() {
        setTitleRes(R.string.main_works);
        setupTabs();

        setRightText("\u4e0a\u4f20\u4f5c\u54c1", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                launchActivity(MineWorksSelectUpLoadTypeActivity.class);
            }
        });

        uploadConnection = new UploadServiceConnection();
        Intent intent = new Intent(this, UploadFileService.class);
        // BIND_AUTO_CREATE starts the service if it is not already running. The connection's
        // callbacks are empty, so the binding only keeps the service alive while this screen holds
        // it.
        bindService(intent, uploadConnection, BIND_AUTO_CREATE);

        uploadReceiver = new UploadStatusReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.gallelia.xt.start_upload_work");
        filter.addAction("com.gallelia.xt.end_upload_work");
        filter.addAction("com.gallelia.xt.upload_work_error");
        // Registered here and removed in onDestroy; the receiver reacts only to these three
        // actions.
        registerReceiver(uploadReceiver, filter);
    }

    private void setupTabs() {
        // The order of these codes must match the first five titles below; the album tab is added
        // last, as the sixth.
        String[] codes = {"song", "music", "lyric", "opern", "accompaniment"};
        List<Fragment> fragments = new ArrayList<>();
        for (String code : codes) {
            fragments.add(MusicWorksFragment.newInstance(code));
        }
        fragments.add(AlbumWorksFragment.newInstance("album"));

        tabTitles.add("\u6b4c\u66f2");
        tabTitles.add("\u7eaf\u97f3\u4e50");
        tabTitles.add("\u8bcd");
        tabTitles.add("\u66f2");
        tabTitles.add("\u4f34\u594f");
        tabTitles.add("\u4e13\u8f91");

        mViewPager.setAdapter(new TabPagerAdapter(getSupportFragmentManager(), fragments, tabTitles));
        // A limit equal to the tab count keeps all six fragments alive, so switching tabs does not
        // rebuild them.
        mViewPager.setOffscreenPageLimit(tabTitles.size());
        mTabLayout.setViewPager(mViewPager);
        mTabLayout.setIndicatorWidthEqualTitle(false);
        // Highlights the first tab at start.
        mTabLayout.onPageSelected(0);

    }

    /**
     * Moves the pager and the tab bar together; index runs from 0 to 5 for the six tabs.
     */
    public void selectTab(int index) {
        mViewPager.setCurrentItem(index);
        mTabLayout.onPageSelected(index);
    }

    @OnClick(R.id.base_tab_more_iv_more)
    void onMoreClick() {
        int position = mViewPager.getCurrentItem();
        Bundle bundle = new Bundle();
        // The cast works because tabTitles is created as an ArrayList.
        bundle.putStringArrayList("more_labels", (ArrayList<String>) tabTitles);
        bundle.putInt("more_labels_current", position);
        // The value 73 is used both as the request code here and as the result code that
        // onActivityResult checks.
        launchActivityForResult(CooperMoreLableActivity.class, 73, bundle);
    }

    @OnClick(R.id.at_mine_my_works_tv_upload)
    void onUploadView() {
        launchActivity(UploadFileActivity.class);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result code of 73 moves the pager. The chosen index comes back under the same key
        // that was sent, and defaults to the first tab.
        if (resultCode == 73) {
            int position = data.getIntExtra("more_labels_current", 0);
            mViewPager.setCurrentItem(position);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbindService(uploadConnection);
        if (null != uploadReceiver) {
            unregisterReceiver(uploadReceiver);
        }
    }

    /**
     * Both callbacks are empty; the connection exists only to hold the binding.
     */
    private class UploadServiceConnection implements ServiceConnection {

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {

        }

        @Override
        public void onServiceDisconnected(ComponentName name) {

        }
    }

    /**
     * A start broadcast shows the upload view and an end broadcast hides it. An error broadcast
     * leaves the view as it is and shows a toast.
     */
    private class UploadStatusReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (TextUtils.equals(action, "com.gallelia.xt.start_upload_work")) {
                tvUpload.setVisibility(View.VISIBLE);
            } else if (TextUtils.equals(action, "com.gallelia.xt.end_upload_work")) {
                tvUpload.setVisibility(View.GONE);
            } else if (TextUtils.equals(action, "com.gallelia.xt.upload_work_error")) {
                ToastUtil.showToast("\u4f5c\u54c1\u4e0a\u4f20\u5931\u8d25\uff0c\u540e\u53f0\u5df2\u81ea\u52a8\u4fdd\u5b58\u4e3a\u8349\u7a3f");
            }
        }
    }
}
