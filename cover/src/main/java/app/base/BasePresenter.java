/*
 * Holds the view weakly and collects each request's RxJava subscription so all of them can be
 * cancelled together. Subclasses call attachView first, then register requests through
 * addDisposable. detachView disposes every registered request and drops the view, after which
 * getView returns null. createParams gives each request a fresh map built from a new BaseParam,
 * and subclasses add their own fields to it.
 */
package app.base;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.prisano.biz.bean.BaseParam;
import com.prisano.libs.utils.ParamUtils;

import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.CompositeDisposable;

import java.lang.ref.WeakReference;
import java.util.Map;

public class BasePresenter<V extends MvpView> implements MvpPresenter<V> {

    /**
     * A weak reference, so a presenter that outlives its screen does not keep the view from being
     * garbage collected.
     */
    private WeakReference<V> viewRef;
    /**
     * Created lazily and set back to null after disposal, because a disposed CompositeDisposable
     * would immediately dispose anything added to it later.
     */
    private CompositeDisposable disposables;

    @Override
    public void attachView(V view) {
        viewRef = new WeakReference<>(view);
    }

    private void disposeAll() {
        if (disposables != null) {
            disposables.dispose();
            disposables = null;
        }
    }
    @Override
    public void detachView() {
        disposeAll();
        if (viewRef != null) {
            viewRef.clear();
            viewRef = null;
        }
    }

    public Map<String, Object> createParams(){
        BaseParam param = new BaseParam();
        return ParamUtils.toMap(ParamUtils.serialize(param));
    }

    public V getView() {
        if (viewRef != null)
            return viewRef.get();
        return null;
    }

    protected void addDisposable(Disposable disposable) {
        if (disposables == null) {
            disposables = new CompositeDisposable();
        }
        disposables.add(disposable);
    }

    public boolean isEmptyText(@Nullable CharSequence text){
        return TextUtils.isEmpty(text);
    }

}
