/*
 * Lets the user pick a file of the requested formats from a fixed set of common download folders
 * and returns its path and name. initView reads the allowed suffixes from the "format" extra into
 * a static field. loadFiles then walks the folders on an IO thread through listFilesRecursively,
 * which uses that field to filter. Matches are collected on the main thread and, on completion,
 * split into two expandable groups for the adapter. Choosing a file sets result 200 with its path
 * and name and closes the screen.
 */
package com.gallelia.xt.view.activity.other;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.gallelia.xt.R;
import com.gallelia.xt.base.BaseActivity;
import com.gallelia.xt.entity.MyFileInfo;
import com.gallelia.xt.music.filemanager.FileGroup;
import com.gallelia.xt.util.FileUtil;
import com.gallelia.xt.util.ToastUtil;
import com.gallelia.xt.view.activity.WebActivity;
import com.gallelia.xt.view.adapter.FileListAdapter;

import io.reactivex.functions.Function;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class QueryFileActivity extends BaseActivity {

    @BindView(R.id.at_query_file_tv_head)
    TextView mAtQueryFileTvHead;
    @BindView(R.id.at_query_file_rv)
    RecyclerView mRecyclerView;

    /**
     * This field is static, so it is shared by every instance and can be read by the static
     * listFilesRecursively; it must be set before loadFiles starts the scan.
     */
    private static String[] fileFormats;

    private FileListAdapter fileAdapter;
    /**
     * The adapter is given this list when it is built and again through setNewData; it holds only
     * the two group headers.
     */
    private ArrayList<MultiItemEntity> displayItems = new ArrayList<>();
    /**
     * Gets one entry per matching file in onNext and is grouped only once onComplete runs.
     */
    private List<MyFileInfo> fileInfos = new ArrayList<>();
    /**
     * Holds files whose path contains "VendorApp"; every other file goes into otherFilesGroup.
     */
    private FileGroup prisaNoGroup = new FileGroup("VendorApp文件");
    private FileGroup otherFilesGroup = new FileGroup("其他文件");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_query_file);
    }

    @Override
    protected void initView() {
        setTitleRes(R.string.title_choose_file);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        fileAdapter = new FileListAdapter(displayItems);
        mRecyclerView.setAdapter(fileAdapter);

        Bundle extras = getIntent().getExtras();
        // Without extras, neither the scan nor the selection listener is set up, so the list stays
        // empty.
        if (extras != null) {
            fileFormats = extras.getStringArray("format");
            loadFiles();
            // Showing the dialog after loadFiles is safe because results are posted to the main
            // thread and arrive only after initView returns.
            showProgressDialog("读取中");
            fileAdapter.setOnFileSelectListener(new FileListAdapter.OnFileSelectListener() {
                @Override
                public void onFileSelected(MyFileInfo fileInfo) {
                    if (fileInfo != null) {
                        Bundle bundle = new Bundle();
                        bundle.putString("select_file_path", fileInfo.getFilePath());
                        bundle.putString("select_file_name", fileInfo.getFileName());
                        // The caller reads the chosen file from the "select_file_path" and
                        // "select_file_name" extras under result code 200.
                        setResult(200, new Intent().putExtras(bundle));
                        finish();
                    }
                }
            });
        }
    }

    @OnClick(R.id.at_query_file_tv_head)
    void onViewClick() {
        Bundle bundle = new Bundle();
        // Opens a help page in WebActivity with its share action hidden.
        bundle.putString("webPageUrl", "https://m.appvendor.example/appH5/tips");
        bundle.putBoolean("isHideShare", true);
        launchActivity(WebActivity.class, bundle);
    }

    private void loadFiles() {
        List<File> rootDirectories = new ArrayList<>();
        // A root that does not exist is not a directory, so it reaches the file filter, where
        // exists() drops it.
        rootDirectories.add(new File(Environment.getExternalStorageDirectory() + "/tencent/MicroMsg/Download/"));
        rootDirectories.add(new File(Environment.getExternalStorageDirectory() + "/tencent/QQfile_recv/"));
        rootDirectories.add(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS));
        rootDirectories.add(new File(Environment.getExternalStorageDirectory() + "/UCDownloads/"));
        rootDirectories.add(new File(Environment.getExternalStorageDirectory() + "/QQBrowser/"));
        rootDirectories.add(new File(Environment.getExternalStorageDirectory() + "/VendorApp"));
        rootDirectories.add(new File(Environment.getExternalStorageDirectory() + "/Music"));

        Observable.fromIterable(rootDirectories)
                .flatMap(new Function<File, ObservableSource<File>>() {
                    @Override
                    public ObservableSource<File> apply(File file) throws Exception {
                        return listFilesRecursively(file);
                    }
                })
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<File>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(File file) {
                        MyFileInfo fileInfo = FileUtil.getFileInfoFromFile(file);
                        fileInfos.add(fileInfo);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // On error, the dialog closes but nothing is grouped or shown, even files
                        // already collected.
                        dismissProgressDialog();
                    }

                    @Override
                    public void onComplete() {
                        dismissProgressDialog();
                        // contains matches anywhere in the path, so ".../VendorApp/a.pdf" goes to
                        // the first group and ".../Download/b.doc" to the second.
                        if (fileInfos.size() > 0) {
                            for (int i = 0; i < fileInfos.size(); i++) {
                                if (fileInfos.get(i).getFilePath().contains("VendorApp")) {
                                    prisaNoGroup.addSubItem(fileInfos.get(i));
                                } else {
                                    otherFilesGroup.addSubItem(fileInfos.get(i));
                                }
                            }
                            displayItems.add(prisaNoGroup);
                            displayItems.add(otherFilesGroup);

                            fileAdapter.setNewData(displayItems);
                            // Position 0 is the VendorApp group, added first, so that group opens
                            // expanded.
                            fileAdapter.expand(0);
                        } else {
                            ToastUtil.showToast("未找到文件");
                            // With no matches, a toast is shown and the adapter displays the
                            // no-data layout in place of the groups.
                            fileAdapter.setEmptyView(R.layout.layout_no_data, mRecyclerView);
                        }
                    }
                });

    }

    public static ObservableSource<File> listFilesRecursively(File file) {
        // Directories turn into the merged results of their children, at any depth; any other path
        // becomes a one-item stream kept only if it exists, is readable and passes checkSuffix
        // against fileFormats.
        if (file.isDirectory()) {
            // a directory that cannot be listed yields null; treat it as empty
            return Observable.fromArray(file.listFiles() != null ? file.listFiles() : new File[0])
                    .flatMap(new Function<File, ObservableSource<File>>() {
                        @Override
                        public ObservableSource<File> apply(File file) throws Exception {
                            return listFilesRecursively(file);
                        }
                    });
        } else {
            return Observable.just(file)
                    .filter(new io.reactivex.functions.Predicate<File>() {
                        @Override
                        public boolean test(File file) throws Exception {
                            return file.exists()
                                    && file.canRead()
                                    && FileUtil.checkSuffix(file.getAbsolutePath(), fileFormats);
                        }
                    });
        }
    }
}
