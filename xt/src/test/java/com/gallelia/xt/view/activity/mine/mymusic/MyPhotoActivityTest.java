/*
 * Follows a photo from the MyPhotoActivity album into PictureBrowseActivity, deletes it there, and
 * checks that the album drops it when the browser's result comes back. The stub seeds three photos
 * for u1 and one for u2, so the album lists three rows. Tapping the third row opens the browser on
 * 3/3. After the delete is confirmed and the label reads 2/2, the back press produces a result
 * that is handed to the album by hand.
 */
package com.gallelia.xt.view.activity.mine.mymusic;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gallelia.xt.R;
import com.gallelia.xt.util.SPUtils;
import com.gallelia.xt.view.activity.home.StubServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MyPhotoActivityTest {
    @Rule
    public StubServerRule server = new StubServerRule(
            "\"/app3.0.0/app/photo/getPhotosByCustomerId.do\":{\"op\":\"list\",\"parts\":{\"photoList\":\"photos\"},\"where\":{\"customerId\":\"$customerId\"}},"
                    + "\"/app3.0.0/app/photo/deleteAlbumPhoto.do\":{\"op\":\"delete\",\"collection\":\"photos\",\"field\":\"fileId\"}",
            "photos", "[{\"fileId\":\"p1\",\"customerId\":\"u1\"},{\"fileId\":\"p2\",\"customerId\":\"u1\"},"
                    + "{\"fileId\":\"p3\",\"customerId\":\"u1\"},{\"fileId\":\"p9\",\"customerId\":\"u2\"}]");

    @Test
    public void aPhotoDeletedWhileBrowsingLeavesTheAlbum() throws Exception {
        SPUtils.put(RuntimeEnvironment.getApplication(), "userId", "u1");
        MyPhotoActivity album = Robolectric.buildActivity(MyPhotoActivity.class).setup().get();
        final RecyclerView list = album.findViewById(R.id.base_list_rl);
        StubServerRule.await(() -> list.getChildCount() > 0);
        assertEquals(3, list.getChildCount());

        // Row index 2 is the third of three rows, so the browser opens on 3/3.
        StubServerRule.tapRow(list, 2);
        Intent browseIntent = shadowOf(album).getNextStartedActivity();
        final PictureBrowseActivity browse = Robolectric.buildActivity(PictureBrowseActivity.class, browseIntent).setup().get();
        final TextView label = browse.findViewById(R.id.browse_num);
        assertEquals("3/3", label.getText().toString());

        StubServerRule.tap(browse.findViewById(R.id.delete_image));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // After the confirmed delete, the label drops to 2/2 only once the server's reply has been
        // handled, so the test waits for it.
        StubServerRule.await(() -> label.getText().toString().equals("2/2"));
        assertEquals("2/2", label.getText().toString());

        browse.onBackPressed();
        // Robolectric does not pass a finished activity's result back to its caller, so the result
        // code and intent recorded on the browser are delivered to the album manually.
        shadowOf(album).receiveResult(browseIntent, shadowOf(browse).getResultCode(), shadowOf(browse).getResultIntent());
        assertEquals(2, ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size());
    }
}
