/*
 * Search results among works, built on MainHomeRecommendFragment by overriding its request and its
 * row type. The request posts typeEnum "works" with the keyword taken from the arguments.
 */
package com.gallelia.xt.view.fragment.other;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.gallelia.xt.callback.XTDataBean;
import com.gallelia.xt.callback.XTResponse;
import com.gallelia.xt.entity.MusicWorkBean;
import com.gallelia.xt.music.MusicInfo;
import com.gallelia.xt.view.fragment.find.MainHomeRecommendFragment;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;

/**
 * Search results among works for a keyword. Rows open as on the hot-works pages, each by its own
 * work type.
 */
public class OtherSearchFragment extends MainHomeRecommendFragment {

    /**
     * Null when the fragment has no arguments, and it is then sent as the keyword parameter.
     */
    private String keyword;

    public static OtherSearchFragment newInstance(String keyword) {
        OtherSearchFragment fragment = new OtherSearchFragment();
        Bundle bundle = new Bundle();
        bundle.putString("keyword", keyword);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            keyword = getArguments().getString("keyword");
        }
    }

    @Override
    protected PostRequest<XTResponse<XTDataBean<MusicWorkBean>>> request() {
        // Only the search type and keyword are set here; everything else about the request is left
        // to the caller that receives this PostRequest.
        return OkGo.<XTResponse<XTDataBean<MusicWorkBean>>>post("https://center.service.example/app3.0.0/app/appHomePage/indexSearch.do")
                .params("typeEnum", "works")
                .params("keyword", keyword);
    }

    @Override
    protected String rowType(MusicInfo m) {
        // The type comes from each MusicInfo itself, so rows in one result list can carry
        // different work types.
        return m.getWorkType();
    }
}
