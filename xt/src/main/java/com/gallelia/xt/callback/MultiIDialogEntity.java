package com.gallelia.xt.callback;

/**
 * 文件名:MultiIDialogEntity
 * 功能: 多类型对话框实体
 */
public interface MultiIDialogEntity {

    /**
     * 根据不同的值显示不同的类型的 Dialog
     *
     * @return 返回指定的类型值,用于展示不同的 Dialog样式
     */
    int getDialogType();
}
