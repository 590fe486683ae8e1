/*
 * Checks that a story set on a local song is published with that song's file path, using a stub
 * server that seeds one user and records added stories. The server's check route lists the
 * recorded stories back. The test waits for the profile lookup to set the talent label's end
 * drawable, then picks a local song through the music picker's result. A publish with no title is
 * refused with a toast. The test then fills in the title and content, publishes, and reads the
 * stored story back to check its fields.
 */
package com.prisano.biz.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.gallelia.stubserver.StubServer;
import com.prisano.biz.bean.SelectMusicBean;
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
public class PublishStoryNewActivityTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private StubServer server;

    @After
    public void tearDown() {
        // Runs posted main-thread work before the server stops, so callbacks queued during the
        // test finish first.
        shadowOf(Looper.getMainLooper()).idle();
        FragmentTestServer.stop(server);
    }

    @Test
    public void aStoryOnALocalSongIsPublishedWithItsFile() throws Exception {
        FragmentTestServer.rearmClicks();
        server = FragmentTestServer.start(tmp.newFolder(),
                "\"/api/other_user/getUserInfo\":{\"op\":\"one\",\"collection\":\"users\"},"
                        + "\"/api/story/add\":{\"op\":\"add\",\"collection\":\"stories\"},\"/check/stories\":{\"op\":\"list\",\"collection\":\"stories\"}",
                "users", "[{\"user_id\":\"3\",\"gender\":1,\"medal_list\":{\"medal_id\":1,\"is_bright\":0}}]");
        PublishStoryNewActivity activity = Robolectric.buildActivity(PublishStoryNewActivity.class).setup().get();
        TextView talent = activity.findViewById(R.id.tv_talent_publish_story);
        // Index 2 of getCompoundDrawables is the right-hand drawable, and the test polls until the
        // screen sets it.
        FragmentTestServer.waitFor(() -> talent.getCompoundDrawables()[2] != null);
        assertNotNull(talent.getCompoundDrawables()[2]);

        activity.findViewById(R.id.tv_song_publish_story).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(PublishSelectMusicActivity.class.getName(), pick.getComponent().getClassName());
        SelectMusicBean local = new SelectMusicBean();
        local.setSongName("demo");
        local.setPath("/sdcard/demo.mp3");
        // Request code 1003 with the bean_local extra hands the picked song back as a local file,
        // and its name must then appear in the song title field.
        shadowOf(activity).receiveResult(pick, 1003, new Intent().putExtra("bean_local", local));
        assertEquals("demo", ((EditText) activity.findViewById(R.id.et_song_title_publish_story)).getText().toString());

        FragmentTestServer.rearmClicks();
        activity.findViewById(R.id.fab_publish_story).performClick();
        FragmentTestServer.waitFor(() -> true);
        // The story title is still empty at this point, so the publish is refused with a toast
        // asking for a title.
        assertEquals("请输入标题", ShadowToast.getTextOfLatestToast());

        ((EditText) activity.findViewById(R.id.et_title_story_publish_story)).setText("Demo day");
        ((EditText) activity.findViewById(R.id.et_content_story_publish_story)).setText("Recorded at home");
        FragmentTestServer.rearmClicks();
        activity.findViewById(R.id.fab_publish_story).performClick();
        FragmentTestServer.waitFor(activity::isFinishing);
        assertTrue(activity.isFinishing());
        String stories = FragmentTestServer.get(server, "/check/stories");
        // The stored story must carry add_type 2 and the exact file path the picker returned,
        // which ties the publish request to the local-song choice.
        assertTrue(stories, stories.contains("\"add_type\":\"2\"") && stories.contains("\"musi_path\":\"/sdcard/demo.mp3\""));
    }
}
