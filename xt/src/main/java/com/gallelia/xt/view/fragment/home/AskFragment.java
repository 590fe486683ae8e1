package com.gallelia.xt.view.fragment.home;

import android.os.Bundle;

/** The questions tab of a service or project detail: the task's comments, as YueScrollObservableTowFragment lists them. */
public class AskFragment extends YueScrollObservableTowFragment {

    public static AskFragment newInstance(String taskId) {
        AskFragment fragment = new AskFragment();
        Bundle bundle = new Bundle();
        bundle.putString("taskId", taskId);
        fragment.setArguments(bundle);
        return fragment;
    }
}
