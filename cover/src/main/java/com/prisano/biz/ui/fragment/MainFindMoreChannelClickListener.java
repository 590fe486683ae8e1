/*
 * Forwards a debounced click and its view to MainFindFragment.onClick; the music and topic
 * listeners call the same method, so only the passed view differs between them.
 */
package com.prisano.biz.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MainFindMoreChannelClickListener extends DebouncingOnClickListener {
    final MainFindFragment_ViewBinding binding;
    final MainFindFragment fragment;

    MainFindMoreChannelClickListener(MainFindFragment_ViewBinding binding, MainFindFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        this.fragment.onClick(view);
    }
}
