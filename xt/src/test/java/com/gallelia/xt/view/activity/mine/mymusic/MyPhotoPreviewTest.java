/*
 * Checks MyImagePreviewActivity's delete button page by page, then reads the stub server's photo
 * store to see what was removed. A second test only checks that MyPhotoBrowseActivity opens
 * without finishing. Three ImageInfo entries are passed in with the second one current. Each tap
 * on at_image_tv_left deletes the photo shown, and once the last remaining page is deleted the
 * activity finishes.
 */
package com.gallelia.xt.view.activity.mine.mymusic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.gallelia.xt.R;
import com.gallelia.xt.view.activity.home.StubServerRule;
import com.gallelia.xt.widget.ninegridview.ImageInfo;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.URL;
import java.util.ArrayList;
import java.util.Scanner;

@RunWith(RobolectricTestRunner.class)
public class MyPhotoPreviewTest {
    @Rule
    public StubServerRule server = new StubServerRule(
            "\"/ixtApp3.0.0/app/photo/deleteAlbumPhoto.do\":{\"op\":\"delete\",\"collection\":\"photos\"},"
                    + "\"/photos\":{\"op\":\"list\",\"collection\":\"photos\",\"shape\":\"array\"}",
            "photos", "[{\"id\":\"p1\"},{\"id\":\"p2\"},{\"id\":\"p3\"}]");

    @Test
    public void previewDeletesTheShownPhotoAndClosesAfterTheLastPage() throws Exception {
        ArrayList<ImageInfo> images = new ArrayList<>();
        for (String id : new String[]{"p1", "p2", "p3"}) {
            ImageInfo info = new ImageInfo();
            info.setImageId(id);
            info.setBigImageUrl("http://127.0.0.1/" + id + ".jpg");
            images.add(info);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyImagePreviewActivity.class)
                .putExtra("IMAGE_INFO", images).putExtra("CURRENT_ITEM", 1);
        MyImagePreviewActivity activity = Robolectric.buildActivity(MyImagePreviewActivity.class, intent).setup().get();
        TextView label = activity.findViewById(R.id.at_image_tv_pager);
        assertEquals("2/3", label.getText().toString());

        StubServerRule.tap(activity.findViewById(R.id.at_image_tv_left));
        // Deleting p2 from 2/3 leaves p1 and p3. The pager stays on the second position, so the
        // label reads 2/2.
        StubServerRule.await(() -> label.getText().toString().equals("2/2"));
        assertEquals("2/2", label.getText().toString());
        assertFalse(activity.isFinishing());

        StubServerRule.tap(activity.findViewById(R.id.at_image_tv_left));
        StubServerRule.await(activity::isFinishing);
        assertTrue(activity.isFinishing());
        // The app.server system property holds the stub server's base URL. The \A delimiter makes
        // Scanner return the whole response body as one token.
        String left = new Scanner(new URL(System.getProperty("app.server") + "/photos").openStream(), "UTF-8").useDelimiter("\\A").next();
        // Only p1 should remain: the first tap removed p2, and the second tap removed p3, which
        // was then shown at the second position.
        assertTrue(left, left.contains("p1") && !left.contains("p2") && !left.contains("p3"));
    }

    @Test
    public void photoBrowseOpens() {
        assertFalse(Robolectric.buildActivity(MyPhotoBrowseActivity.class).setup().get().isFinishing());
    }
}
