/*
 * Runs a five-tab file browser that either picks files to send or deletes them, chosen by the
 * isSendFile extra in initView. Edit-mode changes go out as a broadcast carrying the current flag,
 * and fragments created later can ask isEditMode instead. The selection lives in SelectionManager:
 * EventMessage type 1 makes the activity copy it into selectedFiles and update the counter and
 * button. The bottom button then either returns that snapshot to the caller or deletes each file
 * in it.
 */
package com.gallelia.xt.music.filemanager;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.gallelia.xt.R;
import com.gallelia.xt.base.BaseActivity;
import com.gallelia.xt.base.BaseFragment;
import com.gallelia.xt.base.FilePagerAdapter;
import com.gallelia.xt.entity.MyFileInfo;
import com.gallelia.xt.util.FileUtil;
import com.gallelia.xt.util.LogUtil;
import com.gallelia.xt.util.ToastUtil;
import com.gallelia.xt.view.activity.WebActivity;

import io.rong.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class FileManagerActivity extends BaseActivity implements EditModeHost {
    @BindView(R.id.my_filemanager_viewpager)
    ViewPager mViewPager;
    @BindView(R.id.my_filemanager_tabs)
    SlidingTabLayout mTabLayout;
    @BindView(R.id.file_bottom_control)
    LinearLayout bottomLl;
    @BindView(R.id.tv_all_count)
    TextView tvCount;
    @BindView(R.id.tv_send)
    TextView tvSend;
    private List<BaseFragment> fragments;
    private boolean editMode = false;
    /**
     * Latest snapshot from SelectionManager; null until refreshSelection first finds one, and
     * while it is null the bottom button does nothing.
     */
    private List<MyFileInfo> selectedFiles;
    private String[] tabTitles = new String[]{
            "音乐",
            "视频",
            "图片",
            "文档",
            "其它"
    };

    /**
     * Set once from the launching intent; true means the selection is returned to the caller
     * instead of being deleted.
     */
    private boolean isSendMode = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_filemanager);

        EventBus.getDefault().register(this);
    }

    @Override
    protected void initView() {
        if (getIntent() != null)
            isSendMode = getIntent().getBooleanExtra("isSendFile", false);

        // In send mode edit mode starts at once and no toggle is added; in manage mode the
        // right-hand text toggles it.
        if (isSendMode) {
            setTitleRes(R.string.title_choose_file);
            tvSend.setText(R.string.send_msg);
            enterEditMode();
        } else {
            setTitleRes(R.string.title_my_file);
            tvSend.setText(R.string.delete);
            setRightText("编辑", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The flag is flipped first; entering sets it true again in enterEditMode, and
                    // leaving goes through exitEditMode, which also clears checks and the
                    // selection.
                    editMode = !editMode;
                    if (editMode) {
                        enterEditMode();
                        rightText.setText("取消");
                    } else {
                        exitEditMode(true);
                    }
                }
            });
        }

        tvCount.setText(getString(R.string.count, "0"));
        this.initViewPager();
        setSendClickListener();
    }

    /**
     * 进入编辑模式
     */
    private void enterEditMode() {
        // The flag must be set before broadcasting, because sendBroadcastAction copies its current
        // value into the editMode extra.
        editMode = true;
        sendBroadcastAction("com.gallelia.xt.editmodehanged");
        bottomLl.setVisibility(View.VISIBLE);
    }

    /**
     * 退出编辑模式
     *
     * @param needClearChecked 是否要清除选中状态
     */
    private void exitEditMode(boolean needClearChecked) {
        editMode = false;
        sendBroadcastAction("com.gallelia.xt.editmodehanged");
        bottomLl.setVisibility(View.GONE);
        rightText.setText("编辑");

        // Check flags on the file objects are reset only when asked, and the delete path passes
        // false; the shared selection is emptied either way, so refreshSelection then shows zero.
        if (needClearChecked && selectedFiles != null) {
            for (int i = 0; i < selectedFiles.size(); i++) {
                selectedFiles.get(i).setIsCheck(false);
            }
        }
        SelectionManager.clearSelection();
        refreshSelection();
    }


    private void setSendClickListener() {
        tvSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both branches act on the snapshot from the last refreshSelection. Send mode
                // returns it as sendSelectedFiles with result code 985 and finishes. Manage mode
                // broadcasts updatedata, deletes each path through FileUtil, then leaves edit
                // mode.
                if (selectedFiles != null) {
                    if (isSendMode) {
                        Intent intent = new Intent();
                        intent.putParcelableArrayListExtra("sendSelectedFiles", (ArrayList<? extends Parcelable>) selectedFiles);
                        setResult(985, intent);
                        finish();
                    } else {
                        sendBroadcastAction("com.gallelia.xt.updatedata");
                        for (int i = 0; i < selectedFiles.size(); i++) {
                            FileUtil.deleteFile(selectedFiles.get(i).getFilePath());
                        }

                        exitEditMode(false);
                    }
                }
            }
        });
    }

    private void sendBroadcastAction(String what) {
        LogUtil.E("notifyChange: what = " + what);
        Intent intent = new Intent(what);
        if ("com.gallelia.xt.editmodehanged".equals(what)) {
            intent.putExtra("editMode", editMode);
        }
        sendBroadcast(intent);
    }


    @Subscribe
    public void onEventMainThread(EventMessage event) {
        // Type 1 re-reads the selection, type 2 shows the limit toast, and any other type is
        // ignored.
        switch (event.getType()) {
            case 1:
                this.refreshSelection();
                break;
            case 2:
                ToastUtil.showToast("最多选择5个文件");
                break;
        }
    }

    protected void initViewPager() {
        fragments = new ArrayList<>();
        fragments.add(new AudioFragment());
        fragments.add(new VideoFragment());
        fragments.add(new PhotoFragment());
        fragments.add(new DocFragment());
        fragments.add(OtherFragment.newInstance(isSendMode));

        List<String> titles = Arrays.asList(tabTitles);
        mViewPager.setAdapter(new FilePagerAdapter(getSupportFragmentManager(), fragments, titles));

        // With five pages, a limit of 5 keeps every tab's fragment alive instead of destroying
        // off-screen ones.
        mViewPager.setOffscreenPageLimit(5);
        mViewPager.setCurrentItem(0);
        mTabLayout.setViewPager(mViewPager);
    }

    public void refreshSelection() {
        // If the manager returns null, the views keep their previous state. Otherwise the button
        // is enabled only for a non-empty selection; three files, for example, enable it and show
        // a count of 3.
        selectedFiles = SelectionManager.getSelectedFiles();
        if (selectedFiles != null) {
            tvSend.setEnabled(selectedFiles.size() != 0);
            tvCount.setText(getString(R.string.count, "" + selectedFiles.size()));
        }
    }

    @OnClick(R.id.my_filemanager_tips)
    void goTips() {
        Bundle bundle = new Bundle();
        bundle.putString("webPageUrl", "https://m.filehub.example/appH5/tips");
        bundle.putBoolean("isHideShare", true);
        launchActivity(WebActivity.class, bundle);
    }

    @Override
    protected void onDestroy() {
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
        // The selection is held in SelectionManager rather than in this activity, so it is emptied
        // here and does not carry into the next session.
        SelectionManager.clearSelection();
        super.onDestroy();
    }


    @Override
    public boolean isEditMode() {
        return editMode;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A request-730 result with data is passed on: its selectedFiles set goes out as
        // sendSelectedFiles with result code 731, and the activity finishes. A null intent or
        // another request code is ignored.
        if (requestCode == 730) {
            if (data != null) {
                HashSet<MyFileInfo> myFileInfos = (HashSet<MyFileInfo>) data.getSerializableExtra("selectedFiles");
                Intent intent = new Intent();
                intent.putExtra("sendSelectedFiles", myFileInfos);
                setResult(731, intent);
                finish();
            }
        }
    }
}
