/*
 * Drives a recorded take through both publish screens under Robolectric. The first screen is
 * opened with the take as an extra, refuses to publish until it has a picture and a mood text, and
 * then starts the second screen with both as extras. The second screen is built from that captured
 * intent, and a channel is picked from a list served by FragmentTestServer. Publishing finishes
 * both screens and opens the MV list, and the stored mv collection is read back to check what was
 * uploaded. The animation scale and the shared CoverMvPlayer are set and reset around each test so
 * the main looper can reach idle.
 */
package com.prisano.biz.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.gallelia.stubserver.StubServer;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.prisano.biz.bean.cover.CoverMusicBean;
import com.prisano.biz.common.player.CoverMvPlayer;
import com.prisano.biz.util.ClickUtils;
import com.prisano.biz.ui.fragment.PublishChannelFragment;
import com.prisano.biz.ui.fragment.dialog.InputDialogFragment;
import com.prisano.biz.ui.fragment.FragmentTestServer;
import com.prisano.business.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.util.ArrayList;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class CoverMvPublishActivityTest {
    /**
     * Each test gets a fresh directory. It is handed to the server, and the take and picture files
     * are created in it, so their full paths differ on every run.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    /**
     * Assigned inside the test rather than in setUp, so it stays null if the test fails before
     * starting it; tearDown passes whatever it holds to FragmentTestServer.stop.
     */
    private StubServer server;

    @Before
    public void setUp() {
        // The picture banner's slideshow never ends; with animations off an idle main looper can settle.
        ReflectionHelpers.callStaticMethod(ValueAnimator.class, "setDurationScale", ClassParameter.from(float.class, 0f));
    }

    @After
    public void tearDown() {
        // ValueAnimator's duration scale is static, so it is put back to 1 here rather than left
        // at 0 for whatever runs next.
        ReflectionHelpers.callStaticMethod(ValueAnimator.class, "setDurationScale", ClassParameter.from(float.class, 1f));
        // CoverMvPlayer is reached through getInstance and outlives the activity, so it is stopped
        // here. The idle then runs any work still queued on the main looper before the server goes
        // away.
        CoverMvPlayer.getInstance().stop();
        shadowOf(Looper.getMainLooper()).idle();
        FragmentTestServer.stop(server);
    }

    /**
     * Clicks the view with this id, then drains the main looper so the toasts, dialogs and started
     * activities that follow the click are in place before the next assertion.
     */
    private static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aRecordedCoverNeedsAPictureAndAMoodThenPublishesInTheChosenChannel() throws Exception {
        // Three routes: the channel list reads the channels collection, addCoverRecording adds to
        // mv with cover_recording_id as the new record's id field, and /check/mv lists mv so the
        // test can read back the stored upload. channels holds one channel, id 4 named Live, and
        // mv starts empty.
        server = FragmentTestServer.start(tmp.newFolder(),
                "\"/api/Mv/getMvChannelList\":{\"op\":\"list\",\"collection\":\"channels\"},"
                        + "\"/api/cover_music/addCoverRecording\":{\"op\":\"add\",\"collection\":\"mv\",\"field\":\"cover_recording_id\"},"
                        + "\"/check/mv\":{\"op\":\"list\",\"collection\":\"mv\"}",
                "channels", "[{\"mv_channel_id\":4,\"mv_channel_name\":\"Live\"}]", "mv", "[]");
        FragmentTestServer.rearmClicks();
        // Every data source gets an empty MediaInfo, so ShadowMediaPlayer accepts the take's local
        // path when the screen prepares it.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        CoverMusicBean take = new CoverMusicBean();
        take.setCoverMusicId("12");
        take.setCoverMusicName("Sun");
        take.setCoverType(1);
        // Sort 42 comes back later as the upload's recording_time.
        take.setSort(42);
        // A real empty file in the temp folder; the final check looks for its name, take.aac, in
        // the upload.
        take.setMusicUrl(tmp.newFile("take.aac").getPath());
        // CoverMvPublishTuningFragment sends the mixed take under this key.
        CoverMvPublishActivity activity = Robolectric.buildActivity(CoverMvPublishActivity.class,
                new Intent().putExtra("key_parcelable_bean", take)).setup().get();
        assertEquals("金曲翻唱", ((TextView) activity.findViewById(R.id.tv_label_mv)).getText().toString());
        // Publishing with neither a picture nor a mood is refused with a toast.
        tap(activity, R.id.btn_publish_mv);
        assertEquals("请选择图片", ShadowToast.getTextOfLatestToast());

        // Opens the picture chooser. Its result is then handed straight to page 1 of the vp pager,
        // with request code 188, result code -1 (Activity.RESULT_OK) and PictureSelector's own
        // result intent holding one LocalMedia.
        tap(activity, R.id.iv_pic);
        LocalMedia pic = new LocalMedia();
        pic.setCompressPath(tmp.newFile("a.jpg").getPath());
        ViewPager pages = activity.findViewById(R.id.vp);
        ((FragmentStatePagerAdapter) pages.getAdapter()).getItem(1)
                .onActivityResult(188, -1, PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(pic))));
        // With a picture but no mood, the refusal toast changes.
        tap(activity, R.id.btn_publish_mv);
        assertEquals("请填写分享心情", ShadowToast.getTextOfLatestToast());

        // Tapping the content line opens an InputDialogFragment. find also looks one level down,
        // into child fragment managers.
        tap(activity, R.id.tv_content_mv);
        InputDialogFragment input = (InputDialogFragment) find(activity, InputDialogFragment.class);
        ((EditText) input.getView().findViewById(R.id.et_text)).setText("Happy");
        // Send hands the typed text back to the screen, and the idle lets it arrive before publish
        // is tapped again.
        input.getView().findViewById(R.id.tv_send).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        tap(activity, R.id.btn_publish_mv);
        // getNextStartedActivity removes the intent it returns, so a later call sees the next
        // start, not this one.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(CoverMvPublishNextActivity.class.getName(), next.getComponent().getClassName());
        // The picture travels as its compress path under cover, and the mood travels under
        // content.
        assertEquals(pic.getCompressPath(), next.getStringExtra("cover"));
        assertEquals("Happy", next.getStringExtra("content"));

        // The second screen is built directly from the captured intent, so it receives the same
        // extras.
        CoverMvPublishNextActivity publish = Robolectric.buildActivity(CoverMvPublishNextActivity.class, next).setup().get();
        assertEquals("Happy", ((TextView) publish.findViewById(R.id.tv_content)).getText().toString());
        // Publish is disabled when the screen first appears.
        assertTrue(!publish.findViewById(R.id.tv_publish_mv).isEnabled());
        // ClickUtils drops a tap within 500 ms of the last one; Robolectric's clock starts near 0.
        ClickUtils.isFastDoubleClick();
        // Sleeping 600 ms on Robolectric's clock after that first call puts the channel tap more
        // than 500 ms later, so ClickUtils lets it through.
        SystemClock.sleep(600);
        tap(publish, R.id.tv_channel_select);
        // The channel picker is added over android.R.id.content. It is measured and laid out by
        // hand so that the RecyclerView inside it has a size and binds rows.
        View picker = publish.getSupportFragmentManager().findFragmentById(android.R.id.content).getView();
        picker.measure(0, 0);
        picker.layout(0, 0, 480, 800);
        Fragment channels = find(publish, PublishChannelFragment.class);
        RecyclerView list = channels.getView().findViewById(R.id.recycler);
        // Waits for the channel list to arrive before the list is laid out; without a loaded list,
        // position 0 would have no view holder to click.
        FragmentTestServer.waitFor(() -> list.getAdapter().getItemCount() > 0);
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The chosen channel's name is shown with a leading #.
        assertEquals("#Live", ((TextView) publish.findViewById(R.id.tv_channel_select)).getText().toString());

        tap(publish, R.id.tv_publish_mv);
        // Publishing goes out over the network, so the test waits until the screen starts
        // finishing before asserting.
        FragmentTestServer.waitFor(publish::isFinishing);
        assertTrue(publish.isFinishing());
        // The first screen is finishing too, so publishing closes both screens.
        assertTrue(activity.isFinishing());
        String sent = FragmentTestServer.get(server, "/check/mv");
        // The stored record carries channel id 4 and sort 42 as quoted strings. Only the take's
        // file name is matched, because its temp path changes on every run.
        assertTrue(sent, sent.contains("\"mood\":\"Happy\"") && sent.contains("\"mv_channel_id\":\"4\"")
                && sent.contains("\"recording_time\":\"42\"") && sent.contains("take.aac"));
        assertEquals(CoverMvListActivity.class.getName(), shadowOf(publish).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Returns the first fragment of the given type among the activity's fragments and their direct
     * children, or null if none matches. Grandchildren are not searched.
     */
    private static Fragment find(androidx.fragment.app.FragmentActivity activity, Class<?> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return f;
            for (Fragment c : f.getChildFragmentManager().getFragments()) {
                if (type.isInstance(c)) return c;
            }
        }
        return null;
    }
}
