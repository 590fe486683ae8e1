package com.prisano.biz.ui.activity;

import com.prisano.biz.widget.SearchTextWatcher;

/**
 * Search text watcher of CoverSearchActivity1, the pager search screen; reacts only when the
 * search text becomes empty.
 */
class CoverSearchPagerTextWatcher extends SearchTextWatcher {
    final CoverSearchActivity1 activity;

    CoverSearchPagerTextWatcher(CoverSearchActivity1 paramCoverSearchActivity1) {
        this.activity = paramCoverSearchActivity1;
    }

    @Override
    public void onTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3) {
        // Clearing the text hides the tabs; typing never shows them again from here.
        if (paramCharSequence.length() <= 0) {
            this.activity.hideTabs();
        }
    }
}
