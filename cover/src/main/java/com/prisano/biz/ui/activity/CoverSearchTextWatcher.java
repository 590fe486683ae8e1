/*
 * Watches the search box: once its text is empty, for example after the last character is deleted,
 * it calls initFragments on the search activity. Non-empty changes do nothing here.
 */
package com.prisano.biz.ui.activity;

import com.prisano.biz.widget.SearchTextWatcher;

class CoverSearchTextWatcher extends SearchTextWatcher {
  final CoverSearchActivity activity;

  CoverSearchTextWatcher(CoverSearchActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {
    if (s.length() <= 0) this.activity.initFragments();
  }
}
