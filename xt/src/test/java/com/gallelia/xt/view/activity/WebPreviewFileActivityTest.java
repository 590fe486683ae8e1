/*
 * Opens WebPreviewFileActivity for a remote PDF, with a detail id and flag set to true, against a
 * SeededServer whose checkSend route adds to an empty sends collection. The preview WebView, the
 * first child of the preview container, must end up loading a URL ending in c1.pdf. Tapping the
 * left action must then start MineMyWorksRecordCertificateActivity with the same detail id.
 */
package com.gallelia.xt.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.gallelia.xt.R;
import com.gallelia.xt.view.SeededServer;
import com.gallelia.xt.view.Taps;
import com.gallelia.xt.view.activity.mine.mymusic.MineMyWorksRecordCertificateActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WebPreviewFileActivityTest {
    @Rule
    public SeededServer server = new SeededServer(
            "server.json", "{\"routes\":{\"/app3.0.0/app/copyrightRecord/checkSend.do\":{\"op\":\"add\",\"collection\":\"sends\"}}}",
            "sends.json", "[]");

    @Test
    public void showsTheDownloadedCertificateAndOpensThePaperRequest() throws Exception {
        Intent intent = new Intent().putExtra("urlFilePath", "https://center.yunfan.example/cert/c1.pdf")
                .putExtra("detailId", "d1").putExtra("flag", true);
        WebPreviewFileActivity activity = Robolectric.buildActivity(WebPreviewFileActivity.class, intent).setup().get();
        WebView page = (WebView) ((ViewGroup) activity.findViewById(R.id.at_web_preview_webview)).getChildAt(0);
        SeededServer.await(() -> shadowOf(page).getLastLoadedUrl() != null);
        assertTrue(shadowOf(page).getLastLoadedUrl().endsWith("c1.pdf"));

        Taps.tap(activity.findViewById(R.id.at_web_preview_tv_left));
        // A one-element array lets the lambda keep the intent it takes. getNextStartedActivity
        // removes that intent from the queue, so the assertions must use the stored copy.
        Intent[] next = new Intent[1];
        SeededServer.await(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertEquals(MineMyWorksRecordCertificateActivity.class.getName(), next[0].getComponent().getClassName());
        assertEquals("d1", next[0].getStringExtra("detailId"));
    }
}
