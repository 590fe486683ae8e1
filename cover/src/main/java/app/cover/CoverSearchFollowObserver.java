/*
 * Reports the outcome of a follow change requested through CoverSearchPresenter. It picks a toast
 * by followState and passes the state to the search view.
 */
package app.cover;

import app.base.MvpView;
import app.contract.CoverMvSearchContract;

import com.prisano.biz.api.ApiException;
import com.prisano.biz.base.ProgressObserver;

class CoverSearchFollowObserver extends ProgressObserver<Object> {

    final CoverSearchPresenter presenter;
    final int followState;

    CoverSearchFollowObserver(CoverSearchPresenter presenter, MvpView mvpView, int followState) {
        super(mvpView);
        this.presenter = presenter;
        this.followState = followState;
    }

    @Override
    public void onSuccess(Object data) {
        // Only 0 gets the unfollowed toast; any other value gets the followed toast. The view
        // receives followState unchanged.
        if (followState == 0) {
            presenter.getView().showToast("已取消关注");
        } else {
            presenter.getView().showToast("已成功关注");
        }
        ((CoverMvSearchContract.CoverMvSearchView) presenter.getView()).showFollowState(followState);
    }

    @Override
    public void onError(Throwable e) {
        if (e instanceof ApiException) {
            // API code 203 is treated as already followed. The view is set to state 1 and a toast
            // is shown, without the base error handling. Other API codes and other errors go to
            // the base handler.
            if (((ApiException) e).getCode() == 203) {
                ((CoverMvSearchContract.CoverMvSearchView) presenter.getView()).showFollowState(1);
                presenter.getView().showToast("已经关注过");
            } else {
                super.onError(e);
            }
        }else {
            super.onError(e);
        }
    }
}
