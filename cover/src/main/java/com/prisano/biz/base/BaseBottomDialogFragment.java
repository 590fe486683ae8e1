/*
 * Anchors the dialog window to the bottom of the screen. Subclasses also get a second setup hook
 * and a drawable tint helper.
 */
package com.prisano.biz.base;

import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

// Base of the cover dialogs that sit full-width at the bottom of the screen.
public abstract class BaseBottomDialogFragment extends BaseDialogFragment {

    /**
     * Runs after BaseDialogFragment's initView, because super.onViewCreated is called first, so
     * the views are already bound here.
     */
    protected void initData(Bundle savedInstanceState) {
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initData(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        // The full width was already set by the base onStart, which runs just before, so only the
        // gravity changes here.
        if (dialog != null && dialog.getWindow() != null) {
            Window window = dialog.getWindow();
            window.setGravity(Gravity.BOTTOM);
        }
    }

    protected Drawable getTintedDrawable(int drawableRes, int colorRes) {
        // mutate gives this drawable its own state, so the tint does not spread to other users of
        // the same resource. Call it only while the fragment is attached, because it needs
        // getContext.
        Drawable drawable = DrawableCompat.wrap(ContextCompat.getDrawable(getContext(), drawableRes)).mutate();
        DrawableCompat.setTint(drawable, ContextCompat.getColor(getContext(), colorRes));
        return drawable;
    }
}
