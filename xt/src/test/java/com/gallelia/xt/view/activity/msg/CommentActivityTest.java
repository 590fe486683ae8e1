package com.gallelia.xt.view.activity.msg;

import static org.junit.Assert.assertEquals;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gallelia.xt.R;
import com.gallelia.xt.util.SPUtils;
import com.gallelia.xt.view.SeededServer;

import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CommentActivityTest {
    private static final String COMMENTS = "{\"op\":\"list\",\"collection\":\"comments\",\"where\":{\"action\":\"$action\",\"customerId\":\"$customerId\"}}";

    @Rule
    public SeededServer server = new SeededServer(
            "server.json", "{\"list\":{\"shape\":\"page\"},\"routes\":{"
                    + "\"/auth/aboutMe/getList\":" + COMMENTS + ",\"/ixtAuth/aboutMe/getList\":" + COMMENTS + "}}",
            "comments.json", "[{\"id\":\"c1\",\"type\":\"comment\",\"action\":\"note\",\"customerId\":\"u1\",\"content\":\"Nice\"},"
                    + "{\"id\":\"c2\",\"type\":\"comment\",\"action\":\"note\",\"customerId\":\"u1\",\"content\":\"Great\"},"
                    + "{\"id\":\"c3\",\"type\":\"comment\",\"action\":\"mv\",\"customerId\":\"u1\",\"content\":\"Cool video\"},"
                    + "{\"id\":\"c4\",\"type\":\"comment\",\"action\":\"note\",\"customerId\":\"u2\",\"content\":\"Other\"}]");

    private static BaseQuickAdapter<?, ?> adapter(Fragment fragment) {
        return (BaseQuickAdapter<?, ?>) ((RecyclerView) fragment.getView().findViewById(R.id.fm_comment_f_rlv)).getAdapter();
    }

    @Test
    public void listsTheUsersCommentsPerTab() throws Exception {
        SPUtils.put("userId", "u1");
        CommentActivity activity = Robolectric.buildActivity(CommentActivity.class).setup().get();
        List<Fragment> tabs = activity.getSupportFragmentManager().getFragments();
        BaseQuickAdapter<?, ?> notes = adapter(tabs.get(0));
        BaseQuickAdapter<?, ?> mvs = adapter(tabs.get(3));
        SeededServer.await(() -> notes.getData().size() > 0 && mvs.getData().size() > 0);
        assertEquals(2, notes.getData().size());
        assertEquals(1, mvs.getData().size());
    }
}
