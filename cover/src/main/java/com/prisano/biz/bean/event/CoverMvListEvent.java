/*
 * Event carrying a list of CoverMvBean items with a page index and a scroll position, all filled
 * through setters. A new instance has a null list and both ints at 0, and setList stores the
 * caller's list reference itself.
 */
package com.prisano.biz.bean.event;

import com.prisano.biz.bean.cover.CoverMvBean;

import java.util.List;

public class CoverMvListEvent {
    private List<CoverMvBean> mList;
    private int mPageIndex;
    private int mScrollToPosition;


    public List<CoverMvBean> getList() {
        return mList;
    }

    public int getPageIndex() {
        return mPageIndex;
    }

    public int getScrollToPosition() {
        return mScrollToPosition;
    }

    public void setList(List<CoverMvBean> list) {
        mList = list;
    }

    public void setPageIndex(int pageIndex) {
        mPageIndex = pageIndex;
    }

    public void setScrollToPosition(int scrollToPosition) {
        mScrollToPosition = scrollToPosition;
    }

}
