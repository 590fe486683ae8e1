/*
 * Lists the device's audio files in two expandable groups and deletes checked entries in edit
 * mode. setupViews builds the groups and the adapter, then starts ScanAudioThread. That thread
 * queries the media store off the main thread and posts each existing file to the handler. The
 * handler runs on the thread that created it and is the only code that fills the groups, so group
 * lists are filled from one thread. Messages from one thread to one handler keep their order, so
 * the closing message comes after every file message; it then adds the groups to the adapter and
 * expands the first.
 */
package com.gallelia.xt.music.filemanager;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.gallelia.xt.R;
import com.gallelia.xt.base.BaseFragment;
import com.gallelia.xt.entity.MyFileInfo;
import com.gallelia.xt.util.FileUtil;

import java.util.ArrayList;
import java.util.List;

public class AudioFragment extends BaseFragment {

    @BindView(R.id.layout_list_view)
    RecyclerView rlv_av;
    FileAdapter adapter;
    private ArrayList<MultiItemEntity> items = new ArrayList<>();
    private FileGroup ownGroup;
    private FileGroup otherGroup;
    ProgressDialog progressDialog;
    /**
     * Kept across view recreations so createView returns the same inflated tree.
     */
    private View rootView;

    // 0x1032 shows the dialog, 0x1031/0x1030 add a file to a group, 0x1033 ends the scan
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0x1032) {
                progressDialog.show();
            } else if (msg.what == 0x1031) {
                ownGroup.addSubItem((MyFileInfo) msg.obj);
            } else if (msg.what == 0x1030) {
                otherGroup.addSubItem((MyFileInfo) msg.obj);
            } else if (msg.what == 0x1033) {
                progressDialog.dismiss();
                // noData is true only when both groups have no files; then neither group is added
                // and the empty view is shown instead.
                boolean noData = (ownGroup.getSubItems() == null || ownGroup.getSubItems().isEmpty())
                        && (otherGroup.getSubItems() == null || otherGroup.getSubItems().isEmpty());
                if (!noData) {
                    // Both groups are added when either has files, so one of them may appear with
                    // no children.
                    items.add(ownGroup);
                    items.add(otherGroup);
                }
                adapter.notifyDataSetChanged();
                if (!noData) {
                    // Position 0 is the first group added, the one filled with files whose path
                    // contains the substring checked in ScanAudioThread.
                    adapter.expand(0);
                }
                if (items.size() == 0) {
                    adapter.setEmptyView(R.layout.layout_no_data, rlv_av);
                }
            }
        }
    };

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.layout_list_view, container, false);
        }
        return rootView;
    }

    @Override
    public void setupViews() {
        // items is a field that outlives the view, so clearing it keeps a repeated setupViews from
        // showing the groups twice.
        items.clear();
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage("数据加载中");
        progressDialog.setCancelable(false);
        rlv_av.setBackgroundColor(Color.WHITE);
        swipeLayout.setEnabled(false);
        rlv_av.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new FileAdapter(items, false);
        otherGroup = new FileGroup("其他音乐");
        ownGroup = new FileGroup("晨帆音乐");
        rlv_av.setAdapter(adapter);

        //扫描音频文件
        ScanAudioThread scanAudioThread = new ScanAudioThread();
        // The scan starts only after the dialog, groups and adapter exist, because its messages
        // use all three.
        scanAudioThread.start();

        if (editModeHost != null && editModeHost.isEditMode()) {
            setEditMode(true);
        }
    }

    @Override
    public void onDataLoaded(boolean initialLoad, int totalItemCount) {

    }

    @Override
    public void deleteChecked() {
        if (adapter != null) {
            List<MultiItemEntity> datas = adapter.getData();
            List<MyFileInfo> subItems;
            MyFileInfo info;
            // Iterating from the end lets entries be removed without skipping the one that would
            // slide into a removed slot; the inner loop does the same for group children.
            for (int i = datas.size() - 1; i >= 0; i--) {
                MultiItemEntity entity = datas.get(i);
                // Groups are trimmed in place and stay in the list even when emptied; loose file
                // entries are removed from the adapter data directly.
                if (entity instanceof FileGroup) {
                    subItems = ((FileGroup) entity).getSubItems();
                    if (subItems == null)
                        continue;
                    for (int j = subItems.size() - 1; j >= 0; j--) {
                        if (subItems.get(j).getIsCheck()) {
                            subItems.remove(subItems.get(j));
                        }
                    }
                } else {
                    info = (MyFileInfo) entity;
                    if (info.getIsCheck())
                        datas.remove(info);
                }

            }
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void setEditMode(boolean isEdit) {
        if (adapter != null) {
            adapter.setEditMode(isEdit);
        }
    }

    @Override
    public void onRefresh() {

    }

    private class ScanAudioThread extends Thread {
        @Override
        public void run() {
            // Sent before the query so the dialog is showing while the cursor is read.
            handler.sendEmptyMessage(0x1032);
            Cursor cursor = null;
            try {
                // Any exception, including a null activity once the fragment is detached, is
                // caught; finally still sends the closing message and closes the cursor.
                ContentResolver resolver = getActivity().getContentResolver();
                cursor = resolver.query(
                        MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                        null, null, null, MediaStore.Audio.Media.DEFAULT_SORT_ORDER);
                if (cursor != null) {
                    while (cursor.moveToNext()) {
                        String path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA));
                        // Rows whose file is no longer on disk are skipped.
                        if (FileUtil.isFileExists(path)) {
                            long size = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.SIZE));
                            String name = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DISPLAY_NAME));
                            MyFileInfo info = new MyFileInfo(name, path, size);
                            Message message = new Message();
                            // Paths containing this substring go to the first group and all others
                            // to the second; the null check keeps contains from failing.
                            if (path != null && path.contains("PrisaNo")) {
                                message.what = 0x1031;
                            } else {
                                message.what = 0x1030;
                            }
                            message.obj = info;
                            handler.sendMessage(message);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                handler.sendEmptyMessage(0x1033);
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
    }
}
