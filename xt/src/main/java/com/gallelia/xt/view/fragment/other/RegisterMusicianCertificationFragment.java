/*
 * Collects a musician's or company's certification choices (ability labels plus either style
 * labels or one industry category), submits them, then refreshes the stored profile. initViews
 * reads the type and status arguments, sets up the company or musician layout and calls onRefresh,
 * which loads the label lists for the chosen musicianType. Tapping a label toggles its isSeleted
 * flag within a per-list cap, and the agreement checkbox gates the submit button.
 * submitCertification checks and posts the selected ids, then loadUserInfo fetches the profile,
 * and onUserInfoLoaded caches it, posts an event and either moves the host activity to its
 * real-name tab or closes it.
 */
package com.gallelia.xt.view.fragment.other;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.gallelia.xt.R;
import com.gallelia.xt.base.LazyLoadFragment;
import com.gallelia.xt.cache.UserCache;
import com.gallelia.xt.callback.JsonCallback;
import com.gallelia.xt.callback.XTResponse;
import com.gallelia.xt.entity.AbilityLabel;
import com.gallelia.xt.entity.MusicianLabelData;
import com.gallelia.xt.entity.login.UserBean;
import com.gallelia.xt.music.filemanager.EventMessage;
import com.gallelia.xt.util.AlertDialogUtils;
import com.gallelia.xt.util.SPUtils;
import com.gallelia.xt.util.SpannableBuilderUtils;
import com.gallelia.xt.util.ToastUtil;
import com.gallelia.xt.view.activity.mine.publish.PublishCooperSelActivity;
import com.gallelia.xt.view.activity.other.login.RegisterCertificationActivity;
import com.gallelia.xt.view.adapter.label.LabelAdapter;
import com.gallelia.xt.widget.GridSpacingItemDecoration;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

public class RegisterMusicianCertificationFragment extends LazyLoadFragment {
    @BindView(R.id.fm_register_musician_ability_rv)
    RecyclerView mAbilityRecyclerView;
    @BindView(R.id.fm_register_musician_style)
    TextView tvStyle;
    @BindView(R.id.fm_register_musician_style_rv)
    RecyclerView mStyleRecyclerView;
    @BindView(R.id.fm_register_musician_type)
    TextView tvType;
    @BindView(R.id.fm_register_musician_check)
    CheckBox mCheckBox;
    @BindView(R.id.fm_register_musician_tv_argument)
    TextView tvArgument;
    @BindView(R.id.fm_register_musician_btn)
    Button btnNext;
    /**
     * Argument value 520 selects company mode. Any other value, including the default 0 when no
     * arguments are passed, selects musician mode.
     */
    private int type = 0;
    //认证状态：0 或 400 时提交后切换到下一个 Tab，其余情况直接关闭页面
    private int status;
    //认证类型："musician" 或 "company"
    private String musicianType;
    /**
     * styleAdapter stays null in company mode, and loadLabels uses that null to decide between
     * filling the style grid and picking the preselected industry.
     */
    private LabelAdapter abilityAdapter, styleAdapter;
    /**
     * Id of the chosen industry in company mode. It comes from the server's preselected style
     * label or from the picker result, and is sent as styleId on submit.
     */
    private String selectedTypeId;

    public static RegisterMusicianCertificationFragment newInstance(Bundle bundle) {
        RegisterMusicianCertificationFragment fragment = new RegisterMusicianCertificationFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fm_register_musician_certification, container, false);
        return view;
    }

    @Override
    protected void initViews() {
        // Pull-to-refresh is disabled, so the labels are loaded by calling onRefresh directly
        // further down.
        refreshLayout.setEnabled(false);
        Bundle bundle = getArguments();
        if (bundle != null) {
            type = bundle.getInt("type");
            status = bundle.getInt("status");
        }
        // musicianType must be set before onRefresh runs, because loadLabels sends it as the
        // request type. Company mode swaps the style grid for a tappable industry field.
        if (type == 520) { //企业
            tvStyle.setText("行业类别：");
            tvType.setHint("点击选择行业类别");
            tvType.setVisibility(View.VISIBLE);
            mStyleRecyclerView.setVisibility(View.GONE);
            musicianType = "company";
        } else {
            mStyleRecyclerView.setVisibility(View.VISIBLE);
            mStyleRecyclerView.setLayoutManager(new GridLayoutManager(activity, 4));
            styleAdapter = new LabelAdapter(activity, null);
            mStyleRecyclerView.setAdapter(styleAdapter);
            mStyleRecyclerView.addItemDecoration(new GridSpacingItemDecoration(4, 10, true));
            setupStyleClickListener();
            musicianType = "musician";
        }
        mAbilityRecyclerView.setLayoutManager(new GridLayoutManager(activity, 4));
        abilityAdapter = new LabelAdapter(activity, null);
        mAbilityRecyclerView.setAdapter(abilityAdapter);
        mAbilityRecyclerView.addItemDecoration(new GridSpacingItemDecoration(4, 10, true));
        // Both adapters must exist before this call, since the label response writes into
        // abilityAdapter and, in musician mode, into styleAdapter.
        onRefresh();
        tvArgument.setText(SpannableBuilderUtils.create(activity)
                .append("我已阅读", R.dimen.sp_14, R.color.font_black_light)
                .append("《示例注册协议》", R.dimen.sp_14, R.color.fm_regist_agreement)
                .build());
        setupAbilityClickListener();
        setupCheckBoxListener();
    }

    @Override
    public void onRefresh() {
        loadLabels();
    }

    private void setupCheckBoxListener() {
        mCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The submit button is enabled only while the agreement box is checked, and its
                // text colour and background follow that state.
                if (isChecked) {
                    btnNext.setEnabled(true);
                    btnNext.setTextColor(ContextCompat.getColor(activity, R.color.white));
                    btnNext.setBackground(ContextCompat.getDrawable(activity, R.drawable.btn_login_seletot));
                } else {
                    btnNext.setEnabled(false);
                    btnNext.setTextColor(ContextCompat.getColor(activity, R.color.btn_false_bg_text));
                    btnNext.setBackground(ContextCompat.getDrawable(activity, R.drawable.shape_btn_reg_false));
                }
            }
        });
    }

    private void loadLabels() {
        PostRequest<XTResponse<MusicianLabelData>> postRequest = OkGo.<XTResponse<MusicianLabelData>>post("https://center.musicapp.example/app3.0.0/app/customer/getMusicRealLabel.do")
                .params("type", musicianType);
        postRequest.execute(new JsonCallback<XTResponse<MusicianLabelData>>(activity) {
            @Override
            public void onSuccess(Response<XTResponse<MusicianLabelData>> response) {
                // With null data nothing changes. In company mode the style list is not displayed;
                // the first style label flagged isSeleted == 1 becomes the default industry, and
                // the return stops the loop at that first match. If no label is flagged,
                // selectedTypeId and tvType keep their current values.
                MusicianLabelData data = response.body().data;
                if (data != null) {
                    List<AbilityLabel> abilityLabels = data.getAbilityEnum();
                    abilityAdapter.setNewData(abilityLabels);
                    if (styleAdapter == null) {
                        List<AbilityLabel> styleLabels = data.getStyleEnum();
                        for (AbilityLabel label : styleLabels) {
                            if (label.getIsSeleted() == 1) {
                                selectedTypeId = label.getId();
                                tvType.setText(label.getValue());
                                return;
                            }
                        }
                    } else {
                        List<AbilityLabel> styleLabels = data.getStyleEnum();
                        styleAdapter.setNewData(styleLabels);
                    }
                }
            }

            @Override
            public void onFinish() {
                // Runs after both success and failure, so any refresh spinner always stops.
                refreshLayout.setRefreshing(false);
            }
        });
    }

    //音乐能力标签的点击事件
    private void setupAbilityClickListener() {
        mAbilityRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping a selected label deselects it. An unselected label is selected only
                // while fewer than 5 are already selected, so with 5 chosen a sixth tap shows the
                // dialog and changes nothing. The count is read from the adapter on every tap.
                AbilityLabel abilityLabel = abilityAdapter.getData().get(position);
                if (abilityLabel.getIsSeleted() == 1) {
                    abilityLabel.setIsSeleted(0);
                    abilityAdapter.notifyDataSetChanged();
                } else {
                    //判断已经选择了多少个
                    int selectCount = abilityAdapter.getSelectedLabels().size();  //已选择个数
                    if (selectCount < 5) {
                        abilityLabel.setIsSeleted(1);
                        abilityAdapter.notifyDataSetChanged();
                    } else {
                        AlertDialogUtils.showSingleButtonDialog(activity, "音乐能力标签最多只能选择5个", null);
                    }
                }
            }
        });
    }

    //音乐风格标签的点击事件
    private void setupStyleClickListener() {
        mStyleRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Same toggle as the ability grid, but capped at 3. With 2 selected, a tap makes
                // 3, and any further tap on an unselected label only shows the dialog.
                AbilityLabel styleLabel = styleAdapter.getData().get(position);
                if (styleLabel.getIsSeleted() == 1) {
                    styleLabel.setIsSeleted(0);
                    styleAdapter.notifyDataSetChanged();
                } else {
                    //判断已经选择了多少个
                    int selectCount = styleAdapter.getSelectedLabels().size();  //已选择个数
                    if (selectCount < 3) {
                        styleLabel.setIsSeleted(1);
                        styleAdapter.notifyDataSetChanged();
                    } else {
                        AlertDialogUtils.showSingleButtonDialog(activity, "音乐风格标签最多只能选择3个", null);
                    }
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result with code 68 is treated as the industry picker's answer: its display text
        // goes into tvType and its id into selectedTypeId.
        if (resultCode == 68) {
            String type_result = data.getStringExtra("type_result");
            tvType.setText(type_result);
            selectedTypeId = data.getStringExtra("taskTypeId");
        }
    }

    @OnClick({R.id.fm_register_musician_type, R.id.fm_register_musician_tv_argument, R.id.fm_register_musician_btn})
    void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.fm_register_musician_type:
                // Opens the industry picker, whose answer comes back through onActivityResult.
                Intent i = new Intent(activity, PublishCooperSelActivity.class);
                i.putExtra("publish_key", "reg_musician_industry");
                startActivityForResult(i, 100);
                break;
            case R.id.fm_register_musician_tv_argument:
                ToastUtil.showToast("同意协议");
                break;
            case R.id.fm_register_musician_btn:
                submitCertification();
                break;
        }
    }

    private void submitCertification() {
        // An empty id string stops the submit with a prompt. Otherwise the last character is
        // dropped before sending, so for example "12,15," becomes "12,15".
        String abilityIds = abilityAdapter.getSelectedIdsString();
        if (TextUtils.isEmpty(abilityIds)) {
            ToastUtil.showToast("请选择音乐能力标签");
            return;
        } else {
            abilityIds = abilityIds.substring(0, abilityIds.length() - 1);
        }
        String styleIds;
        // Company mode checks the visible industry text rather than selectedTypeId, then sends
        // selectedTypeId as styleId. Musician mode requires at least one style label and trims the
        // last character the same way as the ability ids.
        if (type == 520) {
            if (TextUtils.isEmpty(tvType.getText().toString())) {
                ToastUtil.showToast("请选择行业类别");
                return;
            }
            styleIds = selectedTypeId;
        } else {
            styleIds = styleAdapter.getSelectedIdsString();
            if (TextUtils.isEmpty(styleIds)) {
                ToastUtil.showToast("请选择音乐风格标签");
                return;
            } else {
                styleIds = styleIds.substring(0, styleIds.length() - 1);
            }
        }
        // Stays visible until onError, or until the profile reload after a successful submit ends.
        showLoading();
        PostRequest<XTResponse<String>> postRequest = OkGo.<XTResponse<String>>post("https://center.musicapp.example/app3.0.0/app/customer/musicReal.do")
                .params("type", musicianType)
                .params("abilityId", abilityIds)
                .params("styleId", styleIds);
        postRequest.execute(new JsonCallback<XTResponse<String>>(activity) {
            @Override
            public void onSuccess(Response<XTResponse<String>> response) {
                // The loading indicator stays up here, because the submit flow finishes only when
                // loadUserInfo's request ends.
                ToastUtil.showToast("提交认证成功");
                loadUserInfo();
            }

            @Override
            public void onError(Response<XTResponse<String>> response) {
                // JsonCallback's own error handling runs first, then the indicator shown before
                // submitting is hidden.
                super.onError(response);
                dismissLoading();
            }
        });
    }

    /**
     * 重新获取个人信息
     */
    public void  loadUserInfo() {
        PostRequest<XTResponse<UserBean>> postRequest = OkGo.<XTResponse<UserBean>>post("https://center.musicapp.example/app3.0.0/app/customer/accessPersonalInsideInformation");
        postRequest.execute(new JsonCallback<XTResponse<UserBean>>(activity) {
            @Override
            public void onSuccess(Response<XTResponse<UserBean>> response) {
                // A non-null profile is handed to onUserInfoLoaded, which finishes the submit
                // flow.
                UserBean param = response.body().data;
                if (param != null) {
                    onUserInfoLoaded(param);
                }
            }

            @Override
            public void onError(Response<XTResponse<UserBean>> response) {
                super.onError(response);
                dismissLoading();
            }
        });
    }

    /**
     * Hides the loading indicator, caches the profile and stores its userId, then posts
     * EventMessage 99 before navigating, so the event goes out even when the activity is about to
     * finish.
     */
    private void onUserInfoLoaded(UserBean userBean) {
        dismissLoading();
        UserCache.save(userBean);
        SPUtils.put("userId", userBean.getUserId());
        EventBus.getDefault().post(new EventMessage<>(99));
        // Status 0 or 400 moves on to the host's real-name tab; the host must be a
        // RegisterCertificationActivity for the cast to succeed. Any other status closes the
        // activity.
        if (status == 0 || status == 400) {
            ((RegisterCertificationActivity) activity).showRealNameTab();
        } else {
            activity.finish();
        }
    }
}
