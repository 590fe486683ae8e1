/*
 * Callback through which a dialog reports which adapter item was clicked, and where.
 */
package com.gallelia.xt.callback;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * 文件名:DialogItemClickListener
 * 功能: item 点击回调
 */

public interface DialogItemClickListener {
    void onDialogItemClick(BaseQuickAdapter adapter, View view, int position);
}
