package com.gallelia.xt.view.fragment.other;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.gallelia.xt.callback.XTDataBean;
import com.gallelia.xt.callback.XTResponse;
import com.gallelia.xt.entity.StarRecommend;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;

/**
 * Search results among musicians for a keyword: the hot musician list of SearchMusicianAllFragment,
 * asked of the search (load more, a row opens the musician's home page, its more icon the actions).
 */
public class SearchGeneralFragment extends SearchMusicianAllFragment {

    private String keyword;

    public static SearchGeneralFragment newInstance(String keyword) {
        SearchGeneralFragment fragment = new SearchGeneralFragment();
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
    protected PostRequest<XTResponse<XTDataBean<StarRecommend>>> request() {
        return OkGo.<XTResponse<XTDataBean<StarRecommend>>>post("https://center.service.example/app3.0.0/app/appHomePage/indexSearch.do")
                .params("typeEnum", "musician")
                .params("keyword", keyword);
    }
}
