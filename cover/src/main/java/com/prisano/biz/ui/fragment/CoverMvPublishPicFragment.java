/*
 * Shows picked images in a horizontal, drag-reorderable list, with a trailing "add" tile while
 * fewer than the cap (default 8) are chosen. Tapping the add tile opens a multi-picker limited to
 * the free slots, and onActivityResult appends what comes back. After an addition or a
 * close-button removal, the compressed paths are sent in list order to the hosting
 * CoverMvPublishActivity. initData must run before any click, since it creates the adapter that
 * every other method reads.
 */
package com.prisano.biz.ui.fragment;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback;
import com.chad.library.adapter.base.listener.OnItemDragListener;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.prisano.biz.base.fragment.BaseFragment;
import com.prisano.biz.common.PictureHelper;
import com.prisano.biz.ui.activity.CoverMvPublishActivity;
import com.prisano.business.R;
import com.prisano.libs.image.ImageLoader;
import com.prisano.libs.util.ListUtils;

import java.util.ArrayList;
import java.util.List;

public class CoverMvPublishPicFragment extends BaseFragment{

    @BindView(R.id.layout_list_view_rv)
    RecyclerView mRecyclerView;
    PicAdapter adapter;

    /**
     * Built when the fragment is constructed, but only registered on the adapter in initData.
     */
    private OnItemDragListener dragListener = new PicDragListener(this);

    private void initListeners() {
        // Only the virtual tile past the last picture reports TYPE_ADD, so taps on pictures are
        // ignored here.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            int itemViewType = this.adapter.getItemViewType(position);
            if (itemViewType == PicAdapter.TYPE_ADD) {
                openPicker();
            }
        });
        // Fires only for the close icon, which convert registers as a child click view on picture
        // items.
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            // A click on a holder that is no longer bound must not remove anything.
            if (position != RecyclerView.NO_POSITION) {
                // Captured before removal: at the cap the add tile is absent, which changes how
                // the list must be notified.
                boolean wasFull = this.adapter.getData().size() >= this.adapter.getMaxCount();
                if (!wasFull) {
                    // Below the cap the add tile sits at index size. A non-empty payload routes
                    // its bind to setPicNumber, so only its count text refreshes. With 3 of 8
                    // pictures, tile 3 is notified before removal.
                    this.adapter.notifyItemChanged(this.adapter.getData().size(), position);
                }
                this.adapter.remove(position);
                // At the cap (8 of 8), removing one leaves 7, and getItemCount becomes 8, so the
                // add tile appears as a new item at index 7.
                if (wasFull) {
                    // The add tile reappears once the list drops below the limit.
                    this.adapter.notifyItemInserted(this.adapter.getData().size());
                }
                // The activity receives the whole remaining list, not just the change.
                sendPathsToActivity(this.adapter.getData());
            }
        });
    }

    /**
     * Does nothing when the fragment is detached or hosted elsewhere. Each item contributes its
     * compressed path, keeping adapter order.
     */
    void sendPathsToActivity(List<LocalMedia> datas) {
        if (getActivity() == null || !(getActivity() instanceof CoverMvPublishActivity)) {
            return;
        }
        List<String> paths = new ArrayList<>();
        for (LocalMedia data : datas) {
            paths.add(data.getCompressPath());
        }
        ((CoverMvPublishActivity)getActivity()).showLocalImages(paths);
    }

    /**
     * Asks only for the remaining slots, e.g. cap 8 with 3 chosen lets the picker return at most
     * 5.
     */
    public void openPicker() {
        PictureHelper.openMultiPicker(this, adapter.getMaxCount() - adapter.getData().size());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results from other requests are left to the base class.
        if (requestCode != PictureConfig.CHOOSE_REQUEST) {
            return;
        }
        List<LocalMedia> localMedias = PictureSelector.obtainMultipleResult(data);
        if (ListUtils.isNotEmpty(localMedias)) {
            // Appends to the adapter's own list, then hands the same list back so the whole list,
            // including the add tile, rebinds.
            List<LocalMedia> dataList = adapter.getData();
            dataList.addAll(localMedias);
            adapter.setNewData(dataList);
            sendPathsToActivity(adapter.getData());
            // Index size is the add tile while below the cap, so the scroll ends on it.
            mRecyclerView.smoothScrollToPosition(adapter.getData().size());
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.layout_list_view;
    }

    @Override
    protected void initData() {
        // A null list makes the adapter start with an empty list, so getData() is never null
        // below.
        adapter = new PicAdapter(null);
        this.mRecyclerView.setAdapter(adapter);

        ItemDragAndSwipeCallback callback = new ItemDragAndSwipeCallback(adapter);
        ItemTouchHelper helper = new ItemTouchHelper(callback);
        adapter.enableDragItem(helper);
        adapter.setOnItemDragListener(dragListener);
        helper.attachToRecyclerView(mRecyclerView);
        // Drags are limited to start/end, matching the horizontal layout set next.
        callback.setDragMoveFlags(ItemTouchHelper.START | ItemTouchHelper.END);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerView.setLayoutManager(layoutManager);
        this.mRecyclerView.addItemDecoration(new CoverPicSpacingDecoration(this));
        // Registered last because the listeners dereference the adapter created above.
        initListeners();
    }

    /**
     * Adds one virtual item past the data, the add tile, whose position equals the data size. Both
     * view types share one item layout and are told apart in convert.
     */
    class PicAdapter extends BaseItemDraggableAdapter<LocalMedia, BaseViewHolder> {

        static final int TYPE_ADD = 1;
        static final int TYPE_PIC = 2;
        private static final int DEFAULT_MAX_COUNT = 8;
        private int maxCount = DEFAULT_MAX_COUNT;

        public PicAdapter(@Nullable List<LocalMedia> data) {
            super(R.layout.item_cover_mv_publish_pic, data);
        }

        /**
         * True only for the slot just after the last picture, which exists only while below the
         * cap.
         */
        private boolean isFooterPosition(int pos) {
            return pos == getData().size();
        }

        public void setMaxCount(int maxCount) {
            this.maxCount = maxCount;
        }

        @Override
        public int getItemCount() {
            // With 3 pictures and a cap of 8 there are 4 items. With 8 pictures there are 8, and
            // no add tile.
            boolean isAdd = getData().size() < maxCount;
            return isAdd ? getData().size() + 1 : getData().size();
        }

        @Override
        public int getItemViewType(int position) {
            return isFooterPosition(position) ? TYPE_ADD : TYPE_PIC;
        }

        public int getMaxCount() {
            return maxCount;
        }

        @Override
        public void onBindViewHolder(@NonNull BaseViewHolder holder, int position, @NonNull List<Object> payloads) {
            // Payload-free binds do a full bind. Any payload refreshes only the count text.
            if (payloads.isEmpty()) {
                onBindViewHolder(holder, position);
            } else {
                setPicNumber(holder);
            }
        }

        private void setPicNumber(BaseViewHolder holder) {
            // Full-width parentheses around "chosen/cap", e.g. 3 of 8 gives "（3/8）".
            String num = "（" + getData().size() + "/" + maxCount + "）";
            holder.setText(R.id.tv_num, num);
        }

        @Override
        protected void convert(BaseViewHolder holder, LocalMedia item) {
            ImageView mIvPic = holder.getView(R.id.iv_pic);
            ImageView mIvClose = holder.getView(R.id.iv_close);
            ViewGroup.LayoutParams layoutParams = mIvPic.getLayoutParams();
            // Both tiles are forced to the same square size from dp_60.
            layoutParams.width = layoutParams.height = getResources().getDimensionPixelSize(R.dimen.dp_60);
            mIvPic.setLayoutParams(layoutParams);

            int itemViewType = holder.getItemViewType();
            // setGone here takes a visibility flag: true shows the count on the add tile, and
            // false hides it on pictures.
            if (itemViewType != TYPE_PIC) {
                mIvPic.setImageResource(R.drawable.icon_cover_publish_add);
                mIvClose.setVisibility(View.GONE);
                holder.setText(R.id.tv_num, "（" + getData().size() + "/" + maxCount + "）")
                        .setGone(R.id.tv_num, true);
            } else {
                mIvClose.setVisibility(View.VISIBLE);
                // Previews use the original path, while the activity is given compressed paths.
                ImageLoader.loadRoundImage(item.getPath(), mIvPic, 10);
                // Registering the close icon is what makes the item-child click listener fire for
                // it.
                holder.setGone(R.id.tv_num, false)
                        .addOnClickListener(R.id.iv_close);
            }
        }
    }
}
