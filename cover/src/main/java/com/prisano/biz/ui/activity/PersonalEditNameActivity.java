/*
 * Lets the user edit one text value and returns it to the caller: a nickname when the launch extra
 * type is 1, or a signature when it is 2. initView reads type and content from the extras and sets
 * the titles to match. Saving trims the input and sends it back under result code
 * PersonalInfoActivity.RESULT_EDIT. Pressing back with non-empty input first asks whether to save
 * or leave.
 */
package com.prisano.biz.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;

import com.gallelia.xt.R;
import com.prisano.biz.base.activity.BaseRefreshActivity;
import com.prisano.biz.widget.ClearEditText;
import com.prisano.biz.widget.TitleBar;

public class PersonalEditNameActivity extends BaseRefreshActivity {
  /**
   * Stays 0 when the launch carries no extras or no type key. Saving then returns an intent with
   * neither extra.
   */
  private int type;

  @BindView(com.prisano.business.R.id.et_name_personal_edit)
  ClearEditText mEtName;

  @BindView(com.prisano.business.R.id.title_bar)
  TitleBar mTitleBar;

  @BindView(com.prisano.business.R.id.tv_title)
  TextView mTvTitle;

  private void saveAndFinish() {
    String input = getInputText();
    Intent intent = new Intent();
    // Only the key that matches type is set, so the caller learns whether a nickname or a
    // signature changed from which extra is present.
    if (this.type == 1)
      intent.putExtra("name", input); 
    if (this.type == 2)
      intent.putExtra("signature", input); 
    setResult(PersonalInfoActivity.RESULT_EDIT, intent);
    // Calls the parent's onBackPressed directly, which bypasses this class's override so the save
    // prompt does not appear a second time.
    super.onBackPressed();
  }

  private String getInputText() {
    return this.mEtName.getText().toString().trim();
  }

  @Override
  protected int getLayoutId() {
    return com.prisano.business.R.layout.activity_personal_edit_name;
  }

  @Override
  protected void initView(Bundle savedInstanceState) {
    this.mTitleBar.setRightText("保存");
    this.mTitleBar.setOnTitleRightClickListener(() -> saveAndFinish());
    Bundle bundle = getIntent().getExtras();
    if (bundle != null) {
      this.type = bundle.getInt("type");
      String content = bundle.getString("content");
      if (this.type == 1) {
        this.mTitleBar.setTitle("修改昵称");
        this.mTvTitle.setText("我的昵称");
      } else if (this.type == 2) {
        this.mTvTitle.setText("我的签名");
        this.mTitleBar.setTitle("个性签名");
        // Signature mode pads the field with dp_12 on the left and right and dp_155 at the bottom,
        // each truncated to whole pixels.
        int bottom = (int)getResources().getDimension(com.prisano.business.R.dimen.dp_155);
        int side = (int)getResources().getDimension(com.prisano.business.R.dimen.dp_12);
        this.mEtName.setPadding(side, 0, side, bottom);
      } 
      this.mEtName.setText(content);
    } 
  }

  @Override
  public void onBackPressed() {
    // Input that is empty or only whitespace skips the prompt and leaves without setting any
    // result.
    if (!TextUtils.isEmpty(getInputText())) {
      (new AlertDialog.Builder(this)).setMessage("您即将离开\n是否保存本次修改？").setCancelable(false).setNegativeButton("离开", (dialog, which) -> finish()).setPositiveButton("保存", (dialog, which) -> saveAndFinish()).create().show();
      return;
    } 
    super.onBackPressed();
  }
}
