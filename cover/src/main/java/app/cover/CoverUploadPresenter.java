/*
 * Publishes cover recordings as multipart form uploads. buildCoverRequest turns a CoverParamBean
 * into one form holding every text field, the image parts and an optional recording file part, and
 * publishRecording sends that form directly. uploadMusicAndPublish first uploads the local audio
 * as new cover music. Then, inside flatMap, it clears the bean's file path, stores the returned
 * music id on the same bean and sends the publish form, so the audio goes up only once. loadLabels
 * fetches the label list separately.
 */
package app.cover;

import app.base.BasePresenter;
import app.contract.CoverParamContract;

import com.prisano.biz.api.ApiClient;
import com.prisano.biz.bean.cover.CoverMvBean;
import com.prisano.biz.bean.cover.CoverParamBean;
import com.prisano.libs.rx.RxSchedulers;

import io.reactivex.Observable;

import java.io.File;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

//翻唱专享发布Presenter实现
public class CoverUploadPresenter extends BasePresenter<CoverParamContract.CoverParamView>
                                implements CoverParamContract.CoverParamPresenter {

    //封装数据构建请求
    private Observable<CoverMvBean> buildCoverRequest(CoverParamBean model) {
        //插入请求数据
        Map<String, Object> params = createParams();
        // Each value is written into the form later through String.valueOf, so numeric fields such
        // as cover_type go out as their decimal text.
        params.put("cover_music_id", model.getCoverMusicId());
        params.put("recording_time", model.getRecordTime());
        params.put("mood", model.getMood());
        params.put("cover_type", model.getCoverType());
        params.put("animation_type", model.getAnimType());
        params.put("mv_topic_id", model.getMvTopicId());
        params.put("mv_channel_id", model.getMvChannelId());
        // TextUtils.isEmpty is true for null too, so a missing or empty tag leaves tag_id out of
        // the form entirely.
        if (!isEmptyText(model.getTagId())){
            params.put("tag_id", model.getTagId());
        }
        //添加多文件上传和关联字段
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);
        // Every param becomes a plain text form part, including those from createParams. The map's
        // iteration order sets the part order.
        for (String key : params.keySet()) {
            builder.addFormDataPart(key, String.valueOf(params.get(key)));
        }
        List<String> images = model.getImages();
        // images must be non-null. Each path adds one part under the repeated name image_files[],
        // and an empty list adds no image parts.
        for (String value : images) {
            File file = new File(value);
            //为请求添加一个File对象
            RequestBody reqFile =
                    RequestBody.create(MediaType.parse("multipart/form-data"), file);
            //完成一个文件的注册
            builder.addFormDataPart("image_files[]", file.getName(), reqFile);
        }
        // Skipped when the path is empty. uploadMusicAndPublish's second step relies on this to
        // leave out audio it has already uploaded.
        if (!isEmptyText(model.getFilePath())){
            File file = new File(model.getFilePath());
            //为请求添加一个File对象
            RequestBody reqFile =
                    RequestBody.create(MediaType.parse("multipart/form-data"), file);
            //完成一个文件的注册
            builder.addFormDataPart("recording_file", file.getName(), reqFile);
        }
        // Only builds the request. The caller applies schedulers and subscribes.
        return ApiClient.getApiService().addCoverRecording(builder.build());
    }

    /**
     * Fetches the label list for CoverUploadLabelObserver.
     */
    @Override
    public void loadLabels() {
        Map<String, Object> params = createParams();
        addDisposable(ApiClient
                .getApiService()
                .getCoverTagList(params)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new CoverUploadLabelObserver(this, getView())));
    }

    /**
     * Sends the bean as it is, so recording_file is included whenever its file path is set.
     * CoverPublishObserver then reports the new recording id.
     */
    @Override
    public void publishRecording(CoverParamBean model) {
        //构建请求态
        Observable<CoverMvBean> request
                = buildCoverRequest(model);
        //添加请求为注销集合
        addDisposable(request.compose(RxSchedulers.applySchedulers())
                .subscribeWith(new CoverPublishObserver(this, getView())));
    }

    /**
     * Preconditions: the file name must contain a dot, because substring up to lastIndexOf(".")
     * throws when that returns -1, and images must hold at least one path. For "song.v2.mp3" the
     * music name becomes "song.v2".
     */
    @Override
    public void uploadMusicAndPublish(CoverParamBean model) {
        //获取图片集合
        List<String> images = model.getImages();
        //实例化本地音频文件
        File file = new File(model.getFilePath());
        //从文件名称截取音频名称
        String musicName =
                file.getName().substring(0, file.getName().lastIndexOf("."));
        Map<String, Object> params = createParams();
        params.put("music_name", musicName);
        //初始化请求构建器
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);
        for (String key : params.keySet()) {
            builder.addFormDataPart(key, String.valueOf(params.get(key)));
        }
        //添加翻唱音乐图片
        File musicImg = new File(images.get(0));
        // Only the first image goes with the music upload. buildCoverRequest later sends all of
        // the images again with the recording.
        RequestBody imgReq =
                RequestBody.create(MediaType.parse("multipart/form-data"), musicImg);
        //将文件添加到构建器，完成注册
        builder.addFormDataPart("image_file", musicImg.getName(), imgReq);
        //添加翻唱音乐的音频文件对象
        //为请求添加一个File对象
        RequestBody reqFile =
                RequestBody.create(MediaType.parse("multipart/form-data"), file);
        //完成一个文件的注册
        builder.addFormDataPart("music_file", file.getName(), reqFile);
        //添加请求
        addDisposable(ApiClient.getApiService()
        //网络请求
        .addCoverMusic(builder.build())
        //使用flatmap将数据合并到coverParamBean中
        .flatMap(value -> {
            //清空本地音频路径
            model.setFilePath("");
            //设置翻唱音乐ID
            model.setCoverMusicId(value.getCoverMusicId());
            // Changes the bean before building. The empty path makes buildCoverRequest skip
            // recording_file, and the returned music id fills cover_music_id. The caller's model
            // keeps both changes after this call.
            return buildCoverRequest(model);
        })
        .compose(RxSchedulers.applySchedulers())
        //订阅
        .subscribeWith(new CoverMusicUploadObserver(this, getView())));
    }
}
