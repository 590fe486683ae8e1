package app.contract;

import app.base.MvpView;
import com.luck.picture.lib.permissions.RxPermissions;

public interface PermissionContract {
    /**
     * One callback per requested permission; onPermissionError when the request itself fails.
     */
    interface PermissionView extends MvpView {
        void onPermissionGranted();

        void onPermissionDenied();

        void onPermissionRationale();

        void onPermissionError();
    }

    interface PermissionPresenter {
        void requestPermissions(RxPermissions rxPermissions, String... permissions);
    }
}
