/*
 * Collects the credit names for one work and returns them to the caller. The "workType" extra
 * decides both the hints, which mark the required fields, and the checks that submit runs; an
 * "arrayValue" extra refills the six fields. submit returns the names three ways under result code
 * 102: a JSON array built by CommonUtils.getJSONArray from keys 1 to 6, a readable credit line,
 * and the raw six-value array. That array uses the order initView reads, so passing it back in
 * restores the form. adjustScrollForKeyboard keeps the field block above the soft keyboard.
 */
package com.gallelia.xt.view.activity.mine.mymusic;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import butterknife.BindView;

import com.gyf.barlibrary.ImmersionBar;
import com.gallelia.xt.R;
import com.gallelia.xt.base.BaseActivity;
import com.gallelia.xt.util.CommonUtils;
import com.gallelia.xt.util.ToastUtil;
import com.gallelia.xt.widget.ClearEditText;

public class MineUpLoadAuthorActivity extends BaseActivity {

    @BindView(R.id.ll_author)
    LinearLayout mLinearLayout;
    @BindView(R.id.at_mine_upload_author_et_lyrics)
    ClearEditText etLyrics;
    @BindView(R.id.at_mine_upload_author_et_compose)
    ClearEditText etCompose;
    @BindView(R.id.at_mine_upload_author_et_singing)
    ClearEditText etSinging;
    @BindView(R.id.at_mine_upload_author_et_arrangement)
    ClearEditText etArrangement;
    @BindView(R.id.at_mine_upload_author_et_recording)
    ClearEditText etRecording;
    @BindView(R.id.at_mine_upload_author_et_play)
    ClearEditText etPlay;
    @BindView(R.id.rv_author)
    ScrollView mScrollView;

    private String workType;
    /**
     * Vertical scroll applied while the keyboard is open; it builds up in onGlobalLayout and goes
     * back to 0 when the keyboard closes.
     */
    private int scrollOffset = 0;
    /**
     * Hint for the fields the current work type does not require.
     */
    private String optionalHint = "非必填";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_up_load_author);
        ImmersionBar.with(this)
                .keyboardEnable(true)
                .init();
    }

    @Override
    protected void initView() {
        setTitleRes(R.string.text_upload_file_works_author);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            workType = bundle.getString("workType");
            // Types outside these cases get no hints here; "music" and "accompaniment" share the
            // same hints and the same checks.
            switch (workType) {
                case "song": //单曲
                    setSongHints();
                    break;
                case "opern":
                    setOpernHints();
                    break;
                case "music": //音乐
                case "accompaniment": //伴奏
                    setMusicHints();
                    break;
                case "lyric": //词
                    setLyricHints();
                    break;
            }
            //填值
            String[] arrayValue = bundle.getStringArray("arrayValue");
            // Index order is lyrics, compose, arrangement, recording, singing, play, the same
            // order submit stores in valueArray; the array must have at least six entries.
            if (arrayValue != null) {
                etLyrics.setText(arrayValue[0]);
                etCompose.setText(arrayValue[1]);
                etArrangement.setText(arrayValue[2]);
                etRecording.setText(arrayValue[3]);
                etSinging.setText(arrayValue[4]);
                etPlay.setText(arrayValue[5]);
            }
        }

        setRightText("保存", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });

        adjustScrollForKeyboard();
    }

    /**
     * 键盘输入框滚动至可见区域
     */
    private void adjustScrollForKeyboard() {
        mScrollView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                // The keyboard height is estimated as the root view height minus the bottom of the
                // visible window frame; more than 150 pixels counts as open.
                Rect r = new Rect();
                mScrollView.getWindowVisibleDisplayFrame(r);
                int screenHeight = mScrollView.getRootView().getHeight();
                int keypadHeight = screenHeight - r.bottom;

                if (keypadHeight > 150) { // 键盘打开
                    int[] location = new int[2];
                    mLinearLayout.getLocationInWindow(location);
                    // scrollHeight is how far the block's bottom lies below the visible area.
                    // Because the window location already reflects the current scroll, the offset
                    // settles: root 1920, visible bottom 1100, block top 900 and height 400 give
                    // 200, so the offset becomes 200, and the next pass sees top 700 and adds 0.
                    int scrollHeight = location[1] + mLinearLayout.getHeight() - r.bottom;
                    scrollOffset += scrollHeight;
                } else {
                    // With the keyboard closed, the view scrolls back to the top.
                    scrollOffset = 0;
                }
                mScrollView.scrollTo(0, scrollOffset);
            }
        });
    }

    private void submit() {
        String lyricAuthorName = etLyrics.getText().toString();
        String writerName = etCompose.getText().toString();
        String songerName = etSinging.getText().toString();
        String composeAuthorName = etArrangement.getText().toString();
        String recordingName = etRecording.getText().toString();
        String playingName = etPlay.getText().toString();

        // A null workType matches no case, like any unknown type, so no field is required. Each
        // check stops at the first empty required field with a toast and keeps the screen open.
        switch (workType == null ? "" : workType) {
            case "song": //单曲
                if (TextUtils.isEmpty(lyricAuthorName)) {
                    ToastUtil.showToast("请输入作词者");
                    return;
                }
                if (TextUtils.isEmpty(writerName)) {
                    ToastUtil.showToast("请输入作曲者");
                    return;
                }
                if (TextUtils.isEmpty(songerName)) {
                    ToastUtil.showToast("请输入演唱者");
                    return;
                }
                break;
            case "opern":
            case "music": //音乐
            case "accompaniment": //伴奏
                if (TextUtils.isEmpty(writerName)) {
                    ToastUtil.showToast("请输入作曲者");
                    return;
                }
                break;
            case "lyric": //词
                if (TextUtils.isEmpty(lyricAuthorName)) {
                    ToastUtil.showToast("请输入作词者");
                    return;
                }
                break;
        }
        // Keys pair with values by position. The value order matches the arrayValue layout read in
        // initView, so arrangement goes third and singing fifth.
        String[] keyArray = {"1", "2", "3", "4", "5", "6"};
        String[] valueArray = {lyricAuthorName, writerName, composeAuthorName, recordingName, songerName, playingName};
        String jsonArrayString = CommonUtils.getJSONArray(keyArray, valueArray);

        // Only non-empty names appear, each with a leading space and its label, e.g. lyricist A
        // and composer B alone give " 作词：A 作曲：B".
        StringBuilder authorBuilder = new StringBuilder();
        if (!TextUtils.isEmpty(lyricAuthorName)) {
            authorBuilder.append(" 作词：").append(lyricAuthorName);
        }
        if (!TextUtils.isEmpty(writerName)) {
            authorBuilder.append(" 作曲：").append(writerName);
        }
        if (!TextUtils.isEmpty(composeAuthorName)) {
            authorBuilder.append(" 编曲：").append(composeAuthorName);
        }
        if (!TextUtils.isEmpty(recordingName)) {
            authorBuilder.append(" 录音：").append(recordingName);
        }
        if (!TextUtils.isEmpty(songerName)) {
            authorBuilder.append(" 演唱：").append(songerName);
        }
        if (!TextUtils.isEmpty(playingName)) {
            authorBuilder.append(" 演奏：").append(playingName);
        }
        String showAuthorString = authorBuilder.toString();

        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString("creator", jsonArrayString);
        bundle.putString("creatorText", showAuthorString);
        bundle.putStringArray("arrayValue", valueArray);
        intent.putExtras(bundle);
        // Returns result code 102 with the creator, creatorText and arrayValue extras, then closes
        // the screen.
        setResult(102, intent);
        finish();
    }

    /**
     * A song requires lyricist, composer and singer, which matches the checks in submit.
     */
    private void setSongHints() { //单曲
        etLyrics.setHint("请输入作词者");
        etCompose.setHint("请输入作曲者");
        etSinging.setHint("请输入演唱者");
        etArrangement.setHint(optionalHint);
        etRecording.setHint(optionalHint);
        etPlay.setHint(optionalHint);
    }

    /**
     * Opern and music hints are the same: only the composer is asked for.
     */
    private void setOpernHints() {
        etLyrics.setHint(optionalHint);
        etCompose.setHint("请输入作曲者");
        etSinging.setHint(optionalHint);
        etArrangement.setHint(optionalHint);
        etRecording.setHint(optionalHint);
        etPlay.setHint(optionalHint);
    }

    private void setMusicHints() { //音乐
        etLyrics.setHint(optionalHint);
        etCompose.setHint("请输入作曲者");
        etSinging.setHint(optionalHint);
        etArrangement.setHint(optionalHint);
        etRecording.setHint(optionalHint);
        etPlay.setHint(optionalHint);
    }

    /**
     * Lyrics require only the lyricist.
     */
    private void setLyricHints() { //词
        etLyrics.setHint("请输入作词者");
        etCompose.setHint(optionalHint);
        etSinging.setHint(optionalHint);
        etArrangement.setHint(optionalHint);
        etRecording.setHint(optionalHint);
        etPlay.setHint(optionalHint);
    }
}
