/*
 * Shows the user's profile and lets the user change the avatar, nickname, signature and gender,
 * then reports those changes to the caller on back. initView fills the views from a PersonalBean
 * in the launch extras. Taps open a crop picker, PersonalEditNameActivity or a gender dialog, and
 * the picker and editor answer through onActivityResult. Each change is held in a field, and
 * onBackPressed returns them under result code MainMineFragment.REQUEST_EDIT_INFO if any is set.
 */
package com.prisano.biz.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.OnClick;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.prisano.biz.base.activity.BaseRefreshActivity;
import com.prisano.biz.bean.PersonalBean;
import com.prisano.biz.common.PictureHelper;
import com.prisano.biz.ui.fragment.MainMineFragment;
import com.prisano.biz.util.ActivityNavigator;
import com.prisano.biz.widget.TitleBar;
import com.prisano.business.R;
import com.prisano.libs.image.ImageLoader;

import java.util.List;

public class PersonalInfoActivity extends BaseRefreshActivity {
  /**
   * This is the result code PersonalEditNameActivity sends with its edited value, and
   * onActivityResult matches on it.
   */
  public static final int RESULT_EDIT = 1005;

  /**
   * These four change fields stay null until the user changes that value. A non-empty one marks a
   * pending change that is reported on back.
   */
  private String gender;

  private String imagePath;

  private String nickname;

  private String signature;

  @BindView(R.id.iv_head_personal_info)
  ImageView mIvHead;

  @BindView(R.id.title_bar)
  TitleBar mTitleBar;

  @BindView(R.id.tv_gender_personal_info)
  TextView mTvGender;

  @BindView(R.id.tv_name_personal_info)
  TextView mTvName;

  @BindView(R.id.tv_signature_personal_info)
  TextView mTvSignature;

  private String getNameText() {
    return this.mTvName.getText().toString();
  }

  private String getSignatureText() {
    return this.mTvSignature.getText().toString();
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_personal_info;
  }

  @Override
  protected void initView(Bundle savedInstanceState) {
    this.mTitleBar.adjustHeight();
    this.mTitleBar.setTitle(R.string.title_my_profile);
    this.mTitleBar.setLineVisible(true);
    Bundle extras = getIntent().getExtras();
    if (extras != null) {
      PersonalBean personalBean = extras.getParcelable("bean");
      this.mTvName.setText(personalBean.getNickname());
      ImageLoader.load(personalBean.getHeadImage(), this.mIvHead);
      this.mTvSignature.setText(personalBean.getSignature());
      // Gender code 0 shows 男 and any other code shows 女. Only code 2 keeps the row enabled and
      // able to receive clicks; for example, code 1 shows 女 and disables the row.
      this.mTvGender.setText(personalBean.getGender() == 0 ? "男" : "女");
      this.mTvGender.setEnabled(personalBean.getGender() == 2);
    } 
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // The request code is checked first, so any result other than a picker result falls through to
    // the result-code check below.
    if (requestCode == PictureConfig.CHOOSE_REQUEST) {
      List<LocalMedia> list = PictureSelector.obtainMultipleResult(data);
      if (list != null && list.size() > 0) {
        // Only the first picked item is used, through its compressed path, and that path is kept
        // for the back result.
        this.imagePath = list.get(0).getCompressPath();
        ImageLoader.load(this.imagePath, this.mIvHead);
      } 
    } else if (resultCode == RESULT_EDIT) {
      // The editor sets only one of these two extras. An empty or absent value leaves the old text
      // and the stored change unchanged.
      String editedText = data.getStringExtra("name");
      if (!TextUtils.isEmpty(editedText)) {
        this.nickname = editedText;
        this.mTvName.setText(editedText);
      } 
      editedText = data.getStringExtra("signature");
      if (!TextUtils.isEmpty(editedText)) {
        this.signature = editedText;
        this.mTvSignature.setText(editedText);
      } 
    } 
  }

  @Override
  public void onBackPressed() {
    // One non-empty change is enough to send all four extras, and the unchanged ones are sent as
    // null.
    if (!TextUtils.isEmpty(this.imagePath) || !TextUtils.isEmpty(this.nickname) || !TextUtils.isEmpty(this.gender) || !TextUtils.isEmpty(this.signature)) {
      Intent intent = new Intent();
      intent.putExtra("imgPath", this.imagePath);
      intent.putExtra("nickname", this.nickname);
      intent.putExtra("gender", this.gender);
      intent.putExtra("signature", this.signature);
      // When nothing changed, no result is set, so the caller gets the default canceled result.
      setResult(MainMineFragment.REQUEST_EDIT_INFO, intent);
    } 
    super.onBackPressed();
  }

  @OnClick({R.id.tv_head_personal_info, R.id.tv_name_personal_info, R.id.tv_signature_personal_info, R.id.tv_gender_personal_info})
  void onViewClick(View view) {
    int id = view.getId();
    if (id == R.id.tv_head_personal_info) {
      PictureHelper.openCropPicker(this, true);
    } else if (id == R.id.tv_name_personal_info) {
      Bundle bundle = new Bundle();
      bundle.putInt("type", 1);
      bundle.putString("content", getNameText());
      // Nickname and signature share request code 10 and the same editor. The editor tells them
      // apart by type 1 or 2 and is prefilled with the current text.
      ActivityNavigator.startForResult(this, 10, bundle, PersonalEditNameActivity.class);
    } else if (id == R.id.tv_signature_personal_info) {
      Bundle bundle = new Bundle();
      bundle.putInt("type", 2);
      bundle.putString("content", getSignatureText());
      ActivityNavigator.startForResult(this, 10, bundle, PersonalEditNameActivity.class);
    } else if (id == R.id.tv_gender_personal_info) {
      String[] genders = new String[2];
      genders[0] = "男";
      genders[1] = "女";
      AlertDialog.Builder builder = new AlertDialog.Builder(this);
      builder.setTitle("请选择性别");
      // No item is preselected (-1). Choosing one stores its label, 男 or 女, as the gender and
      // closes the dialog.
      builder.setSingleChoiceItems(genders, -1, (dialog, which) -> {
        this.gender = genders[which];
        this.mTvGender.setText(this.gender);
        dialog.dismiss();
      });
      builder.create().show();
    } 
  }
}
