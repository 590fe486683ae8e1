/*
 * Drives a RecyclerView grid of picked media with a delete badge on each picture, and an add tile
 * after the last one. Clicks are not handled here: every tap is passed to the listener as an
 * action code and the holder's current adapter position. Action 0 means the add tile and action 1
 * means a delete badge. The caller owns the list and must notify the adapter after changing it.
 */
package com.gallelia.xt.view.adapter.mine;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.gallelia.xt.R;
import com.yalantis.ucrop.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

/** Picked pictures in a grid, followed by an add tile while fewer than 9 are picked. */
public class MediaAdapter extends RecyclerView.Adapter<MediaAdapter.Holder> {
    /**
     * Once this many items are picked, the add tile disappears.
     */
    private static final int MAX = 9;
    private Context context;
    private OnMediaActionListener listener;
    private List<LocalMedia> mediaList = new ArrayList<>();

    public interface OnMediaActionListener {
        /**
         * action is 0 for the add tile and 1 for a delete badge; position is the adapter position
         * at tap time.
         */
        void onAction(int action, int position);
    }

    public MediaAdapter(Context context, OnMediaActionListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * Only swaps the reference. Rows change only when the adapter is notified.
     */
    public void setMediaList(List<LocalMedia> mediaList) {
        this.mediaList = mediaList;
    }

    @Override
    public int getItemCount() {
        // With 3 picked there are 4 cells and the add tile is at position 3; with 9 picked there
        // are 9 cells and no add tile.
        return mediaList.size() < MAX ? mediaList.size() + 1 : mediaList.size();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_media_pic, parent, false));
    }

    @Override
    public void onBindViewHolder(final Holder holder, int position) {
        // The add tile is the cell whose position equals the list size, which exists only below
        // MAX.
        if (position == mediaList.size()) {
            // Cancels any Glide load still pending for a recycled holder, so it cannot overwrite
            // the add icon.
            Glide.clear(holder.ivPic);
            holder.ivPic.setImageResource(R.mipmap.icon_add_pic);
            holder.ivDelete.setVisibility(View.GONE);
            holder.ivPic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition is read at click time, so the position stays correct
                    // after inserts or removals.
                    listener.onAction(0, holder.getAdapterPosition());
                }
            });
        } else {
            LocalMedia media = mediaList.get(position);
            // A compressed file is preferred when one exists; otherwise the original path is
            // shown.
            String path = media.getCompressPath() != null ? media.getCompressPath() : media.getPath();
            Glide.with(context).load(path).into(holder.ivPic);
            holder.ivDelete.setVisibility(View.VISIBLE);
            // Clears the add listener that a recycled add-tile holder may still carry, so tapping
            // a picture does nothing.
            holder.ivPic.setOnClickListener(null);
            holder.ivDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The delete position is also read at click time rather than captured at bind
                    // time.
                    listener.onAction(1, holder.getAdapterPosition());
                }
            });
        }
    }

    static class Holder extends RecyclerView.ViewHolder {
        ImageView ivPic;
        ImageView ivDelete;

        Holder(View itemView) {
            super(itemView);
            ivPic = (ImageView) itemView.findViewById(R.id.item_media_iv_pic);
            ivDelete = (ImageView) itemView.findViewById(R.id.item_media_iv_delete);
        }
    }
}
