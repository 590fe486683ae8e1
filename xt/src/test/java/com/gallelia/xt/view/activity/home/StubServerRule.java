package com.gallelia.xt.view.activity.home;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gallelia.stubserver.StubServer;
import com.gallelia.xt.view.SeededServer;
import com.lzy.okgo.OkGo;

import okhttp3.Call;

import org.junit.rules.ExternalResource;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.concurrent.Callable;

/** Runs stubs/server on a free port with the given routes and collections, and points the app at it. */
public class StubServerRule extends ExternalResource {
    private final TemporaryFolder tmp = new TemporaryFolder();
    private final String routes;
    private final String[] collections;
    private StubServer server;

    /** routes: the body of server.json's "routes" object; collections: name, JSON array, name, JSON array... */
    public StubServerRule(String routes, String... collections) {
        this.routes = routes;
        this.collections = collections;
    }

    @Override
    protected void before() throws Throwable {
        tmp.create();
        File seed = tmp.newFolder("seed");
        write(new File(seed, "server.json"), "{\"list\":{\"shape\":\"page\"},\"write\":{\"reply\":\"id\"},\"routes\":{" + routes + "}}");
        for (int i = 0; i < collections.length; i += 2) {
            write(new File(seed, collections[i] + ".json"), collections[i + 1]);
        }
        server = new StubServer(0, seed).start();
        System.setProperty("app.server", server.getBaseUrl());
    }

    @Override
    protected void after() {
        SeededServer.finishAsyncTasks();
        SeededServer.finishRequests();
        System.clearProperty("app.server");
        server.stop();
        tmp.delete();
    }

    /** Lets the main looper run until the condition holds (the server answers on OkGo's threads). */
    public static void await(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 500 && !condition.call(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    /** Lets the main looper run until every OkGo request in flight is answered and its callback has run. */
    public static void awaitRequests() throws Exception {
        // A call counts as running only once its thread has started it (after a cached answer is posted), and the
        // calls OkGo keeps hold it until its answer has run on the main looper; an earlier test's are cancelled.
        await(() -> !SeededServer.requestsInFlight() && OkGo.getInstance().getCalls().stream().allMatch(Call::isCanceled));
    }

    /**
     * Clicks a view bound by ButterKnife. Its debouncing flag is static and is set again only by a
     * task on the main looper, which an earlier test may have left unrun.
     */
    public static void tap(View view) throws Exception {
        Field enabled = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    /** Scrolls to the load-more footer, which asks for the next page after its delay, and lets the answer in. */
    public static void scrollToEnd(RecyclerView list) throws Exception {
        BaseQuickAdapter adapter = (BaseQuickAdapter) list.getAdapter();  // the footer is added once the page overflows the screen
        await(() -> adapter.getItemCount() == adapter.getHeaderLayoutCount() + adapter.getData().size() + 1);
        list.scrollToPosition(adapter.getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        awaitRequests();
    }

    /** Taps the middle of the list row at the given child index, as a finger would. */
    public static void tapRow(RecyclerView list, int childIndex) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        View row = list.getChildAt(childIndex);
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    /** Taps the middle of a view inside a list row, as a finger would, through the window's root view. */
    public static void tapChild(View target) {
        int[] at = new int[2];
        target.getLocationInWindow(at);
        float x = at[0] + target.getWidth() / 2f;
        float y = at[1] + target.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        View root = target.getRootView();
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    private static void write(File f, String text) throws Exception {
        Files.write(f.toPath(), text.getBytes(StandardCharsets.UTF_8));
    }
}
