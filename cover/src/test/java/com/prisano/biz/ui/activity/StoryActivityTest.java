/*
 * Checks paging and navigation on the user's story list. Twenty-five stories for user 3 are seeded
 * behind a route whose where clause binds user_id from the request, so the session user id is set
 * before the activity starts. The first load fills one page, a call to onLoadMoreRequested fetches
 * the rest, and a tap on a row opens the story details with that row's bookmark id. tearDown
 * clears the session values because UserSession is a singleton shared across tests.
 */
package com.prisano.biz.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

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
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class StoryActivityTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private StubServer server;

    private ActivityController<StoryActivity> controller;

    @After
    public void tearDown() {
        if (controller != null) controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
        FragmentTestServer.stop(server);
        UserSession.getInstance().clearToken();
        UserSession.getInstance().clearUserId();
    }

    @Test
    public void myStoriesPageAndATapOpensTheStory() throws Exception {
        StringBuilder stories = new StringBuilder("[");
        // Builds a JSON array of 25 stories with bookmark ids 1 to 25, putting a comma before
        // every element except the first.
        for (int i = 1; i <= 25; i++) {
            stories.append(i > 1 ? "," : "").append("{\"bookmark_id\":\"").append(i).append("\",\"bookmark_title\":\"Story ").append(i)
                    .append("\",\"created_date\":\"2018-09-01\",\"user_id\":\"3\"}");
        }
        server = FragmentTestServer.start(tmp.newFolder(),
                "\"/api/story/getList\":{\"op\":\"list\",\"collection\":\"stories\",\"where\":{\"user_id\":\"$user_id\"}}",
                "stories", stories.append("]").toString());
        UserSession.getInstance().setUserId("3");
        controller = Robolectric.buildActivity(StoryActivity.class).setup();
        StoryActivity activity = controller.get();
        RecyclerView list = activity.findViewById(R.id.rv_story);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        FragmentTestServer.waitFor(() -> adapter.getData().size() > 0);
        // The first page holds 20 of the 25 stories, which leaves a second page of 5 for
        // load-more.
        assertEquals(20, adapter.getData().size());

        activity.onLoadMoreRequested();
        FragmentTestServer.waitFor(() -> adapter.getData().size() == 25);
        assertEquals(25, adapter.getData().size());

        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(StoryDetailsActivity.class.getName(), next.getComponent().getClassName());
        // Position 1 is the second story, so its bookmark id "2" is passed under bookmarkId.
        assertEquals("2", next.getStringExtra("bookmarkId"));
    }
}
