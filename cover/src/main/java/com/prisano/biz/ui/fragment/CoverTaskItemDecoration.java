/*
 * Sets the top gap of each task row from the dp_5 dimension: full spacing for adapter position 0,
 * none for divide-type rows, and a fifth of it, by integer division, for every other row.
 */
package com.prisano.biz.ui.fragment;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.prisano.biz.bean.cover.CoverTaskBean;
import com.prisano.business.R;

class CoverTaskItemDecoration extends RecyclerView.ItemDecoration {
    final CoverTaskFragment fragment;

    CoverTaskItemDecoration(CoverTaskFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int spacing = this.fragment.getResources().getDimensionPixelSize(R.dimen.dp_5);
        // Checked before the view type, so a divide row at position 0 still gets full spacing; 12
        // px gives later rows 2 px.
        if (parent.getChildAdapterPosition(view) == 0) {
            outRect.top = spacing;
        } else if (parent.getChildViewHolder(view).getItemViewType() == CoverTaskBean.VIEW_TYPE_DIVIDE) {
            // items of view type 20 get no top gap
            outRect.top = 0;
        } else {
            outRect.top = spacing / 5;
        }

    }
}
