/*
 * A dialog that creates a song list or edits an existing one, as the "actionType" argument
 * decides. The typed name and a cover picked with the crop picker are written into the songList
 * bean. The create button hands that bean and actionType to the presenter to save. When the
 * presenter reports the saved list, onSongListSaved passes it to the listener and closes the
 * dialog; the close button asks for confirmation unless the presenter finds nothing changed.
 */
package com.prisano.biz.ui.fragment.dialog;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.prisano.biz.base.BaseSongListDialogFragment;
import com.prisano.biz.bean.SongsBean;
import com.prisano.biz.common.PictureHelper;
import com.prisano.biz.contract.CreateSongListContract;
import com.prisano.biz.presenter.CreateSongListPresenter;
import com.prisano.biz.util.ToastUtils;
import com.prisano.business.R;
import com.prisano.libs.image.ImageLoader;

import java.util.List;

/**
 * 新建/编辑歌单
 */
public class CreateSongListDialogFragment
    extends BaseSongListDialogFragment
    implements CreateSongListContract.CreateSongListView
{

    private CreateSongListPresenter presenter;
    /**
     * The bean that collects the name and cover and is then saved; initViews must set it before
     * any click handler runs.
     */
    private SongsBean songList;
    /**
     * Also passed to saveSongList so the presenter knows which kind of save to make.
     */
    private int actionType;
    private OnSongListCreatedListener listener;
    @BindView(R.id.tv_create_song_list)
    TextView mTvCreate;
    @BindView(R.id.iv_close_create_song_list)
    ImageView mIvCloseCreateSongList;
    @BindView(R.id.et_name_create_song_list)
    EditText mEtName;
    @BindView(R.id.iv_pic_create_song_list)
    ImageView mIvPic;
    @BindView(R.id.tv_up_pic_create_song_list)
    TextView mTvUpPic;

    public static CreateSongListDialogFragment newInstance() {
        CreateSongListDialogFragment fragment = new CreateSongListDialogFragment();
        // The bundle is empty, so initViews reads actionType as 0 and opens in create mode. Edit
        // mode needs a caller that puts a non-zero "actionType" and a "bean" into the arguments.
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fm_create_song_list;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        if (presenter == null) {
            presenter = new CreateSongListPresenter();
        }
        // Attached on every view creation, while the presenter itself is created only once per
        // fragment instance.
        presenter.attachView(this);
        Bundle args = getArguments();
        if (args != null) {
            actionType = args.getInt("actionType");
            // 0：新建，其他：编辑
            if (actionType == 0) {
                mTvCreate.setText("新建歌单");
                mEtName.setHint("请输入歌单名称");
                mTvUpPic.setText("点击上传封面");

                songList = new SongsBean();
            } else {
                // In edit mode the "bean" parcelable is required, because the next line reads from
                // it.
                songList = args.getParcelable("bean");
                mTvCreate.setText("编辑歌单");
                mEtName.setText(songList.getSong_list_name());
                mTvUpPic.setText("点击更换封面");
                ImageLoader.load(songList.getSong_list_cover(), mIvPic);
            }
        }
    }

    private String getInputName() {
        return mEtName.getText().toString();
    }

    @OnClick({R.id.iv_close_create_song_list, R.id.iv_pic_create_song_list,
            R.id.tv_up_pic_create_song_list, R.id.btn_create_song_list})
    void onViewClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_close_create_song_list) {
            // The presenter compares the current name and cover; if nothing changed, the dialog
            // closes without asking.
            boolean hasNoChanges = presenter.hasNoChanges(getInputName(),
                    songList.getSong_list_cover());
            if (hasNoChanges) {
                dismiss();
                return;
            }
            new AlertDialog.Builder(getActivity())
                    .setMessage("退出后已编辑内容将一并删除，确定要退出？")
                    .setNegativeButton("取消", null)
                    .setPositiveButton("退出",
                            (dialogInterface, which) -> onExitConfirmed(dialogInterface, which))
                    .create()
                    .show();
        } else if (id == R.id.iv_pic_create_song_list || id == R.id.tv_up_pic_create_song_list) {
            // The picked image comes back in onActivityResult below.
            PictureHelper.openCropPicker(this, false);
        } else if (id == R.id.btn_create_song_list) {
            // The typed name is copied into the bean only here, just before saving; the cover was
            // stored when it was picked.
            songList.setSong_list_name(getInputName());
            presenter.saveSongList(actionType, songList);
        }
    }

    private void onExitConfirmed(DialogInterface dialogInterface, int which)
    {
        dismiss();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // 图片选择器的请求码
        if (requestCode == 188) {
            // Only the first picked image is used, and its compressed path becomes both the
            // preview and the bean's cover.
            List<LocalMedia> result = PictureSelector.obtainMultipleResult(data);
            if (result != null && result.size() > 0) {
                String path = result.get(0).getCompressPath();
                ImageLoader.load(path, mIvPic);
                songList.setSong_list_cover(path);
            }
        }
    }

    @Override
    public void showLoading()
    {
        showLoadingDialog();
    }

    @Override
    public void hideLoading()
    {
        hideLoadingDialog();
    }

    @Override
    public void showError(@NonNull String msg)
    {
        ToastUtils.show(msg);
    }

    @Override
    public void onSongListSaved(SongsBean songsBean)
    {
        // The listener, if set, gets the saved list before the dialog closes;
        // CollectDialogFragment uses it to collect the song into the new list.
        if (listener != null) {
            listener.onCreated(songsBean);
        }
        dismiss();
    }

    public void setListener(OnSongListCreatedListener listener)
    {
        this.listener = listener;
    }

    public interface OnSongListCreatedListener
    {
        void onCreated(SongsBean songsBean);
    }
}
