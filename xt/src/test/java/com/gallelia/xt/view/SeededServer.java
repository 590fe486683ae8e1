package com.gallelia.xt.view;

import static org.robolectric.Shadows.shadowOf;

import android.os.AsyncTask;
import android.os.Looper;

import com.gallelia.stubserver.StubServer;
import com.lzy.okgo.OkGo;

import org.junit.rules.ExternalResource;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.stream.Stream;

import okhttp3.OkHttpClient;
import okio.Buffer;

/** Starts stubs/server on a free local port from the given seed files ("name.json" -> JSON text) and points the app at it. */
public class SeededServer extends ExternalResource {
    private final String[] files;
    private File dir;
    private StubServer server;

    public SeededServer(String... nameThenJson) {
        this.files = nameThenJson;
    }

    @Override
    protected void before() throws Throwable {
        dir = Files.createTempDirectory("seed").toFile();
        for (int i = 0; i + 1 < files.length; i += 2) {
            new File(dir, files[i]).getParentFile().mkdirs();
            Files.write(new File(dir, files[i]).toPath(), files[i + 1].getBytes(StandardCharsets.UTF_8));
        }
        server = new StubServer(0, dir).start();
        System.setProperty("app.server", server.getBaseUrl());
    }

    @Override
    protected void after() {
        finishAsyncTasks();
        finishRequests();
        System.clearProperty("app.server");
        server.stop();
    }

    /** The bundled seed (README start command), copied as the writes change it, served as the app's server. */
    public static StubServer startBundledSeed() throws Exception {
        Path from = Paths.get("../stubs/server/seed/xt"), seed = Files.createTempDirectory("seed");
        try (Stream<Path> all = Files.walk(from)) {
            for (Path p : (Iterable<Path>) all::iterator) if (!p.equals(from)) Files.copy(p, seed.resolve(from.relativize(p).toString()));
        }
        StubServer bundled = new StubServer(0, seed.toFile()).start();
        System.setProperty("app.server", bundled.getBaseUrl());
        return bundled;
    }

    /** Runs the main looper (and its clock) until the condition holds (the app's OkGo answers arrive on it), at most about 5 s. */
    public static void await(BooleanSupplier done) throws InterruptedException {
        await(done, 500);
    }

    /**
     * Runs the main looper until the AsyncTasks started so far have finished. A cover task waits on a
     * Glide request that starts on the main looper, and every later AsyncTask waits behind it.
     */
    public static void finishAsyncTasks() {
        FutureTask<Void> done = new FutureTask<>(() -> null);
        AsyncTask.SERIAL_EXECUTOR.execute(done);
        try {
            await(done::isDone);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /**
     * Waits, at most about 5 s, until OkGo has no call in flight, then cancels the calls it has not answered
     * yet (not started, or with the answer posted). An answer that came later would be posted to the main
     * looper after this test's reset and run in the next test's setup.
     */
    public static void finishRequests() {
        for (int i = 0; i < 500 && requestsInFlight(); i++) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                break;
            }
        }
        for (okhttp3.Call call : OkGo.getInstance().getCalls()) call.cancel();
    }

    /** Has OkGo's client add each request it sends to sent, as its URL and its body; answers the client to put back. */
    public static OkHttpClient recordRequests(List<String> sent) {
        OkHttpClient app = OkGo.getInstance().getOkHttpClient();
        OkGo.getInstance().setOkHttpClient(app.newBuilder().addInterceptor(chain -> {
            Buffer body = new Buffer();
            if (chain.request().body() != null) chain.request().body().writeTo(body);
            sent.add(chain.request().url() + " " + body.readUtf8());
            return chain.proceed(chain.request());
        }).build());
        return app;
    }

    /** The requests recordRequests kept, sorted, each as "id=<id> <file name>" for a picture upload and as its path's last part otherwise. */
    public static List<String> sortedRequestNames(List<String> sent) {
        List<String> names = new ArrayList<>();
        for (String request : sent) {
            names.add(request.replaceAll("(?s).*uploadFile\\?.*&(id=\\w+).*filename=\"(\\w+\\.jpg)\".*|[^ ?]*/([\\w.]+)[ ?].*", "$1 $2$3").trim());
        }
        Collections.sort(names);
        return names;
    }

    /** Whether OkGo has a call running or queued; a running call ends after its answer is posted to the main looper. */
    public static boolean requestsInFlight() {
        okhttp3.Dispatcher calls = OkGo.getInstance().getOkHttpClient().dispatcher();
        return calls.runningCallsCount() + calls.queuedCallsCount() > 0;
    }

    /** Runs the main looper for about n * 10 ms or until the condition holds. */
    public static void await(BooleanSupplier done, int n) throws InterruptedException {
        for (int i = 0; i < n && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(10, TimeUnit.MILLISECONDS);
        }
    }
}
