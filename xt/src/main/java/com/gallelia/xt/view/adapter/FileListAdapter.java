/*
 * Binds a two-level file list in which group rows open or close their own children and file rows
 * pass the tapped item to one registered listener. The constructor maps each view type to its
 * layout. convert then picks the branch from the holder's view type. So every type 0 item must be
 * a FileGroup and every other item a MyFileInfo, or the cast fails.
 */
package com.gallelia.xt.view.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.gallelia.xt.R;
import com.gallelia.xt.entity.MyFileInfo;
import com.gallelia.xt.music.filemanager.FileGroup;

import java.util.List;

/** Expandable file picker list: FileGroup rows (type 0) open to their MyFileInfo rows (type 1). */
public class FileListAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    public static final int TYPE_GROUP = 0;
    public static final int TYPE_FILE = 1;
    /**
     * Set through setOnFileSelectListener; while it is null, tapping a file row does nothing.
     */
    private OnFileSelectListener listener;

    public interface OnFileSelectListener {
        void onFileSelected(MyFileInfo fileInfo);
    }

    public FileListAdapter(List<MultiItemEntity> data) {
        super(data);
        addItemType(TYPE_GROUP, R.layout.item_file_group);
        addItemType(TYPE_FILE, R.layout.item_file);
    }

    public void setOnFileSelectListener(OnFileSelectListener listener) {
        this.listener = listener;
    }

    @Override
    protected void convert(final BaseViewHolder helper, MultiItemEntity item) {
        if (helper.getItemViewType() == TYPE_GROUP) {
            final FileGroup group = (FileGroup) item;
            helper.setText(R.id.item_file_group_tv_name, group.getName())
                    .setText(R.id.item_file_group_tv_count, String.valueOf(group.hasSubItem() ? group.getSubItems().size() : 0));
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at tap time, not captured while binding, because
                    // opening or closing groups above this row shifts its position.
                    int pos = helper.getAdapterPosition();
                    // The group's own expanded flag picks the direction, so a second tap on the
                    // same row undoes the first.
                    if (group.isExpanded()) {
                        collapse(pos);
                    } else {
                        expand(pos);
                    }
                }
            });
        } else {
            final MyFileInfo info = (MyFileInfo) item;
            helper.setText(R.id.item_file_tv_name, info.getFileName())
                    .setText(R.id.item_file_tv_info, info.getTime());
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onFileSelected(info);
                    }
                }
            });
        }
    }
}
