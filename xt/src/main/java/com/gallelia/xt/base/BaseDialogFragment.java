/*
 * Subclasses build the view in createContentView. onCreateView binds ButterKnife to it and then
 * calls initView, so bound fields are ready inside initView. onCreate picks a translucent theme
 * with no title, and onAttach keeps the context for subclasses.
 */
package com.gallelia.xt.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

// Base dialog fragment: full-screen content, bound views, initView hook.
public abstract class BaseDialogFragment extends DialogFragment {
    protected Context mContext;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set in onCreate, before the dialog is built, which is when the style and theme take
        // effect.
        setStyle(STYLE_NO_TITLE, android.R.style.Theme_Translucent_NoTitleBar);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = createContentView(inflater, container, savedInstanceState);
        // Bound to the returned view rather than the dialog window, so views are looked up in the
        // subclass content.
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    protected abstract View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    protected abstract void initView();
}
