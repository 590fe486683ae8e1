/*
 * Declares the Retrofit contract for the app's network layer. Each method maps one path under
 * BASE_URL to an RxJava Observable of the bean type that the registered converter factory
 * produces. GET calls carry their filters in a QueryMap. Form posts send a FieldMap. The uploads
 * addCoverMusic, addCoverRecording and updateUser send a prepared RequestBody instead. The
 * interface holds no state: RetrofitManager.createService builds the implementation through
 * Retrofit.create, and RetrofitManager.init must have built the shared Retrofit first. Every
 * request then passes through the interceptors registered there, including the needEncrypt header
 * that the four login calls add.
 */
package com.prisano.biz.api;

import com.prisano.biz.bean.AppUpdateBean;
import com.prisano.biz.bean.AttentionBean;
import com.prisano.biz.bean.LaunchADBean;
import com.prisano.biz.bean.LoginBean;
import com.prisano.biz.bean.MainFindBean;
import com.prisano.biz.bean.MessageBean;
import com.prisano.biz.bean.MsgCountBean;
import com.prisano.biz.bean.MusicRankingBean;
import com.prisano.biz.bean.MvChannelListBean;
import com.prisano.biz.bean.MvTopicListBean;
import com.prisano.biz.bean.PersonalBean;
import com.prisano.biz.bean.RecommendDataBean;
import com.prisano.biz.bean.SearchUserBean;
import com.prisano.biz.bean.UserListBean;
import com.prisano.biz.bean.comment.CommentBean;
import com.prisano.biz.bean.cover.CoverGamePkBean;
import com.prisano.biz.bean.cover.CoverIndexBean;
import com.prisano.biz.bean.cover.CoverIntegralBean;
import com.prisano.biz.bean.cover.CoverLabelBean;
import com.prisano.biz.bean.cover.CoverMusicBean;
import com.prisano.biz.bean.cover.CoverMvBean;
import com.prisano.biz.bean.cover.CoverPkBean;
import com.prisano.biz.bean.cover.CoverScoreBean;
import com.prisano.biz.bean.cover.CoverSeasonBean;
import com.prisano.biz.bean.cover.CoverSeasonDetailBean;
import com.prisano.biz.bean.cover.CoverSeasonPageBean;
import com.prisano.biz.bean.cover.CoverSelectMusicBean;
import com.prisano.biz.bean.cover.CoverSpecialBean;
import com.prisano.biz.bean.cover.CoverTaskBean;
import com.prisano.biz.bean.cover.CoverTaskBigBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * 对于接口的描述
 */

public interface ApiService {
    String BASE_URL = "https://api.app.example";

    // 登录
    @FormUrlEncoded
    @Headers("needEncrypt: yes")
    @POST("/api/login/index")
    Observable<LoginBean> login(@FieldMap Map<String, Object> params);

    // 刷新token
    @FormUrlEncoded
    @Headers("needEncrypt: yes")
    @POST("/api/login/refreshToken")
    Observable<LoginBean> refreshToken(@Field("token") String token);

    // 获取验证码
    @FormUrlEncoded
    @Headers("needEncrypt: yes")
    @POST("/api/login/sendVerifyCode")
    Observable<Object> sendVerifyCode(@FieldMap Map<String, Object> params);

    // 第三方登录
    @FormUrlEncoded
    @Headers("needEncrypt: yes")
    @POST("/api/login/thirdParty")
    Observable<LoginBean> loginThirdParty(@FieldMap Map<String, Object> params);

    // 绑定手机号
    @FormUrlEncoded
    @POST("/api/login/bindPhone")
    Observable<PersonalBean> bindPhone(@FieldMap Map<String, Object> params);

    // 更新版本
    @FormUrlEncoded
    @POST("/api/system/updateVersion")
    Observable<AppUpdateBean> updateVersion(@FieldMap Map<String, Object> params);

    // 意见反馈
    @FormUrlEncoded
    @POST("/api/user/feedback")
    Observable<Object> feedback(@FieldMap Map<String, Object> params);

    // 开机广告
    @GET("/api/system/adsPic")
    Observable<List<LaunchADBean>> getLaunchAdList(
            @QueryMap Map<String, Object> options
    );

    // 用户搜索--帅选
    @GET("/api/index/userSearch")
    Observable<SearchUserBean> searchUser(
            @QueryMap Map<String, Object> options
    );

    // 获取个人信息
    @FormUrlEncoded
    @POST("/api/user/index")
    Observable<PersonalBean> getUserIndex(@FieldMap Map<String, Object> params);

    // 其他用户详情
    @GET("/api/other_user/getUserInfo")
    Observable<PersonalBean> getUserInfo(@QueryMap Map<String, Object> options);

    // 修改用户信息
    @POST("/api/user/update")
    Observable<Object> updateUser(@Body RequestBody body);

    // 粉丝列表
    @GET("/api/other_user/followList")
    Observable<List<PersonalBean>> getFollowList(@QueryMap Map<String, Object> options);

    // 关注和粉丝
    @FormUrlEncoded
    @POST("/api/user/addFollow")
    Observable<Object> addFollow(@FieldMap Map<String, Object> params);

    // 取消关注和粉丝
    @FormUrlEncoded
    @POST("/api/user/delFollow")
    Observable<Object> delFollow(@FieldMap Map<String, Object> params);

    // 删除视频片段
    @FormUrlEncoded
    @POST("/api/cover_music/deleteMv")
    Observable<Object> deleteMv(@FieldMap Map<String, Object> params);

    // 我的动态
    @GET("/api/other_user/myMvList")
    Observable<List<CoverMvBean>> getMyMvList(@QueryMap Map<String, Object> options);

    // 我收藏的视频
    @GET("/api/other_user/getMvCollectList")
    Observable<List<CoverMvBean>> getMvCollectList(@QueryMap Map<String, Object> options);

    // 推荐数据
    @GET("/api/mv/getRecommendData")
    Observable<RecommendDataBean> getRecommendData(@QueryMap Map<String, Object> options);

    // 歌曲翻唱——首页数据
    @GET("/api/cover_music/index")
    Observable<CoverIndexBean> getCoverIndex(@QueryMap Map<String, Object> options);

    // 歌曲翻唱--首页视频列表
    @GET("/api/cover_music/mvIndex")
    Observable<List<CoverMvBean>> getCoverMvIndex(@QueryMap Map<String, Object> options);

    // 音乐列表
    @GET("/api/cover_music/geMusicList")
    Observable<List<CoverMusicBean>> getMusicList(@QueryMap Map<String, Object> options);

    // 原声列表(全民K歌列表)
    @GET("/api/cover_music/getOriginalMusicList")
    Observable<List<CoverMusicBean>> getOriginalMusicList(@QueryMap Map<String, Object> options);

    // 排行榜音乐列表(歌曲排行列表)
    @GET("/api/cover_music/getRankingMusicList")
    Observable<List<CoverMusicBean>> getRankingMusicList(@QueryMap Map<String, Object> options);

    // 翻唱列表
    @GET("/api/cover_music/getCoverMusicList")
    Observable<List<CoverMusicBean>> getCoverMusicList(@QueryMap Map<String, Object> options);

    // 热词列表
    @GET("/api/cover_music/getPopularWords")
    Observable<List<String>> getPopularWords(@QueryMap Map<String, Object> options);

    // 用户上传原创
    @POST("/api/cover_music/addMusic")
    Observable<CoverMusicBean> addCoverMusic(@Body RequestBody body);

    // 音乐总热度排行榜
    @GET("/api/cover_music/totalRanking")
    Observable<CoverScoreBean> getTotalRanking(@QueryMap Map<String, Object> options);

    // 音乐热度日排行榜
    @GET("/api/cover_music/ranking")
    Observable<CoverScoreBean> getScoreRanking(@QueryMap Map<String, Object> options);

    // 添加收藏
    @FormUrlEncoded
    @POST("/api/cover_music/addCollect")
    Observable<Object> addCoverCollect(@FieldMap Map<String, Object> params);

    // 取消收藏
    @FormUrlEncoded
    @POST("/api/cover_music/delCollect")
    Observable<Object> delCollect(@FieldMap Map<String, Object> params);

    // 翻唱作品列表
    @GET("/api/cover_music/getCoverRecordingList")
    Observable<List<CoverMvBean>> getCoverRecordingList(@QueryMap Map<String, Object> options);

    // 用户添加翻唱作品
    @POST("/api/cover_music/addCoverRecording")
    Observable<CoverMvBean> addCoverRecording(@Body RequestBody body);

    // 视频作品详情
    @GET("/api/cover_music/getCoverRecordingDetail")
    Observable<CoverMvBean> getCoverRecordingDetail(@QueryMap Map<String, Object> options);
    // 添加主题
    @FormUrlEncoded
    @POST("/api/cover_music/addCoverTheme")
    Observable<Object> addCoverTheme(@FieldMap Map<String, Object> params);

    // 歌曲翻唱添加视频点赞
    @FormUrlEncoded
    @POST("/api/cover_music/addLike")
    Observable<Object> addCoverMusicLike(@FieldMap Map<String, Object> params);

    // 专题列表(全民k歌列表)
    @GET("/api/cover_music/getSpecialList")
    Observable<CoverSpecialBean> getSpecialList(@QueryMap Map<String, Object> options);

    // 赛季列表
    @GET("/api/cover_music/getSeasonList")
    Observable<List<CoverSeasonBean>> getSeasonList(@QueryMap Map<String, Object> options);

    // 星探结果
    @GET("/api/cover_music/scoutResult")
    Observable<CoverSeasonDetailBean> getScoutResult(@QueryMap Map<String, Object> options);

    // 赛季详情---随便PK获取数据
    @GET("/api/cover_music/getRandPkData")
    Observable<CoverSeasonPageBean> getRandPkData(@QueryMap Map<String, Object> options);

    // 赛季--投票
    @FormUrlEncoded
    @POST("/api/cover_music/addVote")
    Observable<CoverSeasonDetailBean> addVote(@FieldMap Map<String, Object> params);

    // 赛季--去PK
    @FormUrlEncoded
    @POST("/api/cover_music/addPk")
    Observable<CoverPkBean> addPk(@FieldMap Map<String, Object> params);

    // PK游戏视频列表页
    @GET("/api/cover_music/getPkRecordingList")
    Observable<CoverGamePkBean> getPkRecordingList(@QueryMap Map<String, Object> options);

    // 我的PK排行榜
    @GET("/api/cover_music/getMyPkRanking")
    Observable<CoverSeasonPageBean> getMyPkRanking(@QueryMap Map<String, Object> options);

    // 我的星探列表
    @GET("/api/cover_music/getMyScoutList")
    Observable<CoverSeasonPageBean> getMyScoutList(@QueryMap Map<String, Object> options);

    // PK游戏获得积分记录
    @GET("/api/cover_music/getPkIntegralRecord")
    Observable<List<CoverIntegralBean>> getPkIntegralRecord(@QueryMap Map<String, Object> options);

    // 歌曲标记列表
    @GET("/api/cover_music/getTagList")
    Observable<List<CoverLabelBean>> getCoverTagList(@QueryMap Map<String, Object> options);

    // 标记获取歌曲
    @GET("/api/cover_music/getChannelMusic")
    Observable<List<CoverSelectMusicBean>> getChannelMusic(@QueryMap Map<String, Object> options);

    // Mv_频道视频列表
    @GET("/api/Mv/getMvListByTagId")
    Observable<List<CoverMvBean>> getMvListByTagId(@QueryMap Map<String, Object> options);

    // mv首页发现
    @GET("/api/Mv/findIndex")
    Observable<MainFindBean> getMainFindIndex(@Query("token") String token);

    // Mv点击频道跳转页或点击关注频道跳转页
    @GET("/api/Mv/follMvChannelList")
    Observable<List<MvChannelListBean>> getFollowMvChannelList(@QueryMap Map<String, Object> options);
    /**
     * Uses the same MvChannelListBean element type as getFollowMvChannelList, so one list adapter
     * can render either result. Unlike getMainFindIndex, it has no separate token parameter, so a
     * token has to travel inside options.
     */
    @GET("/api/Mv/getMvChannelList")
    Observable<List<MvChannelListBean>> getMvChannelList(@QueryMap Map<String, Object> options);

    // 搜索视频
    @GET("/api/Mv/searchMv")
    Observable<List<CoverMvBean>> searchMv(@QueryMap Map<String, Object> options);

    // mv裂变简介页
    @GET("/api/system/childrenUrl")
    Observable<String> getChildrenUrl(@QueryMap Map<String, Object> options);

    // 下载文件
    @GET
    @Streaming
    Observable<ResponseBody> downloadFile(@Url String fileUrl);
    // 音乐使用排行
    @GET("/api/Mv/getMusicUseRanking")
    Observable<List<MusicRankingBean>> getMusicUseRanking(@QueryMap Map<String, Object> options);

    // 更多话题
    @GET("/api/Mv/getMvTopicList")
    Observable<List<MvTopicListBean>> getMvTopicList(@QueryMap Map<String, Object> options);

    // 关注/取消关注频道
    @FormUrlEncoded
    @POST("/api/Mv/addFollowMvChannel")
    Observable<Object> addFollowMvChannel(@FieldMap Map<String, Object> params);
    /**
     * Undoes addFollowMvChannel with its own form post. The result type is Object, so callers get
     * no typed fields back and can only act on whether the Observable emits or fails.
     */
    @FormUrlEncoded
    @POST("/api/Mv/delFollowMvChannel")
    Observable<Object> delFollowMvChannel(@FieldMap Map<String, Object> params);

    // 关注/取消关注话题
    @FormUrlEncoded
    @POST("/api/Mv/addFollowMvTopic")
    Observable<Object> addFollowMvTopic(@FieldMap Map<String, Object> params);
    /**
     * Undoes addFollowMvTopic. Like every call outside the login group, it carries no needEncrypt
     * header; only login, refreshToken, sendVerifyCode and loginThirdParty set it.
     */
    @FormUrlEncoded
    @POST("/api/Mv/delFollowMvTopic")
    Observable<Object> delFollowMvTopic(@FieldMap Map<String, Object> params);

    // 关注列表
    @GET("/api/Mv/followIndex")
    Observable<AttentionBean> getFollowIndex(@QueryMap Map<String, Object> options);

    // Mv详情列表
    @GET("/api/Mv/{detail}")
    Observable<List<UserListBean>> getMvDetailUsers(
            @Path("detail") String type,
            @Query("token") String token,
            @QueryMap Map<String, Object> options
    );
    /**
     * Shares the {detail} path with getMvDetailUsers; the caller must pick the method whose
     * element type fits the endpoint named by type. Retrofit percent-encodes the path value, so a
     * '/' in type stays inside one segment. There is no separate token parameter here, so a token
     * has to go in options.
     */
    @GET("/api/Mv/{detail}")
    Observable<List<CoverMvBean>> getMvDetailList(
            @Path("detail") String type,
            @QueryMap Map<String, Object> options
    );

    // 评论列表
    @GET("/api/cover_comment/index")
    Observable<CommentBean> getCommentIndex(
            @QueryMap Map<String, Object> options
    );

    /**
     * Returns the same CommentBean type as getCommentIndex, so callers can handle both results
     * alike.
     */
    @GET("/api/cover_comment/getCommentListByMsg")
    Observable<CommentBean> getCommentListByMsg(
            @QueryMap Map<String, Object> options
    );

    /**
     * Yields a single MsgCountBean, not a list; the entries themselves come from getMessageList.
     */
    @GET("/api/user/msgIndex")
    Observable<MsgCountBean> getMsgCount(
            @QueryMap Map<String, Object> options
    );

    /**
     * All filters go in options; an empty map sends no query string at all.
     */
    @GET("/api/user/getMsgList")
    Observable<List<MessageBean>> getMessageList(
            @QueryMap Map<String, Object> options
    );

    // 添加评论
    @FormUrlEncoded
    @POST("/api/cover_comment/addComment")
    Observable<CommentBean> addComment(
            @FieldMap Map<String, Object> params
    );

    // 添加评论点赞
    @FormUrlEncoded
    @POST("/api/cover_comment/addLike")
    Observable<Object> addCommentLike(
            @FieldMap Map<String, Object> params
    );

    // 评论回复
    @FormUrlEncoded
    @POST("/api/cover_comment/addReply")
    Observable<CommentBean> addReply(
            @FieldMap Map<String, Object> params
    );

    /**
     * Same CommentBean type that addReply returns, so a posted reply and a fetched page can be
     * handled alike.
     */
    @GET("/api/cover_comment/getReplyList")
    Observable<CommentBean> getReplyList(
            @QueryMap Map<String, Object> options
    );

    /**
     * Reuses CoverIndexBean, the result type of getCoverIndex, so changes to that bean affect both
     * calls.
     */
    @GET("/api/cover_music/getMusicChannelBanner")
    Observable<CoverIndexBean> getMusicChannelBanner(@QueryMap Map<String, Object> options);

    // 添加举报
    @FormUrlEncoded
    @POST("/api/system/addReport")
    Observable<Object> addReport(
            @FieldMap Map<String, Object> params
    );

    // 领取单个任务
    @FormUrlEncoded
    @POST("/api/user/receiveTask")
    Observable<Object> receiveTask(
            @FieldMap Map<String, Object> params
    );

    // 成长任务
    @GET("/api/user/growingTask")
    Observable<List<CoverTaskBigBean>> getGrowingTaskList(@QueryMap Map<String, Object> options);

    // 每日任务
    @GET("/api/user/dailyTask")
    Observable<List<CoverTaskBean>> getDailyTaskList(@QueryMap Map<String, Object> options);

    // Older song, song-list, story and message screens (com.prisano.biz.presenter)
    @GET("/api/music/getChannelMusicList")
    Observable<List<com.prisano.biz.bean.MainRecommendBean.MusiListBean>> getChannelMusicList(@QueryMap Map<String, Object> options);

    /**
     * Returns a single MusiListBean, the same nested type that getChannelMusicList,
     * getCollectMusicList, getSongListMusic and getRecommendMusicList emit as list elements. A
     * detail result and a list entry therefore share one model. These beans are not imported at
     * the top, so the music, song-list and story methods name them with fully qualified names.
     */
    @GET("/api/music/getMusicInfo")
    Observable<com.prisano.biz.bean.MainRecommendBean.MusiListBean> getMusicInfo(@QueryMap Map<String, Object> options);

    /**
     * Lists collected music under /api/music. The matching writes are addMusicCollect and
     * delMusicCollect. This group is separate from the cover_music collect calls addCoverCollect
     * and delCollect, which act on a different endpoint family.
     */
    @GET("/api/music/getCollectList")
    Observable<List<com.prisano.biz.bean.MainRecommendBean.MusiListBean>> getCollectMusicList(@QueryMap Map<String, Object> options);

    /**
     * Emits SongsBean elements. addSongList and updateSongList each return a single SongsBean of
     * the same type, so a created or edited list can be placed straight into what this call
     * returned.
     */
    @GET("/api/songList/getList")
    Observable<List<com.prisano.biz.bean.SongsBean>> getSongLists(@QueryMap Map<String, Object> options);

    /**
     * Form post whose result type is Object. Nothing about the remaining lists comes back, so a
     * caller that needs the current state has to fetch getSongLists again.
     */
    @FormUrlEncoded
    @POST("/api/songList/delete")
    Observable<Object> deleteSongLists(@FieldMap Map<String, Object> params);

    /**
     * Writes to a song list. The list's contents are read back through getSongListMusic, which
     * yields MusiListBean entries, not SongsBean.
     */
    @FormUrlEncoded
    @POST("/api/songList/addMusic")
    Observable<Object> addSongListMusic(@FieldMap Map<String, Object> params);

    /**
     * Reads the music inside one song list. Which list is chosen, and any paging, are decided only
     * by the keys the caller puts in options, since the method declares no fixed parameters.
     */
    @GET("/api/songList/getMusicList")
    Observable<List<com.prisano.biz.bean.MainRecommendBean.MusiListBean>> getSongListMusic(@QueryMap Map<String, Object> options);

    /**
     * First of the /api/story calls, which run down to getStoryMsgList. This one emits StoryBean
     * elements. getStoryDetailList and getImageStoryList return different bean types,
     * StoryDetailBean and ImageStoryBean, so each call needs its own mapping on the caller side.
     */
    @GET("/api/story/getList")
    Observable<List<com.prisano.biz.bean.StoryBean>> getStoryList(@QueryMap Map<String, Object> options);

    /**
     * Emits StoryDetailBean elements. The result has a different type from getStoryList's
     * StoryBean even though both sit under /api/story, so the two results cannot be merged into
     * one list without conversion.
     */
    @GET("/api/story/getDetailList")
    Observable<List<com.prisano.biz.bean.StoryDetailBean>> getStoryDetailList(@QueryMap Map<String, Object> options);

    /**
     * Emits ImageStoryBean elements, a third story type besides StoryBean and StoryDetailBean.
     */
    @GET("/api/story/getImageList")
    Observable<List<com.prisano.biz.bean.ImageStoryBean>> getImageStoryList(@QueryMap Map<String, Object> options);

    /**
     * Unlike addSongList, which returns the created SongsBean, this post returns only an untyped
     * Object. No new story object comes back for the caller to insert into a list.
     */
    @FormUrlEncoded
    @POST("/api/story/add")
    Observable<Object> addStory(@FieldMap Map<String, Object> params);

    /**
     * Like addCommentLike and addStoryCommentLike, this returns Object. The call reports only
     * success or failure, not an updated like count.
     */
    @FormUrlEncoded
    @POST("/api/story/addLike")
    Observable<Object> addStoryLike(@FieldMap Map<String, Object> params);

    /**
     * Uses the same CommentBean type as getCommentIndex and getReplyList, even though the path is
     * under /api/story. Comment-handling code can take this result and cover comments alike.
     */
    @GET("/api/story/getCommentList")
    Observable<com.prisano.biz.bean.comment.CommentBean> getStoryCommentList(@QueryMap Map<String, Object> options);

    /**
     * Unlike addComment and addReply, which yield a CommentBean, this yields a single
     * CommentItemBean. Code that posts both kinds of comment must handle two result types.
     */
    @FormUrlEncoded
    @POST("/api/story/addComment")
    Observable<com.prisano.biz.bean.comment.CommentItemBean> addStoryComment(@FieldMap Map<String, Object> params);

    /**
     * Likes a story comment through its own endpoint. addCommentLike under cover_comment is a
     * separate call, so the two like paths are not interchangeable.
     */
    @FormUrlEncoded
    @POST("/api/story/addCommentLike")
    Observable<Object> addStoryCommentLike(@FieldMap Map<String, Object> params);

    /**
     * Emits MainMsgBean elements. This is a separate message type from the MessageBean list that
     * getMessageList returns under /api/user.
     */
    @GET("/api/story/getMsgList")
    Observable<List<com.prisano.biz.bean.MainMsgBean>> getStoryMsgList(@QueryMap Map<String, Object> options);
    /**
     * Emits MainChannelBean elements under /api/music. This is distinct from the Mv channel calls,
     * which return MvChannelListBean, so the two channel lists need separate handling.
     */
    @GET("/api/music/getChannelList")
    Observable<List<com.prisano.biz.bean.MainChannelBean>> getMusicChannelList(@QueryMap Map<String, Object> options);
    /**
     * Returns a plain list of MusiListBean. getRecommendData under /api/mv instead yields one
     * RecommendDataBean, so the two recommendation calls are not interchangeable.
     */
    @GET("/api/music/getRecommendList")
    Observable<List<com.prisano.biz.bean.MainRecommendBean.MusiListBean>> getRecommendMusicList(@QueryMap Map<String, Object> options);
    /**
     * Collect call for /api/music items. Its result is untyped, and getCollectMusicList is the way
     * to read the collected set back.
     */
    @FormUrlEncoded
    @POST("/api/music/addCollect")
    Observable<Object> addMusicCollect(@FieldMap Map<String, Object> params);
    /**
     * Counterpart of addMusicCollect on /api/music. It is not the same as delCollect, which posts
     * to /api/cover_music.
     */
    @FormUrlEncoded
    @POST("/api/music/delCollect")
    Observable<Object> delMusicCollect(@FieldMap Map<String, Object> params);
    /**
     * Returns the created SongsBean, so the caller gets the new list, including whatever fields
     * the server fills in, without calling getSongLists again.
     */
    @FormUrlEncoded
    @POST("/api/songList/add")
    Observable<com.prisano.biz.bean.SongsBean> addSongList(@FieldMap Map<String, Object> params);
    /**
     * Like addSongList, this returns a SongsBean, so the edited list can replace its old entry in
     * place. The fields that identify the list travel only in params.
     */
    @FormUrlEncoded
    @POST("/api/songList/update")
    Observable<com.prisano.biz.bean.SongsBean> updateSongList(@FieldMap Map<String, Object> params);
}
