/*
 * Loads the device's videos from MediaStore on a background thread and shows them in a
 * RecyclerView as two expandable groups. The thread sends each video file that still exists to a
 * main-thread Handler, which adds it to one of the two groups. The start message shows a progress
 * dialog. The done message dismisses it, puts both groups into the adapter's list and expands the
 * first. initData must create the dialog, adapter and groups before the thread starts, because the
 * handler uses all of them. Edit mode, select-all and deletion are passed on to the adapter.
 */
package com.gallelia.xt.music.filemanager;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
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

public class VideoFragment extends BaseFragment {

    @BindView(R.id.layout_list_view)
    RecyclerView mRecyclerView;
    ProgressDialog progressDialog;
    /**
     * This is the same list instance given to FileAdapter, so adding groups here and calling
     * notifyDataSetChanged is what makes them appear.
     */
    private ArrayList<MultiItemEntity> items = new ArrayList<>();
    /**
     * Receives files whose path contains the marker string; otherGroup receives all the rest. Both
     * groups are created anew on each initData.
     */
    private FileGroup appGroup;
    private FileGroup otherGroup;
    FileAdapter adapter;
    private View rootView;

    // Messages from LoadVideosThread: 0x2032 start, 0x2031 app video, 0x2030 other video, 0x2033 done
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0x2032) {
                progressDialog.show();
            } else if (msg.what == 0x2031) {
                appGroup.addSubItem((MyFileInfo) msg.obj);
            } else if (msg.what == 0x2030) {
                otherGroup.addSubItem((MyFileInfo) msg.obj);
            } else if (msg.what == 0x2033) {
                progressDialog.dismiss();
                // Groups join the list only once loading ends. Because the done message is sent
                // from finally, this also happens after a failed query, showing whatever was
                // collected.
                items.add(appGroup);
                items.add(otherGroup);
                adapter.notifyDataSetChanged();
                // Index 0 is appGroup, added just before otherGroup, so the first group opens by
                // default.
                adapter.expand(0);
            }
        }
    };

    @Override
    protected View inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated once and then cached, so later calls return the same hierarchy.
        if (rootView == null)
            rootView = inflater.inflate(R.layout.layout_list_view, container, false);
        return rootView;
    }


    @Override
    public void initData() {
        // Clearing prevents groups from an earlier load from piling up when initData runs again.
        items.clear();

        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage("数据加载中");
        progressDialog.setCancelable(false);

        // Pull-to-refresh is turned off, matching the empty onRefresh.
        refreshLayout.setEnabled(false);
        mRecyclerView.setBackgroundColor(Color.WHITE);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new FileAdapter(items, false);
        appGroup = new FileGroup("示例视频");
        otherGroup = new FileGroup("其他视频");
        mRecyclerView.setAdapter(adapter);
        // Started only after the adapter and both groups exist, since the handler touches them.
        new LoadVideosThread().start();

        // Applies the host's current edit and select-all state to the newly built adapter.
        if (editModeHost != null && editModeHost.isEditMode()) {
            setEditMode(true);
        }
        if (selectionHost != null && selectionHost.isAllChecked()) {
            setAllChecked(true);
        }
    }

    @Override
    public void onPageChanged(boolean isChanged, int newItem) {

    }

    @Override
    public void deleteChecked() {
        if (adapter != null) {
            List<MultiItemEntity> data = adapter.getData();
            int size = data.size();
            // Iterating from the end means a removal never shifts an index still to be visited:
            // with size 3, removing index 2 leaves indices 0 and 1 where they were.
            for (int i = size - 1; i >= 0; i--) {
                MultiItemEntity fi = data.get(i);
                if (fi instanceof FileGroup) {
                    List<MyFileInfo> ls = ((FileGroup) fi).getSubItems();
                    if (ls == null)
                        continue;
                    int j = ls.size();
                    // Same backward order inside a group, so checked children are removed without
                    // skipping their neighbours.
                    for (int m = j - 1; m >= 0; m--) {
                        if (ls.get(m).getIsCheck()) {
                            ls.remove(ls.get(m));
                        }
                    }
                } else if (((MyFileInfo) fi).getIsCheck()) {
                    // Any top-level entry that is not a group is treated as a MyFileInfo and
                    // removed directly from the adapter's data.
                    data.remove(fi);
                }
            }
            // A single refresh after all removals redraws both groups and top-level entries.
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void setEditMode(boolean isEdit) {
        if (adapter != null)
            adapter.setEditMode(isEdit);
    }

    @Override
    public void setAllChecked(boolean isCheck) {
        if (adapter != null)
            adapter.setAllChecked(isCheck);
    }

    @Override
    public void onRefresh() {

    }

    private class LoadVideosThread extends Thread {
        @Override
        public void run() {
            // Sent first, so the dialog is queued to show before any result arrives.
            handler.sendEmptyMessage(0x2032);
            Cursor cursor = null;

            try {
                cursor = getActivity().getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                        null, null, null, MediaStore.Video.Media.TITLE);
                if (cursor != null) {
                    while (cursor.moveToNext()) {
                        String filePath = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA));
                        // Rows whose file is gone from disk are skipped and produce no message.
                        if (FileUtil.isFileExists(filePath)) {
                            long fileSize = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.SIZE));
                            String displayName = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DISPLAY_NAME));
                            MyFileInfo fi = new MyFileInfo(displayName, filePath, fileSize);
                            Message msg = new Message();
                            // Paths containing PrisaNo go to the first group and all others to the
                            // second.
                            if (filePath != null && filePath.contains("PrisaNo")) {
                                msg.what = 0x2031;
                            } else {
                                msg.what = 0x2030;
                            }
                            msg.obj = fi;
                            handler.sendMessage(msg);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // Sent in finally so the dialog is dismissed even if the query throws.
                handler.sendEmptyMessage(0x2033);
                if (cursor != null)
                    cursor.close();
            }
        }
    }
}
