/*
 * Inflates a subclass layout into a material bottom sheet, binds its views with ButterKnife and
 * runs initView once the view exists. On start it can fix the sheet to a set height. The binding
 * made in onCreateView is released in onDestroyView.
 */
package com.prisano.biz.base;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

// Base of the cover bottom sheets: bound layout, optional fixed sheet height.
public abstract class BaseBottomSheetFragment extends BottomSheetDialogFragment {
    private Unbinder unbinder;

    protected abstract int getLayoutId();

    protected abstract void initView(Bundle savedInstanceState);

    /** Height of the sheet in pixels; 0 keeps the content's own height. */
    protected int getSheetHeight() {
        return 0;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated against the container but not attached, because the fragment machinery adds the
        // returned view itself.
        View view = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        int height = getSheetHeight();
        Dialog dialog = getDialog();
        // With the default 0, a negative height or no dialog, the sheet keeps its default sizing.
        if (height <= 0 || dialog == null) return;
        // design_bottom_sheet is the id of the sheet view inside a material bottom sheet dialog.
        View sheet = dialog.findViewById(com.google.android.material.R.id.design_bottom_sheet);
        if (sheet != null) {
            ViewGroup.LayoutParams params = sheet.getLayoutParams();
            params.height = height;
            sheet.setLayoutParams(params);
            // Setting the peek height to the full height and expanding makes the sheet open at
            // full size at once. For example, 600 gives a sheet 600 pixels tall whether peeked or
            // expanded.
            BottomSheetBehavior<View> behavior = BottomSheetBehavior.from(sheet);
            behavior.setPeekHeight(height);
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        }
    }

    @Override
    public void onDestroyView() {
        // Clearing the field after unbinding keeps a second call from unbinding again.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroyView();
    }
}
