/*
 * Runs SearchUserFragment against a route whose search_data field is filtered by nickname and
 * whose recommend_data field comes from a separate stars collection. A single test walks through a
 * blank query, a name with no match and a name with one match, and reads the adapter after each.
 */
package com.prisano.biz.ui.fragment;

import static org.junit.Assert.assertEquals;

import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gallelia.stubserver.StubServer;
import com.prisano.biz.bean.PersonalBean;
import com.prisano.business.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SearchUserFragmentTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        // Users holds Ann and Bo, while stars holds only Cy with id 9. So Cy can appear in the
        // list only as a recommendation.
        server = FragmentTestServer.start(tmp.newFolder("seed"),
                "\"/api/index/userSearch\":{\"op\":\"list\",\"parts\":{\"search_data\":\"users\",\"recommend_data\":\"stars\"},\"where\":{\"nickname\":\"$keyword\"}}",
                "users", "[{\"user_id\":\"1\",\"nickname\":\"Ann\"},{\"user_id\":\"2\",\"nickname\":\"Bo\"}]",
                "stars", "[{\"user_id\":\"9\",\"nickname\":\"Cy\"}]");
    }

    @After
    public void tearDown() {
        FragmentTestServer.stop(server);
    }

    @Test
    public void theTypedNameIsSearchedRecommendedUsersShownWhenNoneIsFoundAndABlankOneRefused() throws Exception {
        // CoverSearchActivity shows it as its user page.
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, new SearchUserFragment()).commitNow();
        RecyclerView list = activity.findViewById(R.id.rv_search);
        BaseQuickAdapter<PersonalBean, ?> adapter = (BaseQuickAdapter<PersonalBean, ?>) list.getAdapter();
        // Waits for the first load to finish, so later checks see data that a search replaced
        // rather than data still arriving.
        FragmentTestServer.waitFor(() -> adapter.getData().size() > 0);

        EditText search = activity.findViewById(R.id.et_search_user);
        // Two spaces count as blank input. No search result is awaited; instead a toast with the
        // prompt text is checked.
        search.setText("  ");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());

        // Cy matches no searched user, so the list shows the recommended users, starting with id
        // 9.
        search.setText("Cy");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        FragmentTestServer.waitFor(() -> "9".equals(adapter.getData().get(0).getUserId()));
        assertEquals("9", adapter.getData().get(0).getUserId());

        search.setText("Bo");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        FragmentTestServer.waitFor(() -> "2".equals(adapter.getData().get(0).getUserId()));
        // Bo matches exactly one seeded user, so only that user is listed.
        assertEquals(1, adapter.getData().size());
        assertEquals("Bo", adapter.getData().get(0).getNickname());
    }
}
