/*
 * Shows the update prompt only when the server's version code is higher than the installed one.
 * For example, a server code of 12 against an installed 11 calls showNewVersion, while 11 or lower
 * does nothing. Errors use ProgressObserver's handling.
 */
package app.cover;

import app.base.MvpView;

import com.prisano.biz.app.BaseApplication;
import com.prisano.biz.base.ProgressObserver;
import com.prisano.biz.bean.AppUpdateBean;
import com.prisano.libs.util.ListUtils;

class AppUpdateObserver extends ProgressObserver<AppUpdateBean> {
    final MsgCountPresenter presenter;
    AppUpdateObserver(MsgCountPresenter presenter, MvpView mvView) {
        super(mvView);
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(AppUpdateBean value) {
        int currentCode = ListUtils.getVersionCode(
                BaseApplication.getInstance().getApplicationContext());
        if (value.getVersionCode() > currentCode){
            //当最新的版本号大于当前版本号，就更新
            presenter.getView().showNewVersion(value);
        }
    }
}
