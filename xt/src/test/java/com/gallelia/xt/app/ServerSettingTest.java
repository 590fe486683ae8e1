/*
 * Starts a StubServer on a free port from seed files written to a temporary folder and publishes
 * its url in the app.server system property. The test then expects OkGo requests built on the
 * fixed host to be answered by the stub. It lists the comments, adds one and lists again, checking
 * that the add shows up. OkGo callbacks run on the main looper, which Robolectric advances only
 * when the await helper idles it.
 */
package com.gallelia.xt.app;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.gallelia.stubserver.StubServer;
import com.gallelia.xt.callback.JsonCallback;
import com.gallelia.xt.callback.XTDataBean;
import com.gallelia.xt.callback.XTResponse;
import com.gallelia.xt.entity.MusicComment;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class ServerSettingTest {
    private static final String LIST = "https://center.example/app3.0.0/comment/get.do";
    private static final String ADD = "https://center.example/app3.0.0/comment/add.do";

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        File seed = tmp.newFolder("seed");
        // List replies use the page shape and writes reply with the new id; the get route filters
        // comments by the request's dataId parameter, and both routes share one comments
        // collection.
        write(new File(seed, "server.json"), "{\"list\":{\"shape\":\"page\"},\"write\":{\"reply\":\"id\"},\"routes\":{"
                + "\"/app3.0.0/comment/get.do\":{\"op\":\"list\",\"collection\":\"comments\",\"where\":{\"dataId\":\"$dataId\"}},"
                + "\"/app3.0.0/comment/add.do\":{\"op\":\"add\",\"collection\":\"comments\"}}}");
        // One seed comment under dataId 7, so the first list has one row and a total of 1.
        write(new File(seed, "comments.json"), "[{\"id\":1,\"dataId\":\"7\",\"content\":\"Lovely track\"}]");
        // Port 0 asks for any free port, and getBaseUrl reports the one that was chosen.
        server = new StubServer(0, seed).start();
        // Set after start so the url carries the real port; tearDown clears it so later tests
        // don't see it.
        System.setProperty("app.server", server.getBaseUrl());
    }

    @After
    public void tearDown() {
        System.clearProperty("app.server");
        server.stop();
    }

    @Test
    public void okGoCallsReachTheServerAndAnAddShowsInTheNextList() throws Exception {
        XTDataBean<MusicComment> first = listComments();
        assertEquals(1, first.getPageDataList().size());
        assertEquals(1, (int) first.getXTPagerBean().getTotal());

        AtomicReference<String> added = new AtomicReference<>();
        // Uses dataId 7 so the new row matches the list route's filter.
        OkGo.<XTResponse<String>>post(ADD).params("dataId", "7").params("content", "Again!")
                .execute(new JsonCallback<XTResponse<String>>() {
                    @Override
                    public void onSuccess(Response<XTResponse<String>> response) {
                        added.set(response.body().data);
                    }
                });
        await(added);
        // The seed row has id 1, so the stub replies with "2" as the new id, as a string in data.
        assertEquals("2", added.get());

        // The second list sees the new row because the add and list routes use the same
        // collection.
        assertEquals(2, listComments().getPageDataList().size());
    }

    private XTDataBean<MusicComment> listComments() throws Exception {
        AtomicReference<XTDataBean<MusicComment>> got = new AtomicReference<>();
        OkGo.<XTResponse<XTDataBean<MusicComment>>>get(LIST).params("dataId", "7").params("pageNum", 1).params("pageSize", 15)
                .execute(new JsonCallback<XTResponse<XTDataBean<MusicComment>>>() {
                    @Override
                    public void onSuccess(Response<XTResponse<XTDataBean<MusicComment>>> response) {
                        got.set(response.body().data);
                    }
                });
        await(got);
        return got.get();
    }

    private static void await(AtomicReference<?> ref) throws InterruptedException {
        // Waits up to 500 rounds of 10 ms, about 5 s, and returns either way; on a timeout the
        // caller's assertion then fails on the null result.
        for (int i = 0; i < 500 && ref.get() == null; i++) {
            Thread.sleep(10);
            // Runs the callbacks posted to the main looper, which is where onSuccess sets the
            // reference.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static void write(File f, String text) throws Exception {
        Files.write(f.toPath(), text.getBytes(StandardCharsets.UTF_8));
    }
}
