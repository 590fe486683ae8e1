/*
 * Shows the user's profile (nickname, sex, introduction, signature, honors, ability and style
 * labels, head picture) and lets each item be edited. initView fills the rows from the UserCache
 * entry for userId, reading it on an io thread and delivering it on the main thread. Every
 * successful edit path ends in reloadUserInfo, which fetches from the server, redraws the rows and
 * replaces the cached entry. Text fields are edited in child activities started with request code
 * 1001, and a result code of 1002 triggers the reload. Label editing shows a bottom popup whose
 * tags are filled by loadLabels, and the shared isStyleMode flag decides which label kind the
 * popup, the request and the reply apply to.
 */
package com.gallelia.xt.view.activity.other.setting;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.allen.library.SuperTextView;
import com.gallelia.xt.R;
import com.gallelia.xt.config.ImagePicker;
import com.gallelia.xt.cache.UserCache;
import com.gallelia.xt.base.BaseActivity;
import com.gallelia.xt.callback.DialogJsonCallback;
import com.gallelia.xt.callback.JsonCallback;
import com.gallelia.xt.callback.XTResponse;
import com.gallelia.xt.entity.AbilityLabel;
import com.gallelia.xt.entity.UpLoadPicBean;
import com.gallelia.xt.entity.login.UserBean;
import com.gallelia.xt.util.GlideImgManager;
import com.gallelia.xt.util.ToastUtil;
import com.gallelia.xt.widget.ActionSheetBuilder;
import com.gallelia.xt.widget.ActionSheetListener;
import com.gallelia.xt.widget.flowlayout.FlowLayout;
import com.gallelia.xt.widget.flowlayout.TagAdapter;
import com.gallelia.xt.widget.flowlayout.TagFlowLayout;
import com.luck.picture.lib.model.PictureConfig;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.yalantis.ucrop.entity.LocalMedia;

import io.reactivex.functions.Consumer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/*
*
* 个人信息
* */
public class SetUserInfoActivity extends BaseActivity {

    @BindView(R.id.set_rl_my_name)
    SuperTextView tvName;

    @BindView(R.id.set_rl_my_sex)
    SuperTextView tvSex;

    @BindView(R.id.set_rl_my_introduc)
    SuperTextView tvIntroduc;

    @BindView(R.id.set_rl_my_signature)
    SuperTextView tvSignature;

    @BindView(R.id.set_rl_my_honor)
    SuperTextView tvHonor;

    @BindView(R.id.set_rl_ability)
    SuperTextView setTvAbility;

    @BindView(R.id.set_rl_style)
    SuperTextView setTvStyle;

    @BindView(R.id.set_rl_my_head)
    ImageView ivHead;

    /**
     * Base endpoint for the label choices; loadLabels appends a type query that selects either
     * ability or style labels.
     */
    String labelUrl = "https://center.app.example/ixtApp3.0.0/app/customer/getMusicianEnum.do";

    /**
     * Last values shown by showUserInfo. They are passed as starting text to the edit screens, and
     * the two label strings are checked when the popup is confirmed with nothing picked.
     */
    private String remark;
    private String nickName;
    private String honorRemark;
    private String signature;

    private String abilityEnum;
    private String styleEnum;

    /**
     * Set by setAbilityLabel or setStyleLabel before the popup opens. showLabelPopup, its confirm
     * button, updateLabels and loadLabels all read it, so it must be set first.
     */
    private boolean isStyleMode = false;
    /**
     * Non-null only while a label popup is showing; the confirm button dismisses and clears it.
     */
    private PopupWindow popupWindow;
    /**
     * Reply from loadLabels; selection positions reported by the tag layout index into this list.
     */
    private List<AbilityLabel> labelList;
    private TagFlowLayout tagFlowLayout;
    /**
     * Labels picked in the current popup, rebuilt from the full position set on every selection
     * change.
     */
    private List<AbilityLabel> selectedLabels = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_user_info);

    }

    @Override
    protected void initView() {
        setTitleRes(R.string.private_info);

        // Reads the cached user off the main thread. When the cache has no entry, only onComplete
        // fires and the rows keep their layout defaults.
        Observable.create(new ObservableOnSubscribe<UserBean>() {
            @Override
            public void subscribe(io.reactivex.ObservableEmitter<UserBean> emitter) throws Exception {
                UserBean cachedUser = UserCache.getUser(userId);
                if (cachedUser != null) {
                    emitter.onNext(cachedUser);
                }
                emitter.onComplete();
            }
        }).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer() {
                               @Override
                               public void accept(Object o) throws Exception {
                                   UserBean userBean = (UserBean) o;
                                   if (userBean != null) {
                                       showUserInfo(userBean);
                                   }

                               }
                           }
                        , new Consumer() {
                            @Override
                            public void accept(Object o) throws Exception {
                                ToastUtil.showToast("获取信息失败！");
                            }
                        }
                );
    }

    /**
     * Fetches fresh profile data. On a non-null reply it redraws the screen and swaps the cache
     * entry for userId, removing the old entry before saving the server's copy.
     */
    private void reloadUserInfo() {
        OkGo.<XTResponse<UserBean>>post("https://center.app.example/ixtApp3.0.0/app/customer/accessPersonalInsideInformation")
                .execute(new JsonCallback<XTResponse<UserBean>>(this) {
                    @Override
                    public void onSuccess(Response<XTResponse<UserBean>> response) {
                        UserBean userBean = response.body().data;

                        if (userBean != null) {
                            showUserInfo(userBean);
                            UserCache.removeUser(userId);
                            UserCache.saveUser(userBean);

                        }
                    }
                });
    }


    /**
     * Opens a one-item action sheet whose item launches the image picker. The chosen picture then
     * flows through selectCallback into uploadHeadPic.
     */
    @OnClick(R.id.set_fl_my_head)
    void setMyHead() {
        new ActionSheetBuilder(this)
                .addItem("选择图片", R.color.font_black_deep, new ActionSheetListener() {
                    @Override
                    public void onItemClick() {
                        openPicker();
                    }
                })
                .create()
                .show();

    }

    private void openPicker() {
        ImagePicker.pickImage(this, true, selectCallback);
    }

    /**
     * Copies the editable values into fields for later edit screens, then fills every row. Sex
     * code 0 shows the male label and any other value shows the female label, so 1 and 2 both give
     * the second.
     */
    private void showUserInfo(UserBean data) {
        nickName = data.getNickName();
        remark = data.getRemark();
        honorRemark = data.getHonorRemark();
        signature = data.getSignature();

        abilityEnum = data.getAbilityEnum();
        styleEnum = data.getStyleEnum();

        tvName.setRightString(nickName);
        String sex = "";
        if (data.getSex() == 0) {
            sex = "男";
        } else {
            sex = "女";
        }
        tvSex.setRightString(sex);
        tvIntroduc.setRightString(remark);
        tvSignature.setRightString(signature);
        tvHonor.setRightString(honorRemark);
        setTvAbility.setRightString(abilityEnum);
        setTvStyle.setRightString(styleEnum);

        GlideImgManager.loadCircleHead(this, data.getHeadPicUrl(), ivHead);
    }


    /**
     * Uses only the first picked item and uploads its compressed file; a null or empty list shows
     * a failure toast instead.
     */
    private PictureConfig.OnSelectResultCallback selectCallback = new PictureConfig.OnSelectResultCallback() {
        @Override
        public void onSelectSuccess(List<LocalMedia> resultList) {
            if ((resultList == null) || (resultList.size() <= 0)) {
                ToastUtil.showToast("获取图片失败！");
                return;
            }

            String compressPath = resultList.get(0).getCompressPath();
            uploadHeadPic(new File(compressPath));

        }
    };

    /**
     * Posts the file as form part ixtFile with the user id in the query, and does nothing when
     * userId is empty. On success it toasts the server message and reloads the profile so the new
     * head picture appears.
     */
    private void uploadHeadPic(File file) {
        if (!TextUtils.isEmpty(userId)) {
            OkGo.<XTResponse<UpLoadPicBean>>post("https://center.app.example/ixtUploadFile/baseStarFile/uploadFile?type=HeadPicFile" + "&id=" + userId)
                    .params("ixtFile", file)
                    .execute(new DialogJsonCallback<XTResponse<UpLoadPicBean>>(SetUserInfoActivity.this) {
                        @Override
                        public void onSuccess(Response<XTResponse<UpLoadPicBean>> response) {
                            ToastUtil.showToast(response.body().message);
                            reloadUserInfo();
                        }
                    });
        }

    }


    /**
     * Maps the tapped row to the type code the edit screen expects (0 introduction, 1 honor, 2
     * signature) and passes the current text so editing starts from it. The editor returns result
     * 1002 after saving, which onActivityResult turns into a reload.
     */
    @OnClick({R.id.set_rl_my_introduc, R.id.set_rl_my_signature, R.id.set_rl_my_honor})
    void setDescView(View v) {
        String content = "";
        int type = 0;
        switch (v.getId()) {
            case R.id.set_rl_my_introduc:
                type = 0;
                content = remark;
                break;
            case R.id.set_rl_my_honor:
                type = 1;
                content = honorRemark;
                break;
            case R.id.set_rl_my_signature:
                type = 2;
                content = signature;
                break;
        }

        Bundle b = new Bundle();
        b.putInt("fill_desc_type", type);
        b.putString("fill_desc_content", content);
        launchActivityForResult(SetUserInfoJianOrHonorActivity.class, 1001, b);
    }

    /**
     * Both rows open the same name-or-sex screen. Only the name row adds isName and the current
     * nickname, so the sex row starts it with no extras.
     */
    @OnClick({R.id.set_rl_my_name, R.id.set_rl_my_sex})
    void setInfo(View v) {
        Intent intent = null;
        switch (v.getId()) {
            case R.id.set_rl_my_name:
                intent = new Intent(this, SetUserInfoNameOrSexActivity.class);
                intent.putExtra("isName", true);
                intent.putExtra("name", nickName);
                break;
            case R.id.set_rl_my_sex:
                intent = new Intent(this, SetUserInfoNameOrSexActivity.class);
                break;
        }
        startActivityForResult(intent, 1001);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a 1002 result for request 1001 reloads; any other result, including a cancel,
        // leaves the screen as it is.
        if (requestCode == 1001 && resultCode == 1002) {
            reloadUserInfo();
        }
    }

    @OnClick(R.id.set_rl_ability)
    void setAbilityLabel() {
        // The mode is set before the popup is built because showLabelPopup and loadLabels both
        // read it. The popup appears empty and its tags arrive when the label request returns.
        isStyleMode = false;
        showLabelPopup(R.id.set_rl_ability);
        loadLabels();
    }

    @OnClick(R.id.set_rl_style)
    void setStyleLabel() {
        isStyleMode = true;
        showLabelPopup(R.id.set_rl_style);
        loadLabels();
    }


    /**
     * Builds the popup content, caps the selection count by mode (3 for style, 5 for ability),
     * shows it and wires the selection and confirm handlers.
     */
    private void showLabelPopup(int resId) {
        View parent = findViewById(resId);
        View contentView = View.inflate(this, R.layout.pop_selector_label, null);
        tagFlowLayout = contentView.findViewById(R.id.pop_tag_listview);

        TextView title = contentView.findViewById(R.id.pop_tv_title);
        if (isStyleMode) {
            title.setText("风格标签(最多选3个)");
            tagFlowLayout.setMaxSelectCount(3);
        } else {
            title.setText("能力标签(最多选5个)");
            tagFlowLayout.setMaxSelectCount(5);
        }

        Button btn = contentView.findViewById(R.id.btn_label);

        showLabelPopupWindow(parent, contentView);
        // Clears choices left from an earlier popup, since this list is a field shared across
        // openings.
        selectedLabels.clear();
        tagFlowLayout.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {
                selectedLabels.clear();
                for (int i : selectPosSet) {
                    AbilityLabel ability = labelList.get(i);
                    selectedLabels.add(ability);
                }
            }
        });

        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Joins the values for display and the ids for the request with commas, then drops
                // the trailing comma; for example, picks with ids 4 and 9 give idStr "4,9".
                if (selectedLabels.size() > 0) {
                    StringBuilder sb = new StringBuilder();
                    StringBuilder sbId = new StringBuilder();
                    for (AbilityLabel ability : selectedLabels) {
                        sb.append(ability.getValue() + ",");
                        sbId.append(ability.getId() + ",");
                    }

                    String s = sb.toString();
                    final String ls = s.substring(0, s.length() - 1);

                    String id = sbId.toString();
                    final String idStr = id.substring(0, id.length() - 1);
                    if (isStyleMode) {
                        setTvStyle.setRightString(ls);
                        updateLabels(idStr);
                    } else {
                        setTvAbility.setRightString(ls);
                        updateLabels(idStr);
                    }
                } else {
                    if (isStyleMode) {
                        if (TextUtils.isEmpty(styleEnum)) {
                            ToastUtil.showToast("请选择至少一个标签");
                        }
                    } else {
                        if (TextUtils.isEmpty(abilityEnum)) {
                            ToastUtil.showToast("请选择至少一个标签");
                        }
                    }
                }

                // In every branch the confirm button closes the popup.
                if (popupWindow != null) {
                    popupWindow.dismiss();
                    popupWindow = null;
                }
            }
        });

    }

    /**
     * Sends the joined ids under a parameter named style or ability, chosen by isStyleMode, then
     * reloads the profile so the row text comes from the server.
     */
    private void updateLabels(String idStr) {

        String type = "";
        if (isStyleMode) {
            type = "style";
        } else {
            type = "ability";
        }

        OkGo.<XTResponse<String>>post("https://center.app.example/ixtCenter/centerCustomerReal/updateMusicianEnumById.do")
                .params("userId", userId)
                .params(type, idStr)
                .execute(new JsonCallback<XTResponse<String>>(SetUserInfoActivity.this) {
                    @Override
                    public void onSuccess(Response<XTResponse<String>> response) {
                        ToastUtil.showToast("操作成功！");
                        reloadUserInfo();
                    }
                });

    }

    private void showLabelPopupWindow(View parent, View contentView) {
        // The width of -1 is match-parent and the height of -2 is wrap-content, so the popup spans
        // the screen width and fits its content.
        popupWindow = new PopupWindow(contentView, -1, -2);

        popupWindow.setAnimationStyle(R.style.BottomDialogAnimation);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);

        // setWindowAlpha is set to 0.5 while the popup shows and restored to 1.0 here, which also
        // runs when an outside touch dismisses the popup.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(1.0f);
            }
        });

        ColorDrawable dw = new ColorDrawable(Color.WHITE);
        setWindowAlpha(0.5f);
        popupWindow.setBackgroundDrawable(dw);
        popupWindow.showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * Fetches the label catalogue for the current mode and installs an adapter that inflates one
     * text tag per label. It writes into tagFlowLayout, so it relies on showLabelPopup having
     * created that view first.
     */
    private void loadLabels() {

        String url;
        if (!isStyleMode) {
            url = labelUrl + "?type=musicianAbility";
        } else {
            url = labelUrl + "?type=musicianStyle";
        }

        OkGo.<XTResponse<List<AbilityLabel>>>post(url)
                .execute(new JsonCallback<XTResponse<List<AbilityLabel>>>(SetUserInfoActivity.this) {
                    @Override
                    public void onSuccess(Response<XTResponse<List<AbilityLabel>>> response) {
                        labelList = response.body().data;
                        tagFlowLayout.setAdapter(new TagAdapter<AbilityLabel>(labelList) {
                            @Override
                            public View getView(FlowLayout parent, int position, AbilityLabel labels) {
                                TextView tv = (TextView) LayoutInflater.from(SetUserInfoActivity.this).inflate(
                                        R.layout.layout_label,
                                        tagFlowLayout,
                                        false);
                                tv.setText(labels.getValue());
                                return tv;
                            }
                        });

                    }
                });
    }


}
