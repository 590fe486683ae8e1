package com.gallelia.xt.widget.guideview;

import android.view.LayoutInflater;
import android.view.View;

// Piece of a guide overlay: the view shown next to the highlighted target.
public interface GuideComponent {
    View getView(LayoutInflater inflater);
}
