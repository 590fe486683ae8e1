/*
 * Finds document files under a fixed set of storage folders and shows them in two expandable
 * groups, and it deletes checked entries in edit mode. setupViews shows a blocking progress dialog
 * and calls scanDocuments. That method walks the folders with listDocFiles on an io thread and
 * delivers each match on the main thread into docFiles. When the walk completes, the files are
 * split by a path substring into two groups, handed to the adapter, and the first group is
 * expanded. The subscription is kept in scanDisposable so onDestroyView can stop delivery when the
 * view goes away.
 */
package com.gallelia.xt.music.filemanager;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.gallelia.xt.R;
import com.gallelia.xt.base.BaseFragment;
import com.gallelia.xt.entity.MyFileInfo;
import com.gallelia.xt.util.FileUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 文档管理
 */

public class DocFragment extends BaseFragment {
    @BindView(R.id.layout_list_view)
    RecyclerView rlv_doc;
    private List<MyFileInfo> docFiles = new ArrayList<>();
    FileAdapter adapter;
    private ArrayList<MultiItemEntity> groups = new ArrayList<>();
    ProgressDialog progressDialog;
    /**
     * Set in onSubscribe and disposed in onDestroyView, so no onNext or onComplete reaches the
     * dialog or adapter after the view is destroyed.
     */
    private Disposable scanDisposable;

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.layout_list_view, container, false);
    }

    @Override
    public void setupViews() {
        // Both lists are fields, so clearing them keeps a repeated setupViews from doubling the
        // results.
        docFiles.clear();
        groups.clear();
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage("数据加载中");
        progressDialog.setCancelable(false);
        progressDialog.show();
        swipeLayout.setEnabled(false);
        rlv_doc.setBackgroundColor(Color.WHITE);
        // The scan starts before the adapter is created, but onNext and onComplete are queued on
        // the main thread, so they run only after setupViews returns and adapter is set.
        scanDocuments();
        rlv_doc.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new FileAdapter(groups, false);
        rlv_doc.setAdapter(adapter);
        if (editModeHost != null && editModeHost.isEditMode()) {
            setEditMode(true);
        }
    }

    private void scanDocuments() {
        List<File> sources = new ArrayList<>();

        // Each source is a path under external storage; a folder that does not exist yields
        // nothing, because listDocFiles drops missing files.
        File weChatDir = new File(Environment.getExternalStorageDirectory() + "/tencent/MicroMsg/Download/");
        sources.add(weChatDir);
        File qqDir = new File(Environment.getExternalStorageDirectory() + "/tencent/QQfile_recv/");
        sources.add(qqDir);
        File systemDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        sources.add(systemDir);
        sources.add(new File(Environment.getExternalStorageDirectory() + "/UCDownloads/"));
        sources.add(new File(Environment.getExternalStorageDirectory() + "/QQBrowser/"));
        sources.add(new File(Environment.getExternalStorageDirectory() + "/PrisaNo/Media"));
        // flatMap turns each folder's recursive walk into one stream of matching files;
        // subscribeOn runs the walk on an io thread and observeOn moves every callback to the main
        // thread.
        Observable.fromIterable(sources)
                .flatMap(new Function<File, ObservableSource<File>>() {
                    @Override
                    public ObservableSource<File> apply(File file) throws Exception {
                        return listDocFiles(file);
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<File>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        scanDisposable = d;
                    }

                    @Override
                    public void onNext(File file) {
                        addFile(file);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // An error ends the stream without onComplete, so only the dialog is
                        // closed and no groups are built.
                        progressDialog.dismiss();
                    }

                    public void addFile(File file) {
                        MyFileInfo info = FileUtil.getFileInfoFromFile(file);
                        Log.e("文件路径", "文件路径：：：" + info.getFilePath());
                        docFiles.add(info);
                    }

                    @Override
                    public void onComplete() {
                        progressDialog.dismiss();
                        // Example: a file whose path contains the substring below goes to the
                        // first group and any other file to the second; with no files at all, the
                        // empty-data layout is shown instead.
                        if (docFiles.size() > 0) {
                            FileGroup ownGroup = new FileGroup("晨帆文档");
                            FileGroup otherGroup = new FileGroup("其他文档");
                            for (int i = 0; i < docFiles.size(); i++) {
                                if (docFiles.get(i).getFilePath().contains("PrisaNo")) {
                                    ownGroup.addSubItem(docFiles.get(i));
                                } else {
                                    otherGroup.addSubItem(docFiles.get(i));
                                }
                            }
                            groups.add(ownGroup);
                            groups.add(otherGroup);
                            // Both groups are added even if one is empty; expand(0) opens the
                            // first, the substring-matched group.
                            adapter.setNewData(groups);
                            adapter.notifyDataSetChanged();
                            adapter.expand(0);
                        } else {
                            adapter.setEmptyView(R.layout.layout_no_data, rlv_doc);
                        }
                    }
                });
    }


    /**
     * Recursively yields every readable file at or below root whose name ends in one of the listed
     * suffixes. A directory becomes a stream of its children, each walked again; anything else
     * becomes a one-item stream that the filter keeps or drops. Example: a missing folder is not a
     * directory, so just(root) is tested, exists() fails and nothing is emitted. Recursion depth
     * follows folder depth.
     */
    public static ObservableSource<File> listDocFiles(final File root) {
        // a directory that cannot be listed yields null; treat it as empty
        return root.isDirectory() ?
                Observable.fromArray(root.listFiles() != null ? root.listFiles() : new File[0])
                        .flatMap(new Function<File, ObservableSource<File>>() {
                            @Override
                            public ObservableSource<File> apply(File file) throws Exception {
                                return listDocFiles(file);
                            }
                        })
                : Observable.just(root)
                .filter(new Predicate<File>() {
                    @Override
                    public boolean test(File file) throws Exception {
                        return root.exists() &&
                                root.canRead() &&
                                FileUtil.checkSuffix(root.getAbsolutePath(),
                                        new String[]{"doc", "docx", "dot", "xls", "pdf", "ppt", "pptx", "txt", "xlsx"});
                    }
                });

    }


    @Override
    public void onRefresh() {

    }

    @Override
    public void onDataLoaded(boolean initialLoad, int totalItemCount) {

    }

    @Override
    public void deleteChecked() {
        if (adapter != null) {
            List<MultiItemEntity> datas = adapter.getData();
            List<MyFileInfo> subItems;
            MyFileInfo info;
            // Walks backwards so removing an entry does not shift those still to visit; groups are
            // trimmed in place and kept even when emptied.
            for (int i = datas.size() - 1; i >= 0; i--) {
                MultiItemEntity entity = datas.get(i);
                if (entity instanceof FileGroup) {
                    subItems = ((FileGroup) entity).getSubItems();
                    if (subItems == null)
                        continue;
                    for (int j = subItems.size() - 1; j >= 0; j--) {
                        if (subItems.get(j).getIsCheck()) {
                            subItems.remove(subItems.get(j));
                        }
                    }
                } else {
                    info = (MyFileInfo) entity;
                    if (info.getIsCheck())
                        datas.remove(info);
                }

            }
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void setEditMode(boolean isEdit) {
        if (adapter != null) {
            adapter.setEditMode(isEdit);
        }
    }

    @Override
    public void onDestroyView() {
        // Disposing stops any pending delivery; nulling lets a later setupViews store a fresh
        // subscription.
        if (scanDisposable != null) {
            scanDisposable.dispose();
            scanDisposable = null;
        }
        // The dialog is tied to the activity window, so it is closed here rather than left showing
        // after the view is gone.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        super.onDestroyView();
    }


}
