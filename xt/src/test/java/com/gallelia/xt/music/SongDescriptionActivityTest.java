/*
 * Builds an AlbumInfo from JSON, passes it to the description screen in the intent under
 * albumInfo, and checks that its name, uploader name and remark appear in the screen's three text
 * views.
 */
package com.gallelia.xt.music;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.gallelia.xt.R;
import com.google.gson.Gson;
import com.gallelia.xt.entity.AlbumInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SongDescriptionActivityTest {

    @Test
    public void showsTheAlbumItIsGiven() {
        // Gson fills fields straight from the JSON keys, so only name, uploaderName and remark are
        // set and every other field keeps its default.
        AlbumInfo album = new Gson().fromJson("{\"name\":\"Album A\",\"uploaderName\":\"Ann\",\"remark\":\"Songs of the sea\"}", AlbumInfo.class);
        // The activity reads the album back under the same albumInfo key.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SongDescriptionActivity.class).putExtra("albumInfo", album);
        SongDescriptionActivity activity = Robolectric.buildActivity(SongDescriptionActivity.class, intent).setup().get();

        assertEquals("Album A", ((TextView) activity.findViewById(R.id.song_desc_title)).getText().toString());
        assertEquals("Ann", ((TextView) activity.findViewById(R.id.song_desc_name)).getText().toString());
        assertEquals("Songs of the sea", ((TextView) activity.findViewById(R.id.song_desc_content)).getText().toString());
    }
}
