package com.gallelia.xt.view.activity.mine.mymusic;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.gallelia.xt.R;
import com.gallelia.xt.view.activity.home.StubServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MvDetailActivityTest {
    @Rule
    public StubServerRule server = new StubServerRule(
            "\"/mxReport/dataCountList/getMvById\":{\"op\":\"one\",\"collection\":\"mvs\",\"where\":{\"id\":\"$mvId\"}}",
            "mvs", "[{\"id\":\"v1\",\"name\":\"Rain\",\"vedioPath\":\"rain.mp4\",\"remark\":\"Shot in Chengdu\",\"dataMap\":{\"praiseNum\":5}}]");

    @Test
    public void showsTheMvsLikesAndItsDescriptionPage() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MvDetailActivity.class).putExtra("videoId", "v1");
        final MvDetailActivity activity = Robolectric.buildActivity(MvDetailActivity.class, intent).setup().get();
        StubServerRule.await(() -> activity.findViewById(R.id.fm_play_describe_tv_desc) != null);

        assertEquals("5", ((TextView) activity.findViewById(R.id.play_tv_mv_good)).getText().toString());
        assertEquals("Shot in Chengdu", ((TextView) activity.findViewById(R.id.fm_play_describe_tv_desc)).getText().toString());
    }
}
