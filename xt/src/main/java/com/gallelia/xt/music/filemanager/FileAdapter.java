/*
 * Shows groups (type 0) and files (type 1) in one expandable list; clicking a group row expands or
 * collapses its files. In edit mode each file row shows a check mark or a circle before its time.
 * File clicks then go through SelectionManager.toggle, whose result decides whether the row is
 * redrawn. setAllChecked uses the same toggle, so every selection change takes one path.
 */
package com.gallelia.xt.music.filemanager;

import android.view.View;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.gallelia.xt.R;
import com.gallelia.xt.entity.MyFileInfo;

import java.util.List;

// Expandable file list of the file manager: group rows open to file rows with check boxes.
public class FileAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    private boolean editMode;
    private final boolean isPhoto;

    public FileAdapter(List<MultiItemEntity> data, boolean isPhoto) {
        super(data);
        this.isPhoto = isPhoto;
        addItemType(0, R.layout.item_file_group);
        addItemType(1, R.layout.item_file);
    }

    /**
     * Redraws every row, because convert draws the marks from this flag.
     */
    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        notifyDataSetChanged();
    }

    public void setAllChecked(boolean checked) {
        for (MultiItemEntity entity : getData()) {
            // Walks only groups. An expanded group's files are also in the data as the same
            // objects, so visiting them as well would toggle each one twice.
            if (entity instanceof FileGroup && ((FileGroup) entity).getSubItems() != null) {
                for (MyFileInfo info : ((FileGroup) entity).getSubItems()) {
                    // Toggles only files whose state differs, since toggle flips the state rather
                    // than setting it.
                    if (info.getIsCheck() != checked) SelectionManager.toggle(info);
                }
            }
        }
        notifyDataSetChanged();
    }

    @Override
    protected void convert(final BaseViewHolder helper, MultiItemEntity item) {
        if (helper.getItemViewType() == 0) {
            final FileGroup group = (FileGroup) item;
            helper.setText(R.id.item_file_group_tv_name, group.getName())
                    .setText(R.id.item_file_group_tv_count, String.valueOf(group.hasSubItem() ? group.getSubItems().size() : 0));
            helper.itemView.setOnClickListener(v -> {
                // The position is read at click time, because expanding and collapsing insert and
                // remove rows and make a bound position stale.
                int pos = helper.getAdapterPosition();
                if (group.isExpanded()) collapse(pos);
                else expand(pos);
            });
        } else {
            final MyFileInfo info = (MyFileInfo) item;
            String time = info.getTime() == null ? "" : info.getTime();
            helper.setText(R.id.item_file_tv_name, info.getFileName())
                    .setText(R.id.item_file_tv_info, editMode ? (info.getIsCheck() ? "✓ " : "○ ") + time : time);
            helper.itemView.setOnClickListener(v -> {
                // Outside edit mode a file click does nothing; in edit mode a false result from
                // toggle leaves the row unchanged.
                if (editMode && SelectionManager.toggle(info)) notifyItemChanged(helper.getAdapterPosition());
            });
        }
    }
}
