/*
 * Drives StoryPreviewActivity against a stub server seeded with one song, whose bookmark carries
 * an author and a like count. It then checks the header, the single story card, a like that raises
 * the count, and a tap on the author's head image. The stub routes answer the song-info request
 * with a lookup of the songs collection by musi_id, and record the like request as an insert into
 * likes. The session user id and token are set before the activity is built. tearDown clears both
 * so later tests start logged out.
 */
package com.prisano.biz.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gallelia.stubserver.StubServer;
import com.prisano.biz.common.UserSession;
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
public class StoryPreviewActivityTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private StubServer server;

    @After
    public void tearDown() {
        // Idling first lets main-thread callbacks still queued from the stub responses run before
        // the server is stopped.
        shadowOf(Looper.getMainLooper()).idle();
        FragmentTestServer.stop(server);
        UserSession.getInstance().clearToken();
        UserSession.getInstance().clearUserId();
    }

    @Test
    public void aSongsStoryShowsAsACardThatCanBeLikedAndItsAuthorsPhotoOpened() throws Exception {
        FragmentTestServer.rearmClicks();
        server = FragmentTestServer.start(tmp.newFolder(),
                "\"/api/music/getMusicInfo\":{\"op\":\"one\",\"collection\":\"songs\",\"key\":\"musi_id\",\"field\":\"musi_id\"},"
                        + "\"/api/story/addLike\":{\"op\":\"add\",\"collection\":\"likes\"}",
                "songs", "[{\"musi_id\":\"5\",\"musi_name\":\"Night Drive\",\"singer\":\"Amy\",\"bookmark\":{\"bookmark_id\":\"2\",\"bookmark_title\":\"Road\","
                        + "\"bookmark_like_num\":4,\"user_info\":{\"user_id\":\"8\",\"nickname\":\"Ann\",\"head_image\":\"http://h/a.png\"}}}]");
        UserSession.getInstance().setUserId("3");
        UserSession.getInstance().setToken("token-1");
        // The music_id "5" matches the seeded musi_id, and the title assertion below expects the
        // seeded musi_name "Night Drive" rather than this music_name extra "Night".
        Intent intent = new Intent().putExtra("music_id", "5").putExtra("music_name", "Night").putExtra("preview_type", 1);
        StoryPreviewActivity activity = Robolectric.buildActivity(StoryPreviewActivity.class, intent).setup().get();
        RecyclerView cards = activity.findViewById(R.id.rv_story_preview);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) cards.getAdapter();
        FragmentTestServer.waitFor(() -> adapter.getData().size() == 1);
        assertEquals("#Night Drive", ((TextView) activity.findViewById(R.id.tv_song_title_story_preview)).getText().toString());
        assertEquals("Amy", ((TextView) activity.findViewById(R.id.tv_song_author_story_preview)).getText().toString());

        // A RecyclerView built this way has no size yet, so measuring and laying it out at 480 by
        // 800 binds the holder for position 0. Without it, findViewHolderForAdapterPosition would
        // give null.
        cards.measure(0, 0);
        cards.layout(0, 0, 480, 800);
        RecyclerView.ViewHolder card = cards.findViewHolderForAdapterPosition(0);
        TextView likes = card.itemView.findViewById(R.id.tv_praise_story);
        assertEquals("4", likes.getText().toString());
        // The seeded bookmark_like_num is 4, so after the add request returns the label is
        // expected to read 5.
        card.itemView.findViewById(R.id.iv_praise_story).performClick();
        FragmentTestServer.waitFor(() -> "5".equals(likes.getText().toString()));
        assertEquals("5", likes.getText().toString());

        FragmentTestServer.rearmClicks();
        card.itemView.findViewById(R.id.iv_head_story).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PreviewPictureActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("http://h/a.png", next.getStringExtra("picPath"));
    }
}
