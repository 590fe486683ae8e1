/*
 * Lets the user edit a text description and up to nine images, then hands both back to the caller
 * when Back is pressed. Text, images and two server id lists arrive in intent extras and leave
 * under the same keys with result code 64. The id lists are matched to images by index, so
 * removing an image also removes the ids at that position and asks the server to delete that file.
 * Newly picked images are appended and have no ids.
 */
package com.gallelia.xt.view.activity.mine.publish;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.EditText;

import butterknife.BindView;

import com.gallelia.xt.R;
import com.gallelia.xt.config.ImagePicker;
import com.gallelia.xt.base.BaseActivity;
import com.gallelia.xt.callback.JsonCallback;
import com.gallelia.xt.callback.XTResponse;
import com.gallelia.xt.util.ToastUtil;
import com.gallelia.xt.view.adapter.mine.MediaAdapter;
import com.gallelia.xt.widget.SpaceItemDecoration;
import com.luck.picture.lib.model.PictureConfig;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.yalantis.ucrop.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public class PublishExplainActivity extends BaseActivity {
    @BindView(R.id.at_publish_explain_et)
    EditText mEditText;

    @BindView(R.id.at_publish_explain_rv)
    RecyclerView mRecyclerView;

    // 图片列表适配器
    private MediaAdapter adapter;

    // 选择的图片列表
    private ArrayList<LocalMedia> images = new ArrayList<>();

    /**
     * Paired by index with t2fListIds; entries are removed from both lists together.
     */
    private List<String> fileIds = new ArrayList<>();
    private List<String> t2fListIds = new ArrayList<>();

    private int selectedPosition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish_explain);
    }

    @Override
    protected void initView() {
        setTitleRes(R.string.publish_details);

        // Without extras the screen starts with empty text and no images.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            String explanation = bundle.getString("content");
            if (!TextUtils.isEmpty(explanation)) {
                mEditText.setText(explanation);
                // Places the cursor after the restored text.
                mEditText.setSelection(explanation.length());
            }

            ArrayList<LocalMedia> selectedImages = (ArrayList<LocalMedia>) bundle.getSerializable("images");
            if (selectedImages != null && selectedImages.size() > 0) {
                images.addAll(selectedImages);
            }

            ArrayList<String> ids = bundle.getStringArrayList("t2fListId");
            if (ids != null && ids.size() > 0) {
                t2fListIds.addAll(ids);
            }

            ArrayList<String> fileIdList = bundle.getStringArrayList("fileIdListId");
            if (fileIdList != null && fileIdList.size() > 0) {
                fileIds.addAll(fileIdList);
            }
        }

        // itemListener receives the adapter's add and delete taps.
        adapter = new MediaAdapter(this, itemListener);
        RecyclerView.LayoutManager medianLayoutManager = new GridLayoutManager(this, 4);
        mRecyclerView.setLayoutManager(medianLayoutManager);
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(5));
        mRecyclerView.setAdapter(adapter);
        // images stays the single list the activity edits; later picks and removals change it and
        // then refresh the adapter.
        adapter.setMediaList(images);
    }

    @Override
    public void onBackPressed() {
        String explanation = mEditText.getText().toString();

        Bundle bundle = new Bundle();
        bundle.putString("content", explanation);
        // When every image has been removed, no images extra is sent at all rather than an empty
        // list.
        if (images.size() > 0) {
            bundle.putSerializable("images", images);
        }

        // Both id lists go back only when t2fListIds has entries, so fileIdListId is never
        // returned on its own.
        if (t2fListIds.size() > 0) {
            bundle.putStringArrayList("t2fListId", (ArrayList<String>) t2fListIds);
            bundle.putStringArrayList("fileIdListId", (ArrayList<String>) fileIds);
        }

        Intent intent = new Intent();
        intent.putExtras(bundle);
        // The result has to be set before super.onBackPressed finishes the activity, or the caller
        // would not receive it.
        setResult(64, intent);
        super.onBackPressed();
    }

    private MediaAdapter.OnMediaActionListener itemListener = new MediaAdapter.OnMediaActionListener() {
        @Override
        public void onAction(int itemType, int position) {
            switch (itemType) {
                case 0: // 添加图片
                    // The picker limit is nine minus the images already held: with 3 images the
                    // user may pick 6 more.
                    ImagePicker.pickImages(PublishExplainActivity.this, 9 - images.size(), selectResultCallback);
                    break;
                case 1: // 删除图片
                    // The image is removed first, and then the ids at the same index.
                    images.remove(position);
                    adapter.notifyItemRemoved(position);

                    if (t2fListIds.size() > 0) {
                        // A position past the end of t2fListIds has no server ids, so no delete
                        // request is sent for it.
                        if (t2fListIds.size() > position) {
                            // Last position sent for deletion. The ids are dropped here so the
                            // lists stay in step with images.
                            selectedPosition = position;
                            String t2fId = t2fListIds.remove(position);
                            String fileId = fileIds.remove(position);
                            deleteFile(t2fId, fileId);
                        }
                    }

                    break;
            }
        }
    };

    // 选择图片结果回调
    private PictureConfig.OnSelectResultCallback selectResultCallback = new PictureConfig.OnSelectResultCallback() {
        @Override
        public void onSelectSuccess(List<LocalMedia> resultList) {
            if (resultList != null) {
                images.addAll(resultList);
                adapter.setMediaList(images);
                adapter.notifyDataSetChanged();
            } else {
                ToastUtil.showToast("获取图片失败！");
            }
        }
    };

    /**
     * Nothing waits on this request; if it fails, the image stays removed on screen.
     */
    private void deleteFile(final String t2fId, final String fileId) {
        PostRequest<XTResponse<Void>> request = OkGo.<XTResponse<Void>>post("https://center.example/api3.0.0/app/service/delTaskFile.do")
                .params("t2fId", t2fId)
                .params("fileId", fileId);

        request.execute(new JsonCallback<XTResponse<Void>>(this) {
            @Override
            public void onSuccess(Response<XTResponse<Void>> response) {
                // The server ids were already dropped when the image was removed.
            }
        });
    }

}
