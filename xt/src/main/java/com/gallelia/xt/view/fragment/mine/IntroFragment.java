/*
 * Shows one user's profile remark and honours text in two text views. loadProfile posts homeId as
 * hotManId; it runs once from initView and again on event 205. Only onSuccess is handled, so a
 * failed request leaves the text as it was.
 */
package com.gallelia.xt.view.fragment.mine;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gallelia.xt.R;
import com.gallelia.xt.base.BaseFragment;
import com.gallelia.xt.callback.JsonCallback;
import com.gallelia.xt.callback.XTResponse;
import com.gallelia.xt.entity.HomePageProfile;
import com.gallelia.xt.music.filemanager.EventMessage;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

/**
 * 主页-简介：该用户的个人简介和荣誉
 */
public class IntroFragment extends BaseFragment {

    /**
     * Both views are set only when a response carries a non-null profile; otherwise they keep
     * their current text.
     */
    private TextView tvRemark, tvHonor;

    private String homeId;

    /**
     * initView reads homeId without a null check, so the fragment must be built here.
     */
    public static IntroFragment newInstance(String homeId) {
        IntroFragment fragment = new IntroFragment();
        Bundle bundle = new Bundle();
        bundle.putString("homeId", homeId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fm_home_intro, container, false);
    }

    @Override
    protected void initView() {
        tvRemark = rootView.findViewById(R.id.fm_home_intro_tv_remark);
        tvHonor = rootView.findViewById(R.id.fm_home_intro_tv_honor);
        homeId = getArguments().getString("homeId");
        // HomePageActivity's own pull-to-refresh reloads this tab (event 205).
        refreshLayout.setEnabled(false);
        // Called after the text views are found, because the success callback writes to them.
        loadProfile();
    }

    private void loadProfile() {
        OkGo.<XTResponse<HomePageProfile>>post("https://center.musicapp.example/api3.0.0/app/hotManHomePage/getHotManProfile.do")
                .tag(this)
                .params("hotManId", homeId)
                .execute(new JsonCallback<XTResponse<HomePageProfile>>(context) {
                    @Override
                    public void onSuccess(Response<XTResponse<HomePageProfile>> response) {
                        HomePageProfile profile = response.body().data;
                        // A null payload leaves the previous text in place.
                        if (profile != null) {
                            tvRemark.setText(profile.getRemark());
                            tvHonor.setText(profile.getHonorRemark());
                        }
                    }
                });
    }

    @Override
    protected boolean needEventBus() {
        return true;
    }

    @Override
    protected void onEvent(EventMessage event) {
        // HomePageActivity posts 205 when this tab is pulled to refresh.
        if (event.getCode() == 205) {
            loadProfile();
        }
    }
}
