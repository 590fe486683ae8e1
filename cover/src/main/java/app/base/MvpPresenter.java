package app.base;

//基于Mvp共通模式协议
public interface MvpPresenter<V extends MvpView> {
    /**
     * 附加View
     * @param view
     */
    void attachView(V view);

    /**
     * 解除附加
     */
    void detachView();
}
