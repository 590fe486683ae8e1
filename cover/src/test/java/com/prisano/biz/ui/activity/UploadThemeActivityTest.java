/*
 * Walks UploadThemeActivity from an empty form to a submitted theme, against a stub server that
 * records added themes and lists them back under /check/themes. Submitting with no song is refused
 * with a toast. The pick button opens the music picker, and the picked song arrives through a
 * posted CoverSelectMusicEvent rather than an activity result. After the lyrics text is filled in,
 * a second submit sends the request and brings up an AlertDialog, whose positive button finishes
 * the activity.
 */
package com.prisano.biz.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.gallelia.stubserver.StubServer;
import com.prisano.biz.bean.cover.CoverMusicBean;
import com.prisano.biz.bean.event.CoverSelectMusicEvent;
import com.prisano.biz.ui.fragment.FragmentTestServer;
import com.prisano.business.R;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class UploadThemeActivityTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private StubServer server;

    @After
    public void tearDown() {
        shadowOf(Looper.getMainLooper()).idle();
        FragmentTestServer.stop(server);
    }

    @Test
    public void aPickedSongNamesTheThemeAndSubmittingSendsItForReview() throws Exception {
        server = FragmentTestServer.start(tmp.newFolder(),
                "\"/api/cover_music/addCoverTheme\":{\"op\":\"add\",\"collection\":\"themes\"},\"/check/themes\":{\"op\":\"list\",\"collection\":\"themes\"}",
                "themes", "[]");
        FragmentTestServer.rearmClicks();
        // CoverSearchFragment's upload button starts it without extras.
        UploadThemeActivity activity = Robolectric.buildActivity(UploadThemeActivity.class).setup().get();
        TextView submit = activity.findViewById(R.id.base_toolbar_tv_right);
        assertEquals("提交", submit.getText().toString());
        // No song has been picked yet, so this submit must stop at the toast.
        submit.performClick();
        assertEquals("请选择音乐", ShadowToast.getTextOfLatestToast());

        activity.findViewById(R.id.btn_care).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivity();
        assertEquals(CoverSelectMusicActivity.class.getName(), pick.getComponent().getClassName());
        // The picker is opened with type 1, the same number the posted event carries below.
        assertEquals(1, pick.getIntExtra("type", 0));
        CoverMusicBean song = new CoverMusicBean();
        song.setCoverMusicName("My.Song.mp3");
        // What CoverSelectMusicActivity's local list posts when a file is picked.
        EventBus.getDefault().post(new CoverSelectMusicEvent(1, song));
        assertEquals("My.Song.mp3", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        // The title keeps the picked file name, while the editable name drops what follows the
        // last dot: "My.Song.mp3" becomes "My.Song", and the earlier dot stays.
        assertEquals("My.Song", ((EditText) activity.findViewById(R.id.et_text)).getText().toString());

        ((EditText) activity.findViewById(R.id.et_content_advice)).setText("la la");
        submit.performClick();
        FragmentTestServer.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        String sent = FragmentTestServer.get(server, "/check/themes");
        // The recorded request must carry the edited name, not the file name, together with the
        // lyrics text.
        assertTrue(sent, sent.contains("\"cover_music_name\":\"My.Song\"") && sent.contains("\"lyrics_text\":\"la la\""));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs the dialog's click handling on the main looper before the finishing state is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }
}
