// Stand-in for ImmersionBar 2.x com.gyf.barlibrary.ImmersionBar: transparent status bar, title bar padding, dark font, keyboard listener.
package com.gyf.barlibrary;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;

public class ImmersionBar {
    private final Activity mActivity;
    private final Window mWindow;
    private boolean mDarkFont;
    private boolean mKeyboardEnable;
    private View mTitleBar;
    private OnKeyboardListener mKeyboardListener;
    private ViewTreeObserver.OnGlobalLayoutListener mLayoutListener;

    private ImmersionBar(Activity activity) {
        mActivity = activity;
        mWindow = activity.getWindow();
    }

    public static ImmersionBar with(Activity activity) {
        return new ImmersionBar(activity);
    }

    public static ImmersionBar with(Fragment fragment) {
        return new ImmersionBar(fragment.getActivity());
    }

    /**
     * The statusAlpha argument is ignored in this stub. In ImmersionBar it sets the status bar
     * alpha that is used where a dark status bar font can't be shown.
     */
    public ImmersionBar statusBarDarkFont(boolean isDarkFont) {
        mDarkFont = isDarkFont;
        return this;
    }

    public ImmersionBar statusBarDarkFont(boolean isDarkFont, float statusAlpha) {
        mDarkFont = isDarkFont;
        return this;
    }

    /**
     * This does nothing in this stub, while ImmersionBar uses the flag to turn the status bar
     * color transform on or off.
     */
    public ImmersionBar statusBarColorTransformEnable(boolean statusBarFlag) {
        return this;
    }

    public ImmersionBar titleBar(View view) {
        mTitleBar = view;
        return this;
    }

    public ImmersionBar keyboardEnable(boolean enable) {
        mKeyboardEnable = enable;
        return this;
    }

    public ImmersionBar setOnKeyboardListener(OnKeyboardListener onKeyboardListener) {
        mKeyboardListener = onKeyboardListener;
        return this;
    }

    public void init() {
        mWindow.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        mWindow.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        mWindow.setStatusBarColor(Color.TRANSPARENT);
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        if (mDarkFont && Build.VERSION.SDK_INT >= 23) flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        mWindow.getDecorView().setSystemUiVisibility(flags);
        if (mTitleBar != null) setTitleBar(mActivity, mTitleBar);
        if (mKeyboardEnable && mLayoutListener == null) {
            mWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
            final View decor = mWindow.getDecorView();
            mLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
                private boolean popup;

                @Override
                public void onGlobalLayout() {
                    Rect r = new Rect();
                    decor.getWindowVisibleDisplayFrame(r);
                    int keyboardHeight = decor.getHeight() - r.bottom;
                    boolean isPopup = keyboardHeight > decor.getHeight() / 4;
                    if (isPopup != popup) {
                        popup = isPopup;
                        if (mKeyboardListener != null) mKeyboardListener.onKeyboardChange(isPopup, isPopup ? keyboardHeight : 0);
                    }
                }
            };
            decor.getViewTreeObserver().addOnGlobalLayoutListener(mLayoutListener);
        }
    }

    public void destroy() {
        if (mLayoutListener != null) {
            mWindow.getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(mLayoutListener);
            mLayoutListener = null;
        }
    }

    public static void setTitleBar(final Context context, final View view) {
        final int statusBarHeight = getStatusBarHeight(context);
        final ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp != null && lp.height == ViewGroup.LayoutParams.WRAP_CONTENT) {
            view.post(new Runnable() {
                @Override
                public void run() {
                    if (view.getHeight() == 0) { // not laid out yet (e.g. hidden behind a loading view): wait for its layout
                        final Runnable self = this;
                        view.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                            @Override
                            public void onLayoutChange(View v, int l, int t, int r, int b, int ol, int ot, int or, int ob) {
                                if (b == t) return;
                                v.removeOnLayoutChangeListener(this);
                                v.post(self);
                            }
                        });
                        return;
                    }
                    lp.height = view.getHeight() + statusBarHeight;
                    view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + statusBarHeight, view.getPaddingRight(), view.getPaddingBottom());
                    view.setLayoutParams(lp);
                }
            });
        } else {
            if (lp != null && lp.height > 0) lp.height += statusBarHeight;
            view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + statusBarHeight, view.getPaddingRight(), view.getPaddingBottom());
        }
    }

    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
