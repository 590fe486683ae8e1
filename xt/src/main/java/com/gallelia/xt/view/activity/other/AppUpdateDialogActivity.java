package com.gallelia.xt.view.activity.other;

// Stands in for xt's missing AppUpdateDialogActivity, with the members its callers use.
public class AppUpdateDialogActivity extends android.support.v7.app.AppCompatActivity {
}
