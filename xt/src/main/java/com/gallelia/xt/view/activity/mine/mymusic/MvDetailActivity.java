/*
 * Plays one music video and shows its details, using the id passed in the "videoId" intent extra.
 * requestMvInfo fetches the video and applyMvInfo fills mvData, remark, userId and the praise
 * count. When the request ends, setupViewPager builds the comment and description tabs from those
 * fields. The screen also posts likes, opens a comment page and refreshes the comment list on
 * return, and offers collect and share through the player's action menu. Views must be bound in
 * onCreate before initData runs, because initData registers the player listener.
 */
package com.gallelia.xt.view.activity.mine.mymusic;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jzvd.JZVideoPlayer;

import com.flyco.tablayout.SlidingTabLayout;
import com.gyf.barlibrary.ImmersionBar;
import com.gallelia.xt.R;
import com.gallelia.xt.base.LabelledPagerAdapter;
import com.gallelia.xt.callback.JsonCallback;
import com.gallelia.xt.callback.XTResponse;
import com.gallelia.xt.entity.MvInfo;
import com.gallelia.xt.util.CommonUtils;
import com.gallelia.xt.util.GsonUtil;
import com.gallelia.xt.view.activity.msg.CommentPageActivity;
import com.gallelia.xt.view.fragment.msg.CommentListFragment;
import com.gallelia.xt.view.fragment.other.PlayMusicDescribeFragment;
import com.gallelia.xt.widget.ActionSheetDialog;
import com.gallelia.xt.widget.PeriscopeLayout;
import com.gallelia.xt.widget.UIVideoPlayerStandard;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

public class MvDetailActivity extends AppCompatActivity implements UIVideoPlayerStandard.VideoActionListener {

    @BindView(R.id.detail_mv_image)
    UIVideoPlayerStandard jcVideoPlayerStandard;
    @BindView(R.id.play_mv_tab)
    SlidingTabLayout mTabLayout;
    @BindView(R.id.play_mv_vp)
    ViewPager mViewPager;

    @BindView(R.id.periscope_mv_detail)
    PeriscopeLayout mPeriscope;

    @BindView(R.id.play_tv_mv_good)
    TextView tvGoods;
    @BindView(R.id.play_tv_mv_comment)
    TextView tvComments;

    private String videoId;
    private String remark;
    private String userId;
    private CommentListFragment commentFragment;

    /*点赞的按钮的标记*/
    private boolean favorClicked = true;
    /**
     * Stays "0" when the response has no data map, so the like counter then shows 0.
     */
    private String praiseCount = "0";
    /**
     * Stays null until a successful response arrives. shareMv checks it, so sharing does nothing
     * before the info loads.
     */
    private MvInfo.DataBean mvData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionBar.with(this).init();
        setContentView(R.layout.activity_mv_detail);
        ButterKnife.bind(this);
        initData();
    }

    protected void initData() {
        Intent intent = getIntent();
        // If there is no intent, videoId stays null and null is sent as the mvId parameter.
        if (intent != null) {
            videoId = intent.getStringExtra("videoId");
        }
        //添加收藏监听
        jcVideoPlayerStandard.setOnVideoListener(this);
        requestMvInfo();
    }

    /**
     * 获取mv信息
     */
    private void requestMvInfo() {
        OkGo.<String>post("https://center.music-app.example/mxReport/dataCountList/getMvById")
                .tag(this)
                .params("mvId", videoId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String body = response.body();
                        applyMvInfo(body);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        setupViewPager();
                    }
                });
    }

    /**
     * 加载接口得到的信息
     */
    private void applyMvInfo(String body) {
        MvInfo info = GsonUtil.GsonToBean(body, MvInfo.class);
        // Fields and the player are only updated when statusCode is 200. Any other code leaves the
        // defaults in place.
        if (info.getStatusCode() == 200) {
            mvData = info.getData();
            if (mvData != null) {
                jcVideoPlayerStandard.setUp(mvData.getVedioPath(), 0, mvData.getName());
                if (mvData.getDataMap() != null) {
                    // Appending "" turns the numeric praise count into the text shown in tvGoods.
                    praiseCount = mvData.getDataMap().getPraiseNum() + "";
                }
                remark = mvData.getRemark();
                userId = mvData.getUserId();
                tvGoods.setText(praiseCount);
            }
        }
    }

    /**
     * 添加评论和描述
     */
    private void setupViewPager() {
        List<Fragment> mFragmentList = new ArrayList<>();
        // This reference is kept so onActivityResult can refresh the list after a comment is
        // posted.
        commentFragment = CommentListFragment.newInstance(videoId, "2013", userId);
        mFragmentList.add(commentFragment);
        mFragmentList.add(PlayMusicDescribeFragment.newInstance(remark));

        List<String> mFragmentTitles = new ArrayList<>();
        mFragmentTitles.add("评论");
        mFragmentTitles.add("描述");
        LabelledPagerAdapter adapter = new LabelledPagerAdapter(getSupportFragmentManager(), mFragmentList, mFragmentTitles);
        mViewPager.setAdapter(adapter);
        // A limit of 2 keeps both tabs alive while the user switches between them.
        mViewPager.setOffscreenPageLimit(2);
        mViewPager.setCurrentItem(0);
        mTabLayout.setViewPager(mViewPager);
    }

    @Override
    public void onBackPressed() {
        // When the video player handles the back press itself, the activity stays open.
        if (JZVideoPlayer.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onPause() {
        super.onPause();
        /*退出本页面 播放停止*/
        JZVideoPlayer.releaseAllVideos();
    }

    // 去评论
    @OnClick(R.id.play_tv_mv_comment)
    void goComment() {
        Intent intent = new Intent(this, CommentPageActivity.class);
        // The video id is passed under the "userId" key, next to the same code the comment list
        // fragment gets.
        intent.putExtra("userId", videoId);
        intent.putExtra("code", "2013");
        // Request code 102 is matched in onActivityResult, where result code 103 triggers a
        // refresh of the comments.
        startActivityForResult(intent, 102);
    }

    //点赞
    @OnClick(R.id.play_tv_mv_good)
    void goFavor() {
        favorClicked = false;
        recordFavor(videoId);
    }

    /**
     * 点赞
     */
    private void recordFavor(String videoId) {
        final String code = "201";
        String url = "https://center.music-app.example/mxReport/clickNum3/add";
        // This GET is not tagged, so cancelTag in onDestroy does not cancel it.
        OkGo.<XTResponse<String>>get(url)
                .params("code", code)
                .params("action", "musicVideo")
                .params("id", videoId)
                .execute(new JsonCallback<XTResponse<String>>(this) {
                    @Override
                    public void onSuccess(Response<XTResponse<String>> response) {
                        // The server returns the new count as a string in data.
                        tvGoods.setText(response.body().data);
                        // The animation plays only when the like came from goFavor, which cleared
                        // the flag.
                        if (!favorClicked)
                            mPeriscope.showFavorAnimation();
                    }
                });
    }

    /**
     * 分享
     */
    private void shareMv() {
        if (mvData != null) {
            // For name "A" and nickname "B", the title becomes "[MV]A-B".
            String title = "[MV]" + mvData.getName() + "-" + mvData.getNickName();
            String shareUrl = "http://m.music-app.example/mcard/mvdetail/" + mvData.getId();
            CommonUtils.shareWork(this, title, mvData.getVedioPicPath(), mvData.getVedioPath(), shareUrl);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // commentFragment is null until setupViewPager has run, so a result that arrives earlier
        // is ignored.
        if (requestCode == 102 && resultCode == 103 && commentFragment != null) {
            //手动刷新
            commentFragment.onRefresh();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels only requests tagged with this activity, which here is the MV info request.
        OkGo.getInstance().cancelTag(this);
    }

    @Override
    public void onVideoBackRequested() {
        onBackPressed();
    }

    @Override
    public void showActionMenu() {
        // 弹出操作菜单
        //收藏、分享
        new ActionSheetDialog.ActionSheetBuilder(this)
                .addItem("收藏", R.color.font_black_deep, new ActionSheetDialog.ActionSheetListener() {
                    @Override
                    public void onItemClick() {
                        addToCollection();
                    }
                })
                .addItem("分享", R.color.font_black_deep, new ActionSheetDialog.ActionSheetListener() {
                    @Override
                    public void onItemClick() {
                        shareMv();
                    }
                })
                .create()
                .show();
    }

    /**
     * 收藏
     */
    private void addToCollection() {
        // The success callback is empty, so collecting changes nothing on screen.
        OkGo.<XTResponse<String>>post("https://center.music-app.example/mxApp3.0.0/collection/add.do")
                .params("code", "1013")
                .params("dataId", videoId)
                .execute(new JsonCallback<XTResponse<String>>(this) {
                    @Override
                    public void onSuccess(Response<XTResponse<String>> response) {
                    }
                });
    }

}
