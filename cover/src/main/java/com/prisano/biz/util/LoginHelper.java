/*
 * Every method forwards to ActivityNavigator. The login methods open LoginActivity, and the rest
 * start a given screen with optional extras, either directly or for a result.
 */
package com.prisano.biz.util;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

/**
 * Opens the login screen, or (for callers that checked the login) a screen with extras.
 */
public final class LoginHelper {
    public static void startLogin(Context context) {
        ActivityNavigator.startLogin(context);
    }

    /**
     * Uses the fragment's context; if the fragment is detached, nothing opens.
     */
    public static void startLogin(Fragment fragment) {
        ActivityNavigator.startLogin(fragment);
    }

    public static void toLogin(Context context) {
        ActivityNavigator.startLogin(context);
    }

    public static void toLogin(Fragment fragment) {
        ActivityNavigator.startLogin(fragment);
    }

    /**
     * Extras may be null. From a non-Activity context, the screen starts in a new task.
     */
    public static void startActivity(Context context, Bundle extras, Class<?> target) {
        ActivityNavigator.startActivity(context, extras, target);
    }

    public static void startActivity(Fragment fragment, Bundle extras, Class<?> target) {
        ActivityNavigator.startActivity(fragment, extras, target);
    }

    public static void startForResult(Activity activity, int requestCode, Bundle extras, Class<?> target) {
        ActivityNavigator.startForResult(activity, requestCode, extras, target);
    }

    /**
     * The result arrives in the fragment's onActivityResult with requestCode. A detached fragment
     * launches nothing.
     */
    public static void startForResult(Fragment fragment, int requestCode, Bundle extras, Class<?> target) {
        ActivityNavigator.startForResult(fragment, requestCode, extras, target);
    }

    /**
     * This method and the next are aliases of startForResult.
     */
    public static void startActivityForResult(Activity activity, int requestCode, Bundle extras, Class<?> target) {
        startForResult(activity, requestCode, extras, target);
    }

    public static void startActivityForResult(Fragment fragment, int requestCode, Bundle extras, Class<?> target) {
        startForResult(fragment, requestCode, extras, target);
    }
}
