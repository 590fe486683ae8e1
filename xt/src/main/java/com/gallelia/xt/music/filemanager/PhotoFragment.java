/*
 * Shows image folders as expandable groups in a list and applies edit-mode and deletion changes to
 * them. initContent sets up the adapter, blocks the screen with a progress dialog and starts a
 * FileLoader. The loader callback adds one FileGroup per folder, moves two kinds of folders to the
 * top, then refreshes the list and expands the first group. Edit mode and the removal of checked
 * items both go through the adapter and are skipped while it is null.
 */
package com.gallelia.xt.music.filemanager;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.os.Bundle;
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
import com.gallelia.xt.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class PhotoFragment extends BaseFragment {
    ProgressDialog loadingDialog;
    @BindView(R.id.layout_list_view)
    RecyclerView rlv_photo;


    /**
     * Passed to the adapter and filled by the loader callback before notifyDataSetChanged.
     */
    private ArrayList<MultiItemEntity> items = new ArrayList<>();

    private FileAdapter adapter;

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.layout_list_view, container, false);
    }

    @Override
    protected void initContent() {
        rlv_photo.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new FileAdapter(items, true);
        rlv_photo.setAdapter(adapter);
        swipeLayout.setEnabled(false);
        rlv_photo.setBackgroundColor(Color.WHITE);

        loadingDialog = new ProgressDialog(getActivity());
        loadingDialog.setMessage("数据加载中");
        // Not cancelable, so it stays on screen until onLoaded dismisses it.
        loadingDialog.setCancelable(false);
        loadingDialog.show();

        new FileLoader(getActivity(), 1).load(new FileLoader.LoadCallback() {
            @Override
            public void onLoaded(List<FolderInfo> photoFolderInfo) {
                loadingDialog.dismiss();
                for (int i = 0; i < photoFolderInfo.size(); i++) {
                    FileGroup group = new FileGroup(photoFolderInfo.get(i).getName());
                    for (int j = 0; j < photoFolderInfo.get(i).getFiles().size(); j++) {
                        group.addSubItem(photoFolderInfo.get(i).getFiles().get(j));
                    }

                    // Both matches use add(0, ...), so the matching folder that comes later in
                    // load order ends up first. For example, an app album at position 2 and a
                    // camera folder at position 5 give camera first, album second, then the rest
                    // in load order.
                    if (photoFolderInfo.get(i).getPath().contains("PrisaNo/Image")) {
                        //将应用相册放到列表的第一项
                        group.setTitle("云帆相册");
                        items.add(0, group);
                    } else if (photoFolderInfo.get(i).getPath().endsWith("DCIM/Camera")) {
                        //手机相册放在第一项
                        group.setTitle("手机相册");
                        LogUtil.E(photoFolderInfo.get(i).getPath() + "<<----");
                        items.add(0, group);
                    } else {
                        items.add(group);
                    }
                }
                adapter.notifyDataSetChanged();
                // Expands whichever group is now at index 0, which is a promoted folder when one
                // was found.
                adapter.expand(0);
            }
        });

        // Runs just after the load starts, so a host that is already in edit mode puts the adapter
        // into it before any data arrives.
        if (editModeHost != null && editModeHost.isEditMode())
            setEditMode(true);
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onStateChanged(boolean state, int index) {

    }


    @Override
    public void deleteCheckedItems() {
        if (adapter != null) {
            List<MultiItemEntity> data = adapter.getData();
            // Both loops walk backwards, so a removal does not shift entries still to be visited.
            // Checked files are removed from their group, and checked top-level files are removed
            // from the adapter data.
            for (int i = data.size() - 1; i >= 0; i--) {
                MultiItemEntity multiItemEntity = data.get(i);
                if (multiItemEntity instanceof FileGroup) {
                    List<MyFileInfo> subItems = ((FileGroup) multiItemEntity).getSubItems();
                    if (subItems == null) break;
                    for (int j = subItems.size() - 1; j >= 0; j--) {
                        if (subItems.get(j).getIsCheck()) {
                            subItems.remove(subItems.get(j));
                        }
                    }
                } else {
                    if (((MyFileInfo) multiItemEntity).getIsCheck()) {
                        data.remove(((MyFileInfo) multiItemEntity));
                    }
                }
            }

            // A single full refresh covers all removals.
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void setEditMode(boolean isEditMode) {
        if (adapter != null)
            adapter.setEditMode(isEditMode);
    }
}
