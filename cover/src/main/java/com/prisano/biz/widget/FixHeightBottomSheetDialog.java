/*
 * Bottom sheet dialog whose window height and peek height are both the screen height minus a
 * quarter of it, with the window anchored at the bottom. Each setContentView records the content
 * view so that onStart can reach the sheet container around it. onStart then clears the
 * container's background, applies the peek height and pins it to the top centre of its
 * coordinator.
 */
package com.prisano.biz.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.prisano.biz.util.UiUtils;

/**
 * 固定高度（屏幕高度的 3/4）的 BottomSheetDialog
 */
public class FixHeightBottomSheetDialog extends BottomSheetDialog {

    private int peekHeight;
    private View contentView;

    public FixHeightBottomSheetDialog(@NonNull Context context) {
        super(context);
        // Integer maths: for a 2401 px screen this gives 2401 - 600 = 1801, because the quarter is
        // truncated.
        peekHeight = UiUtils.getScreenHeight() - UiUtils.getScreenHeight() / 4;
    }

    private void updateBottomSheet() {
        // Before any setContentView there is no sheet to adjust, so onStart skips this step.
        if (null == contentView) {
            return;
        }
        // The content's parent is taken as the sheet container. BottomSheetBehavior.from throws if
        // that view carries no bottom sheet behavior.
        View bottomSheet = (View) contentView.getParent();
        bottomSheet.setBackground(null);
        BottomSheetBehavior<View> bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet);
        bottomSheetBehavior.setPeekHeight(peekHeight);
        CoordinatorLayout.LayoutParams p = (CoordinatorLayout.LayoutParams) bottomSheet.getLayoutParams();
        p.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
        bottomSheet.setLayoutParams(p);
    }

    @Override
    protected void onStart() {
        super.onStart();
        Window window = getWindow();
        if (null != window) {
            // Applied on every start after super.onStart, so the window keeps this size each time
            // the dialog is shown.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, peekHeight);
            window.setGravity(Gravity.BOTTOM);
        }
        updateBottomSheet();
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        // Stored after super so the view is already placed in the sheet when onStart looks up its
        // parent.
        contentView = view;
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        contentView = view;
    }
}
