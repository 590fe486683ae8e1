/*
 * Hosts HotMvChannelAdapter in a bare RecyclerView inside a plain AppCompatActivity, fed with two
 * covers that Gson parses from the same JSON field names the server uses. Tapping the second row
 * must start CoverMvListActivity and leave a sticky CoverMvIntentListEvent whose parameters carry
 * type 10 and position 1. tearDown removes all sticky events so this one cannot reach another
 * test.
 */
package com.prisano.biz.ui.adapter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.prisano.biz.bean.cover.CoverMvBean;
import com.prisano.biz.bean.event.CoverMvIntentListEvent;
import com.prisano.biz.ui.activity.CoverMvListActivity;
import com.prisano.business.R;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HotMvChannelAdapterTest {
    @After
    public void tearDown() {
        EventBus.getDefault().removeAllStickyEvents();
    }

    @Test
    public void tappedMvOpensTheMvListAtItsPosition() {
        List<CoverMvBean> mvs = new Gson().fromJson("[{\"cover_recording_id\":\"1\",\"user_info\":{\"nickname\":\"Ann\"}},"
                + "{\"cover_recording_id\":\"2\",\"user_info\":{\"nickname\":\"Bo\"}}]", new TypeToken<List<CoverMvBean>>() { }.getType());
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(new HotMvChannelAdapter(mvs));
        activity.setContentView(list);
        // Idling the main looper lets the RecyclerView lay out after setContentView, so the holder
        // for position 1 exists when it is looked up.
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView.ViewHolder second = list.findViewHolderForAdapterPosition(1);
        // Each row's nickname comes from the item's nested user_info, so the second row must show
        // the second record's name.
        assertEquals("Bo", ((android.widget.TextView) second.itemView.findViewById(R.id.tv_nick)).getText().toString());
        second.itemView.performClick();

        assertEquals(CoverMvListActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        CoverMvIntentListEvent event = EventBus.getDefault().getStickyEvent(CoverMvIntentListEvent.class);
        assertEquals(10, event.getMvParamBean().getCoverMvType());
        assertEquals(1, event.getMvParamBean().getCurrentPos());
    }
}
