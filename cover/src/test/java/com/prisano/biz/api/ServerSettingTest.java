package com.prisano.biz.api;

import static org.junit.Assert.assertEquals;

import com.gallelia.stubserver.StubServer;
import com.prisano.biz.bean.cover.CoverMvBean;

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
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ServerSettingTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        File seed = tmp.newFolder("seed");
        write(new File(seed, "server.json"), "{\"envelope\":{\"code\":\"code\",\"message\":\"msg\",\"ok\":200,\"fail\":400},\"routes\":{"
                + "\"/api/cover_music/mvIndex\":{\"op\":\"list\",\"collection\":\"mv\"},"
                + "\"/api/cover_music/addCollect\":{\"op\":\"update\",\"collection\":\"mv\",\"key\":\"cover_recording_id\","
                + "\"field\":\"cover_recording_id\",\"set\":{\"is_collect\":1}},"
                + "\"/api/other_user/getMvCollectList\":{\"op\":\"list\",\"collection\":\"mv\",\"where\":{\"is_collect\":\"1\"}}}}");
        write(new File(seed, "mv.json"), "[{\"cover_recording_id\":\"1\",\"mood\":\"First take\",\"is_collect\":0},"
                + "{\"cover_recording_id\":\"2\",\"mood\":\"Second take\",\"is_collect\":0}]");
        server = new StubServer(0, seed).start();
        System.setProperty("app.server", server.getBaseUrl());
        RetrofitManager.getInstance().init();
    }

    @After
    public void tearDown() {
        System.clearProperty("app.server");
        server.stop();
    }

    @Test
    public void apiServiceCallsReachTheServerAndACollectShowsInTheCollectList() {
        Map<String, Object> page = new HashMap<>();
        page.put("page_index", 1);
        page.put("page_size", 1);
        List<CoverMvBean> first = ApiClient.getApiService().getCoverMvIndex(page).blockingFirst();
        assertEquals(1, first.size());
        assertEquals("First take", first.get(0).getMood());

        Map<String, Object> collect = new HashMap<>();
        collect.put("cover_recording_id", "2");
        ApiClient.getApiService().addCoverCollect(collect).blockingFirst();

        List<CoverMvBean> collected = ApiClient.getApiService().getMvCollectList(new HashMap<>()).blockingFirst();
        assertEquals(1, collected.size());
        assertEquals("2", collected.get(0).getCoverRecordingId());
        assertEquals(1, collected.get(0).getIsCollect());
    }

    private static void write(File f, String text) throws Exception {
        Files.write(f.toPath(), text.getBytes(StandardCharsets.UTF_8));
    }
}
