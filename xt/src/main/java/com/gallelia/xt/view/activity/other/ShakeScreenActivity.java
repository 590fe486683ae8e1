/*
 * Full-screen portrait page that flashes the screen between black and white, either on a 200 ms
 * timer (left radio button, automatic) or following the device's tilt from the gravity sensor
 * (right radio button, manual). Both sources drive the same background, title colour and picture:
 * blinkTask runs on the main-thread handler, and onSensorChanged runs on sensor events. Switching
 * mode stops one source before starting the other. onResume raises brightness to full and restarts
 * in timed mode, and onPause restores the saved brightness and stops both. Tapping the screen
 * fades the toolbar and mode selector in or out.
 */
package com.gallelia.xt.view.activity.other;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.annotation.IdRes;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gallelia.xt.R;

public class ShakeScreenActivity extends AppCompatActivity implements SensorEventListener {
    @BindView(R.id.at_shake_screen_iv_pic)
    ImageView ivPic;
    @BindView(R.id.at_shake_screen_iv_back)
    ImageView ivBack;
    @BindView(R.id.at_shake_screen_tv_page_title)
    TextView tvPageTitle;
    @BindView(R.id.at_shake_screen_toolbar)
    Toolbar toolbar;
    @BindView(R.id.at_shake_screen_rb_left)
    RadioButton rbLeft;
    @BindView(R.id.at_shake_screen_rb_right)
    RadioButton rbRight;
    @BindView(R.id.at_shake_screen_rg)
    RadioGroup mRadioGroup;
    @BindView(R.id.at_shake_screen_rl)
    RelativeLayout mRelativeLayout;

    private SensorManager sensorManager;
    /**
     * System brightness on the 0 to 255 scale, read in onResume and reapplied to the window in
     * onPause.
     */
    private int originalBrightness;
    /**
     * Created on the main thread when the activity is constructed, so blinkTask runs on the UI
     * thread and may touch views directly.
     */
    Handler handler = new Handler();
    /**
     * Tracks which colour is showing so each blinkTask run flips it; it starts false, so the first
     * run shows black.
     */
    private boolean blackBackground;
    /**
     * Reschedules itself: each run swaps the colours and posts itself again 200 ms later, so
     * flashing continues until removeCallbacks is called. A flip every 200 ms gives one full
     * black-and-white cycle every 400 ms.
     */
    Runnable blinkTask = new Runnable() {
        @Override
        public void run() {
            if (blackBackground) {
                mRelativeLayout.setBackground(ContextCompat.getDrawable(ShakeScreenActivity.this, R.color.white));
                tvPageTitle.setTextColor(ContextCompat.getColor(ShakeScreenActivity.this, R.color.black));
                ivPic.setBackgroundResource(R.mipmap.icon_shake_screen_black);
                blackBackground = false;
            } else {
                mRelativeLayout.setBackground(ContextCompat.getDrawable(ShakeScreenActivity.this, R.color.black));
                tvPageTitle.setTextColor(ContextCompat.getColor(ShakeScreenActivity.this, R.color.white));
                ivPic.setBackgroundResource(R.mipmap.icon_shake_screen_white);
                blackBackground = true;
            }
            handler.postDelayed(blinkTask, 200);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_shake_screen);
        setSupportActionBar(toolbar);
        ButterKnife.bind(this);

        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        rbLeft.setText("自动模式");
        rbRight.setText("手动模式");

        String pageTitle = getIntent().getStringExtra("page_title");
        tvPageTitle.setText(pageTitle);

        // Checking the left button stops the sensor and starts the timer; checking the right one
        // calls registerSensor, which starts the sensor and removes the timer, so only one source
        // is active at a time.
        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, @IdRes int checkedId) {
                switch (checkedId) {
                    case R.id.at_shake_screen_rb_left:
                        sensorManager.unregisterListener(ShakeScreenActivity.this);
                        handler.postDelayed(blinkTask, 200);
                        break;
                    case R.id.at_shake_screen_rb_right:
                        registerSensor();
                        break;
                }
            }
        });
    }

    /**
     * 手动模式
     */
    private void registerSensor() {
        // A device without a gravity sensor gets no listener. The timer is removed either way, so
        // the screen keeps the colour it last showed.
        Sensor gravitySensor = sensorManager.getDefaultSensor(Sensor.TYPE_GRAVITY);
        if (gravitySensor != null) {
            sensorManager.registerListener(this, gravitySensor, SensorManager.SENSOR_DELAY_NORMAL);
        }
        handler.removeCallbacks(blinkTask);
    }

    @OnClick(R.id.at_shake_screen_rl)
    void clickScreen() {
        toggleViewVisibility(toolbar);
        toggleViewVisibility(mRadioGroup);
    }

    @OnClick(R.id.at_shake_screen_iv_back)
    void clickBack() {
        finish();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // 先获取系统亮度保存
        try {
            // If the setting is missing, the exception skips the brightness change and
            // originalBrightness keeps its earlier value, which is 0 on the first resume.
            originalBrightness = Settings.System.getInt(getContentResolver(),
                    Settings.System.SCREEN_BRIGHTNESS);
            // 将屏幕亮度设置为最亮
            setScreenBrightness(255);
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }

        // setChecked(true) can fire the checked listener, which posts blinkTask. Removing
        // callbacks right after leaves exactly one pending run.
        rbLeft.setChecked(true);
        handler.removeCallbacks(blinkTask);
        handler.postDelayed(blinkTask, 200);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // 恢复系统原来的亮度
        setScreenBrightness(originalBrightness);
        // Sensor callbacks stop while the page is hidden, and onResume returns to timed mode
        // instead of registering the sensor again.
        sensorManager.unregisterListener(this);
        handler.removeCallbacks(blinkTask);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeCallbacks(blinkTask);
    }

    @Override
    public void onSensorChanged(SensorEvent sensorEvent) {
        // values[0] is gravity along the device's x axis. A positive value gives a white
        // background with a black title; zero or negative gives black. For example, 3.2 gives
        // white, and -0.5 or 0 gives black.
        float gravityX = sensorEvent.values[0];
        if (gravityX > 0) {
            mRelativeLayout.setBackground(ContextCompat.getDrawable(this, R.color.white));
            tvPageTitle.setTextColor(ContextCompat.getColor(this, R.color.black));
            ivPic.setBackgroundResource(R.mipmap.icon_shake_screen_black);
        } else {
            mRelativeLayout.setBackground(ContextCompat.getDrawable(this, R.color.black));
            tvPageTitle.setTextColor(ContextCompat.getColor(this, R.color.white));
            ivPic.setBackgroundResource(R.mipmap.icon_shake_screen_white);
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int i) {
    }

    private void setScreenBrightness(float screenBrightness) {
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // The window field takes 0.0 to 1.0, so the 0 to 255 value is scaled: 255 gives 1.0 and
        // 128 gives about 0.5.
        layoutParams.screenBrightness = screenBrightness / 255f;
        window.setAttributes(layoutParams);
    }

    private void toggleViewVisibility(View view) {
        // Hiding sets GONE right after starting the fade-out. Showing sets VISIBLE first so the
        // fade-in can be drawn. Both fades last 400 ms.
        if (view.getVisibility() == View.VISIBLE) {
            Animation animation = new AlphaAnimation(1, 0);
            animation.setDuration(400);
            view.startAnimation(animation);
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);
            Animation animation = new AlphaAnimation(0, 1);
            animation.setDuration(400);
            view.startAnimation(animation);
        }
    }
}
