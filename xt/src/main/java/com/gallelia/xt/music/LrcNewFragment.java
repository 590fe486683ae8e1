/*
 * Shows lyrics for the current audio in the same way as LrcFragment, but as a plain support
 * Fragment that takes the LrcView from its own layout. onCreateView binds the views, registers
 * with the default EventBus and loads lyrics at once. Lyrics reload whenever an EventMessage with
 * code 809 arrives, and onDestroyView unregisters. A read failure, such as a missing file, clears
 * the lyric view. scrollToLine forwards to the LrcView and does nothing until the views are bound.
 */
package com.gallelia.xt.music;

import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gallelia.xt.R;
import com.gallelia.xt.music.filemanager.EventMessage;
import com.gallelia.xt.music.lrc.LrcParser;
import com.gallelia.xt.music.lrc.LrcRow;
import com.gallelia.xt.music.lrc.LrcView;
import com.gallelia.xt.service.MusicPlayer;
import com.gallelia.xt.util.LogUtil;

import io.reactivex.Observable;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.ThreadMode;

/**
 * 显示当前播放歌曲的歌词
 */
public class LrcNewFragment extends Fragment {

    @BindView(R.id.lrcview)
    LrcView mLrcView;
    @BindView(R.id.txtview_content)
    TextView txtContent;
    @BindView(R.id.txtview)
    ScrollView txtView;

    @Override
    public void onDestroyView() {
        // Guarded so that a fragment that is not registered skips the unregister call.
        if (org.greenrobot.eventbus.EventBus.getDefault().isRegistered(this)) {
            org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
        }
        super.onDestroyView();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_lrc, container, false);
        // Registration comes before binding, but an event delivered now only starts loadLrc, whose
        // results reach the views later on the main thread.
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
        ButterKnife.bind(this, view);
        loadLrc();
        return view;
    }

    /**
     * POSTING runs this on the thread that posted the event. That is enough, because loadLrc moves
     * its own work to the io scheduler and its view updates to the main thread.
     */
    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.POSTING)
    public void refreshPage(EventMessage eventMessage) {
        // 收到该事件码时重新加载歌词
        if (eventMessage.getCode() == 809) {
            loadLrc();
        }
    }

    /**
     * time is passed to the LrcView unchanged; before onCreateView binds mLrcView the call is
     * ignored.
     */
    public void scrollToLine(int time, boolean animate, boolean norm) {
        if (mLrcView != null) {
            mLrcView.scrollToLine(time, animate, norm);
        }
    }

    public void loadLrc() {
        Observable.create(new io.reactivex.ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(io.reactivex.ObservableEmitter<String> emitter) throws Exception {
                // The path is the lyric folder plus the current audio id, with no extension. When
                // no such file exists, this constructor throws and the error consumer below clears
                // the lyric view.
                FileInputStream inputStream = new FileInputStream(
                        Environment.getExternalStorageDirectory().getAbsolutePath() + "/PrisaNo/Music/lrc/"
                                + MusicPlayer.getCurrentAudioId());
                LogUtil.I("CurrentAudioId-->>" + MusicPlayer.getCurrentAudioId());
                StringBuilder fileText = new StringBuilder();
                try {
                    BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
                    String line;
                    while ((line = bufferedReader.readLine()) != null) {
                        fileText.append(line.trim()).append("\n");
                    }
                } finally {
                    inputStream.close();
                }
                // 超过 5000 字节的内容不显示
                String lrcText = fileText.toString().getBytes().length > 5000 ? "" : fileText.toString();
                emitter.onNext(lrcText);
            }
        }).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.functions.Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                        applyText((String) o);
                    }

                    public void applyText(String text) throws Exception {
                        // Non-empty text without a "[mm:ss.xx]" tag goes to the scroll view. Empty
                        // text, including a file over the limit, goes to the LrcView, which ends
                        // up cleared unless the parser returns rows.
                        if (!TextUtils.isEmpty(text) && !isLrcText(text)) {
                            mLrcView.setVisibility(View.GONE);
                            txtView.setVisibility(View.VISIBLE);
                            txtContent.setText(text);
                            LogUtil.I("not is lrc");
                        }else {
                            mLrcView.setVisibility(View.VISIBLE);
                            txtView.setVisibility(View.GONE);
                            List<LrcRow> lrcRows = LrcParser.getInstance().parse(text);//获取歌词信息
                            if (lrcRows != null && lrcRows.size() > 0) {
                                mLrcView.setLrcRows(lrcRows);
                            } else {
                                mLrcView.clear();
                            }
                            LogUtil.I("is lrc");
                        }
                    }
                }, new io.reactivex.functions.Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                        handleError((Throwable) o);
                    }

                    // Unlike LrcFragment, a failure resets the display to an empty LrcView, so
                    // lyrics from an earlier track do not stay on screen.
                    public void handleError(Throwable error) throws Exception {
                        LogUtil.I("无歌词");
                        mLrcView.setVisibility(View.VISIBLE);
                        txtView.setVisibility(View.GONE);
                        mLrcView.clear();
                    }
                });
    }

    /**
     * One tag such as "[00:12.34]" anywhere is enough; a text with only metadata tags like
     * "[ar:Name]" does not count.
     */
    private boolean isLrcText(String txt) {
        Pattern pattern = Pattern.compile("\\[(\\d{2}:\\d{2}\\.\\d{2})\\]");
        Matcher matcher = pattern.matcher(txt);
        return matcher.find();
    }
}
