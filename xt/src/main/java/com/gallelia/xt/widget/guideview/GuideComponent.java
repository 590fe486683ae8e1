package com.gallelia.xt.widget.guideview;

import android.view.LayoutInflater;
import android.view.View;

// Stands in for xt's missing piece of a guide overlay: the view shown next to the highlighted target.
public interface GuideComponent {
    View getView(LayoutInflater inflater);
}
