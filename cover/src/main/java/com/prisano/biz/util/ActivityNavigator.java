/*
 * Builds an Intent for a target screen and starts it from a Context or a Fragment, optionally for
 * a result. Every public method ends in the private intent builder, most of them under alias
 * names. The methods without a target class open LoginActivity.
 */
package com.prisano.biz.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.prisano.biz.ui.activity.LoginActivity;

// Helper of the cover app: starts screens with their extras, and the login screen.
public final class ActivityNavigator {

    /**
     * Extras are copied into the intent only when given; a null Bundle leaves it without extras.
     */
    private static Intent intent(Context context, Bundle extras, Class<?> target) {
        Intent intent = new Intent(context, target);
        if (extras != null) intent.putExtras(extras);
        // Starting an activity from a non-Activity context, such as the application, needs
        // FLAG_ACTIVITY_NEW_TASK, so it is added in that case only. From an Activity, the new
        // screen joins that activity's task.
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    public static void startActivity(Context context, Bundle extras, Class<?> target) {
        context.startActivity(intent(context, extras, target));
    }

    public static void startActivity(Fragment fragment, Bundle extras, Class<?> target) {
        // A fragment that is not attached has no context; the call then does nothing instead of
        // failing.
        if (fragment.getContext() == null) return;
        fragment.startActivity(intent(fragment.getContext(), extras, target));
    }

    /**
     * From here down to startWithExtras, each method only forwards to one of the two startActivity
     * methods above, passing null extras where none are given.
     */
    public static void startActivity(Context context, Class<?> target) {
        startActivity(context, null, target);
    }

    public static void startActivity(Fragment fragment, Class<?> target) {
        startActivity(fragment, null, target);
    }

    public static void start(Context context, Class<?> target) {
        startActivity(context, null, target);
    }

    public static void start(Fragment fragment, Class<?> target) {
        startActivity(fragment, null, target);
    }

    public static void start(Context context, Bundle extras, Class<?> target) {
        startActivity(context, extras, target);
    }

    public static void start(Fragment fragment, Bundle extras, Class<?> target) {
        startActivity(fragment, extras, target);
    }

    public static void open(Context context, Bundle extras, Class<?> target) {
        startActivity(context, extras, target);
    }

    public static void open(Fragment fragment, Bundle extras, Class<?> target) {
        startActivity(fragment, extras, target);
    }

    public static void openActivity(Context context, Class<?> target) {
        startActivity(context, null, target);
    }

    public static void openActivity(Context context, Bundle extras, Class<?> target) {
        startActivity(context, extras, target);
    }

    public static void startActivityWithBundle(Fragment fragment, Bundle extras, Class<?> target) {
        startActivity(fragment, extras, target);
    }

    public static void startActivityWithExtras(Context context, Bundle extras, Class<?> target) {
        startActivity(context, extras, target);
    }

    public static void startWithExtras(Fragment fragment, Bundle extras, Class<?> target) {
        startActivity(fragment, extras, target);
    }

    /**
     * The result comes back through the caller's onActivityResult with this requestCode.
     */
    public static void startForResult(Activity activity, int requestCode, Bundle extras, Class<?> target) {
        activity.startActivityForResult(intent(activity, extras, target), requestCode);
    }

    public static void startForResult(Fragment fragment, int requestCode, Bundle extras, Class<?> target) {
        // As with the plain fragment start, a detached fragment silently skips the launch.
        if (fragment.getContext() == null) return;
        fragment.startActivityForResult(intent(fragment.getContext(), extras, target), requestCode);
    }

    /** Opens the login screen. */
    public static void start(Context context) {
        // The target is fixed to LoginActivity; startLogin, toLogin, openLogin and navigateToLogin
        // below all end here.
        startActivity(context, null, LoginActivity.class);
    }

    public static void start(Fragment fragment) {
        startActivity(fragment, null, LoginActivity.class);
    }

    public static void startLogin(Context context) {
        start(context);
    }

    public static void startLogin(Fragment fragment) {
        start(fragment);
    }

    public static void toLogin(Context context) {
        start(context);
    }

    public static void openLogin(Context context) {
        start(context);
    }

    public static void navigateToLogin(Context context) {
        start(context);
    }
}
