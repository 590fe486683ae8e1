/*
 * Robolectric tests for CoverMvView, the card for one cover recording, wired to a StubServer that
 * setUp builds by hand. setUp writes server.json, which holds the response envelope and routes,
 * and mv.json, which seeds the single MV record. It points the app.server property at the server
 * and re-initialises RetrofitManager, then binds the same MV JSON to a fresh view. It also
 * re-enables ButterKnife's click debouncing, so the tests cover liking when logged out and when
 * logged in, and opening the singer's profile.
 */
package com.prisano.biz.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.gallelia.stubserver.StubServer;
import com.google.gson.Gson;
import com.prisano.biz.api.RetrofitManager;
import com.prisano.biz.bean.cover.CoverMvBean;
import com.prisano.biz.common.UserSession;
import com.prisano.biz.ui.activity.LoginActivity;
import com.prisano.biz.ui.activity.PersonalHomeActivity;
import com.prisano.business.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Scanner;

@RunWith(RobolectricTestRunner.class)
public class CoverMvViewTest {
    /**
     * like_count starts at 4 and is_like at 0, so one successful like should show and store 5.
     */
    private static final String MV = "{\"cover_recording_id\":\"5\",\"user_id\":\"9\",\"like_count\":4,\"is_like\":0,\"comment_count\":2,"
            + "\"mood\":\"Rainy cover\",\"multi_image_url\":[],\"user_info\":{\"user_id\":\"9\",\"nickname\":\"Lin\"},\"music_data\":{\"cover_music_name\":\"Moon River\"}}";
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private StubServer server;
    private AppCompatActivity activity;
    private CoverMvView view;

    @Before
    public void setUp() throws Exception {
        File seed = tmp.newFolder("seed");
        // The addLike route finds the mv record by cover_recording_id and adds 1 to like_count.
        // The /check route lists the collection so the test can read the stored value.
        Files.write(new File(seed, "server.json").toPath(), ("{\"envelope\":{\"code\":\"code\",\"message\":\"msg\",\"ok\":200,\"fail\":400},\"routes\":{"
                + "\"/api/cover_music/addLike\":{\"op\":\"update\",\"collection\":\"mv\",\"key\":\"cover_recording_id\",\"field\":\"cover_recording_id\",\"inc\":{\"like_count\":1}},"
                + "\"/check/mv\":{\"op\":\"list\",\"collection\":\"mv\"}}}").getBytes(StandardCharsets.UTF_8));
        Files.write(new File(seed, "mv.json").toPath(), ("[" + MV + "]").getBytes(StandardCharsets.UTF_8));
        // Port 0 is passed, so the real address must be read back through getBaseUrl.
        server = new StubServer(0, seed).start();
        // The property is set before RetrofitManager.init, which is called right after, so the
        // client is built against this test server.
        System.setProperty("app.server", server.getBaseUrl());
        RetrofitManager.getInstance().init();
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        view = new CoverMvView(activity);
        activity.setContentView(view);
        view.setData(new Gson().fromJson(MV, CoverMvBean.class));
        // Idling the main looper runs any work that setData posted before the tests click.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // DebouncingOnClickListener keeps a static "enabled" flag; the null receiver works because
        // the field is static. Setting it to true ensures that a flag left false by an earlier
        // click does not drop this test's first click.
        java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    @After
    public void tearDown() {
        // The system property, server and token are all process-wide, so each is reset to keep the
        // next test independent.
        System.clearProperty("app.server");
        server.stop();
        UserSession.getInstance().clearToken();
    }

    @Test
    public void likeWhileLoggedOutOpensLogin() {
        UserSession.getInstance().clearToken();
        view.findViewById(R.id.iv_praise_mv).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void likeIsSentAndCounted() throws Exception {
        UserSession.getInstance().setToken("tok");
        view.findViewById(R.id.iv_praise_mv).performClick();
        TextView praise = view.findViewById(R.id.tv_praise_mv);
        // The like request finishes on another thread. The loop sleeps 25 ms and idles the main
        // looper to deliver the callback, up to 200 times, about 5 seconds, until "5" appears.
        for (int i = 0; i < 200 && !praise.getText().toString().contains("5"); i++) {
            Thread.sleep(25);
            shadowOf(android.os.Looper.getMainLooper()).idle();
        }
        assertTrue(praise.getText().toString().contains("5"));
        // Checking the server's store as well as the label shows that the count was sent, not just
        // shown locally.
        try (InputStream in = new URL(server.getBaseUrl() + "/check/mv").openStream()) {
            // The "\A" delimiter makes Scanner return the whole response body as a single token.
            assertTrue(new Scanner(in, "UTF-8").useDelimiter("\\A").next().contains("\"like_count\":5"));
        }
    }

    @Test
    public void headOpensTheSingersHome() {
        view.findViewById(R.id.iv_head_mv).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PersonalHomeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("9", next.getStringExtra("key_user_id"));
    }
}
