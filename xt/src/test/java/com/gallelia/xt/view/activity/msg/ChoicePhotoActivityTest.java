/*
 * Tests the photo chooser. It lists the current user's photos page by page from the stub server,
 * and shows an error toast when a chosen photo cannot be sent. The user id comes from SPUtils, and
 * the server config maps its page replies onto photoList.pageList and photoList.pager.total.
 */
package com.gallelia.xt.view.activity.msg;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gallelia.xt.R;
import com.gallelia.xt.util.SPUtils;
import com.gallelia.xt.view.SeededServer;
import com.gallelia.xt.view.Taps;
import com.gallelia.xt.view.activity.home.StubServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ChoicePhotoActivityTest {
    /**
     * The route filters photos by the customerId request parameter, so only records of the user
     * set in SPUtils come back.
     */
    @Rule
    public SeededServer server = new SeededServer(
            "server.json", "{\"list\":{\"shape\":\"page\",\"items\":\"photoList.pageList\",\"total\":\"photoList.pager.total\"},"
                    + "\"routes\":{\"/app3.0.0/app/photo/getPhotosByCustomerId.do\":{\"op\":\"list\",\"collection\":\"photos\",\"where\":{\"customerId\":\"$customerId\"}}}}",
            "photos.json", photos());

    /**
     * Builds 25 records, f1 to f25, all owned by u1 and with image URLs on img.example; 25 means a
     * first page of 20 leaves 5 for the second.
     */
    private static String photos() {
        StringBuilder sb = new StringBuilder("[");
        for (int i = 1; i <= 25; i++) {
            sb.append(i > 1 ? "," : "").append("{\"fileId\":\"f").append(i).append("\",\"customerId\":\"u1\",\"filePath\":\"https://img.example/").append(i).append(".jpg\"}");
        }
        return sb.append("]").toString();
    }

    @Test
    public void listsTheUsersPhotosAndLoadsTheSecondPage() throws Exception {
        SPUtils.put("userId", "u1");
        ChoicePhotoActivity activity = Robolectric.buildActivity(ChoicePhotoActivity.class, new Intent().putExtra("targetId", "u2")).setup().get();
        RecyclerView list = activity.findViewById(R.id.base_list_rl);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        SeededServer.await(() -> adapter.getData().size() > 0);
        // The first page holds 20 of the 25 photos.
        assertEquals(20, adapter.getData().size());

        // Asking for more fetches the remaining 5, giving 25.
        activity.onLoadMoreRequested();
        SeededServer.await(() -> adapter.getData().size() > 20);
        assertEquals(25, adapter.getData().size());
    }

    @Test
    public void aPhotoThatCannotBeLoadedIsReported() throws Exception {
        SPUtils.put("userId", "u1");
        ChoicePhotoActivity activity = Robolectric.buildActivity(ChoicePhotoActivity.class, new Intent().putExtra("targetId", "u2")).setup().get();
        RecyclerView list = activity.findViewById(R.id.base_list_rl);
        SeededServer.await(() -> list.getAdapter().getItemCount() > 1);
        // Measuring and laying out the list at 1080 by 1920 creates the row views that tapRow
        // needs.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        StubServerRule.tapRow(list, 0);
        // With row 0 selected, the right-hand action sends it; its image cannot be fetched, which
        // must end in the send-error toast.
        Taps.tap(activity.rightText);
        SeededServer.await(() -> "发送出错...".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("发送出错...", ShadowToast.getTextOfLatestToast());
    }
}
