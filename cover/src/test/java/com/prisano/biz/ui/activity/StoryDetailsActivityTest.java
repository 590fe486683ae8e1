/*
 * Tests the story details screen, which pages through a song's stories in a ViewPager. setUp seeds
 * two stories for song 5 with comment counts 0 and 1500 and an author with id 8. It adds routes
 * that record reports, follows and likes, and it sets the session user and token. open() starts
 * the activity for song 5 and waits for both pages, and page() waits for a pager position and
 * returns the fragment showing that story.
 */
package com.prisano.biz.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.gallelia.stubserver.StubServer;
import com.prisano.biz.common.UserSession;
import com.prisano.biz.ui.fragment.FragmentTestServer;
import com.prisano.biz.ui.fragment.StoryDetailsFragment;
import com.prisano.biz.ui.fragment.dialog.SongListItemDialogFragment;
import com.prisano.business.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StoryDetailsActivityTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        com.prisano.biz.ui.fragment.FragmentTestServer.rearmClicks();
        // A format template with four slots: the bookmark id, the number in the title, the number
        // in the content, and the comment count, which is left unquoted so it stays a JSON number.
        String story = "{\"bookmark_id\":\"%s\",\"bookmark_title\":\"Title %s\",\"bookmark_content\":\"Text %s\",\"musi_id\":\"5\",\"comment_count\":%s,"
                + "\"created_date\":\"2018-09-01\",\"user_info\":{\"user_id\":\"8\",\"nickname\":\"Ann\",\"is_follow\":0}}";
        server = FragmentTestServer.start(tmp.newFolder(),
                "\"/api/story/getDetailList\":{\"op\":\"list\",\"collection\":\"details\",\"where\":{\"musi_id\":\"$musi_id\"}},"
                        + "\"/api/system/addReport\":{\"op\":\"add\",\"collection\":\"reports\"},"
                        + "\"/api/user/addFollow\":{\"op\":\"add\",\"collection\":\"follows\"},"
                        + "\"/check/reports\":{\"op\":\"list\",\"collection\":\"reports\"},\"/check/follows\":{\"op\":\"list\",\"collection\":\"follows\"},"
                        + "\"/api/story/addLike\":{\"op\":\"add\",\"collection\":\"likes\"}",
                "details", "[" + String.format(story, "1", "1", "1", "0") + "," + String.format(story, "2", "2", "2", "1500") + "]");
        UserSession.getInstance().setUserId("3");
        UserSession.getInstance().setToken("token-1");
    }

    @After
    public void tearDown() {
        shadowOf(Looper.getMainLooper()).idle();
        FragmentTestServer.stop(server);
        UserSession.getInstance().clearToken();
        UserSession.getInstance().clearUserId();
    }

    private StoryDetailsActivity open() throws Exception {
        Intent intent = new Intent().putExtra("music_id", "5").putExtra("music_name", "Song").putExtra("preview_type", 1);
        StoryDetailsActivity activity = Robolectric.buildActivity(StoryDetailsActivity.class, intent).setup().get();
        ViewPager pager = activity.findViewById(R.id.vp_details_story);
        // Waits until the pager has one page per seeded story, which is 2 in all.
        FragmentTestServer.waitFor(() -> pager.getAdapter().getCount() == 2);
        return activity;
    }

    private static Fragment page(StoryDetailsActivity activity, int index) throws Exception {
        ViewPager pager = activity.findViewById(R.id.vp_details_story);
        FragmentTestServer.waitFor(() -> pager.getCurrentItem() == index);
        // ViewPager keeps neighbouring pages alive, so several StoryDetailsFragment instances can
        // exist, and the wanted one is matched by its description text: for example, index 1
        // matches "Title 2".
        return activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof StoryDetailsFragment && f.getView() != null
                        && ((TextView) f.getView().findViewById(R.id.tv_desc_story)).getText().toString().equals("Title " + (index + 1)))
                .findFirst().get();
    }

    @Test
    public void aSongsStoriesPageAndTheReportNamesTheShownStory() throws Exception {
        StoryDetailsActivity activity = open();
        assertEquals("Song", ((TextView) activity.findViewById(R.id.tv_song_name)).getText().toString());
        ((ViewPager) activity.findViewById(R.id.vp_details_story)).setCurrentItem(1);
        Fragment second = page(activity, 1);
        // Story 2 has 1500 comments, but the count is shown capped at "999".
        assertEquals("999", ((TextView) second.getView().findViewById(R.id.tv_comment_story)).getText().toString());

        activity.findViewById(R.id.iv_report_story).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        SongListItemDialogFragment dialog = (SongListItemDialogFragment) activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof SongListItemDialogFragment).findFirst().get();
        RecyclerView rows = dialog.getView().findViewById(R.id.rv_channel);
        rows.measure(0, 0);
        rows.layout(0, 0, 480, 800);
        // Row 2 of the report dialog is the reason whose text the stored report must carry.
        rows.findViewHolderForAdapterPosition(2).itemView.performClick();
        FragmentTestServer.waitFor(() -> "举报成功".equals(ShadowToast.getTextOfLatestToast()));
        String reports = FragmentTestServer.get(server, "/check/reports");
        // The report must name bookmark 2, the story on the current page, and not the first story.
        assertTrue(reports, reports.contains("\"bookmark_id\":\"2\"") && reports.contains("色情低俗"));
    }

    @Test
    public void aSongWithoutStoriesOpensWithAnEmptyPager() throws Exception {
        // Song 6 matches none of the seeded stories, so the detail list comes back empty.
        Intent intent = new Intent().putExtra("music_id", "6").putExtra("music_name", "Song").putExtra("preview_type", 1);
        // rxErrorsDuring runs the block and returns a list of throwables gathered while it runs,
        // and that list must be empty here.
        List<Throwable> crashes = FragmentTestServer.rxErrorsDuring(() -> {
            // The observer is registered before the activity is shown: the list request starts
            // when the refresh layout is attached, and its answer may be handled within setup.
            ActivityController<StoryDetailsActivity> controller = Robolectric.buildActivity(StoryDetailsActivity.class, intent).create();
            StoryDetailsActivity activity = controller.get();
            RecyclerView strip = activity.findViewById(R.id.rv_cover_story);
            boolean[] loaded = {false};
            strip.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                @Override
                public void onChanged() {
                    loaded[0] = true;
                }
            });
            // These are the remaining steps that setup() would run after create, done by hand once
            // the observer is registered.
            controller.start().postCreate(null).resume().visible();
            FragmentTestServer.waitFor(() -> loaded[0]);
            assertTrue(loaded[0]);
            // The cover strip has been notified, yet the pager holds no pages.
            assertEquals(0, ((ViewPager) activity.findViewById(R.id.vp_details_story)).getAdapter().getCount());
        });
        assertEquals(Collections.emptyList(), crashes);
    }

    @Test
    public void aStoryIsLikedOnceAndItsAuthorFollowed() throws Exception {
        StoryDetailsActivity activity = open();
        Fragment first = page(activity, 0);
        TextView praise = first.getView().findViewById(R.id.tv_praise_story);
        // Before any like, the praise label shows the placeholder text, and after one tap it shows
        // the count 1.
        assertEquals("赞我", praise.getText().toString());
        praise.performClick();
        FragmentTestServer.waitFor(() -> "1".equals(praise.getText().toString()));
        assertEquals("1", praise.getText().toString());

        TextView follow = first.getView().findViewById(R.id.btn_followers);
        assertEquals("+ 关注", follow.getText().toString());
        com.prisano.biz.ui.fragment.FragmentTestServer.rearmClicks();
        follow.performClick();
        FragmentTestServer.waitFor(() -> "已关注".equals(follow.getText().toString()));
        assertEquals("已关注", follow.getText().toString());
        // The follow record names the author's id 8, taken from the story's user_info.
        assertTrue(FragmentTestServer.get(server, "/check/follows").contains("\"follow_user_id\":\"8\""));
    }

    @Test
    public void aStoryWithoutAuthorStaysOpenWhenItsAvatarOrFollowIsTapped() throws Exception {
        // Replaces the setUp server with one whose stories have no user_info and whose list route
        // has no where filter, and the field is reassigned so tearDown stops the new server.
        FragmentTestServer.stop(server);
        server = FragmentTestServer.start(tmp.newFolder(),
                "\"/api/story/getDetailList\":{\"op\":\"list\",\"collection\":\"details\"}",
                "details", "[{\"bookmark_id\":\"1\",\"bookmark_title\":\"Title 1\",\"musi_id\":\"5\"},"
                        + "{\"bookmark_id\":\"2\",\"bookmark_title\":\"Title 2\",\"musi_id\":\"5\"}]");
        StoryDetailsActivity activity = open();
        Fragment first = page(activity, 0);
        first.getView().findViewById(R.id.iv_head_story).performClick();
        FragmentTestServer.rearmClicks();
        first.getView().findViewById(R.id.btn_followers).performClick();
        // Neither tap may start another activity when the story has no author.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
