// Stand-in for RongCloud IMKit fragment.ConversationFragment: lists the conversation's local messages and sends typed text.
package io.rong.imkit.fragment;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.List;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

public class ConversationFragment extends Fragment {
    private Uri uri;
    private LinearLayout list;

    public void setUri(Uri uri) {
        this.uri = uri;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        ScrollView scroll = new ScrollView(inflater.getContext());
        list = new LinearLayout(inflater.getContext());
        list.setOrientation(LinearLayout.VERTICAL);
        scroll.addView(list);
        root.addView(scroll, new LinearLayout.LayoutParams(-1, 0, 1f));
        LinearLayout bar = new LinearLayout(inflater.getContext());
        final EditText input = new EditText(inflater.getContext());
        Button send = new Button(inflater.getContext());
        send.setText("发送");
        bar.addView(input, new LinearLayout.LayoutParams(0, -2, 1f));
        bar.addView(send);
        root.addView(bar);
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = input.getText().toString();
                if (text.isEmpty() || targetId() == null) return;
                // Only text can be sent, and the message only lands in the local RongIMClient list
                // with no server reached, unlike IMKit, whose input bar also offers voice, images
                // and plugins.
                RongIM.getInstance().sendMessage(Message.obtain(targetId(), type(), TextMessage.obtain(text)), null, null, null);
                input.setText("");
                refresh();
            }
        });
        refresh();
        return root;
    }

    public boolean onBackPressed() {
        return false;
    }

    public boolean isLocationSharing() {
        return false;
    }

    public void showQuitLocationSharingDialog(Activity activity) {
    }

    private String targetId() {
        return uri == null ? null : uri.getQueryParameter("targetId");
    }

    private Conversation.ConversationType type() {
        String seg = uri == null ? null : uri.getLastPathSegment();
        for (Conversation.ConversationType t : Conversation.ConversationType.values()) {
            if (t.getName().equals(seg)) return t;
        }
        return Conversation.ConversationType.PRIVATE;
    }

    private void refresh() {
        if (targetId() == null) return;
        RongIMClient.getInstance().getLatestMessages(type(), targetId(), 100, new RongIMClient.ResultCallback<List<Message>>() {
            @Override
            public void onSuccess(List<Message> messages) {
                if (list == null || getContext() == null) return;
                list.removeAllViews();
                for (Message m : messages) {
                    TextView tv = new TextView(getContext());
                    byte[] data = m.getContent() == null ? null : m.getContent().encode();
                    // Each row shows the bytes from MessageContent.encode() as a plain string,
                    // rather than the per-type message views IMKit renders.
                    tv.setText(data == null ? "" : new String(data));
                    list.addView(tv);
                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
            }
        });
    }
}
