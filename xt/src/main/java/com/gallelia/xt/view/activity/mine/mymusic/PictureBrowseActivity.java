/*
 * Full-screen pager over the album list passed in as "url". The user can page through the photos,
 * delete the current one on the server, or save it to the gallery. initView copies each photo's
 * file path into filePaths, and setupViewPager then inflates one view per path and sets a new
 * adapter; this rebuild runs again after every deletion. photos and filePaths are kept
 * index-aligned. Each deleted index is collected in deletedPositions, which finish returns with
 * result code 200.
 */
package com.gallelia.xt.view.activity.mine.mymusic;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.gallelia.xt.R;
import com.gallelia.xt.base.BaseActivity;
import com.gallelia.xt.callback.JsonCallback;
import com.gallelia.xt.callback.XTResponse;
import com.gallelia.xt.entity.MyPhotos;
import com.gallelia.xt.util.AlertDialogUtils;
import com.gallelia.xt.util.SaveImageUtils;
import com.gallelia.xt.util.ToastUtil;
import com.gallelia.xt.widget.TouchImageView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

/**
 * 大图浏览
 */
public class PictureBrowseActivity extends BaseActivity {
    /**
     * Holds the path of the photo most recently passed to saveImage.
     */
    private String currentFilePath;


    private List<String>                       filePaths;
    private List<View>                         browseViews;
    private ImagePagerAdapter                  pagerAdapter;
    private List<MyPhotos.PhotoListBean.PageListBean> photos;
    /**
     * After setupViewPager this is the same list as browseViews, because createViews assigns it
     * and then returns it.
     */
    private List<View>                         browseItemViews;
    /**
     * The page to show on each rebuild: first the tapped index, then the neighbour of a deleted
     * photo.
     */
    private int                                position;
    private boolean                            hideDelete;
    /**
     * Each entry is an index into the list as it stood after the earlier deletions, not into the
     * original list.
     */
    private ArrayList<Integer> deletedPositions = new ArrayList<>();

    @BindView(R.id.delete_image)
    TextView   deleteImg;
    @BindView(R.id.browse_vp)
    ViewPager  viewPager;
    @BindView(R.id.browse_num)
    TextView   labelTv;
    @BindView(R.id.save_image)
    TextView   saveImg;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Full-screen is requested before the layout is set.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_picture_browse);
    }

    @Override
    protected void initView() {
        hideToolbar();
        filePaths = new ArrayList<>();
        Intent intent = getIntent();
        if (intent != null) {
            // Unchecked cast of the list sent by MyPhotoActivity; if the extra is missing, photos
            // stays null and the pager is built empty.
            photos = (List<MyPhotos.PhotoListBean.PageListBean>) intent.getSerializableExtra("url");
            // MyPhotoActivity never sets this extra, so the delete button stays visible when
            // opened from there.
            hideDelete = intent.getBooleanExtra("isHideDelete", false);
            position = intent.getIntExtra("position", 0);
        }
        if (hideDelete) {
            deleteImg.setVisibility(View.GONE);
        }
        if (photos != null) {
            for (int i = 0; i < photos.size(); i++) {
                String filePath = photos.get(i).getFilePath();
                filePaths.add(filePath);
            }
        }
        setupViewPager();
    }

    @Override
    protected void initData() {
    }

    /**
     * Views are inflated without a parent; images are loaded only when the adapter instantiates a
     * page.
     */
    private List<View> createViews(List<String> filePaths) {
        this.browseItemViews = new ArrayList<>();
        for (int i = 0; i < filePaths.size(); i++) {
            View view = getLayoutInflater()
                    .inflate(R.layout.browse_item, null);
            browseItemViews.add(view);
        }
        return browseItemViews;
    }

    private void setupViewPager() {
        browseViews = createViews(filePaths);
        pagerAdapter = new ImagePagerAdapter(browseViews);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(position);
        // For example, position 0 with 5 paths shows "1/5".
        labelTv.setText(position + 1 + "/" + filePaths.size());
        // Clearing first stops listeners from piling up, because this method runs again after each
        // deletion.
        viewPager.clearOnPageChangeListeners();
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                labelTv.setText(position + 1 + "/" + filePaths.size());
                viewPager.setCurrentItem(position);
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });
    }

    @OnClick(R.id.delete_image)
    void deledtImage() {
        AlertDialogUtils.showDoubleButtonDialog(this, "确认要删除该照片吗？", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (photos != null) {
                    // The index is captured when the deletion is confirmed, so the callback
                    // removes the photo that was on screen.
                    final int index = viewPager.getCurrentItem();
                    String photoId = photos.get(index).getFileId();
                    OkGo.<XTResponse<String>>post("https://center.app.example/app3.0.0/app/photo/deleteAlbumPhoto.do").params("id", photoId).execute(new JsonCallback<XTResponse<String>>(PictureBrowseActivity.this) {
                        @Override
                        public void onSuccess(Response<XTResponse<String>> response) {
                            deletedPositions.add(index);
                            // With 3 photos, deleting index 2 leaves 2 and moves to position 1
                            // ("2/2"); deleting index 0 stays at 0. If it was the last photo, the
                            // activity finishes instead, and the index is still reported through
                            // deletedPositions.
                            if (filePaths.size() - 1 != 0) {
                                photos.remove(index);
                                filePaths.remove(index);
                                position = index > 0 ? index - 1 : index;
                                setupViewPager();
                            } else {
                                finish();
                                overridePendingTransition(0, 0);
                            }
                        }
                    });
                }

            }
        });
    }

    @OnClick(R.id.save_image)
    void saveImage() {
        if (photos != null) {
            int index = viewPager.getCurrentItem();
            // The path is read from photos at the current page, which matches filePaths at that
            // index.
            currentFilePath = photos.get(index).getFilePath();
            if (!TextUtils.isEmpty(currentFilePath))
                SaveImageUtils.saveImgToGallery(getApplicationContext(), currentFilePath);
            else ToastUtil.showToast("保存图片失败");
        }
    }

    /**
     * Hands out the prebuilt views by position; it is replaced, not updated, whenever the list
     * changes.
     */
    class ImagePagerAdapter extends PagerAdapter {

        List<View> views = null;

        public ImagePagerAdapter(List<View> views) {
            this.views = views;
        }

        @Override
        public int getCount() {
            return views.size();
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(views.get(position));
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the ViewPager treat every page as changed, so none is reused
            // after a data change.
            return POSITION_NONE;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(views.get(position), 0);
            TouchImageView img = (TouchImageView) views.get(position).findViewById(R.id.touch_pic);
            // Each page's image is loaded from filePaths at instantiation, center-cropped, with a
            // default placeholder.
            Glide.with(PictureBrowseActivity.this).load(filePaths.get(position)).centerCrop().placeholder(R.mipmap.ic_default_image).into(img);
            return views.get(position);
        }

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Drops the exit animation; the result is still set, because super.onBackPressed ends in
        // finish.
        overridePendingTransition(0, 0);
    }

    @Override
    public void finish() {
        // Every exit route, including back, deleting the last photo and a plain close, returns the
        // deleted indices, even when the list is empty.
        Intent intent = new Intent();
        intent.putIntegerArrayListExtra("del_pos", deletedPositions);
        setResult(200, intent);
        super.finish();
    }

}
