/*
 * Uploads a list of files one at a time with OkGo POSTs, each to its own URL under the form field
 * "ixtFile". It broadcasts the total size and the running progress. onStartCommand resets the
 * counters and reads the file list, codeType and optional parameters. prepareUpload sums the file
 * sizes, announces the start and begins a chain in which each success calls uploadNextFile for the
 * next index. After the last file, an optional status update is posted and then finishUpload runs.
 * Any error goes to failUpload, and both finishUpload and failUpload stop the service.
 */
package com.gallelia.xt.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.gallelia.xt.callback.JsonCallback;
import com.gallelia.xt.callback.XTResponse;
import com.gallelia.xt.entity.UpLoadPicBean;
import com.gallelia.xt.entity.mine.MineMyWorksUploadBean;
import com.gallelia.xt.entity.mine.MineMyWorksUploadFileBean;
import com.gallelia.xt.entity.mine.MineMyWorksUploadStatusBean;
import com.gallelia.xt.music.filemanager.EventMessage;
import com.gallelia.xt.util.LogUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;

import java.io.File;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class UploadFileService extends Service {

    /**
     * Index into fileList of the file being sent; only an upload success advances it.
     */
    private int currentIndex = 0;//当前需上传的文件索引
    /**
     * Only assigned when the start bundle contains a mapBean; when set, a status update request
     * follows the last upload.
     */
    private Map<String, String> mapParams;//参数体
    private List<MineMyWorksUploadFileBean> fileList;//文件列表
    private int codeType;//界面返回码
    /**
     * Sum of the sizes of files whose progress has reached their own total; used as the base for
     * the running progress.
     */
    private long uploadedBytes;//已上传文件
    private long totalBytes;//所有文件总大小

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // The returned binder exposes no methods.
        return new UploadBinder();
    }

    public final class UploadBinder extends Binder {
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent, as on a sticky restart, or missing extras skips the whole upload.
        Bundle bundle = intent != null ? intent.getExtras() : null;
        if (bundle != null) {
            fileList = (List<MineMyWorksUploadFileBean>) bundle.getSerializable("fileList");
            codeType = bundle.getInt("codeType");
            currentIndex = 0;//当前索引，上传新文件
            uploadedBytes = 0;
            totalBytes = 0;
            MineMyWorksUploadStatusBean mapBean = (MineMyWorksUploadStatusBean) bundle.getSerializable("mapBean");
            if (mapBean != null) {
                mapParams = mapBean.getMapParams();
            }
            prepareUpload();
        }
        return super.onStartCommand(intent, flags, startId);
    }

    private void prepareUpload() {
        //获取所有文件总大小
        for (MineMyWorksUploadFileBean mineMyWorksUploadBean : fileList) {
            File file = new File(mineMyWorksUploadBean.getFilePath());
            totalBytes += file.length();
        }
        Intent intent = new Intent();
        // The same action is used for the start and for each progress update; only the progress
        // broadcasts also carry currentSize.
        intent.setAction("com.gallelia.xt.start_upload_work");
        intent.putExtra("totalFileSize", totalBytes);
        sendBroadcast(intent);
        uploadNextFile();
    }

    private void uploadNextFile() {
        String uploadUrl = fileList.get(currentIndex).getUploadUrl();
        String filePath = fileList.get(currentIndex).getFilePath();
        OkGo.<XTResponse<UpLoadPicBean>>post(uploadUrl)
                .params("ixtFile", new File(filePath))
                .execute(new JsonCallback<XTResponse<UpLoadPicBean>>(UploadFileService.this) {
                    @Override
                    public void onSuccess(Response<XTResponse<UpLoadPicBean>> response) {
                        // With 3 files, the third success raises the index to 3, which equals the
                        // list size and ends the chain; smaller values upload the next file.
                        currentIndex += 1;//上传列表下一个文件
                        if (currentIndex == fileList.size()) {
                            LogUtil.I("Complete!!");
                            if (mapParams != null) {
                                //更改文件状态，mapParams不为空，文件上传完成 修改状态为提交审核
                                OkGo.<XTResponse<MineMyWorksUploadBean>>post("https://center.backend.example/ixtApp3.0.0/app/workManage/updateWorkById.do.do")
                                        .params(mapParams)
                                        .execute(new JsonCallback<XTResponse<MineMyWorksUploadBean>>() {
                                            @Override
                                            public void onSuccess(Response<XTResponse<MineMyWorksUploadBean>> response) {
                                                LogUtil.I("上传所有文件成功！修改为提交审核状态");
                                                finishUpload();
                                            }

                                            @Override
                                            public void onError(Response<XTResponse<MineMyWorksUploadBean>> response) {
                                                super.onError(response);
                                                failUpload();
                                            }
                                        });
                            } else {
                                finishUpload();
                            }
                        } else {
                            uploadNextFile();
                        }
                    }

                    @Override
                    public void uploadProgress(Progress progress) {
                        super.uploadProgress(progress);
                        // The running total is taken before uploadedBytes grows. With files of 100
                        // and 200 bytes, the first file's last callback reports 100. A mid-point
                        // of the second file at 50 bytes reports 150 of 300.
                        long currentSize = uploadedBytes + progress.currentSize;
                        if (progress.currentSize == progress.totalSize) {
                            uploadedBytes += progress.totalSize;
                        }
                        Intent intent = new Intent();
                        intent.setAction("com.gallelia.xt.start_upload_work");
                        intent.putExtra("totalFileSize", totalBytes);
                        intent.putExtra("currentSize", currentSize);
                        sendBroadcast(intent);
                    }

                    @Override
                    public void onError(Response<XTResponse<UpLoadPicBean>> response) {
                        super.onError(response);
                        // An error on any file stops the chain, so the remaining files are not
                        // sent.
                        failUpload();
                    }
                });
    }

    private void finishUpload() {
        //返回发送广播或EventBus，刷新界面任务完成
        Intent intent = new Intent();
        intent.setAction("com.gallelia.xt.end_upload_work");
        sendBroadcast(intent);
        // Posted as sticky so that a subscriber that registers later still receives codeType.
        EventBus.getDefault().postSticky(new EventMessage<>(codeType));
        stopSelf();
    }

    /**
     * Announces the failure to listeners and stops the service without sending the completion
     * event.
     */
    private void failUpload() {
        Intent intent = new Intent();
        intent.setAction("com.gallelia.xt.upload_work_error");
        sendBroadcast(intent);
        stopSelf();
    }

}
