package com.prisano.biz.ui.activity;

import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gallelia.stubserver.StubServer;
import com.prisano.biz.bean.MainMsgBean;
import com.prisano.business.R;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MessageActivitiesTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private StubServer server;

    @After
    public void tearDown() {
        ActivityTestServer.stop(server);
    }

    @Test
    public void systemMessagesLoadOnlyTheSystemKindFromTheServer() throws Exception {
        server = ActivityTestServer.start(tmp.newFolder(),
                "\"/api/story/getMsgList\":{\"op\":\"list\",\"collection\":\"msg\",\"where\":{\"msg_type\":\"$msg_type\"}}",
                "msg", "[{\"msg_type\":1,\"content\":\"Welcome\"},{\"msg_type\":3,\"content\":\"Someone liked it\"},"
                        + "{\"msg_type\":1,\"content\":\"Season 2 starts\"}]");
        MsgSystemActivity activity = Robolectric.buildActivity(MsgSystemActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_msg);
        @SuppressWarnings("unchecked")
        BaseQuickAdapter<MainMsgBean, ?> adapter = (BaseQuickAdapter<MainMsgBean, ?>) list.getAdapter();
        ActivityTestServer.waitFor(() -> adapter.getData().size() == 2);
        List<MainMsgBean> data = adapter.getData();
        assertEquals(2, data.size());
        assertEquals("Welcome", data.get(0).getContent());
        assertEquals("Season 2 starts", data.get(1).getContent());
    }
}
