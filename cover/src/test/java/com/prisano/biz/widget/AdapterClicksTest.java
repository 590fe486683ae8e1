/*
 * Robolectric tests for two adapters, each bound into a bare RecyclerView that fills a fresh
 * activity. HotTopicMvAdapter is checked to start the MV list screen and hand it the whole topic
 * plus the tapped position through a sticky EventBus event. CoverCommentAdapter is checked to
 * render a reply as a prefix, a name and the content, with only the name clickable. Both the
 * sticky event and the cached user live in process-wide singletons, so tearDown clears them after
 * each test.
 */
package com.prisano.biz.widget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.prisano.biz.bean.PersonalBean;
import com.prisano.biz.bean.comment.CommentItemBean;
import com.prisano.biz.bean.cover.CoverMvBean;
import com.prisano.biz.bean.event.CoverMvIntentListEvent;
import com.prisano.biz.common.UserCache;
import com.prisano.biz.ui.activity.CoverMvListActivity;
import com.prisano.biz.ui.activity.PersonalHomeActivity;
import com.prisano.biz.ui.adapter.CoverCommentAdapter;
import com.prisano.biz.ui.adapter.HotTopicMvAdapter;
import com.prisano.business.R;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

// HotTopicAdapter (MainFindFragment, MoreTopicFragment) nests HotTopicMvAdapter; CommentDialogFragment lists CoverCommentAdapter.
@RunWith(RobolectricTestRunner.class)
public class AdapterClicksTest {
    private AppCompatActivity activity;
    private RecyclerView list;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // The list is set as the content view so that idling the main looper lays it out and binds
        // its rows.
        list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        activity.setContentView(list);
    }

    @After
    public void tearDown() {
        // EventBus.getDefault() and UserCache are shared across tests. Without this cleanup, a
        // sticky event or cached user from one test would still be there in the next.
        EventBus.getDefault().removeAllStickyEvents();
        UserCache.getInstance().getUserMap().clear();
    }

    @Test
    public void topicMvTapOpensTheMvListWithTheWholeTopic() {
        // The anonymous TypeToken subclass keeps the generic List<CoverMvBean> type, which Gson
        // needs to build bean elements.
        List<CoverMvBean> mvs = new Gson().fromJson("[{\"cover_recording_id\":\"1\",\"user_info\":{\"nickname\":\"Ann\"}},"
                + "{\"cover_recording_id\":\"2\",\"user_info\":{\"nickname\":\"Bo\"}}]", new TypeToken<List<CoverMvBean>>() { }.getType());
        list.setAdapter(new HotTopicMvAdapter(mvs));
        // Idling runs the pending layout pass; before it, no view holder exists for any position.
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView.ViewHolder second = list.findViewHolderForAdapterPosition(1);
        assertEquals("Bo", ((TextView) second.itemView.findViewById(R.id.tv_nick)).getText().toString());
        second.itemView.performClick();
        assertEquals(CoverMvListActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        CoverMvIntentListEvent event = EventBus.getDefault().getStickyEvent(CoverMvIntentListEvent.class);
        // Tapping position 1 ("Bo") gives currentPos 1. A list size of 2 shows that every MV in
        // the topic is passed, not only the tapped one.
        assertEquals(1, event.getMvParamBean().getCurrentPos());
        assertEquals(2, event.getMvParamBean().getParcelList().size());
    }

    @Test
    public void replyNameOpensThatUsersHome() {
        // The reply JSON carries only ids, so the replied-to name "Ann" must come from UserCache,
        // keyed by reply_user_id "9".
        UserCache.getInstance().getUserMap().put("9", new Gson().fromJson("{\"user_id\":\"9\",\"nickname\":\"Ann\"}", PersonalBean.class));
        CommentItemBean reply = new Gson().fromJson("{\"user_id\":\"8\",\"reply_user_id\":\"9\"}", CommentItemBean.class);
        reply.setContent("agreed");
        reply.setItemType(20);
        CoverCommentAdapter adapter = new CoverCommentAdapter(new java.util.ArrayList<>(java.util.Collections.singletonList(reply)));
        list.setAdapter(adapter);
        shadowOf(Looper.getMainLooper()).idle();

        TextView content = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_content_comment);
        assertEquals("回复Ann：agreed", content.getText().toString());
        Spanned text = (Spanned) content.getText();
        // Exactly one ClickableSpan is expected, and it must cover only the name, not the prefix
        // or the content.
        ClickableSpan[] spans = text.getSpans(0, text.length(), ClickableSpan.class);
        assertEquals(1, spans.length);
        assertEquals("Ann", text.subSequence(text.getSpanStart(spans[0]), text.getSpanEnd(spans[0])).toString());
        // Calling onClick on the span directly acts as a tap on the name.
        spans[0].onClick(content);
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertEquals(PersonalHomeActivity.class.getName(), home.getComponent().getClassName());
        // The profile opened is that of reply_user_id "9", not that of the commenter "8".
        assertEquals("9", home.getStringExtra("key_user_id"));
    }
}
