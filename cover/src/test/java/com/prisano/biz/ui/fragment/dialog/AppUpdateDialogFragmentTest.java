/*
 * Shows the app-update dialog for a forced update built from a JSON bean and checks its title and
 * content, and that the cancel button is hidden. Confirming starts the download service with the
 * bean and swaps the confirm button for a progress bar. A progress event posted on the default
 * EventBus then rewrites the title with the percentage.
 */
package com.prisano.biz.ui.fragment.dialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.prisano.biz.bean.AppUpdateBean;
import com.prisano.biz.bean.event.DownLoadProgressEvent;
import com.prisano.biz.common.download.DownLoadService;
import com.prisano.biz.ui.fragment.FragmentTestServer;
import com.prisano.business.R;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppUpdateDialogFragmentTest {
    @Test
    public void aForcedUpdateCannotBeSkippedAndShowsTheDownloadProgress() throws Exception {
        FragmentTestServer.rearmClicks();
        // MainActivity passes the bean /api/system/updateVersion returned.
        AppUpdateBean bean = new Gson().fromJson("{\"version_code\":9,\"version_name\":\"2.1.0\",\"content\":\"Duet mode\","
                + "\"down_url\":\"http://127.0.0.1/app.apk\",\"is_force\":1}", AppUpdateBean.class);
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        AppUpdateDialogFragment dialog = AppUpdateDialogFragment.newInstance(bean);
        dialog.show(activity.getSupportFragmentManager(), "update");
        // show() commits the fragment asynchronously, so the view is only read once it exists.
        FragmentTestServer.waitFor(() -> dialog.getView() != null);
        View root = dialog.getView();
        assertEquals("版本更新内容(2.1.0)", ((TextView) root.findViewById(R.id.tv_title_update)).getText().toString());
        assertEquals("Duet mode", ((TextView) root.findViewById(R.id.tv_content_update)).getText().toString());
        assertEquals(View.GONE, root.findViewById(R.id.btn_cancel_update).getVisibility());

        root.findViewById(R.id.btn_ensure_update).performClick();
        // Robolectric records started services instead of running them, so the intent can be
        // inspected here.
        Intent service = shadowOf(activity).getNextStartedService();
        assertEquals(DownLoadService.class.getName(), service.getComponent().getClassName());
        // The bean travels under the "key_parcelable_bean" extra, and its download URL must
        // survive the parcel round trip.
        assertEquals("http://127.0.0.1/app.apk", ((AppUpdateBean) service.getParcelableExtra("key_parcelable_bean")).getDownUrl());
        assertEquals(View.VISIBLE, root.findViewById(R.id.pb_update).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.btn_ensure_update).getVisibility());

        DownLoadProgressEvent progress = new DownLoadProgressEvent();
        // A fraction of 0.5 becomes 0.5 × 100 = 50, shown as "已下载 50 %" in the title below.
        progress.setFraction(0.5f);
        EventBus.getDefault().post(progress);
        FragmentTestServer.waitFor(() -> true);
        assertEquals("已下载 50 %", ((TextView) root.findViewById(R.id.tv_title_update)).getText().toString());
        dialog.dismiss();
    }
}
