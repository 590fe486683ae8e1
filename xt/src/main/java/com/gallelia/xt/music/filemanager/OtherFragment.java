/*
 * Scans external storage on a background thread for files whose extension is not in KNOWN. It
 * skips dot-files and reads the storage root and four folder levels below it. The results appear
 * as one expandable group in a FileAdapter, or as an empty view when nothing is found. Edit mode
 * comes from the send-mode argument or from setEditMode. deleteChecked removes checked files from
 * the in-memory lists only.
 */
package com.gallelia.xt.music.filemanager;

import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.gallelia.xt.R;
import com.gallelia.xt.base.BaseFragment;
import com.gallelia.xt.entity.MyFileInfo;
import com.gallelia.xt.util.FileUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;

// "Other files" page of the file manager: storage files of no audio/video/picture/document kind.
public class OtherFragment extends BaseFragment {
    /**
     * Extensions counted as audio, video, picture or document; FileUtil.checkSuffix does the
     * matching.
     */
    private static final String[] KNOWN = {"mp3", "wav", "aac", "flac", "m4a", "ogg", "mp4", "3gp", "avi", "mkv",
            "jpg", "jpeg", "png", "gif", "bmp", "doc", "docx", "dot", "xls", "xlsx", "pdf", "ppt", "pptx", "txt"};
    @BindView(R.id.layout_list_view)
    RecyclerView rlv_other;
    private FileAdapter adapter;
    /**
     * The same list the adapter draws from; changes here show after a notify call.
     */
    private final List<MultiItemEntity> items = new ArrayList<>();

    public static OtherFragment newInstance(boolean isSendMode) {
        OtherFragment fragment = new OtherFragment();
        Bundle args = new Bundle();
        args.putBoolean("isSendMode", isSendMode);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.layout_list_view, container, false);
    }

    @Override
    protected void initView() {
        // Pull-to-refresh is turned off; the list is filled once, by the scan.
        refreshLayout.setEnabled(false);
        rlv_other.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new FileAdapter(items, false);
        rlv_other.setAdapter(adapter);
        // Send mode starts in edit mode, so files can be picked at once.
        if (getArguments() != null && getArguments().getBoolean("isSendMode")) setEditMode(true);
        new Thread(() -> {
            // The group is built off the main thread and added to items only in the posted block,
            // so the adapter's list changes only on the main thread.
            final FileGroup group = new FileGroup("其他文件");
            scan(Environment.getExternalStorageDirectory(), group, 0);
            new Handler(Looper.getMainLooper()).post(() -> {
                if (group.hasSubItem()) {
                    items.add(group);
                    adapter.notifyDataSetChanged();
                    // The group is the only entry, at index 0, so this opens it and inserts its
                    // files into the list.
                    adapter.expand(0);
                } else {
                    adapter.setEmptyView(R.layout.layout_no_data, rlv_other);
                }
            });
        }).start();
    }

    private void scan(File dir, FileGroup group, int depth) {
        File[] files = dir.listFiles();
        // A folder that cannot be listed gives null and is skipped; depth 5 and beyond is never
        // read.
        if (files == null || depth > 4) return;
        for (File file : files) {
            // Hidden folders are still entered; only hidden files are left out.
            if (file.isDirectory()) scan(file, group, depth + 1);
            else if (!file.getName().startsWith(".") && !FileUtil.checkSuffix(file.getName(), KNOWN)) {
                MyFileInfo info = FileUtil.getFileInfoFromFile(file);
                group.addSubItem(info);
            }
        }
    }

    @Override
    public void setEditMode(boolean editMode) {
        if (adapter != null) adapter.setEditMode(editMode);
    }

    @Override
    public void deleteChecked() {
        // Runs from the end. With items [group, a, b] and b checked, removing index 2 leaves
        // indices 0 and 1 as they were.
        for (int j = items.size() - 1; j >= 0; j--) {
            MultiItemEntity entity = items.get(j);
            if (!(entity instanceof FileGroup)) {
                // An expanded group's files sit both in items and in the group, so the two
                // branches remove a checked file from both places.
                if (((MyFileInfo) entity).getIsCheck()) items.remove(j);
                continue;
            }
            List<MyFileInfo> subs = ((FileGroup) entity).getSubItems();
            if (subs == null) continue;
            // A group left with no files stays in the list.
            for (int i = subs.size() - 1; i >= 0; i--) if (subs.get(i).getIsCheck()) subs.remove(i);
        }
        if (adapter != null) adapter.notifyDataSetChanged();
    }
}
