/*
 * Hosts a MainMineFragment built from the launch extras, such as the user id that start stores
 * under key_user_id. The fragment replaces the contents of base_fl_content when the activity is
 * created and again on every new intent, so a reused instance shows the most recent user.
 */
package com.prisano.biz.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.prisano.biz.base.activity.BaseRefreshActivity;
import com.prisano.biz.ui.fragment.MainMineFragment;
import com.prisano.business.R;

public class PersonalHomeActivity extends BaseRefreshActivity {
  private void initData() {
    getSupportFragmentManager().beginTransaction().replace(R.id.base_fl_content, MainMineFragment.newInstance(getIntent().getExtras())).commit();
  }

  public static void start(Context context, String userId) {
    Bundle bundle = new Bundle();
    bundle.putString("key_user_id", userId);
    Intent intent = new Intent(context, PersonalHomeActivity.class);
    intent.putExtras(bundle);
    context.startActivity(intent);
  }

  @Override
  protected int getLayoutId() {
    return 0;
  }

  @Override
  protected void initView(Bundle savedInstanceState) {
    initData();
  }

  @Override
  protected void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    // setIntent runs first so that initData reads the new extras instead of those from the first
    // launch.
    setIntent(intent);
    initData();
  }

  @Override
  public void setContentView(int layoutResID) {}
}
