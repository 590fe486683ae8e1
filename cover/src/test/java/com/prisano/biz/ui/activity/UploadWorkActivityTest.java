/*
 * Builds UploadWorkActivity with a name extra and checks the exact two texts it shows: a greeting
 * that puts the name inside a fixed phrase, and a fixed multi-line notice. No server is involved,
 * so both texts depend only on the intent and resources.
 */
package com.prisano.biz.ui.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.prisano.business.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UploadWorkActivityTest {
    @Test
    public void greetsTheMusicianByNameAndPointsToTheWebsite() {
        UploadWorkActivity activity = Robolectric.buildActivity(UploadWorkActivity.class, new Intent().putExtra("name", "Ann")).setup().get();
        assertEquals("音乐人Ann，您好", ((TextView) activity.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("APP作品上传功能暂时未开放，\n若有上传需求请移步官网——个人中心完成上传，\n上传后依然会在APP作品列表显示，\n不便之处，敬请原谅！",
                ((TextView) activity.findViewById(R.id.tv_content)).getText().toString());
    }
}
