/*
 * Displays the photo browse layout and nothing else; unlike PictureBrowseActivity, it reads no
 * extras and returns no result.
 */
package com.gallelia.xt.view.activity.mine.mymusic;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.gallelia.xt.R;

/**
 * 照片浏览
 */

public class MyPhotoBrowseActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_photo_browse);
    }
}
