package com.prisano.biz.ui.view.slidinghelper;

// Interface of the sliding rows: how far a row slides sideways.
public interface Slidable {
    float getSlideDistance();
}
