package com.prisano.biz.ui.fragment;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.gallelia.stubserver.StubServer;
import com.prisano.biz.api.RetrofitManager;

import io.reactivex.plugins.RxJavaPlugins;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;
import java.util.function.BooleanSupplier;

// Test helper: starts stubs/server on a free port with the given config and collections, points the app at it.
public final class FragmentTestServer {
    public static final String ENVELOPE = "\"envelope\":{\"code\":\"code\",\"message\":\"msg\",\"ok\":200,\"fail\":400}";

    public static StubServer start(File seed, String routes, String... collections) throws Exception {
        write(new File(seed, "server.json"), "{" + ENVELOPE + ",\"routes\":{" + routes + "}}");
        for (int i = 0; i + 1 < collections.length; i += 2) {
            write(new File(seed, collections[i] + ".json"), collections[i + 1]);
        }
        StubServer server = new StubServer(0, seed).start();
        System.setProperty("app.server", server.getBaseUrl());
        RetrofitManager.getInstance().init();
        return server;
    }

    public static void stop(StubServer server) {
        System.clearProperty("app.server");
        server.stop();
    }

    public static String get(StubServer server, String path) throws Exception {
        try (InputStream in = new URL(server.getBaseUrl() + path).openStream(); Scanner s = new Scanner(in, "UTF-8")) {
            return s.useDelimiter("\\A").next();
        }
    }

    /** ButterKnife's click debounce is re-armed by a main-looper post that a previous test may have left unrun. */
    public static void rearmClicks() throws Exception {
        java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    public interface Steps {
        void run() throws Exception;
    }

    /** Runs the steps and returns what reached RxJava's error handler meanwhile: a throw in a result callback lands there, not on the test thread. */
    public static List<Throwable> rxErrorsDuring(Steps steps) throws Exception {
        List<Throwable> errors = new ArrayList<>();
        RxJavaPlugins.setErrorHandler(errors::add);
        try {
            steps.run();
        } finally {
            RxJavaPlugins.setErrorHandler(null);
        }
        return errors;
    }

    private static void write(File f, String text) throws Exception {
        Files.write(f.toPath(), text.getBytes(StandardCharsets.UTF_8));
    }
}
