/*
 * Shows an update dialog that cannot be cancelled, built from the VersionUpdate extra; its
 * positive button starts DownloadApkService with the package path.
 */
package com.gallelia.xt.view.activity.other;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;

import com.gallelia.xt.entity.VersionUpdate;
import com.gallelia.xt.service.DownloadApkService;

// Update prompt: offers the new version; "立即更新" downloads it, a forced update cannot be declined.
public class AppUpdateDialogActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final boolean forced = getIntent().getBooleanExtra("isCoercionUpdate", false);
        final VersionUpdate bean = (VersionUpdate) getIntent().getSerializableExtra("updateBean");
        AlertDialog.Builder builder = new AlertDialog.Builder(this)
                .setTitle("发现新版本 " + (bean == null ? "" : bean.getCode()))
                .setCancelable(false)
                .setPositiveButton("立即更新", (dialog, which) -> {
                    // With no bean the button downloads nothing, but it still closes a prompt that
                    // is not forced.
                    if (bean != null) {
                        Intent intent = new Intent(this, DownloadApkService.class);
                        intent.putExtra("downLoadPath", bean.getPath());
                        startService(intent);
                    }
                    if (!forced) finish();
                });
        if (!forced) builder.setNegativeButton("以后再说", (dialog, which) -> finish());
        else builder.setOnDismissListener(dialog -> ((AlertDialog) dialog).show());
        builder.show();
    }
}
