package app.contract;

import app.base.MvpView;
import com.luck.picture.lib.permissions.RxPermissions;

public interface PermissionContract {
    /**
     * Four no-argument callbacks, one per permission outcome; none of them carries the permission
     * names.
     */
    interface PermissionPresenter extends MvpView {
        void onPermissionGranted();

        void onPermissionDenied();

        void onPermissionRationale();

        void onPermissionCancel();
    }

    interface PermissionView {
        /**
         * The caller supplies the RxPermissions instance. The varargs permissions arrive as an
         * array, which is empty, not null, when no names are passed.
         */
        void requestPermissions(RxPermissions rxPermissions, String... permissions);
    }
}
