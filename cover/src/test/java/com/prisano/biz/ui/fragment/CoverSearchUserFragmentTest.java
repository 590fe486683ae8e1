/*
 * Checks two things about the user-search fragment. A keyword handed to it before it has a view is
 * searched once the view exists, and the follow button on a result follows that user. The stub
 * server answers the search from a users collection filtered by nickname and stores follows in a
 * follows collection. It also exposes that collection on a check route, which the test reads back.
 * UserSession gets a token in setUp and loses it in tearDown, because the singleton outlives each
 * test.
 */
package com.prisano.biz.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gallelia.stubserver.StubServer;
import com.prisano.biz.bean.PersonalBean;
import com.prisano.biz.common.UserSession;
import com.prisano.business.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CoverSearchUserFragmentTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        UserSession.getInstance().setToken("token-1");
        // The search reply carries two parts: search_data comes from users, and recommend_data
        // comes from the empty stars collection.
        server = FragmentTestServer.start(tmp.newFolder("seed"),
                "\"/api/index/userSearch\":{\"op\":\"list\",\"parts\":{\"search_data\":\"users\",\"recommend_data\":\"stars\"},\"where\":{\"nickname\":\"$keyword\"}},"
                        + "\"/api/user/addFollow\":{\"op\":\"add\",\"collection\":\"follows\"},"
                        + "\"/check/follows\":{\"op\":\"list\",\"collection\":\"follows\"}",
                "users", "[{\"user_id\":\"1\",\"nickname\":\"Ann\"},{\"user_id\":\"2\",\"nickname\":\"Bo\",\"is_follow\":0}]",
                "stars", "[]", "follows", "[]");
    }

    @After
    public void tearDown() {
        UserSession.getInstance().clearToken();
        FragmentTestServer.stop(server);
    }

    @Test
    public void aKeywordGivenBeforeTheViewExistsIsSearchedAndTheFollowButtonFollows() throws Exception {
        // CoverSearchActivity hands the typed text to its user page before that page is shown.
        CoverSearchUserFragment fragment = new CoverSearchUserFragment();
        // search runs while the fragment has no view yet, so the query has to be carried until the
        // view is created.
        fragment.search("Bo");
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commitNow();
        RecyclerView list = activity.findViewById(R.id.rv_search);
        @SuppressWarnings("unchecked")
        BaseQuickAdapter<PersonalBean, ?> adapter = (BaseQuickAdapter<PersonalBean, ?>) list.getAdapter();
        FragmentTestServer.waitFor(() -> adapter.getData().size() > 0);
        // Only Bo matches the nickname filter, so Ann is left out of the list.
        assertEquals(1, adapter.getData().size());
        assertEquals("Bo", adapter.getData().get(0).getNickname());

        list.measure(0, 0);
        list.layout(0, 0, 480, 2000);
        // Clears any leftover click debounce so that the follow click below is not swallowed.
        FragmentTestServer.rearmClicks();
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btn_followers).performClick();
        FragmentTestServer.waitFor(() -> adapter.getData().get(0).getIsFollow() == 1);
        assertEquals(1, adapter.getData().get(0).getIsFollow());
        // The check route shows that the follow request stored follow_user_id "2", which is Bo's
        // id.
        assertTrue(FragmentTestServer.get(server, "/check/follows").contains("\"follow_user_id\":\"2\""));
    }
}
