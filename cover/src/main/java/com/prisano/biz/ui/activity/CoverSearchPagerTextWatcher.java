package com.prisano.biz.ui.activity;

import com.prisano.biz.widget.SearchTextWatcher;

/**
 * Search text watcher of CoverSearchActivity1, the pager search screen; reacts only when the
 * search text becomes empty.
 */
class CoverSearchPagerTextWatcher extends SearchTextWatcher {
    final CoverSearchActivity1 activity;

    CoverSearchPagerTextWatcher(CoverSearchActivity1 activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Clearing the text hides the tabs; typing never shows them again from here.
        if (s.length() <= 0) {
            this.activity.hideTabs();
        }
    }
}
