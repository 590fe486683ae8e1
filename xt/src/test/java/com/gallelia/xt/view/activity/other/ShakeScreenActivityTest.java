/*
 * Drives the shake-screen activity under Robolectric with a seeded system brightness and a
 * registered fake gravity sensor. The test follows one run through the activity: full window
 * brightness and black/white blinking on a 200 ms clock, taps toggling the radio group, and manual
 * mode registering a gravity listener whose readings set the colours. Pausing puts the seeded
 * brightness back. The `controller` field is shared with `close()`, which tears the activity down
 * after each test.
 */
package com.gallelia.xt.view.activity.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.gallelia.xt.R;
import com.gallelia.xt.view.Taps;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ShakeScreenActivityTest {
    /**
     * Kept as a field so `close()` can end the activity's lifecycle even when an assertion fails
     * partway.
     */
    private ActivityController<ShakeScreenActivity> controller;

    /**
     * Assumes the view's background is a plain `ColorDrawable`; any other drawable makes the cast
     * throw `ClassCastException`.
     */
    private static int background(View view) {
        return ((ColorDrawable) view.getBackground()).getColor();
    }

    /**
     * Advances the paused main looper's clock by `ms` and runs every task that falls due in that
     * window, so blink timing is stepped without real sleeps.
     */
    private static void idle(int ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @After
    public void close() {
        // Stays null when the test fails before `buildActivity` returns, and then there is nothing
        // to tear down.
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    @Test
    public void blinksAtFullBrightnessUntilManualModeLetsGravityPickTheColour() {
        Context app = RuntimeEnvironment.getApplication();
        // 51 on the 0–255 system scale is the value the pause check later expects back as 51 / 255
        // = 0.2.
        Settings.System.putInt(app.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 51);
        SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        // Added before the activity is built, so the sensor manager already lists a gravity sensor
        // when the activity sets up.
        Sensor gravity = ShadowSensor.newInstance(Sensor.TYPE_GRAVITY);
        shadowOf(sensors).addSensor(gravity);
        controller = Robolectric.buildActivity(ShakeScreenActivity.class, new Intent().putExtra("page_title", "闪屏")).setup();
        ShakeScreenActivity activity = controller.get();
        View screen = activity.findViewById(R.id.at_shake_screen_rl);
        TextView title = activity.findViewById(R.id.at_shake_screen_tv_page_title);
        assertEquals("闪屏", title.getText().toString());
        // While the screen blinks, the window is forced to the maximum brightness of 1.0.
        assertEquals(1f, activity.getWindow().getAttributes().screenBrightness, 0f);

        // The first 200 ms tick shows black and the second shows white, so each tick flips the
        // colour.
        idle(200);
        assertEquals(Color.BLACK, background(screen));
        idle(200);
        assertEquals(Color.WHITE, background(screen));

        // The first tap hides the radio group and the second shows it again.
        Taps.tap(screen);
        assertEquals(View.GONE, activity.findViewById(R.id.at_shake_screen_rg).getVisibility());
        Taps.tap(screen);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.at_shake_screen_rg).getVisibility());

        ((RadioButton) activity.findViewById(R.id.at_shake_screen_rb_right)).setChecked(true);
        // Checking the right-hand radio button is what registers the activity as a listener on the
        // gravity sensor.
        assertTrue(shadowOf(sensors).hasListener(activity, gravity));
        // With no sensor event yet delivered, the colour read after 400 ms is white.
        idle(400);
        assertEquals(Color.WHITE, background(screen));
        // A reading of x = -2, y = 9, z = 0 turns the background black. The title text turns
        // white, so it stays readable against the new background.
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(gravity, new float[]{-2f, 9f, 0f}).build());
        assertEquals(Color.BLACK, background(screen));
        assertEquals(Color.WHITE, title.getCurrentTextColor());

        // Pausing restores the seeded 51 as window brightness 51 / 255 = 0.2, checked to within
        // 0.001.
        controller.pause();
        assertEquals(0.2f, activity.getWindow().getAttributes().screenBrightness, 0.001f);
        // Resumed again so that `close()` starts its `pause()` from the resumed state.
        controller.resume();
    }
}
