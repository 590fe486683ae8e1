package com.gallelia.start;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gallelia.stubserver.StubServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (README), shared by both programs: starts the module's program from its launcher with
 * stubs/server up on the seed given by -Dseed (default stubs/server/seed/<module>), follows each activity
 * it starts and prints every screen reached; where a screen waits for the user, it taps the views named by -Dtap.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    private static StubServer server;
    private static File seed;
    private static final List<ShadowMediaPlayer> players = new ArrayList<>();

    @BeforeClass
    public static void startServer() throws Exception {
        seed = new File(System.getProperty("seed", "../stubs/server/seed/" + new File("").getAbsoluteFile().getName()));
        server = new StubServer(0, seed).start();
        System.setProperty("app.server", server.getBaseUrl());
    }

    @AfterClass
    public static void stopServer() {
        System.clearProperty("app.server");
        server.stop();
    }

    @Test
    public void start() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Robolectric's MediaPlayer refuses a source it was not told of: media() tells it whether each plays, as on a phone.
        ShadowMediaPlayer.setMediaInfoProvider(AppStart::media);
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        Intent next = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<String> taps = new ArrayList<>(Arrays.asList(System.getProperty("tap", "").split(",")));
        for (int hop = 0; next != null && next.getComponent() != null && hop < 8; hop++) {
            System.out.println("-> starts " + next.getComponent().getClassName() + " " + next.getExtras());
            @SuppressWarnings("unchecked")
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
            Activity activity = Robolectric.buildActivity(cls, next).setup().get();
            settle();
            System.out.println("== screen: " + activity.getClass().getName());
            printTexts(activity.getWindow().getDecorView());
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            while (next == null && tap(activity, taps)) {
                settle();
                printTexts(activity.getWindow().getDecorView());
                next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            }
        }
    }

    /**
     * A file the server serves (or one on the device) plays for a second; any other source (a URL the server answers
     * without a file, a host that can't be reached) fails at prepare as on a phone: it never reports prepared, and the
     * player that is preparing it reports the error (MEDIA_ERROR_IO).
     */
    static ShadowMediaPlayer.MediaInfo media(DataSource source) {
        String s = ReflectionHelpers.getField(source, "dataSource");
        String base = server.getBaseUrl() + "/";
        boolean served = s.startsWith(base) && server.servesFile("/" + s.substring(base.length()).replaceFirst("[?#].*", ""));
        ShadowMediaPlayer.MediaInfo info = new ShadowMediaPlayer.MediaInfo();
        if (!served && !new File(s).isFile()) {
            info.setPreparationDelay(-1);
            new Handler(Looper.getMainLooper()).post(() -> {
                for (ShadowMediaPlayer p : new ArrayList<>(players)) {
                    if (p.getState() == ShadowMediaPlayer.State.PREPARING && source.equals(p.getDataSource())) {
                        p.invokeErrorListener(MediaPlayer.MEDIA_ERROR_UNKNOWN, MediaPlayer.MEDIA_ERROR_IO);
                    }
                }
            });
        }
        return info;
    }

    /** Taps, as a user would, the first view of -Dtap (view id names, comma-separated) that this screen has. */
    static boolean tap(Activity activity, List<String> taps) {
        for (String name : taps) {
            int id = activity.getResources().getIdentifier(name, "id", activity.getPackageName());
            View view = id == 0 ? null : activity.findViewById(id);
            if (view != null) {
                taps.remove(name);
                System.out.println("   [tap " + name + "]");
                view.performClick();
                return true;
            }
        }
        return false;
    }

    /** Lets the network answers arrive and the screen's timers run, as a user waiting a few seconds would. */
    static void settle() throws InterruptedException {
        for (int i = 0; i < 30; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        }
    }

    static void printTexts(View view) {
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("   " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) printTexts(((ViewGroup) view).getChildAt(i));
        }
    }
}
