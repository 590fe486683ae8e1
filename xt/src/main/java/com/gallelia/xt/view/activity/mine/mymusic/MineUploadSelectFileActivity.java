/*
 * Lets the user choose the files for one uploaded work, whose type (song, music, accompaniment,
 * opern or lyric) comes from the intent extras, and then hands the chosen paths to
 * MineUpLoadFillInfoActivity. initView uses workType to decide which layout each of the three
 * ViewStubs inflates and in what order, sets hint texts, sets up the image grids and, in edit
 * mode, fills in the existing files. Audio and text files come back from QueryFileActivity through
 * onActivityResult, while images arrive through ImagePicker callbacks into opernPicList and
 * lyricPicList. The "next" button runs the validation for the work type, which sets uploadStatus
 * synchronously, and forwards the files only when that value is 200. In edit mode, deleting the
 * first image of an existing work also posts a delete-merge-file request.
 */
package com.gallelia.xt.view.activity.mine.mymusic;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.gallelia.xt.R;
import com.gallelia.xt.config.ImagePicker;
import com.gallelia.xt.base.BaseActivity;
import com.gallelia.xt.callback.DialogJsonCallback;
import com.gallelia.xt.callback.XTResponse;
import com.gallelia.xt.entity.MusicDetailInfo;
import com.gallelia.xt.util.CacheActivity;
import com.gallelia.xt.util.DpUtil;
import com.gallelia.xt.util.ToastUtil;
import com.gallelia.xt.view.activity.other.QueryFileActivity;
import com.gallelia.xt.view.adapter.mine.MediaAdapter;
import com.gallelia.xt.widget.SpaceItemDecoration;
import com.luck.picture.lib.model.PictureConfig;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.yalantis.ucrop.entity.LocalMedia;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class MineUploadSelectFileActivity extends BaseActivity implements View.OnClickListener {

    /**
     * 删除合并文件时使用的曲谱文件类型
     */
    private String opernFileType;

    /**
     * 删除合并文件时使用的歌词文件类型
     */
    private String lyricFileType;

    /**
     * 200 when the last validation step that ran passed, 0 when a step failed; it is read right
     * after validateUpload in the "next" handler.
     */
    private int uploadStatus;

    /**
     * Three slots whose content depends on workType; they are inflated once, in initViewStubs.
     */
    @BindView(R.id.at_mine_upload_select_viewstub1)
    ViewStub mViewstub1;

    @BindView(R.id.at_mine_upload_select_viewstub2)
    ViewStub mViewstub2;

    @BindView(R.id.at_mine_upload_select_viewstub3)
    ViewStub mViewstub3;

    /** workInfo不为空 表示调用的为编辑接口 */
    private MusicDetailInfo workInfo;


    /**
     * Only one of lyricFileText and lyricPicText is assigned for a given work type: the text-file
     * view for song, music and accompaniment, the image view for opern and lyric; setFileHints
     * relies on that pairing.
     */
    private TextView opernPicText;

    private TextView lyricPicText;

    private TextView audioFileText;

    private TextView lyricFileText;

    /**
     * Read from the extras; initView, setFileHints, validateUpload and the delete helpers only
     * handle the five known values.
     */
    private String workType;

    /**
     * Set only by onActivityResult, so in edit mode it stays null until the user picks a new file;
     * validation then accepts the existing file name shown in audioFileText.
     */
    private String audioFilePath;

    private String lyricFilePath;

    /** 曲谱选择适配器 */
    private MediaAdapter opernPicAdapter;

    /** 曲谱的显示数据 */
    private ArrayList<LocalMedia> opernPicList = new ArrayList<>();

    /** 曲谱的地址  */
    private ArrayList<String> opernPicPaths = new ArrayList<>();

    /** 歌词选择适配器 */
    private MediaAdapter lyricPicAdapter;

    /** 歌词的显示数据 */
    private ArrayList<LocalMedia> lyricPicList = new ArrayList<>();

    /** 歌词的地址  */
    private ArrayList<String> lyricPicPaths = new ArrayList<>();

    /**
     * 0 for audio, 1 for a lyric text file; onClick sets it before opening the picker, so
     * onActivityResult knows which field to fill.
     */
    private int selectedFileType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_upload_select_file);
        // 将activity加入CacheActivity
        CacheActivity.addActivity(this);
    }

    @Override
    protected void initView() {
        setTitleRes(R.string.text_upload_file);

        // Both adapters exist before the switch, so fillExistingFiles and the grid setup can use
        // them whatever the work type is.
        opernPicAdapter = new MediaAdapter(this, opernPicAdapterListener);

        lyricPicAdapter = new MediaAdapter(this, lyricPicAdapterListener);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            workType = bundle.getString("workType");
            switch (workType) {
                // Audio-centred works: audio row, lyric text-file row, then score images.
                case "song":
                case "music":
                case "accompaniment":
                    //填充布局/绑定view
                    mViewstub1.setLayoutResource(R.layout.item_at_upload_file_type_audio);
                    mViewstub2.setLayoutResource(R.layout.item_at_upload_file_type_lyric);
                    mViewstub3.setLayoutResource(R.layout.item_at_upload_file_type_opern_pic);
                    // Must follow setLayoutResource and come before any findViewById on views that
                    // live inside the stub layouts.
                    initViewStubs();
                    lyricFileText = (TextView) findViewById(R.id.item_at_upload_file_type_lyric_tv_text);
                    opernFileType = "MusicOpernFile";
                    lyricFileType = "MusicLyricFile";
                    break;
                // Score work: score images first, then lyric images, then audio.
                case "opern":
                    //填充布局/绑定view
                    mViewstub1.setLayoutResource(R.layout.item_at_upload_file_type_opern_pic);
                    mViewstub2.setLayoutResource(R.layout.item_at_upload_file_type_lyric_pic);
                    mViewstub3.setLayoutResource(R.layout.item_at_upload_file_type_audio);
                    initViewStubs();
                    adjustViewStubMargins();
                    lyricPicText = (TextView) findViewById(R.id.at_upload_file_type_lyric_pic_tv_text);
                    opernFileType = "OpernOpernFile";
                    lyricFileType = "OpernLyricFile";
                    break;
                // Lyric work: lyric images first, then score images, then audio.
                case "lyric":
                    //填充布局/绑定view
                    mViewstub1.setLayoutResource(R.layout.item_at_upload_file_type_lyric_pic);
                    mViewstub2.setLayoutResource(R.layout.item_at_upload_file_type_opern_pic);
                    mViewstub3.setLayoutResource(R.layout.item_at_upload_file_type_audio);
                    initViewStubs();
                    adjustViewStubMargins();
                    lyricPicText = (TextView) findViewById(R.id.at_upload_file_type_lyric_pic_tv_text);
                    opernFileType = "LyricOpernFile";
                    lyricFileType = "LyricLyricFile";
                    break;
            }
            // Runs after inflation, because the hint text views only exist once the stubs are
            // inflated.
            setFileHints();

            //初始化曲谱的设置
            RecyclerView rvOpernPic = (RecyclerView) findViewById(R.id.at_upload_file_type_opren_pic_rv);
            rvOpernPic.setLayoutManager(new GridLayoutManager(this, 4));
            rvOpernPic.addItemDecoration(new SpaceItemDecoration(5));
            rvOpernPic.setAdapter(opernPicAdapter);
            //初始化歌词的设置
            if (TextUtils.equals(workType, "lyric") || TextUtils.equals(workType, "opern")) {
                RecyclerView rvLyricPic = (RecyclerView) findViewById(R.id.at_upload_file_type_lyric_pic_rv);
                rvLyricPic.setLayoutManager(new GridLayoutManager(this, 4));
                rvLyricPic.addItemDecoration(new SpaceItemDecoration(5));
                rvLyricPic.setAdapter(lyricPicAdapter);
            }

            /** workInfo不为空 表示调用的为编辑接口 */
            workInfo = (MusicDetailInfo) bundle.getSerializable("workInfoBean");
            if (workInfo != null) {
                fillExistingFiles();
            }

            setRightText("下一步", new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    validateUpload();

                    // validateUpload finishes synchronously, so uploadStatus already holds the
                    // outcome here.
                    if (uploadStatus == 200) {
                        // The next screen receives the original extras, such as workType and
                        // workInfoBean, plus the chosen files.
                        Bundle bundle = getIntent().getExtras();
                        bundle.putString("audioFilePath", audioFilePath);
                        bundle.putString("lyricFilePath", lyricFilePath);
                        bundle.putStringArrayList("picPathOpern", opernPicPaths);
                        bundle.putStringArrayList("picPathLyric", lyricPicPaths);
                        MineUploadSelectFileActivity.this.launchActivity(MineUpLoadFillInfoActivity.class, bundle);
                    }
                }
            });
        }
    }

    /**
     * 加载ViewStub
     */
    private void initViewStubs() {
        // A ViewStub can only be inflated once, so this method must run exactly once per activity.
        mViewstub1.inflate();
        mViewstub2.inflate();
        mViewstub3.inflate();
        // The audio and score-image layouts are inflated for every work type, so these lookups are
        // shared by all cases.
        audioFileText = (TextView) findViewById(R.id.item_at_upload_file_type_audio_tv_text);
        opernPicText = (TextView) findViewById(R.id.at_upload_file_type_opren_pic_tv_text);
        findViewById(R.id.item_at_upload_file_type_audio_rl).setOnClickListener(this);
    }

    /**
     * 修改ViewStub布局的上间隔
     */
    private void adjustViewStubMargins() {

        // Gives each stub a top margin of 10 dp, with zero on the other sides; it is only called
        // for opern and lyric works.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mViewstub1.getLayoutParams();
        lp.setMargins(0, DpUtil.dp2px(this, 10), 0, 0);
        mViewstub1.setLayoutParams(lp);

        lp = (LinearLayout.LayoutParams) mViewstub2.getLayoutParams();
        lp.setMargins(0, DpUtil.dp2px(this, 10), 0, 0);
        mViewstub2.setLayoutParams(lp);

        lp = (LinearLayout.LayoutParams) mViewstub3.getLayoutParams();
        lp.setMargins(0, DpUtil.dp2px(this, 10), 0, 0);
        mViewstub3.setLayoutParams(lp);
    }

    /**
     * 根据上传作品的类型设置提示
     */
    private void setFileHints() {
        // The hints match what validation requires. A song needs audio and lyrics, music and
        // accompaniment need audio only, opern needs score images, and lyric needs lyric images;
        // "非必填" marks the optional ones.
        switch (workType) {
            case "song":
                audioFileText.setHint("MP3格式文件");
                lyricFileText.setHint("txt、lrc格式文件");
                opernPicText.setHint("(非必填)jpg、png格式文件");

                // Only the text-file lyric row opens the file picker; the image layouts use the
                // adapter's add action instead.
                findViewById(R.id.item_at_upload_file_type_lyric_rl).setOnClickListener(this);
                break;
            case "music":
            case "accompaniment":
                audioFileText.setHint("MP3格式文件");
                lyricFileText.setHint("(非必填)txt、lrc格式文件");
                opernPicText.setHint("(非必填)jpg、png格式文件");

                findViewById(R.id.item_at_upload_file_type_lyric_rl).setOnClickListener(this);
                break;
            case "opern":
                opernPicText.setHint("jpg、png格式文件");
                lyricPicText.setHint("（非必填）jpg、png格式文件");
                audioFileText.setHint("（非必填）MP3格式文件");
                break;
            case "lyric":
                lyricPicText.setHint("jpg、png格式文件");
                opernPicText.setHint("(非必填)jpg、png格式文件");
                audioFileText.setHint("（非必填）MP3格式文件");
                break;
        }
    }

    /*********************文件选择 或者 信息填充相关**********************/
    /**
     * 填充已存在的文件路径
     * workInfo不为空 表示调用的为编辑接口
     *
     */
    private void fillExistingFiles() {
        //音频
        if (!TextUtils.isEmpty(workInfo.getMp3FilePath())) {
            // Only the name is shown; audioFilePath stays null, and validation accepts the
            // non-empty text instead.
            String audioFileName = workInfo.getMp3FileName();
            audioFileText.setText(audioFileName);
        }
        //歌词
        if (!TextUtils.isEmpty(workInfo.getLyricFilePath())) {
            // Audio-centred works keep lyrics as a text file and show just its name, while opern
            // and lyric works keep them as an image and add one entry, holding only the server
            // path, to the lyric grid.
            switch (workType) {
                case "song":
                case "music":
                case "accompaniment":
                    String lyricFileName = workInfo.getLyricFileName();
                    lyricFileText.setText(lyricFileName);
                    break;
                case "lyric":
                    LocalMedia lyricImage = new LocalMedia();
                    lyricImage.setPath(workInfo.getLyricFilePath());
                    lyricPicList.add(lyricImage);
                    lyricPicAdapter.setMediaList(lyricPicList);
                    break;
                case "opern":
                    LocalMedia opernImage = new LocalMedia();
                    opernImage.setPath(workInfo.getLyricFilePath());
                    lyricPicList.add(opernImage);
                    lyricPicAdapter.setMediaList(lyricPicList);
                    break;
            }
        }

        if (!TextUtils.isEmpty(workInfo.getOpernFilePath())) {
            LocalMedia sheetImg = new LocalMedia();
            sheetImg.setPath(workInfo.getOpernFilePath());

            //类型编号 1:music 2:accompaniment 3:opern 4:lyric 0:song
            int param;
            // Every known type maps to a value that adds the image to opernPicList; only an
            // unknown type (-1) adds nothing. For example, "lyric" maps to 4 and the image is
            // added.
            switch (workType) {
                case "music":
                    param = 1;
                    break;
                case "accompaniment":
                    param = 2;
                    break;
                case "opern":
                    param = 3;
                    break;
                case "lyric":
                    param = 4;
                    break;
                case "song":
                    param = 0;
                    break;
                default:
                    param = -1;
                    break;
            }
            switch (param) {
                case 4:
                    opernPicList.add(sheetImg);
                    opernPicAdapter.setMediaList(opernPicList);
                    break;
                case 0:
                case 1:
                case 2:
                case 3:
                    opernPicList.add(sheetImg);
                    opernPicAdapter.setMediaList(opernPicList);
                    break;
            }
        }

    }

    private void validateUpload() {

        // Music and accompaniment share the song checks; inside them, the lyric check only applies
        // when workType is "song".
        switch (workType) {
            case "song":
                validateSongFiles();
                break;
            case "music":
            case "accompaniment":
                validateSongFiles();
                break;
            case "opern":
                validateOpernFiles();
                break;
            case "lyric":
                validateLyricFiles();
                break;
        }
    }

    private void validateSongFiles() {
        // Emits steps 1 to 3 synchronously on the calling thread. A failing step disposes the
        // subscription, and after disposal the create emitter drops later onNext calls, so
        // uploadStatus stays 0. Example: with no audio chosen, step 1 sets 0 and steps 2 and 3
        // never run.
        Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(ObservableEmitter<Integer> e) throws Exception {
                e.onNext(1);
                e.onNext(2);
                e.onNext(3);
            }
        }).subscribe(new Observer() {

            // Kept so that a step can stop the remaining steps.
            private Disposable disposable;

            @Override
            public void onSubscribe(Disposable d) {
                disposable = d;
            }

            @Override
            public void onNext(Object value) {
                bizzle((Integer) value);
            }

            public void bizzle(Integer val) {
                validateSongStep(val, disposable);
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * status starts at 200 on every call and overwrites uploadStatus, so the final value comes
     * from the last step that was delivered.
     */
    private void validateSongStep(Integer val, Disposable disposable) {
        int status = 200;
        switch (val) {
            case 1:
                //选择了音频
                String audioFileTextStr = audioFileText.getText().toString();
                if (TextUtils.isEmpty(audioFilePath) && TextUtils.isEmpty(audioFileTextStr)) {
                    ToastUtil.showToast("请选择音频文件");
                    status = 0;
                    disposable.dispose();
                }
                break;
            case 2:
                if (TextUtils.equals(workType, "song")) {
                    //选择了歌词
                    String lyricFileTextStr = lyricFileText.getText().toString();
                    if (TextUtils.isEmpty(lyricFilePath) && TextUtils.isEmpty(lyricFileTextStr)) {
                        ToastUtil.showToast("请选择歌词文件");
                        status = 0;
                        disposable.dispose();
                    }
                }
                break;
            // The optional score step always passes; it only refreshes opernPicPaths.
            case 3:
                //选择了曲谱
                copyCompressPaths(opernPicList, opernPicPaths);
                break;
        }
        uploadStatus = status;
    }

    private void validateOpernFiles() {
        Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(ObservableEmitter<Integer> e) throws Exception {
                e.onNext(1);
                e.onNext(2);
            }
        }).subscribe(new Observer() {

            private Disposable disposable;

            @Override
            public void onSubscribe(Disposable d) {
                disposable = d;
            }

            @Override
            public void onNext(Object value) {
                bizzle((Integer) value);
            }

            public void bizzle(Integer val) {
                validateOpernStep(val, disposable);
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Step 1 requires at least one score image, while lyric images in step 2 are optional.
     */
    private void validateOpernStep(Integer val, Disposable disposable) {
        int status = 200;
        switch (val) {
            case 1:
                //选择了曲谱
                if (opernPicList.size() == 0) {
                    ToastUtil.showToast("请选择曲谱文件");
                    status = 0;
                    disposable.dispose();
                } else {
                    copyCompressPaths(opernPicList, opernPicPaths);
                }
                break;
            case 2:
                //选择了歌词
                copyCompressPaths(lyricPicList, lyricPicPaths);
                break;
        }
        uploadStatus = status;

    }

    /**
     * Same scheme as validateSongFiles, with two steps: required lyric images, then optional score
     * images.
     */
    private void validateLyricFiles() {
        Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(ObservableEmitter<Integer> e) throws Exception {
                e.onNext(1);
                e.onNext(2);
            }
        }).subscribe(new Observer() {

            private Disposable disposable;

            @Override
            public void onSubscribe(Disposable d) {
                disposable = d;
            }

            @Override
            public void onNext(Object value) {
                bizzle((Integer) value);
            }

            public void bizzle(Integer val) {
                validateLyricStep(val, disposable);
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    private void validateLyricStep(Integer val, Disposable disposable) {
        int status = 200;

        switch (val) {
            case 1:
                //选择了歌词
                if (lyricPicList.size() == 0) {
                    ToastUtil.showToast("请选择歌词文件");
                    status = 0;
                    disposable.dispose();
                } else {
                    // For lyric works the required lyric images go out as picPathOpern and the
                    // optional score images as picPathLyric; the upload screens map them back.
                    copyCompressPaths(lyricPicList, opernPicPaths);
                }
                break;
            case 2:
                //选择了曲谱
                copyCompressPaths(opernPicList, lyricPicPaths);
                break;
        }
        uploadStatus = status;
    }

    /**
     * picPaths is always cleared, so it ends up empty when picMedias is empty.
     * Otherwise picPaths is rebuilt from non-empty compress paths only. For example, 3 images with
     * one lacking a compress path give 2 paths.
     */
    private void copyCompressPaths(ArrayList<LocalMedia> picMedias, ArrayList<String> picPaths) {
        picPaths.clear();
        if (picMedias.size() > 0) {
            for (int i = 0; i < picMedias.size(); i++) {
                String compressPath = picMedias.get(i).getCompressPath();
                if (!TextUtils.isEmpty(compressPath)) {
                    picPaths.add(compressPath);
                }
            }
        }
    }

    /*********************合并文件的删除相关**********************/
    private void removeLyricMergeFile(){
        // Song, music, accompaniment and opern use opernFileType, lyric uses lyricFileType, and an
        // unknown workType sends an empty type.
        String type = "";
        switch (workType) {
            case "song":
            case "music":
            case "accompaniment":
            case "opern":
                type = opernFileType;
                break;
            case "lyric":
                type = lyricFileType;
                break;
        }
        deleteMergeFile(type);
    }

    private void removeAudioMergeFile(){
        String type = "";
        switch (workType) {
            case "song":
            case "music":
            case "accompaniment":
            case "opern":
                type = opernFileType;
                break;
            case "lyric":
                type = lyricFileType;
                break;
        }
        deleteMergeFile(type);

    }

    /**
     * Posts the work id and the file type to the server, which is why it needs workInfo; every
     * caller checks workInfo first. The request is asynchronous, and on success the server's
     * message is shown as a toast.
     */
    private void deleteMergeFile(String type){

        OkGo.<XTResponse<String>>post("https://center.example/app3.0.0/baseStarFile/deleteMergeFile.do")
                .params("id",workInfo.getWorkId())
                .params("type",type)
                .execute(new DialogJsonCallback<XTResponse<String>>(this) {
                    @Override
                    public void onSuccess(Response<XTResponse<String>> response) {
                        ToastUtil.showToast(response.body().message);
                    }
                });

    }

    /**
     * Action 0 opens the image picker and action 1 deletes the image at position.
     */
    private MediaAdapter.OnMediaActionListener opernPicAdapterListener = new MediaAdapter.OnMediaActionListener() {
        @Override
        public void onAction(int type, int position) {
            switch (type) {
                case 0:
                    // 打开选择
                    ImagePicker.selectImages(MineUploadSelectFileActivity.this, 9 - opernPicList.size(), opernPicSelectCallback);
                    break;
                case 1:
                    //进行删除
                    if (workInfo != null && position == 0) {
                        //删除的为以前的数据
                        if (!TextUtils.isEmpty(opernPicList.get(0).getPath())) {
                            // Every branch ends up sending opernFileType, because
                            // removeAudioMergeFile chooses it for these types and the lyric case
                            // passes it directly.
                            switch (workType) {
                                case "song":
                                case "music":
                                case "accompaniment":
                                    removeAudioMergeFile();
                                    break;
                                case "opern":
                                    removeAudioMergeFile();
                                    break;
                                case "lyric":
                                    deleteMergeFile(opernFileType);
                                    break;
                            }
                        }
                    }
                    // The local removal does not wait for the delete request to finish.
                    opernPicList.remove(position);
                    opernPicAdapter.notifyItemRemoved(position);
                    break;
            }
        }
    };

    /**
     * New picks are appended to the images already in the list; a null result only shows a failure
     * toast.
     */
    private PictureConfig.OnSelectResultCallback opernPicSelectCallback = new PictureConfig.OnSelectResultCallback() {
        @Override
        public void onSelectSuccess(List<LocalMedia> resultList) {
            if (resultList != null) {
                opernPicList.addAll(resultList);
                opernPicAdapter.setMediaList(opernPicList);
                opernPicAdapter.notifyDataSetChanged();
            } else {
                ToastUtil.showToast("获取图片失败！");
            }
        }
    };

    private MediaAdapter.OnMediaActionListener lyricPicAdapterListener = new MediaAdapter.OnMediaActionListener() {
        @Override
        public void onAction(int type, int position) {
            switch (type) {
                case 0:
                    // 打开选择
                    ImagePicker.selectImages(MineUploadSelectFileActivity.this, 9 - lyricPicList.size(), lyricPicSelectCallback);
                    break;
                case 1:
                    //进行删除
                    if (workInfo != null && position == 0) {
                        //删除的为以前的数据
                        if (!TextUtils.isEmpty(lyricPicList.get(0).getPath())) {
                            // Both branches send lyricFileType: opern passes it directly, and
                            // removeLyricMergeFile chooses it for lyric.
                            switch (workType) {
                                case "opern":
                                    deleteMergeFile(lyricFileType);
                                    break;
                                case "lyric":
                                    removeLyricMergeFile();
                                    break;
                            }
                        }
                    }

                    lyricPicList.remove(position);
                    lyricPicAdapter.notifyItemRemoved(position);
                    break;
            }
        }
    };

    private PictureConfig.OnSelectResultCallback lyricPicSelectCallback = new PictureConfig.OnSelectResultCallback() {
        @Override
        public void onSelectSuccess(List<LocalMedia> resultList) {
            if (resultList != null) {
                lyricPicList.addAll(resultList);
                lyricPicAdapter.setMediaList(lyricPicList);
                lyricPicAdapter.notifyDataSetChanged();
            } else {
                ToastUtil.showToast("获取图片失败！");
            }
        }
    };

    /*********************文件选择单击事件**********************/

    @Override
    public void onClick(View view) {
        // Only the audio row and the lyric text-file row register this listener; format limits
        // which extensions QueryFileActivity offers.
        Bundle bundle = new Bundle();
        String[] format = null;
        switch (view.getId()) {
            case R.id.item_at_upload_file_type_audio_rl:
                format = new String[]{"mp3"};
                selectedFileType = 0;
                break;
            case R.id.item_at_upload_file_type_lyric_rl:
                format = new String[]{"txt", "lrc"};
                selectedFileType = 1;
                break;
        }
        bundle.putStringArray("format", format);
        launchActivityForResult(QueryFileActivity.class, 100, bundle);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picker signals success with result code 200 rather than RESULT_OK, and 100 matches
        // the request sent from onClick.
        if (requestCode == 100 && resultCode == 200 && data != null) {
            Bundle bundle = data.getExtras();
            String filePath = bundle.getString("select_file_path");
            String fileName = bundle.getString("select_file_name");
            switch (workType) {
                case "song":
                case "music":
                case "accompaniment":
                    if (selectedFileType == 0) {
                        audioFilePath = filePath;
                        audioFileText.setText(fileName);
                    } else if (selectedFileType == 1) {
                        lyricFilePath = filePath;
                        lyricFileText.setText(fileName);
                    }
                    break;
                // For opern and lyric works only the audio row is clickable, so the result always
                // fills the audio field.
                case "opern":
                case "lyric":
                    audioFilePath = filePath;
                    audioFileText.setText(fileName);
                    break;
            }
        }
    }
}
