/*
 * Shows a fixed list that is neither paged nor loaded from a presenter. initView fills a local
 * XTAdapter with the same time string ten times. Each row draws a rounded background picture and
 * puts its string on a button.
 */
package com.prisano.biz.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.button.MaterialButton;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.widget.ImageView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prisano.biz.base.BaseRefreshActivity;
import com.prisano.biz.widget.TitleBar;
import com.prisano.business.R;
import com.prisano.libs.image.ImageLoader;

import java.util.List;

public class MsgXTActivity extends BaseRefreshActivity {

	@BindView(R.id.title_bar)
	TitleBar mTitleBar;
	@BindView(R.id.rv_msg)
	RecyclerView mRecyclerView;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_msg;
	}

	@Override
	protected void initView(Bundle savedInstanceState) {
		mTitleBar.setTitle("官方助手");
		mTitleBar.setLeftVisible(true);

		// Held only in this local variable; nothing changes the list after initView.
		XTAdapter adapter = new XTAdapter(null);
		mRecyclerView.setAdapter(adapter);
		mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

		// fills the list with ten entries carrying a fixed time
		for (int i = 0; i < 10; i++) {
			adapter.addData("2018/11/12  12:12");
		}

	}

	/**
	 * Binds plain strings to rows from item_msg_xt, one string per row.
	 */
	private class XTAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

		XTAdapter(@Nullable List<String> data) {
			super(R.layout.item_msg_xt, data);
		}

		@Override
		protected void convert(BaseViewHolder helper, String item) {
			bindItem(helper, item);
		}

		protected void bindItem(BaseViewHolder helper, String data) {
			ImageView ivBg = helper.getView(R.id.iv_bg);
			// Every row uses the same drawable and the same rounding argument, 10; only the button
			// text differs between rows.
			ImageLoader.loadRounded(R.drawable.drawable_story_bg, ivBg, 10);

			MaterialButton button = helper.getView(R.id.btn_time);
			button.setText(data);
		}
	}

}
