package app.base;

import androidx.annotation.NonNull;

//基于Mvp共通View接口
public interface MvpView {
    //显示加载动画
    void showLoading2();

    //隐藏加载动画
    void hideLoading();

    //显示Toast消息
    void showToast(@NonNull String msg);

    //显示空记录
    void showEmpty();
}
