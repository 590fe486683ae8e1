package com.gallelia.xt.view.fragment.home;

import android.os.Bundle;

/** The order records tab of a service or project detail: the task's people, as YueScrollObservableThreeFragment lists them. */
public class RecordFragment extends YueScrollObservableThreeFragment {

    /** The host chats with the person picked in the list. */
    public interface OnChatRequestListener extends OnSignUpSelectedListener {
        void onChatRequest(String customerUserId, String userName);

        @Override
        default void onSignUpChosen(String customerId, String nickname) {
            onChatRequest(customerId, nickname);
        }
    }

    public static RecordFragment newInstance(String taskId) {
        RecordFragment fragment = new RecordFragment();
        Bundle bundle = new Bundle();
        bundle.putString("taskId", taskId);
        fragment.setArguments(bundle);
        return fragment;
    }
}
