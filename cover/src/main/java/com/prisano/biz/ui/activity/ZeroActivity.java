/*
 * Minimal activity that only inflates activity_zero in onCreate; it has no fields, listeners or
 * other lifecycle handling.
 */
package com.prisano.biz.ui.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.prisano.business.R;

public class ZeroActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zero);
    }
}
