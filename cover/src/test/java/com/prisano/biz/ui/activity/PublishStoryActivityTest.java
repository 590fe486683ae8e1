/*
 * Walks PublishStoryActivity through a rejected publish, a song pick and a successful publish.
 * With no title the publish is refused with a toast. A song result fills the song name field and
 * locks it. With a title and text set, the publish posts the story to the add route and finishes
 * the activity. /check/stories reads back the stored story.
 */
package com.prisano.biz.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.gallelia.stubserver.StubServer;
import com.google.gson.Gson;
import com.prisano.biz.bean.MainRecommendBean;
import com.prisano.biz.ui.fragment.FragmentTestServer;
import com.prisano.business.R;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PublishStoryActivityTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private StubServer server;

    @After
    public void tearDown() {
        shadowOf(Looper.getMainLooper()).idle();
        FragmentTestServer.stop(server);
    }

    @Test
    public void aStoryNeedsATitleAndIsPublishedWithThePickedSong() throws Exception {
        // Called before each click in this test.
        FragmentTestServer.rearmClicks();
        server = FragmentTestServer.start(tmp.newFolder(),
                "\"/api/story/add\":{\"op\":\"add\",\"collection\":\"stories\"},\"/check/stories\":{\"op\":\"list\",\"collection\":\"stories\"}");
        PublishStoryActivity activity = Robolectric.buildActivity(PublishStoryActivity.class).setup().get();
        activity.findViewById(R.id.btn_publish_story).performClick();
        // The condition holds at once, so the wait ends on its first check before the toast is
        // read.
        FragmentTestServer.waitFor(() -> true);
        // An empty title stops the publish with this toast.
        assertEquals("请输入标题", ShadowToast.getTextOfLatestToast());

        FragmentTestServer.rearmClicks();
        activity.findViewById(R.id.btn_select_publish_story).performClick();
        // The pick button starts PublishSelectMusicActivity for a result.
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(PublishSelectMusicActivity.class.getName(), pick.getComponent().getClassName());
        // Built from JSON with Gson, the same shape the select screen returns.
        MainRecommendBean.MusiListBean song = new Gson().fromJson("{\"musi_id\":\"5\",\"musi_name\":\"Night Drive\"}", MainRecommendBean.MusiListBean.class);
        // Delivers the song as PublishSelectMusicActivity would, with REQUEST_RECOMMEND_MUSIC as
        // the result code.
        shadowOf(activity).receiveResult(pick, PublishStoryActivity.REQUEST_RECOMMEND_MUSIC, new Intent().putExtra("bean_recommend", song));
        EditText name = activity.findViewById(R.id.et_name_publish_story);
        assertEquals("Night Drive", name.getText().toString());
        // A picked song locks the name field, so its name cannot be edited.
        assertFalse(name.isEnabled());

        ((EditText) activity.findViewById(R.id.et_title_publish_story)).setText("Road");
        ((EditText) activity.findViewById(R.id.et_text_publish_story)).setText("A long drive");
        FragmentTestServer.rearmClicks();
        activity.findViewById(R.id.btn_publish_story).performClick();
        // The activity finishes only after the add call, so finishing marks the publish as done.
        FragmentTestServer.waitFor(activity::isFinishing);
        assertTrue(activity.isFinishing());
        String stories = FragmentTestServer.get(server, "/check/stories");
        // The stored story carries the picked song's musi_id and the title under bookmark_title.
        assertTrue(stories, stories.contains("\"musi_id\":\"5\"") && stories.contains("\"bookmark_title\":\"Road\""));
    }
}
