/*
 * Checks the recommended-cover flow across two activities. The grid loads three images from a stub
 * route, and a tap on one image opens the preview with the whole list. On confirm, the preview
 * returns the tapped position. The grid turns that result into its own result, carrying the chosen
 * image bean. The preview is built from the exact intent the grid started, and its result is fed
 * back to the grid by hand with receiveResult.
 */
package com.prisano.biz.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gallelia.stubserver.StubServer;
import com.prisano.biz.bean.ImageStoryBean;
import com.prisano.biz.ui.fragment.FragmentTestServer;
import com.prisano.business.R;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SelectRecommendCoverActivityTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private StubServer server;

    @After
    public void tearDown() {
        shadowOf(Looper.getMainLooper()).idle();
        FragmentTestServer.stop(server);
    }

    @Test
    public void aCoverTappedAndChosenInThePreviewIsReturned() throws Exception {
        FragmentTestServer.rearmClicks();
        server = FragmentTestServer.start(tmp.newFolder(),
                "\"/api/story/getImageList\":{\"op\":\"list\",\"collection\":\"images\"}",
                "images", "[{\"image_id\":\"1\",\"image_path\":\"a.png\"},{\"image_id\":\"2\",\"image_path\":\"b.png\"},{\"image_id\":\"3\",\"image_path\":\"c.png\"}]");
        SelectRecommendCoverActivity grid = Robolectric.buildActivity(SelectRecommendCoverActivity.class).setup().get();
        RecyclerView list = grid.findViewById(R.id.rv_cover);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        // Waits until all three seeded images have reached the adapter before any layout happens.
        FragmentTestServer.waitFor(() -> adapter.getData().size() == 3);
        // Measuring and laying out gives the RecyclerView real bounds so it binds view holders,
        // and without this findViewHolderForAdapterPosition returns null.
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent open = shadowOf(grid).getNextStartedActivityForResult().intent;
        assertEquals(SelectPreviewCoverActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(3, open.getParcelableArrayListExtra("list").size());

        SelectPreviewCoverActivity preview = Robolectric.buildActivity(SelectPreviewCoverActivity.class, open).setup().get();
        FragmentTestServer.rearmClicks();
        preview.findViewById(R.id.btn_select_music).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(preview).getResultCode());
        Intent chosen = shadowOf(preview).getResultIntent();
        // Position 1 is zero-based, so it is the second row, and the preview reports back the row
        // that was tapped in the grid.
        assertEquals(1, chosen.getIntExtra("position", -1));

        shadowOf(grid).receiveResult(open, Activity.RESULT_OK, chosen);
        assertEquals(PublishStoryActivity.REQUEST_COVER, shadowOf(grid).getResultCode());
        ImageStoryBean cover = shadowOf(grid).getResultIntent().getParcelableExtra("cover_bean");
        // Position 1 maps back to the second seeded image, whose image_id is "2", and the grid's
        // result code is REQUEST_COVER rather than RESULT_OK.
        assertEquals("2", cover.getImage_id());
    }
}
