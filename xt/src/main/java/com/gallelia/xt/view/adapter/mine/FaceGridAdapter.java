/*
 * Feeds a GridView with one ImageView per face file name. Each file is read from the app assets
 * under face/gif and decoded into a still bitmap when its cell is bound.
 */
package com.gallelia.xt.view.adapter.mine;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import java.io.InputStream;
import java.util.List;

/** The emoji faces of assets face/gif, by file name. */
public class FaceGridAdapter extends BaseAdapter {
    private List<String> faceNames;
    private Context context;

    public FaceGridAdapter(List<String> faceNames, Context context) {
        this.faceNames = faceNames;
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the grid simply shows no cells.
        return faceNames == null ? 0 : faceNames.size();
    }

    @Override
    public Object getItem(int position) {
        return faceNames.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled cells are reused only when they are ImageViews; anything else is replaced with
        // a new one.
        ImageView imageView = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(context);
        // The cell fills the column width, and its height follows the decoded image.
        imageView.setLayoutParams(new GridView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        try {
            // The asset path is "face/gif/" plus the name as it is stored, so each name must
            // include its file extension.
            InputStream in = context.getAssets().open("face/gif/" + faceNames.get(position));
            imageView.setImageBitmap(BitmapFactory.decodeStream(in));
            in.close();
        } catch (Exception e) {
            // Any failure to open or decode the asset clears the image, so a recycled cell does
            // not keep showing an earlier face.
            imageView.setImageDrawable(null);
        }
        return imageView;
    }
}
