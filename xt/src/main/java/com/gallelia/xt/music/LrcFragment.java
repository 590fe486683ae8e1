/*
 * Shows the lyrics of the currently playing audio, read from a file on external storage named by
 * its audio id. loadLrc reads the file off the main thread and then updates the views on the main
 * thread. Timestamped lyrics go to the activity's LrcView; any other non-empty text goes to a
 * scroll view. Loading runs when the view is created and again whenever onFileEvent receives code
 * 809. The LrcView is looked up in the host activity, not in this fragment's layout, so the
 * activity must contain it.
 */
package com.gallelia.xt.music;

import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.gallelia.xt.R;
import com.gallelia.xt.base.LazyLoadFragment;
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

/**
 * 显示当前播放歌曲的歌词
 */
public class LrcFragment extends LazyLoadFragment {

    @BindView(R.id.txtview_content)
    TextView txtContent;
    @BindView(R.id.txtview)
    ScrollView txtView;

    /**
     * Belongs to the host activity's layout, not to this fragment's view; assigned in
     * onViewCreated.
     */
    private LrcView lrcView;

    @Override
    protected View onCreateContentView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_lrc, parent, false);
    }

    @Override
    protected void initView() {

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        lrcView = (LrcView) getActivity().findViewById(R.id.lrcview);
        // refreshView comes from LazyLoadFragment and is switched off here; onRefresh below is
        // empty.
        refreshView.setEnabled(false);
        loadLrc();
    }

    @Override
    public void onRefresh() {

    }

    public void loadLrc() {
        Observable.create(new io.reactivex.ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(io.reactivex.ObservableEmitter<String> emitter) throws Exception {
                // The file name is the audio id with no extension. A missing file makes this
                // constructor throw, and the error reaches the consumer below, which only logs it.
                // The views keep whatever they last showed.
                FileInputStream inputStream = new FileInputStream(
                        Environment.getExternalStorageDirectory().getAbsolutePath() + "/PrisaNo/Music/lrc/"
                                + MusicPlayer.getCurrentAudioId());
                try {
                LogUtil.I("CurrentAudioId-->>" + MusicPlayer.getCurrentAudioId());
                BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
                StringBuilder fileText = new StringBuilder();
                String line;
                // Each line is trimmed and rejoined with "\n", so a tag written as "  [00:12.34]"
                // loses its leading spaces.
                while ((line = bufferedReader.readLine()) != null) {
                    fileText.append(line.trim()).append("\n");
                }
                // 超过 5000 字节的内容不显示
                String lrcText = fileText.toString().getBytes().length > 5000 ? "" : fileText.toString();
                // A file over the limit arrives as the empty string, which the subscriber treats
                // like lyrics, not like plain text.
                emitter.onNext(lrcText);
                } finally {
                    inputStream.close();
                }
            }
        }).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.functions.Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                        applyText((String) o);
                    }

                    public void applyText(String text) throws Exception {
                        // Plain text is shown only when it is non-empty and has no timestamp tag.
                        // Empty text and LRC text both go to the LrcView, which is cleared when
                        // the parser returns no rows.
                        if (!TextUtils.isEmpty(text) && !isLrcText(text)) {
                            lrcView.setVisibility(View.GONE);
                            txtView.setVisibility(View.VISIBLE);
                            txtContent.setText(text);
                            LogUtil.I("not is lrc");
                        }else {
                            lrcView.setVisibility(View.VISIBLE);
                            txtView.setVisibility(View.GONE);
                            List<LrcRow> lrcRows = LrcParser.getInstance().parse(text);//获取歌词信息
                            if (lrcRows != null && lrcRows.size() > 0) {
                                lrcView.setLrcRows(lrcRows);
                            } else {
                                lrcView.clear();
                            }
                            LogUtil.I("is lrc");
                        }
                    }
                }, new io.reactivex.functions.Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                        handleError((Throwable) o);
                    }

                    public void handleError(Throwable error) throws Exception {
                        LogUtil.I("无歌词");
                    }
                });
    }

    /**
     * True if any "[mm:ss.xx]" tag with exactly two digits in each part occurs anywhere. E.g.
     * "[00:12.34]Hi" matches, while "[0:12.34]" and "[00:12.345]" do not.
     */
    private boolean isLrcText(String txt) {
        Pattern pattern = Pattern.compile("\\[(\\d{2}:\\d{2}\\.\\d{2})\\]");
        Matcher matcher = pattern.matcher(txt);
        return matcher.find();
    }

    @Override
    protected boolean isLazyLoad() {
        return true;
    }

    @Override
    protected void onFileEvent(EventMessage event) {
        // 收到该事件码时重新加载歌词
        if (event.getCode() == 809) {
            loadLrc();
        }
    }
}
