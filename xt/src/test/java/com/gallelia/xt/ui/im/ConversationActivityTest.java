package com.gallelia.xt.ui.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import com.gallelia.xt.R;
import com.gallelia.xt.util.SPUtils;
import com.gallelia.xt.view.SeededServer;
import com.gallelia.xt.view.activity.find.HomePageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ConversationActivityTest {

    @Test
    public void opensThePrivateChatFromRongsUriAndLinksToThePartnersPage() throws Exception {
        SPUtils.put("loginToken", "token-1");
        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("rong://com.gallelia.xt/conversation/private?targetId=u2&title=Bob"));
        ConversationActivity activity = Robolectric.buildActivity(ConversationActivity.class, intent).setup().get();
        assertEquals("Bob", ((TextView) activity.findViewById(R.id.base_tv_title)).getText().toString());

        // The fragment may be attached only after setup returns, so await pumps the main looper
        // for up to about 5 s until it is present.
        SeededServer.await(() -> activity.getSupportFragmentManager().findFragmentById(R.id.rong_content) != null);
        assertNotNull(activity.getSupportFragmentManager().findFragmentById(R.id.rong_content));

        activity.findViewById(R.id.base_iv_more).performClick();
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertEquals(HomePageActivity.class.getName(), home.getComponent().getClassName());
        assertEquals("u2", home.getStringExtra("homeId"));
        assertEquals("Bob", home.getStringExtra("homeName"));
    }
}
