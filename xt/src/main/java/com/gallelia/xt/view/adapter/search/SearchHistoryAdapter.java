/*
 * Shows search-history keywords from a database cursor and forwards delete taps to a listener.
 * newView inflates item_search_history, and bindView fills the keyword and installs the delete
 * click. The host sets the listener and is responsible for deleting the entry and supplying a new
 * cursor.
 */
package com.gallelia.xt.view.adapter.search;

import android.content.Context;
import android.database.Cursor;
import android.support.v4.widget.CursorAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gallelia.xt.R;

/** Search history rows (column "name") with a delete button per row. */
public class SearchHistoryAdapter extends CursorAdapter {
    private OnHistoryClickListener listener;

    /**
     * Callers receive the keyword of the tapped row, not its position or row id, so deletion has
     * to work by keyword.
     */
    public interface OnHistoryClickListener {
        void onDeleteClick(String keyword);
    }

    public SearchHistoryAdapter(Context context, Cursor cursor) {
        // Flags 0 turn off auto-requery and content observing, so the list changes only when the
        // host swaps or changes the cursor.
        super(context, cursor, 0);
    }

    public void setOnHistoryClickListener(OnHistoryClickListener listener) {
        this.listener = listener;
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        return LayoutInflater.from(context).inflate(R.layout.item_search_history, parent, false);
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        // getColumnIndexOrThrow throws IllegalArgumentException if the cursor has no name column.
        // The final keyword is captured per bind, so a recycled row's delete listener always
        // refers to the keyword it currently shows.
        final String keyword = cursor.getString(cursor.getColumnIndexOrThrow("name"));
        ((TextView) view.findViewById(R.id.item_search_keyword)).setText(keyword);
        view.findViewById(R.id.item_search_iv_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps made before setOnHistoryClickListener is called are ignored.
                if (listener != null) {
                    listener.onDeleteClick(keyword);
                }
            }
        });
    }
}
