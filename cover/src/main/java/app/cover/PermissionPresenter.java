/*
 * Requests runtime permissions through RxPermissions.requestEach and turns each per-permission
 * result into one of three view callbacks. A failure of the stream calls onPermissionError. The
 * subscription is kept through addDisposable.
 */
package app.cover;

import app.base.BasePresenter;
import app.contract.PermissionContract;

import com.luck.picture.lib.permissions.RxPermissions;
import com.prisano.libs.rx.RxSchedulers;

public class PermissionPresenter extends BasePresenter<PermissionContract.PermissionView>
        implements PermissionContract.PermissionPresenter {

    @Override
    public void requestPermissions(RxPermissions rxPermissions, String... permissions) {
        // requestEach emits one result per permission, so a request for two permissions can call
        // the view twice, for example once granted and once denied.
        addDisposable(rxPermissions.requestEach(permissions)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(request -> {
                    // Denials are split on whether a rationale may be shown. A stream error is
                    // reported as onPermissionError.
                    if (request.granted) {
                        getView().onPermissionGranted();
                    } else if (request.shouldShowRequestPermissionRationale) {
                        getView().onPermissionRationale();
                    } else {
                        getView().onPermissionDenied();
                    }
                }, e -> getView().onPermissionError()));
    }

}
