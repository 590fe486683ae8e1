/*
 * onCreateView inflates fragment_base as a SwipeRefreshLayout, adds content from the createView
 * chain, binds ButterKnife and stores the layout under several names. The createView chain ends in
 * inflateView, which returns null by default. onViewCreated then runs seven init hooks in a fixed
 * order. From onCreate to onDestroy, a broadcast receiver on the host activity routes the
 * edit-mode action to setEditMode and the update-data action to the two delete hooks. EventBus
 * registration in onStart depends on a chain of boolean hooks, false by default, and each received
 * EventMessage passes down a chain to onEvent. onDestroyView cancels OkGo requests tagged with
 * this fragment.
 */
package com.gallelia.xt.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.gallelia.xt.R;
import com.gallelia.xt.music.filemanager.EditModeHost;
import com.gallelia.xt.music.filemanager.EventMessage;
import com.gallelia.xt.util.SPUtils;
import com.lzy.okgo.OkGo;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import butterknife.ButterKnife;
import butterknife.Unbinder;

// Base fragment: content inside a pull-to-refresh layout, bound views, init hooks.
public abstract class BaseFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * Both names hold getActivity() as read in onAttach.
     */
    protected Activity activity, mActivity;
    /**
     * Every one of these except appContext is the context passed to onAttach.
     */
    protected Context context, mContext, appContext, hostContext, progressDialogContext;
    protected int mTotal;
    /**
     * All four names refer to the one layout created in onCreateView.
     */
    protected SwipeRefreshLayout swipeRefreshLayout, refreshLayout, mRefreshLayout, swipeLayout;
    protected boolean dataLoaded, loaded, hidden;
    protected String tabName;
    protected ProgressDialog mLoadingDialog;
    /**
     * Both are set only when the host context implements EditModeHost; otherwise they stay null.
     */
    protected EditModeHost editModeHost, selectionHost;
    /**
     * Handles the two actions in the filter from onCreate; any action other than the edit-mode
     * one, which in practice means updatedata, calls both delete hooks.
     */
    private final BroadcastReceiver editReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context c, Intent intent) {
            if ("com.gallelia.xt.editmodehanged".equals(intent.getAction())) {
                // A missing extra counts as false.
                setEditMode(intent.getBooleanExtra("editMode", false));
            } else {
                deleteChecked();
                deleteCheckedItems();
            }
        }
    };
    protected String kssoId, userId;
    protected View rootView;
    /**
     * Kept so onDestroyView can release the bindings.
     */
    private Unbinder unbinder;

    @Override
    public void onAttach(Context ctx) {
        super.onAttach(ctx);
        context = mContext = hostContext = progressDialogContext = ctx;
        appContext = ctx.getApplicationContext();
        // The cast is done only after the instanceof check, so a host without EditModeHost leaves
        // both fields null.
        if (ctx instanceof EditModeHost) editModeHost = selectionHost = (EditModeHost) ctx;
        activity = mActivity = getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Read again on each view creation, so a fragment coming back from the back stack sees the
        // ids stored at that time.
        kssoId = (String) SPUtils.get("kssoid", "");
        userId = (String) SPUtils.get("userId", "");
        // The root of fragment_base has to be a SwipeRefreshLayout, or this cast throws
        // ClassCastException.
        SwipeRefreshLayout layout = (SwipeRefreshLayout) inflater.inflate(R.layout.fragment_base, container, false);
        swipeRefreshLayout = refreshLayout = mRefreshLayout = swipeLayout = layout;
        // Package-private, so only classes in com.gallelia.xt.base can override it; it runs before
        // any content is added.
        onRefreshLayoutCreated(layout);
        View content = createView(inflater, layout, savedInstanceState);
        // A null from the chain, which is the default, leaves the refresh layout with no content.
        if (content != null) layout.addView(content);
        layout.setOnRefreshListener(this);
        rootView = layout;
        // Bound on the whole layout, so @BindView fields can point at views in the subclass
        // content.
        unbinder = ButterKnife.bind(this, layout);
        return layout;
    }

    void onRefreshLayoutCreated(SwipeRefreshLayout layout) {
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initLayoutManager();
        onInit();
        initView();
        initViews();
        initContent();
        setupViews();
        // initData comes last, after every view hook, so loading code can use views set up by the
        // hooks before it.
        initData();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IntentFilter filter = new IntentFilter("com.gallelia.xt.editmodehanged");
        filter.addAction("com.gallelia.xt.updatedata");
        // Registered on the host activity here and unregistered in onDestroy, so the receiver
        // lives as long as the fragment rather than its view.
        getActivity().registerReceiver(editReceiver, filter);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The isRegistered check stops a second onStart from registering again, which EventBus
        // rejects.
        if (isEventBusEnabled() && !EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        getActivity().unregisterReceiver(editReceiver);
        // Runs even when onStart skipped registration.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventMessage event) {
        onFileEvent(event);
    }

    protected boolean isEventBusEnabled() {
        // Each of these six returns the next one's result, ending in isImmersionEnabled's false;
        // overriding any one of them changes whether the fragment joins EventBus.
        return needEventBus();
    }

    protected boolean needEventBus() {
        return isLoadMoreEnabled();
    }

    protected boolean isLoadMoreEnabled() {
        return isRoundEnabled();
    }

    protected boolean isRoundEnabled() {
        return isLazyLoad();
    }

    protected boolean isLazyLoad() {
        return isImmersionEnabled();
    }

    protected boolean isImmersionEnabled() {
        return false;
    }

    protected void onFileEvent(EventMessage event) {
        onMusicEvent(event);
    }

    protected void onMusicEvent(EventMessage event) {
        onEventMessage(event);
    }

    protected void onEventMessage(EventMessage event) {
        onEvent(event);
    }

    protected void onEvent(EventMessage event) {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Only requests tagged with this fragment are cancelled, so their callbacks don't reach
        // views that are about to be unbound.
        OkGo.getInstance().cancelTag(this);
        // Null when onCreateView never ran.
        if (unbinder != null) unbinder.unbind();
    }

    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Each of the five methods down to inflateView passes its arguments on unchanged; a
        // subclass may override whichever one it likes to supply the content.
        return createContentView(inflater, container, savedInstanceState);
    }

    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return onCreateContentView(inflater, container, savedInstanceState);
    }

    protected View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflateContentView(inflater, container, savedInstanceState);
    }

    protected View inflateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflateView(inflater, container, savedInstanceState);
    }

    protected View inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    protected void launchActivity(Class<?> cls) {
        launchActivity(cls, null);
    }

    protected void launchActivity(Class<?> cls, Bundle bundle) {
        // Uses the context kept from onAttach.
        Intent intent = new Intent(context, cls);
        if (bundle != null) intent.putExtras(bundle);
        startActivity(intent);
    }

    protected void openActivity(Class<?> cls) {
        // openActivity and openActivityWithBundle are plain aliases for launchActivity.
        launchActivity(cls, null);
    }

    protected void openActivity(Class<?> cls, Bundle bundle) {
        launchActivity(cls, bundle);
    }

    protected void openActivityWithBundle(Class<?> cls, Bundle bundle) {
        launchActivity(cls, bundle);
    }

    protected void launchActivityForResult(Class<?> cls, int requestCode, Bundle bundle) {
        Intent intent = new Intent(context, cls);
        if (bundle != null) intent.putExtras(bundle);
        startActivityForResult(intent, requestCode);
    }

    protected void showLoading() {
        if (mLoadingDialog == null) {
            // Built on first use with the attach context, then reused by every later call.
            mLoadingDialog = new ProgressDialog(context);
            mLoadingDialog.setMessage("加载中...");
        }
        if (!mLoadingDialog.isShowing()) mLoadingDialog.show();
    }

    protected void showProgress() {
        // showProgress, dismissLoading and hideProgress only forward to showLoading or
        // hideLoading.
        showLoading();
    }

    protected void hideLoading() {
        // Does nothing if the dialog was never created or is hidden.
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) mLoadingDialog.dismiss();
    }

    protected void dismissLoading() {
        hideLoading();
    }

    protected void hideProgress() {
        hideLoading();
    }

    protected void removeGuide() {
    }

    protected void initLayoutManager() {
    }

    protected void onInit() {
    }

    protected void initView() {
    }

    protected void initViews() {
    }

    protected void initData() {
    }

    protected void initContent() {
    }

    protected void setupViews() {
    }

    public void onDataLoaded(boolean initialLoad, int totalItemCount) {
    }

    public void setEditMode(boolean editMode) {
    }

    public void setEditMode(boolean editMode, int position) {
        // This two-argument form forwards through onPageChanged to onStateChanged, while the
        // one-argument form the receiver calls is a separate empty hook.
        onPageChanged(editMode, position);
    }

    public void onPageChanged(boolean isChanged, int newItem) {
        onStateChanged(isChanged, newItem);
    }

    public void onStateChanged(boolean state, int index) {
    }

    public void selectAll(int position, boolean isSelect) {
    }

    public void setAllChecked(boolean isCheck) {
    }

    public void deleteSelected(int position) {
    }

    public void deleteChecked() {
    }

    public void deleteCheckedItems() {
    }

    @Override
    public void onRefresh() {
        // By default the spinner stops at once, because nothing is reloaded here.
        swipeRefreshLayout.setRefreshing(false);
    }
}
