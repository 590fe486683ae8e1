/*
 * Compares the version of a fetched app-update record with the installed one and asks the settings
 * view to show it only when the server's version is higher. It receives the result of a request
 * the settings presenter starts, and errors get the base ProgressObserver handling.
 */
package app.cover;

import android.content.Context;

import app.base.MvpView;

import com.prisano.biz.app.BaseApplication;
import com.prisano.biz.base.ProgressObserver;
import com.prisano.biz.bean.AppUpdateBean;
import com.prisano.libs.util.ListUtils;

class SettingsAppUpdateObserver extends ProgressObserver<AppUpdateBean> {

    final SettingsPresenter presenter;

    SettingsAppUpdateObserver(SettingsPresenter presenter, MvpView view) {
        super(view);
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(AppUpdateBean data) {
        // The context comes from the instance BaseApplication stores in onCreate, so this relies
        // on that having run.
        Context context = BaseApplication.getInstance().getApplicationContext();
        int localVersionCode = ListUtils.getVersionCode(context);
        int newestVersionCode = data.getVersionCode();
        // Only a strictly newer server version prompts. For example, server 12 against local 11
        // shows the dialog, while 11 against 11 does nothing.
        if (newestVersionCode > localVersionCode) {
            presenter.getView().showNewVersion(data);
        }
    }

}
