package com.gallelia.xt.view.activity.mine.about;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.gallelia.xt.R;
import com.gallelia.xt.view.activity.home.StubServerRule;
import com.gallelia.xt.view.activity.WebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {

    @Test
    public void showsTheVersionAndWithoutTheWeiboAppOpensItsWebPage() throws Exception {
        AboutActivity activity = Robolectric.buildActivity(AboutActivity.class).setup().get();
        assertTrue(((TextView) activity.findViewById(R.id.at_about_tv_version)).getText().toString().startsWith("v "));

        StubServerRule.tap(activity.findViewById(R.id.at_about_tv_weibo));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("https://m.weibo.cn/u/1234567890", next.getExtras().getString("webPageUrl"));
    }
}
