/*
 * Robolectric tests for PlayView, one recommended-song card, bound at position 2 to the song
 * parsed from SONG. tapBackground taps the background image and returns the action of the service
 * the view started, so a tap's play or pause request can be read. post sends a PlayStateEvent for
 * the bound song on the default EventBus, as the player would when reporting its state. The tests
 * check the shown text, which play state a tap follows, rebinding to another song, and the
 * song-info and collect buttons.
 */
package com.prisano.biz.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.prisano.biz.bean.MainRecommendBean;
import com.prisano.biz.bean.event.musicplay.PlayStateEvent;
import com.prisano.biz.ui.activity.StoryDetailsActivity;
import com.prisano.biz.ui.fragment.FragmentTestServer;
import com.prisano.business.R;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

// MainNewRecommendAdapter shows one PlayView per recommended song.
@RunWith(RobolectricTestRunner.class)
public class PlayViewTest {
    /**
     * musi_collect_num 1500 is over 999, so the count label is expected to show "999+".
     */
    private static final String SONG = "{\"musi_id\":\"31\",\"musi_name\":\"Blue Hour\",\"musi_url\":\"u.mp3\",\"musi_collect_num\":1500,"
            + "\"bookmark\":{\"bookmark_title\":\"Rain\",\"user_info\":{\"nickname\":\"Ann\"}}}";
    private AppCompatActivity activity;
    private PlayView view;
    private MainRecommendBean.MusiListBean song;

    @Before
    public void setUp() throws Exception {
        FragmentTestServer.rearmClicks();
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        view = new PlayView(activity);
        activity.setContentView(view);
        song = new Gson().fromJson(SONG, MainRecommendBean.MusiListBean.class);
        view.bind(2, song);
    }

    private String tapBackground() throws Exception {
        // Re-arming before each tap stops click debouncing from swallowing the second and later
        // taps in a test.
        FragmentTestServer.rearmClicks();
        view.findViewById(R.id.iv_bg_recommend_item).performClick();
        return shadowOf(activity).getNextStartedService().getAction();
    }

    private void post(int playType, boolean playing) {
        PlayStateEvent event = new PlayStateEvent();
        event.setBean(song);
        event.setPlayType(playType);
        event.setPlaying(playing);
        EventBus.getDefault().post(event);
    }

    @Test
    public void cardShowsTheSongAndPlayTapsFollowItsOwnPlayState() throws Exception {
        assertEquals("#Blue Hour", ((TextView) view.findViewById(R.id.tv_title_recommend_item)).getText().toString());
        assertEquals("999+", ((TextView) view.findViewById(R.id.tv_collect_recommend_item)).getText().toString());
        assertEquals("作者：Ann", ((TextView) view.findViewById(R.id.tv_story_name_recommend_item)).getText().toString());
        assertEquals("com.prisano.biz.music.play", tapBackground());

        // A playing event with play type 1 leaves the tap as play. Type 2, the value the card was
        // bound with, switches it to pause.
        post(1, true);
        assertEquals("com.prisano.biz.music.play", tapBackground());
        post(2, true);
        // While this card's song plays, the play/pause overlay icon is hidden.
        assertEquals(View.GONE, view.findViewById(R.id.iv_play_pause_recommend_item).getVisibility());
        assertEquals("com.prisano.biz.music.pause", tapBackground());
    }

    @Test
    public void aCardReboundToAnotherSongDropsTheOldMedalAndATapPlaysTheNewSong() throws Exception {
        // The first binding has the same musi_id 31 plus one medal, and the post below marks that
        // song as playing.
        view.bind(2, new Gson().fromJson("{\"musi_id\":\"31\",\"bookmark\":{\"user_info\":{\"medal_list_arr\":[{\"medal_image\":\"m.png\"}]}}}",
                MainRecommendBean.MusiListBean.class));
        post(2, true);
        view.bind(2, new Gson().fromJson("{\"musi_id\":\"32\",\"musi_name\":\"Red Sky\"}", MainRecommendBean.MusiListBean.class));
        // Rebinding to song 32 must empty the medal container left from the old binding.
        assertEquals(0, ((ViewGroup) view.findViewById(R.id.ll_talent_story_recommend_item)).getChildCount());
        // The playing state belonged to song 31, so a tap on the card now showing 32 asks to play,
        // not to pause.
        assertEquals("com.prisano.biz.music.play", tapBackground());
    }

    @Test
    public void songInfoOpensTheStoriesAndCollectAsksToLogInFirst() throws Exception {
        view.findViewById(R.id.cl_bottom_recommend_item).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(StoryDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("31", next.getStringExtra("music_id"));
        assertEquals("u.mp3", next.getStringExtra("music_url"));

        FragmentTestServer.rearmClicks();
        view.findViewById(R.id.iv_collect_recommend_item).performClick();
        // No token is set in this class, so the collect tap starts an activity, and the bean's
        // is_collect stays 0.
        assertNotNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(0, song.getIs_collect());
    }
}
