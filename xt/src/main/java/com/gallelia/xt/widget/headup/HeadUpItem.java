/*
 * Holds the view to show and whether it stays until dismissed; HeadUpManager reads both fields
 * directly. The builder returns a new item with no view and sticky set to false.
 */
package com.gallelia.xt.widget.headup;

import android.content.Context;
import android.view.View;

// Heads-up notification item (a custom view, sticky or timed).
public class HeadUpItem {
    /**
     * False by default, so the manager removes the item after its timeout.
     */
    boolean sticky;
    View customView;

    public void setSticky(boolean sticky) {
        this.sticky = sticky;
    }

    public void setCustomView(View view) {
        this.customView = view;
    }

    public static class HeadUpBuilder {
        public HeadUpBuilder(Context context) {
        }

        public HeadUpItem build() {
            return new HeadUpItem();
        }
    }
}
