/*
 * Runs four publishing-flow fragments and two dialogs, each alone in a bare AppCompatActivity, and
 * drives them through their views. They cover the picture row, the effect cards, the voice and
 * accompaniment tuning page, the label picker and the vertical volume slider. setUp rearms
 * ButterKnife clicks and builds a fresh activity for every test, and tearDown destroys it, so no
 * fragment state carries over between tests. The helpers show a fragment in the content view,
 * bring a tile into a laid-out list, build LocalMedia items and write constant-sample PCM files
 * for the tuning test to mix.
 */
package com.prisano.biz.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.card.MaterialCardView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.prisano.biz.bean.cover.CoverLabelBean;
import com.prisano.biz.bean.cover.CoverMusicBean;
import com.prisano.biz.ui.activity.CoverMvPublishActivity;
import com.prisano.biz.ui.fragment.dialog.CoverMvPublishLabelDialogFragment;
import com.prisano.biz.ui.fragment.dialog.CoverRecordVerticalDialogFragment;
import com.prisano.business.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

// CoverMvPublishActivity / CoverRecordActivity host these; here each runs alone in a plain activity.
@RunWith(RobolectricTestRunner.class)
public class CoverMvPublishFragmentsTest {
    /**
     * Holds the PCM input files for each test and is removed afterwards.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private ActivityController<AppCompatActivity> controller;
    private AppCompatActivity activity;

    @Before
    public void setUp() throws Exception {
        // If the debounce left over from an earlier test swallowed a click, the performClick calls
        // below would do nothing.
        FragmentTestServer.rearmClicks();
        controller = Robolectric.buildActivity(AppCompatActivity.class).setup();
        activity = controller.get();
    }

    @After
    public void tearDown() {
        controller.destroy();
    }

    private RecyclerView show(androidx.fragment.app.Fragment fragment) {
        // commitNow attaches the fragment and builds its view synchronously, so the lookup on the
        // next line finds the list.
        activity.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commitNow();
        return fragment.getView().findViewById(R.id.layout_list_view_rv);
    }

    // Each tile is as wide as the row, so the list is scrolled to the tile first.
    private static View tile(RecyclerView list, int position) {
        // Scrolling only records the target position. The measure and layout pass that follows
        // binds the holders around it, so the holder lookup does not return null.
        list.scrollToPosition(position);
        list.measure(0, 0);
        list.layout(0, 0, 480, 400);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static LocalMedia pic(String path) {
        LocalMedia m = new LocalMedia();
        m.setPath(path);
        // A compressed path is also set, derived from the path itself, so /a.jpg gets /a.jpg.c.
        m.setCompressPath(path + ".c");
        return m;
    }

    @Test
    public void pickedPicturesFillTheRowAndTheCloseIconRemovesOne() throws Exception {
        CoverMvPublishPicFragment fragment = new CoverMvPublishPicFragment();
        RecyclerView list = show(fragment);
        // Before any picture is picked, the row holds a single tile, and clicking it opens the
        // picker.
        assertEquals(1, list.getAdapter().getItemCount());
        tile(list, 0).performClick();
        // The started activity is checked only by its package prefix, which belongs to the picture
        // selection library.
        assertTrue(shadowOf(activity).getNextStartedActivity().getComponent().getClassName().startsWith("com.luck.picture"));

        // The picked list is handed back as the result for request code 188 with result code -1
        // (Activity.RESULT_OK), packed into an Intent by the picker library's own helper.
        fragment.onActivityResult(188, -1, PictureSelector.putIntentResult(new ArrayList<>(Arrays.asList(pic("/a.jpg"), pic("/b.jpg")))));
        // Two pictures plus the picker tile make three items, and the third tile shows the count
        // text （2/8）.
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("（2/8）", ((TextView) tile(list, 2).findViewById(R.id.tv_num)).getText().toString());

        // Closing the first tile removes /a.jpg. The adapter data holds pictures only, so it is
        // left with /b.jpg alone.
        tile(list, 0).findViewById(R.id.iv_close).performClick();
        List<?> left = ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
        assertEquals(1, left.size());
        assertEquals("/b.jpg", ((LocalMedia) left.get(0)).getPath());
    }

    @Test
    public void effectsListThreeCardsWithTheFirstHighlighted() {
        RecyclerView list = show(new CoverMvPublishEffectFragment());
        assertEquals(3, list.getAdapter().getItemCount());
        MaterialCardView first = tile(list, 0).findViewById(R.id.mcv_cover_pk);
        // The highlighted card is recognised by a corner radius above zero, while the second
        // card's radius is exactly 0.
        assertTrue(first.getRadius() > 0);
        MaterialCardView second = tile(list, 1).findViewById(R.id.mcv_cover_pk);
        assertEquals(0f, second.getRadius(), 0f);
    }

    /**
     * Writes 4000 bytes, which are 2000 little-endian 16-bit samples that all equal sample. For
     * 1000, each pair is 0xE8 followed by 0x03.
     */
    private static File pcm(File f, short sample) throws Exception {
        byte[] b = new byte[4000];
        for (int i = 0; i < b.length; i += 2) {
            b[i] = (byte) sample;
            b[i + 1] = (byte) (sample >> 8);
        }
        Files.write(f.toPath(), b);
        return f;
    }

    @Test
    public void tuningMixesVoiceAndAccompanimentAtTheChosenVolumesAndOpensPublish() throws Exception {
        // The accompaniment samples are 1000 and the voice samples are 2000, so the mixed output
        // shows the weight applied to each.
        File decode = pcm(tmp.newFile("bgm.pcm"), (short) 1000);
        File record = pcm(tmp.newFile("voice.pcm"), (short) 2000);
        CoverMusicBean music = new CoverMusicBean();
        music.setCoverMusicName("Moon");
        music.setLyricsText("[00:01.00]la");
        music.setDecodePath(decode.getPath());
        music.setRecordPath(record.getPath());
        CoverMvPublishTuningFragment fragment = CoverMvPublishTuningFragment.newInstance(music);
        show(fragment);
        View root = fragment.getView();
        assertEquals("Moon", ((TextView) root.findViewById(R.id.tv_title)).getText().toString());
        // The page opens with the voice at 100 and the accompaniment at 40.
        assertEquals(100, ((SeekBar) root.findViewById(R.id.seek_bar_man)).getProgress());
        assertEquals(40, ((SeekBar) root.findViewById(R.id.seek_bar_accompany)).getProgress());

        ((SeekBar) root.findViewById(R.id.seek_bar_accompany)).setProgress(50);
        ((SeekBar) root.findViewById(R.id.seek_bar_man)).setProgress(25);
        // Commit writes the mix, starts the publish screen and finishes the activity. Waiting on
        // isFinishing gives the mix time to complete before the output is read.
        root.findViewById(R.id.btn_commit).performClick();
        FragmentTestServer.waitFor(activity::isFinishing);

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(CoverMvPublishActivity.class.getName(), next.getComponent().getClassName());
        CoverMusicBean sent = next.getParcelableExtra("key_parcelable_bean");
        byte[] mixed = Files.readAllBytes(new File(sent.getMusicUrl()).toPath());
        // The first output sample, read back as little-endian, must be 1000. That matches
        // 2000×25/100 + 1000×50/100 = 500 + 500.
        assertEquals(1000, (short) ((mixed[0] & 0xFF) | (mixed[1] << 8)));
        // Both input PCM files are deleted once the mix has been written.
        assertFalse(decode.exists());
        assertFalse(record.exists());
    }

    @Test
    public void labelDialogMarksTheCurrentLabelAndReportsTheTappedOne() throws Exception {
        // Three labels are parsed from JSON the way a server reply would be, with a TypeToken for
        // the generic list type.
        List<CoverLabelBean> labels = new Gson().fromJson("[{\"tag_id\":\"1\",\"tag_name\":\"Pop\"},{\"tag_id\":\"2\",\"tag_name\":\"Jazz\"},{\"tag_id\":\"3\",\"tag_name\":\"Folk\"}]",
                new TypeToken<List<CoverLabelBean>>() {}.getType());
        // Label "2" is the current one, so the second row, Jazz, is the one marked.
        CoverMvPublishLabelDialogFragment dialog = CoverMvPublishLabelDialogFragment.newInstance("2", labels);
        List<CoverLabelBean> picked = new ArrayList<>();
        dialog.setOnLabelSelectListener(picked::add);
        dialog.show(activity.getSupportFragmentManager(), "label");
        FragmentTestServer.waitFor(() -> dialog.getView() != null);
        RecyclerView list = dialog.getView().findViewById(R.id.layout_list_view_rv);
        list.measure(0, 0);
        list.layout(0, 0, 480, 2000);
        assertEquals("Jazz", ((TextView) list.findViewHolderForAdapterPosition(1).itemView).getText().toString());
        // The current label's row differs from the others only by its background.
        assertNotEquals(list.findViewHolderForAdapterPosition(0).itemView.getBackground(), list.findViewHolderForAdapterPosition(1).itemView.getBackground());

        // Tapping the third row, Folk, reports that label to the listener and dismisses the
        // dialog, and the wait on isAdded covers the dismissal.
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        FragmentTestServer.waitFor(() -> !dialog.isAdded());
        assertEquals("3", picked.get(0).getTagId());
        assertFalse(dialog.isAdded());
    }

    @Test
    public void recordVolumeDialogStartsAtTheGivenValueAndForwardsDrags() throws Exception {
        // The dialog starts its slider at the value given here, 5.
        CoverRecordVerticalDialogFragment dialog = CoverRecordVerticalDialogFragment.newInstance(5);
        List<Integer> progress = new ArrayList<>();
        boolean[] dismissed = {false};
        dialog.show(activity.getSupportFragmentManager(), "tuning");
        // The listener is set right after show but before the view is waited for, so the later
        // drag and dismiss still reach it.
        dialog.setTuningListener(new CoverRecordVerticalDialogFragment.TuningListener() {
            public void onProgress(int p) { progress.add(p); }
            public void onDismiss() { dismissed[0] = true; }
        });
        FragmentTestServer.waitFor(() -> dialog.getView() != null);
        SeekBar bar = dialog.getView().findViewById(R.id.seek_bar_cover);
        assertEquals(5, bar.getProgress());
        // The seek bar is given a 40 by 400 size so that touch coordinates fall on its track. The
        // press lands at y=300 and the drag moves to y=100.
        bar.layout(0, 0, 40, 400);
        bar.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 20, 300, 0));
        bar.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_MOVE, 20, 100, 0));
        // The drag must produce exactly one progress report, 75, in the recorded list.
        assertEquals(Arrays.asList(75), progress);
        // Dismissing the dialog must reach the listener's onDismiss, which the wait below
        // observes.
        dialog.dismiss();
        FragmentTestServer.waitFor(() -> dismissed[0]);
        assertTrue(dismissed[0]);
    }
}
