package app.cover;

import static org.junit.Assert.assertEquals;

import androidx.annotation.NonNull;

import app.contract.CoverFilterContract;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CoverSearchPresenterTest {

    static class HistoryView implements CoverFilterContract.CoverFilterView {
        List<String> shown;

        @Override public void showSearchHistory(List<String> options) { shown = options; }
        @Override public void showHotSearches(List<String> selected) { }
        @Override public void showLoading2() { }
        @Override public void hideLoading() { }
        @Override public void showToast(@NonNull String msg) { }
        @Override public void showEmpty() { }
    }

    @Before
    public void synchronousSchedulers() {
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
    }

    @After
    public void resetSchedulers() {
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }

    @Test
    public void searchedTermGoesFirstOnceAndOnlyFiveTermsAreKeptAcrossLoads() {
        CoverSearchPresenter presenter = new CoverSearchPresenter();
        HistoryView view = new HistoryView();
        presenter.attachView(view);

        presenter.saveSearchHistory("e", Arrays.asList("a", "b", "c", "d", "e", "f"));
        assertEquals(Arrays.asList("e", "a", "b", "c", "d"), view.shown);

        view.shown = null;
        presenter.loadSearchHistory();
        assertEquals(Arrays.asList("e", "a", "b", "c", "d"), view.shown);

        presenter.clearSearchHistory();
        presenter.loadSearchHistory();
        assertEquals(new ArrayList<String>(), view.shown);
    }
}
