/*
 * Checks the cover tab. A ViewPager gets one page per channel from the index reply, and each page
 * lists that channel's songs. A row tap opens CoverMvDetailsActivity with that song, and the cover
 * button sends a guest to LoginActivity. setUp clears the session token so the test runs as a
 * guest. It also writes a 720 by 960 PNG into the seed folder for the first song's picture and
 * seeds the index and music collections. The music route filters songs by cover_channel_id.
 */
package com.prisano.biz.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.PixelFormat;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gallelia.stubserver.StubServer;
import com.prisano.biz.bean.cover.CoverMusicBean;
import com.prisano.biz.common.UserSession;
import com.prisano.biz.ui.activity.CoverMvDetailsActivity;
import com.prisano.biz.ui.activity.LoginActivity;
import com.prisano.business.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class MainCoverFragmentTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        FragmentTestServer.rearmClicks();
        // With no token the test runs as a guest, which is why the cover button click at the end
        // leads to LoginActivity.
        UserSession.getInstance().clearToken();
        File seed = tmp.newFolder("seed");
        new File(seed, "files/img").mkdirs();
        // A blank in-memory image, 720 wide and 960 tall, is written out as PNG so the first
        // song's row has a real picture to load.
        ImageIO.write(new BufferedImage(720, 960, BufferedImage.TYPE_INT_RGB), "png", new File(seed, "files/img/moon.png"));
        server = FragmentTestServer.start(seed,
                "\"/api/cover_music/index\":{\"op\":\"one\",\"collection\":\"coverIndex\"},"
                        + "\"/api/cover_music/geMusicList\":{\"op\":\"list\",\"collection\":\"music\",\"where\":{\"cover_channel_id\":\"$cover_channel_id\"}}",
                "coverIndex", "[{\"ads_list\":[{\"image_url\":\"http://127.0.0.1/ad.png\",\"jump_url\":\"https://m.example/contest\"}],"
                        + "\"cover_channel_list\":[{\"cover_channel_id\":\"1\",\"cover_channel_name\":\"Pop\"},{\"cover_channel_id\":\"2\",\"cover_channel_name\":\"Folk\"}]}]",
                "music", "[{\"cover_music_id\":\"11\",\"cover_music_name\":\"Moon\",\"cover_channel_id\":\"1\",\"image_url\":\"{server}/img/moon.png\"},"
                        + "{\"cover_music_id\":\"12\",\"cover_music_name\":\"Sun\",\"cover_channel_id\":\"1\"},"
                        + "{\"cover_music_id\":\"21\",\"cover_music_name\":\"River\",\"cover_channel_id\":\"2\"}]");
    }

    @After
    public void tearDown() {
        FragmentTestServer.stop(server);
    }

    @Test
    public void channelTabsListTheirSongsAndASongOpensItsCoversOrAsksAGuestToLogIn() throws Exception {
        // MainActivity shows it as its cover tab.
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        MainCoverFragment fragment = new MainCoverFragment();
        activity.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commitNow();
        ViewPager pager = activity.findViewById(R.id.vp);
        // Laid over the publish page, it covers it and takes the taps on it.
        View page = (View) pager.getParent();
        // Opacity is read through the background drawable's getOpacity, so a translucent
        // background would fail the check.
        assertTrue(page.isClickable() && page.getBackground().getOpacity() == PixelFormat.OPAQUE);
        FragmentTestServer.waitFor(() -> pager.getAdapter() != null);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals("Folk", pager.getAdapter().getPageTitle(1).toString());

        // ViewPager adds its page fragments while it measures and lays out, so this exact 480 by
        // 800 pass must come before the child fragment list is read.
        pager.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        pager.layout(0, 0, 480, 800);
        // The first child fragment is taken as the Pop page, channel id 1.
        CoverSearchFragment pop = (CoverSearchFragment) fragment.getChildFragmentManager().getFragments().get(0);
        RecyclerView songs = pop.getView().findViewById(R.id.layout_list_view_rv);
        BaseQuickAdapter<CoverMusicBean, ?> adapter = (BaseQuickAdapter<CoverMusicBean, ?>) songs.getAdapter();
        FragmentTestServer.waitFor(() -> adapter.getData().size() > 0);
        // Channel 1 has Moon and Sun, so River, which belongs to channel 2, is filtered out.
        assertEquals(2, adapter.getData().size());
        assertEquals("Moon", adapter.getData().get(0).getCoverMusicName());

        songs.measure(0, 0);
        songs.layout(0, 0, 480, 800);
        // A song row with its picture fits the screen, the song's name included.
        View row = songs.findViewHolderForAdapterPosition(0).itemView;
        // DrawableImageViewTarget reads the Glide request stored on the image view. The wait
        // therefore ends once the picture load completes and the row has its final height.
        FragmentTestServer.waitFor(() -> new DrawableImageViewTarget(row.findViewById(R.id.iv_pic_cover_list)).getRequest().isComplete());
        assertTrue(row.getHeight() < activity.getResources().getDisplayMetrics().heightPixels);
        // Row 1 is Sun, so the details screen must receive cover_music_id 12.
        songs.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent details = shadowOf(activity).getNextStartedActivity();
        assertEquals(CoverMvDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("12", ((CoverMusicBean) details.getParcelableExtra("key_parcelable_bean")).getCoverMusicId());

        // The cover button in row 0 is a separate click target from the row itself, and for a
        // guest it starts LoginActivity.
        songs.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btn_cover_list).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
