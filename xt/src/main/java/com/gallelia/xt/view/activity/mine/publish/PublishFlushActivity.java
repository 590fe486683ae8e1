/*
 * Runs a compose screen where the user writes a text post and optionally attaches either up to
 * nine pictures or one work or MV chosen in another screen; choosing one kind of attachment clears
 * the other. The keyboard opens on entry, and two bottom panels, an emoticon grid and an
 * attachment-type grid, take turns below the input bar through delayed Handler messages. Sending
 * first creates the note with the text, typeCode and worksId, stores its id in noteId, then
 * uploads each picture not yet in uploadedMedia against that id. A retry after a failed upload
 * reuses noteId and resends only the remaining pictures, and the screen closes when the last
 * pending upload succeeds or when there is nothing to upload.
 */
package com.gallelia.xt.view.activity.mine.publish;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Selection;
import android.text.SpannableStringBuilder;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.gyf.barlibrary.ImmersionBar;
import com.gallelia.xt.R;
import com.gallelia.xt.base.BaseActivity;
import com.gallelia.xt.callback.DialogJsonCallback;
import com.gallelia.xt.callback.JsonCallback;
import com.gallelia.xt.callback.XTResponse;
import com.gallelia.xt.config.ImagePicker;
import com.gallelia.xt.entity.PublishFlush;
import com.gallelia.xt.entity.UpLoadPicBean;
import com.gallelia.xt.util.CommonUtils;
import com.gallelia.xt.util.ToastUtil;
import com.gallelia.xt.view.adapter.mine.FaceGridAdapter;
import com.gallelia.xt.view.adapter.mine.MediaAdapter;
import com.gallelia.xt.widget.SpaceItemDecoration;
import com.luck.picture.lib.model.PictureConfig;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.yalantis.ucrop.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * View fields are filled by the matching binding class before they are used, so every listener
 * below may touch them directly.
 */
public class PublishFlushActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.publish_flush_et)
    EditText etPublish;
    @BindView(R.id.publish_flush_input)
    LinearLayout mAtLeaRlInput;
    @BindView(R.id.publish_flush_express)
    ImageView mExpress;
    @BindView(R.id.publish_flush_more)
    ImageView mMore;
    @BindView(R.id.publish_flush_faceGv)
    GridView faceGv;
    @BindView(R.id.publish_flush_typeGv)
    GridView typeGv;
    @BindView(R.id.publish_flush_photo_rv)
    RecyclerView mRecyclerView;
    @BindView(R.id.publish_mv_type)
    View mvView;
    @BindView(R.id.publish_work_type)
    View workView;
    @BindView(R.id.publish_mv_del)
    ImageView mvDel;
    @BindView(R.id.publish_work_del)
    ImageView workDel;
    @BindView(R.id.publish_work_name)
    TextView workName;
    @BindView(R.id.publish_work_remark)
    TextView workType;
    @BindView(R.id.publish_mv_image)
    ImageView mvImage;
    @BindView(R.id.publish_work_image)
    ImageView wrokImage;

    /**
     * Asset file names under face/gif; a cell at position p in the face grid inserts the tag for
     * face p+1.
     */
    private List<String> faceNames;
    /**
     * Empty for plain text or pictures, "mv" after an MV is chosen, or the type extra returned by
     * the work chooser; it is sent as-is when the note is created.
     */
    private String typeCode = "";
    /**
     * Pictures gathered over all picker rounds; the adapter is given this same list, so removals
     * here show after a notify call.
     */
    private ArrayList<LocalMedia> selectedMedia = new ArrayList<>();
    private MediaAdapter mediaAdapter;
    /**
     * Only used to load the cover image of the chosen work or MV.
     */
    private String coverUrl;
    /**
     * Number of picture uploads started by the last send that are still running. Only a successful
     * upload lowers it, and reaching zero closes the screen.
     */
    private int pendingUploads=0;
    /**
     * The id of the note created by an earlier send, and the pictures already uploaded to it. A
     * later send uploads the other pictures to this note instead of creating a second one.
     */
    private String noteId;
    /**
     * Compared with selectedMedia through contains and removeAll, so matching depends on
     * LocalMedia equality.
     */
    private List<LocalMedia> uploadedMedia = new ArrayList<>();
    /**
     * Id of the chosen work or MV, or empty when none is attached.
     */
    private String worksId = "";
    private String content;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish_flush);
        ImmersionBar.with(this).keyboardEnable(true).init();
        // The keyboard is shown 300 ms later on the timer's thread, and the timer cancels itself
        // after that single run so its thread ends.
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                //让弹出框显示
                InputMethodManager inputManager = (InputMethodManager) etPublish
                        .getContext().getSystemService(
                                Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(etPublish, 0);
                timer.cancel();
            }

        }, 300);
        // Focus is requested now, so the edit text already holds it when the delayed showSoftInput
        // call arrives.
        etPublish.requestFocus();
        mAtLeaRlInput.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initView() {
        // Must run before the face adapter is built, which reads faceNames; the list stays
        // non-null even if reading the assets fails.
        loadFaceNames();
        setTitleRes(R.string.publish_flush);
        backIcon.setImageResource(R.mipmap.icon_close);
        typeGv.setAdapter(createTypeAdapter());
        faceGv.setAdapter(new FaceGridAdapter(faceNames,this));
        mExpress.setOnClickListener(this);
        mMore.setOnClickListener(this);
        typeGv.setOnItemClickListener(new TypeItemClickListener());
        etPublish.setOnClickListener(this);
        mvDel.setOnClickListener(this);
        workDel.setOnClickListener(this);
        mediaAdapter = new MediaAdapter(this, mediaActionListener);
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        // The grid shows four pictures per row, spaced by the item decoration.
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(15));
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setAdapter(mediaAdapter);
        faceGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Tapping the third cell gives position 2, so "[emt]3[/emt]" is inserted at the
                // cursor.
                SpannableStringBuilder sb = buildEmoticon(position+1);
                insertText(sb);
            }
        });
        setRightTextRes(R.string.send_msg, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps that isFastDoubleClick flags are ignored, so a quick double tap does not
                // start two sends.
                if (!CommonUtils.isFastDoubleClick()) {
                    submitNote();
                }
            }
        });
    }

    @Override
    protected void initData() {

    }

    /**
     * Text is trimmed, so input of only spaces counts as empty and nothing is sent. Once a note
     * exists, a later send skips creating another and only resumes uploads; otherwise the note is
     * created first, even when no pictures are chosen, in which case uploadPictures closes the
     * screen at once.
     */
    private void submitNote() {
        content = etPublish.getText().toString().trim();
        if (content.equals("")){
            ToastUtil.showToast("请输入发布的内容！");
        }else if (noteId != null){
            showProgressDialog("发布中");
            uploadPictures(noteId);
        }else {
            showProgressDialog("发布中");
            OkGo.<XTResponse<PublishFlush>>post("https://center.publisher.example/ixtApp3.0.0/app/customerNote/addNote.do")
                    .params("customerId", userId)
                    .params("content", content)
                    .params("typeCode", typeCode)
                    .params("worksId", worksId)
                    .execute(new DialogJsonCallback<XTResponse<PublishFlush>>(this) {
                        @Override
                        public void onSuccess(Response<XTResponse<PublishFlush>> response) {
                            PublishFlush data = response.body().data;
                            // Stored before uploads start, so a send after a failed upload takes
                            // the noteId branch above.
                            noteId = data.getId();
                            uploadPictures(noteId);
                        }
                    });
        }
    }

    /**
     * Example: selected [a, b, c] with b already uploaded leaves two waiting, so pendingUploads
     * becomes 2 and uploads start for indices 0 and 2. The loop walks selectedMedia rather than
     * the waiting copy so each index passed matches the picture's position in selectedMedia.
     */
    private void uploadPictures(String id) {
        // The counter is set to the count of pictures not uploaded yet before any request starts.
        // This keeps an early response from reaching zero while later uploads are still queued.
        // With no such pictures, the screen closes at once.
        List<LocalMedia> waiting = new ArrayList<>(selectedMedia);
        waiting.removeAll(uploadedMedia);
        if (waiting.size() > 0) {
            pendingUploads = waiting.size();
            for (int i = 0; i < selectedMedia.size(); i++) {
                if (!uploadedMedia.contains(selectedMedia.get(i))) {
                    // The compressed file is the one sent, not the original.
                    uploadPicture(id,i, new File(selectedMedia.get(i).getCompressPath()));
                }
            }
        } else {
            onPublishComplete();
        }
    }

    /**
     * Shared end of a send: hide the progress dialog, confirm with a toast, close the screen.
     */
    private void onPublishComplete() {
        dismissProgressDialog();
        ToastUtil.showToast("发布完成！");
        finish();
    }

    /**
     * The note id travels in the query string and the file as the ixtFile form field. index points
     * into selectedMedia and is read again when the response arrives, so that list must not change
     * while uploads run.
     */
    public void uploadPicture(String id,int index, File file) {
        String url = "https://center.publisher.example/ixtUploadFile/baseStarFile/uploadFile?type=NotePicFile&id=" + id;
        OkGo.<XTResponse<UpLoadPicBean>>post(url)
                .params("ixtFile", file)
                .execute(new JsonCallback<XTResponse<UpLoadPicBean>>(this) {
                            @Override
                            public void onSuccess(Response<XTResponse<UpLoadPicBean>> response) {
                                // Uploads finish in any order, and whichever success arrives last
                                // closes the screen. An error only hides the dialog, so the count
                                // stays above zero, the screen stays open, and the next send
                                // uploads that picture again.
                                uploadedMedia.add(selectedMedia.get(index));
                                pendingUploads--;
                                if (pendingUploads <= 0) {
                                    onPublishComplete();
                                }
                            }

                            @Override
                            public void onError(Response<XTResponse<UpLoadPicBean>> response) {
                                super.onError(response);
                                // Only the dialog closes, so the user can send again; the next
                                // call to uploadPictures resets pendingUploads from the pictures
                                // still waiting.
                                dismissProgressDialog();
                            }
                        }
                );
    }

    /**
     * Cell order photo, work, MV must match positions 0, 1 and 2 in TypeItemClickListener. Each
     * map's "picture" value goes to gv_iv and its "name" value to gv_tv.
     */
    private SimpleAdapter createTypeAdapter() {
        List<Map<String, Object>> data = new ArrayList<>();
        String[] names = new String[]{"照片", "作品", "MV"};
        int[] picture = new int[]{R.mipmap.icon_tool_photo,R.mipmap.icon_tool_wrok,
                R.mipmap.icon_tool_mv};
        for (int i = 0; i < picture.length; i++) {
            Map<String, Object> item = new HashMap<>();
            item.put("name", names[i]);
            item.put("picture", picture[i]);
            data.add(item);
        }
        SimpleAdapter adapter = new SimpleAdapter(this, data, R.layout.item_gridview,
                new String[]{"picture", "name"},
                new int[]{R.id.gv_iv, R.id.gv_tv});
        return adapter;
    }

    private void loadFaceNames() {
        try {
            faceNames = new ArrayList<>();
            // The list is created before this call, so an exception here leaves faceNames empty or
            // partly filled rather than null.
            String[] names = getAssets().list("face/gif");
            for (int i = 0; i < names.length; i++) {
                faceNames.add(names[i]);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Any touch that reaches the activity itself, outside views that consume it, hides the
        // keyboard.
        CommonUtils.hiddenInput(this);
        return super.onTouchEvent(event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            // Request codes 103 and 102 are the ones TypeItemClickListener starts the MV and work
            // choosers with; results without data, or with other result codes, change nothing.
            if (requestCode == 103 && resultCode == 200) {
                // Choosing an MV drops chosen pictures and shows only the MV card.
                selectedMedia.clear();
                mRecyclerView.setVisibility(View.GONE);
                workView.setVisibility(View.GONE);
                mvView.setVisibility(View.VISIBLE);
                coverUrl = data.getStringExtra("url");
                worksId = data.getStringExtra("sel_mvId");
                typeCode = "mv";
                Glide.with(this).load(coverUrl).centerCrop()
                        .placeholder(R.color.default_bg).into(mvImage);
            } else
            if (requestCode == 102 && resultCode == 201) {
                // Choosing a work likewise drops pictures and shows only the work card.
                selectedMedia.clear();
                mRecyclerView.setVisibility(View.GONE);
                mvView.setVisibility(View.GONE);
                workView.setVisibility(View.VISIBLE);
                worksId = data.getStringExtra("sel_musicId");
                coverUrl = data.getStringExtra("url");
                typeCode = data.getStringExtra("type");
                String worksName = data.getStringExtra("name");
                workName.setText(worksName);
                String typeName = "";
                // Maps the returned type to its display label; an unlisted type leaves the label
                // empty while still being sent as typeCode.
                switch (typeCode){
                    case "lyric":
                        typeName = "歌词";
                        break;
                    case "opern":
                        typeName = "曲谱";
                        break;
                    case "song":
                        typeName = "歌曲";
                        break;
                    case "music":
                        typeName = "纯音乐";
                        break;
                }
                workType.setText(typeName);
                Glide.with(this).load(coverUrl).centerCrop()
                        .placeholder(R.color.default_bg).into(wrokImage);
            }
        }
    }

    /**
     * The emoticon tag of a face number: 5 gives "[emt]5[/emt]".
     */
    private SpannableStringBuilder buildEmoticon(int faceNumber) {
        SpannableStringBuilder sb = new SpannableStringBuilder();
        try {
            sb.append("[emt]" + faceNumber + "[/emt]");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sb;
    }

    /**
     * Example: with "hello" and characters 1 to 3 selected, the selection is deleted to give
     * "hlo", the cursor is then at 1, and the tag goes there.
     */
    private void insertText(CharSequence key) {
        int selectionStart = Selection.getSelectionStart(etPublish.getText());
        int selectionEnd = Selection.getSelectionEnd(etPublish.getText());
        if (selectionStart != selectionEnd) {
            etPublish.getText().replace(selectionStart, selectionEnd, "");
        }
        // Read again after the deletion, when start and end are the same.
        int selection = Selection.getSelectionEnd(etPublish.getText());
        etPublish.getText().insert(selection,key);
    }

    /**
     * Positions follow the cell order built in createTypeAdapter, and both choosers receive the
     * current userId.
     */
    class TypeItemClickListener implements AdapterView.OnItemClickListener {
        private Intent intent = null;

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            switch (position) {
                case 0:
                    openPictureSelector();
                    break;
                case 1:
                    intent = new Intent(PublishFlushActivity.this, ChoiceWorksActivity.class);
                    intent.putExtra("userId",userId);
                    startActivityForResult(intent, 102);
                    break;
                case 2:
                    intent = new Intent(PublishFlushActivity.this, ChoiceMvActivity.class);
                    intent.putExtra("userId",userId);
                    startActivityForResult(intent, 103);
                    break;
            }
        }
    }

    private void openPictureSelector() {
        // The picker allows only the room left under nine: with four chosen it offers at most five
        // more.
        ImagePicker.pickImages(this,9 -selectedMedia.size(),selectResultCallback);
    }

    /**
     * Type 0 comes from the add cell and opens the picker; type 1 removes the picture at index
     * state.
     */
    private MediaAdapter.OnMediaActionListener mediaActionListener = new MediaAdapter.OnMediaActionListener() {
        @Override
        public void onAction(int type, int state) {
            switch (type) {
                case 0:
                    openPictureSelector();
                    break;
                case 1:
                    selectedMedia.remove(state);
                    mediaAdapter.notifyItemRemoved(state);
                    break;
            }
        }
    };

    private PictureConfig.OnSelectResultCallback selectResultCallback = new PictureConfig.OnSelectResultCallback() {

        @Override
        public void onSelectSuccess(List<LocalMedia> resultList) {
            mRecyclerView.setVisibility(View.VISIBLE);
            mvView.setVisibility(View.GONE);
            workView.setVisibility(View.GONE);
            typeCode = "";
            worksId = "";
            if (resultList != null) {
                selectedMedia.addAll(resultList);
                mediaAdapter.setMediaList(selectedMedia);
                mediaAdapter.notifyDataSetChanged();
            } else {
                ToastUtil.showToast("获取图片失败！");
            }
        }
    };

    @Override
    protected void bindBackButton(ImageView backIcon) {
        // Closes with the same slide-out animation used by onBackPressed.
        backIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                overridePendingTransition(0,R.anim.slide_bottom_out);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.publish_flush_express:
                // The keyboard is hidden first and the panel change is posted 50 ms later, so it
                // happens after the hide request rather than in the same step.
                CommonUtils.hiddenInput(this);
                Message msg = handler.obtainMessage();
                msg.what = 55;
                handler.sendMessageDelayed(msg,50);
                break;
            case R.id.publish_flush_more:
                CommonUtils.hiddenInput(this);
                Message msg1 = handler.obtainMessage();
                msg1.what = 56;
                handler.sendMessageDelayed(msg1,50);
                break;
            case R.id.publish_flush_et:
                // Tapping the text field closes both panels to make room for the keyboard.
                if (faceGv.isShown()){
                    faceGv.setVisibility(View.GONE);
                }
                if (typeGv.isShown()){
                    typeGv.setVisibility(View.GONE);
                }
                break;
            case R.id.publish_mv_del:
                // Clearing both fields means the next send carries no attachment; coverUrl is left
                // as is.
                typeCode = "";
                worksId = "";
                mvView.setVisibility(View.GONE);
                break;
            case R.id.publish_work_del:
                typeCode = "";
                worksId = "";
                workView.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Message 55 toggles the emoticon grid and 56 the type grid; opening one hides the other, so
     * at most one panel is visible.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case 55:
                    if (faceGv.isShown()){
                        faceGv.setVisibility(View.GONE);
                    }else {
                        faceGv.setVisibility(View.VISIBLE);
                        typeGv.setVisibility(View.GONE);
                    }
                    break;
                case 56:
                    if (typeGv.isShown()){
                        typeGv.setVisibility(View.GONE);
                    }else {
                        faceGv.setVisibility(View.GONE);
                        typeGv.setVisibility(View.VISIBLE);
                    }
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    };

    @Override
    public void onBackPressed() {
        // The parent's handling is not called; the screen closes with the slide-out animation like
        // the back icon.
        finish();
        overridePendingTransition(0,R.anim.slide_bottom_out);
    }
}
