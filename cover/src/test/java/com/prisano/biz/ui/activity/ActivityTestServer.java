package com.prisano.biz.ui.activity;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.gallelia.stubserver.StubServer;
import com.prisano.biz.api.RetrofitManager;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Scanner;
import java.util.function.BooleanSupplier;

// Test helper: starts stubs/server on a free port with the given routes and collections, points the app at it.
final class ActivityTestServer {
    static StubServer start(File seed, String routes, String... collections) throws Exception {
        write(new File(seed, "server.json"), "{\"envelope\":{\"code\":\"code\",\"message\":\"msg\",\"ok\":200,\"fail\":400},"
                + "\"params\":{\"page\":\"page_index\",\"size\":\"page_size\"},\"routes\":{" + routes + "}}");
        for (int i = 0; i + 1 < collections.length; i += 2) {
            write(new File(seed, collections[i] + ".json"), collections[i + 1]);
        }
        StubServer server = new StubServer(0, seed).start();
        System.setProperty("app.server", server.getBaseUrl());
        RetrofitManager.getInstance().init();
        return server;
    }

    static void stop(StubServer server) {
        System.clearProperty("app.server");
        server.stop();
    }

    static String get(StubServer server, String path) throws Exception {
        try (InputStream in = new URL(server.getBaseUrl() + path).openStream(); Scanner s = new Scanner(in, "UTF-8")) {
            return s.useDelimiter("\\A").next();
        }
    }

    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void write(File f, String text) throws Exception {
        Files.write(f.toPath(), text.getBytes(StandardCharsets.UTF_8));
    }
}
