package com.gallelia.xt.view.activity.mine.mymusic;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gallelia.xt.R;
import com.gallelia.xt.entity.mine.MineMyWorksBean;
import com.gallelia.xt.view.activity.home.StubServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MineMyWorksActivityTest {
    /**
     * Each tab asks for its own workType, so the song row and the album row land in different
     * tabs.
     */
    @Rule
    public StubServerRule server = new StubServerRule(
            "\"/app3.0.0/app/workManage/getWorksByType.do\":{\"op\":\"list\",\"collection\":\"works\",\"where\":{\"workType\":\"$type\"}}",
            "works", "[{\"workId\":\"w1\",\"workName\":\"Rain\",\"workType\":\"song\",\"statusEnum\":210},"
                    + "{\"id\":\"a1\",\"name\":\"Best of\",\"workType\":\"album\",\"num\":3}]");

    @Test
    public void showsTheWorkTabsFollowsTheUploadAndOpensTheUploadTypes() {
        ActivityController<MineMyWorksActivity> controller = Robolectric.buildActivity(MineMyWorksActivity.class).setup();
        MineMyWorksActivity activity = controller.get();
        // The tab pager must hold six pages.
        assertEquals(6, ((ViewPager) activity.findViewById(R.id.base_moretab_viewpage)).getAdapter().getCount());

        View uploading = activity.findViewById(R.id.at_mine_my_works_tv_upload);
        // The start broadcast must show the uploading indicator and the end broadcast must hide
        // it.
        activity.sendBroadcast(new Intent("com.gallelia.xt.start_upload_work"));
        // Broadcasts are delivered on the main looper, which must be idled before the visibility
        // changes can be observed.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, uploading.getVisibility());
        activity.sendBroadcast(new Intent("com.gallelia.xt.end_upload_work"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, uploading.getVisibility());

        // The title-bar right text must open the upload-type chooser.
        activity.rightText.performClick();
        assertEquals(MineWorksSelectUpLoadTypeActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        controller.destroy();
    }

    @Test
    public void theSongAndAlbumTabsShowMyWorksAndASongOpensItsDetails() throws Exception {
        ActivityController<MineMyWorksActivity> controller = Robolectric.buildActivity(MineMyWorksActivity.class).setup();
        MineMyWorksActivity activity = controller.get();
        final RecyclerView songs = list(activity, "song");
        final RecyclerView albums = list(activity, "album");
        // The album tab is checked through its adapter item count, which does not depend on
        // layout.
        StubServerRule.await(() -> songs.getChildCount() > 0 && albums.getAdapter().getItemCount() == 1);
        assertEquals("Rain", ((TextView) songs.getChildAt(0).findViewById(R.id.item_fm_mine_my_works_lv0_tv_title)).getText().toString());
        // The status column must show the text the screen maps statusEnum 210 to.
        assertEquals("审核通过", ((TextView) songs.getChildAt(0).findViewById(R.id.item_fm_mine_my_works_lv0_tv_type)).getText().toString());

        // The details intent must carry the row's workId and workType.
        StubServerRule.tapRow(songs, 0);
        Intent details = shadowOf(activity).getNextStartedActivity();
        assertEquals(MineMyWorksEditActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("w1", details.getStringExtra("workId"));
        assertEquals("song", details.getStringExtra("workType"));
        controller.destroy();
    }

    @Test
    public void aSongRowsSheetOpensItsCopyrightRecords() throws Exception {
        ActivityController<MineMyWorksActivity> controller = Robolectric.buildActivity(MineMyWorksActivity.class).setup();
        MineMyWorksActivity activity = controller.get();
        final RecyclerView songs = list(activity, "song");
        StubServerRule.await(() -> songs.getChildCount() > 0);

        // Tapping the row's more icon opens a dialog; its content's first child holds the sheet
        // items as TextViews.
        StubServerRule.tapChild(songs.getChildAt(0).findViewById(R.id.item_fm_mine_my_works_lv0_iv_more));
        ViewGroup sheet = (ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
        ViewGroup items = (ViewGroup) sheet.getChildAt(0);
        for (int i = 0; i < items.getChildCount(); i++) {
            if ("版权备案".equals(((TextView) items.getChildAt(i)).getText().toString())) items.getChildAt(i).performClick();
        }
        Intent records = shadowOf(activity).getNextStartedActivity();
        assertEquals(MineMyWorksRecordActivity.class.getName(), records.getComponent().getClassName());
        // The whole work bean is passed as a Serializable extra; its id and type must match the
        // tapped row.
        MineMyWorksBean work = (MineMyWorksBean) records.getExtras().getSerializable("workBean");
        assertEquals("w1", work.getWorkId());
        assertEquals("song", work.getWorkType());
        controller.destroy();
    }

    /**
     * Compares the fragment's string code argument with code via code.equals, so a fragment
     * without that argument simply does not match. Throws an AssertionError naming the code when
     * no tab matches.
     */
    private static RecyclerView list(MineMyWorksActivity activity, String code) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (code.equals(f.getArguments().getString("code"))) return f.getView().findViewById(R.id.my_works_rv);
        }
        throw new AssertionError(code);
    }
}
