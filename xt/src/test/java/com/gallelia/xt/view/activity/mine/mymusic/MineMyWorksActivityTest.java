package com.gallelia.xt.view.activity.mine.mymusic;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.gallelia.xt.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MineMyWorksActivityTest {

    @Test
    public void showsTheWorkTabsFollowsTheUploadAndOpensTheUploadTypes() {
        MineMyWorksActivity activity = Robolectric.buildActivity(MineMyWorksActivity.class).setup().get();
        assertEquals(6, ((ViewPager) activity.findViewById(R.id.base_moretab_viewpage)).getAdapter().getCount());

        View uploading = activity.findViewById(R.id.at_mine_my_works_tv_upload);
        activity.sendBroadcast(new Intent("com.gallelia.xt.start_upload_work"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, uploading.getVisibility());
        activity.sendBroadcast(new Intent("com.gallelia.xt.end_upload_work"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, uploading.getVisibility());

        activity.rightText.performClick();
        assertEquals(MineWorksSelectUpLoadTypeActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
