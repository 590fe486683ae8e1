/*
 * Shows StoryFragment for user 6 in a bare activity against a stub server holding one story each
 * for users 3 and 6. It then taps the only row and checks that the story details screen opens for
 * that story.
 */
package com.prisano.biz.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gallelia.stubserver.StubServer;
import com.prisano.biz.ui.activity.StoryDetailsActivity;
import com.prisano.business.R;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StoryFragmentTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private StubServer server;

    /**
     * Only stops the server here, because the server is started inside the test itself.
     */
    @After
    public void tearDown() {
        FragmentTestServer.stop(server);
    }

    @Test
    public void aUsersStoriesShowAndATapOpensTheStory() throws Exception {
        // The route filters stories by the user_id parameter, so of the two seeded entries only
        // bookmark 5 belongs to user 6.
        server = FragmentTestServer.start(tmp.newFolder(),
                "\"/api/story/getList\":{\"op\":\"list\",\"collection\":\"stories\",\"where\":{\"user_id\":\"$user_id\"}}",
                "stories", "[{\"bookmark_id\":\"4\",\"bookmark_title\":\"Mine\",\"created_date\":\"2018-09-01\",\"user_id\":\"3\"},"
                        + "{\"bookmark_id\":\"5\",\"bookmark_title\":\"Hers\",\"created_date\":\"2018-10-01\",\"user_id\":\"6\"}]");
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // newInstance takes the user id that the list query sends as user_id.
        StoryFragment fragment = StoryFragment.newInstance("6");
        activity.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commitNow();
        RecyclerView list = fragment.getView().findViewById(R.id.layout_list_view_rv);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        FragmentTestServer.waitFor(() -> adapter.getData().size() > 0);
        // One story rather than two shows that the user filter was applied.
        assertEquals(1, adapter.getData().size());

        // Measuring and laying out creates view holders, so the row can be clicked.
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(StoryDetailsActivity.class.getName(), next.getComponent().getClassName());
        // The tapped story's bookmark id, 5, is passed as the bookmarkId extra.
        assertEquals("5", next.getStringExtra("bookmarkId"));
    }
}
