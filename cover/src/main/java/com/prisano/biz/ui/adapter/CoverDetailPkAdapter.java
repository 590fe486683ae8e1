/*
 * Shows a PK list of title rows and match rows; each match row compares a left and a right
 * recording by vote count, winner and the current user's vote. convert binds the left and right
 * sides first, and these store each side's count in leftVotes and rightVotes. convert then reads
 * those fields for the progress bar, so the side binds must come first. bindPkStatus picks the
 * status button text and colours from the match status and, when mode is not 0, from which
 * recording received the vote.
 */
package com.prisano.biz.ui.adapter;

import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.android.material.button.MaterialButton;
import com.prisano.biz.bean.cover.CoverMusicBean;
import com.prisano.biz.bean.cover.CoverPkBean;
import com.prisano.biz.bean.cover.CoverPkTitleBean;
import com.prisano.biz.bean.cover.CoverRecordingBean;
import com.prisano.biz.widget.CircleImageView;
import com.prisano.biz.widget.StarBar;
import com.prisano.business.R;
import com.prisano.libs.image.ImageLoader;

import java.util.List;

public class CoverDetailPkAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    /**
     * Vote counts of the row being bound, shared by all rows: each convert overwrites them, so
     * they only hold meaning between the side binds and the progress step of one row.
     */
    private int leftVotes;
    private int rightVotes;

    /**
     * Mode 0 shows only whether each match is running or over; any other value shows how the
     * current user's vote turned out. mode is assigned only here.
     */
    public CoverDetailPkAdapter(int mode, @Nullable List<MultiItemEntity> data) {
        super(data);
        this.mode=mode;
        // Every view type other than TYPE_PK is bound as a title, and title rows use a stock
        // platform layout that convert restyles.
        addItemType(TYPE_GAME, android.R.layout.simple_expandable_list_item_1);
        addItemType(TYPE_PK, R.layout.item_cover_pk);
    }
    public  final static int TYPE_GAME=1;
    public  final static int TYPE_PK=2;
    private int mode=0;

    /**
     * Both colour helpers resolve the colour through the time view's context and apply that one
     * colour to all three texts.
     */
    private void setActiveTextColors(TextView timeTextView, TextView leftTextView, TextView rightTextView) {
        int colorTextActive = ContextCompat.getColor(timeTextView.getContext(), R.color.color_333333);
        timeTextView.setTextColor(colorTextActive);
        leftTextView.setTextColor(colorTextActive);
        rightTextView.setTextColor(colorTextActive);
    }

    private void setInactiveTextColors(TextView timeTextView, TextView leftTextView, TextView rightTextView) {
        int colorTextDisabled = ContextCompat.getColor(timeTextView.getContext(), R.color.color_999999);
        timeTextView.setTextColor(colorTextDisabled);
        leftTextView.setTextColor(colorTextDisabled);
        rightTextView.setTextColor(colorTextDisabled);
    }

    /**
     * In mode 0 the praise stars clear, and the button says in progress (green) for status 1 or
     * ended (grey) for any other status. Otherwise the side whose recording id equals
     * voteCoverRecordingId gets the star. For that side, status 1 shows in progress; after that
     * the button shows hit (red) when that side's user won and missed (grey) when not. If neither
     * side matches, both stars clear and the button says missed whatever the status.
     */
    private void bindPkStatus(BaseViewHolder helper, CoverPkBean item) {
        ImageView leftPraiseImageView = helper.getView(R.id.iv_praise_left_pk);
        ImageView rightPraiseImageView = helper.getView(R.id.iv_praise_right_pk);

        MaterialButton voteButton = helper.getView(R.id.btn_status_cover_pk);

        if (this.mode==0){
            leftPraiseImageView.setImageResource(android.R.color.transparent);
            rightPraiseImageView.setImageResource(android.R.color.transparent);
            if (item.getStatus() == 1) {//进行中
                voteButton.setText("进行中");
                setButtonColor(voteButton, ContextCompat.getColor(voteButton.getContext(), R.color.color_0BDC6D));

            } else {
                voteButton.setText("已结束");
                setButtonColor(voteButton, ContextCompat.getColor(voteButton.getContext(), R.color.color_999999));
            }
        }else {
            //已参与
            if (TextUtils.equals(item.getLeftRecord().getCoverRecordingId(), item.getVoteCoverRecordingId())) {
                leftPraiseImageView.setImageResource(R.drawable.icon_cover_star_praise);
                rightPraiseImageView.setImageResource(android.R.color.transparent);
                if (item.getStatus() == 1) {
                    voteButton.setText("进行中");
                    setButtonColor(voteButton, ContextCompat.getColor(voteButton.getContext(), R.color.color_0BDC6D));
                } else {

                    if (TextUtils.equals(item.getWinUserId(), item.getLeftRecord().getUserId())) {
                        voteButton.setText("投中");
                        setButtonColor(voteButton, ContextCompat.getColor(voteButton.getContext(), R.color.color_FF285E));
                    } else {
                        voteButton.setText("未投中");
                        setButtonColor(voteButton, ContextCompat.getColor(voteButton.getContext(), R.color.color_999999));
                    }
                }
            } else if (TextUtils.equals(item.getRightRecord().getCoverRecordingId(), item.getVoteCoverRecordingId())) {
                leftPraiseImageView.setImageResource(android.R.color.transparent);
                rightPraiseImageView.setImageResource(R.drawable.icon_cover_star_praise);


                if (item.getStatus() == 1) {
                    voteButton.setText("进行中");
                    setButtonColor(voteButton, ContextCompat.getColor(voteButton.getContext(), R.color.color_0BDC6D));
                } else {

                    if (TextUtils.equals(item.getWinUserId(), item.getRightRecord().getUserId())) {
                        voteButton.setText("投中");
                        setButtonColor(voteButton, ContextCompat.getColor(voteButton.getContext(), R.color.color_FF285E));
                    } else {
                        voteButton.setText("未投中");
                        setButtonColor(voteButton, ContextCompat.getColor(voteButton.getContext(), R.color.color_999999));
                    }
                }

            }
            //未参与
            else {
                leftPraiseImageView.setImageResource(android.R.color.transparent);
                rightPraiseImageView.setImageResource(android.R.color.transparent);

                voteButton.setText("未投中");
                setButtonColor(voteButton, ContextCompat.getColor(voteButton.getContext(), R.color.color_999999));
            }
        }

    }

    /**
     * The button is outlined: text and stroke share one colour, and the fill is not touched here.
     */
    private void setButtonColor(MaterialButton voteButton, int color) {
        voteButton.setTextColor(color);
        voteButton.setStrokeColor(ColorStateList.valueOf(color));
    }


    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        // Any non-PK row is cast to CoverPkTitleBean, so title rows must carry that type.
        if (helper.getItemViewType() != TYPE_PK) {
            CoverPkTitleBean bean = (CoverPkTitleBean) item;
            TextView textView = helper.getView(android.R.id.text1);
            // The stock layout is restyled in code: dp_10 horizontal padding, a white background
            // and a fixed height from dp_40, set by changing the existing layout params and
            // reassigning them.
            final int padding = mContext.getResources().getDimensionPixelSize(R.dimen.dp_10);
            textView.setPadding(padding, 0, padding, 0);
            textView.setBackgroundResource(android.R.color.white);
            ViewGroup.LayoutParams layoutParams = textView.getLayoutParams();
            layoutParams.height = mContext.getResources().getDimensionPixelSize(R.dimen.dp_40);
            textView.setLayoutParams(layoutParams);
            helper.setText(android.R.id.text1, bean.getTitle());
        } else {
            CoverPkBean bean = (CoverPkBean) item;

            TextView timeTextView = helper.getView(R.id.tv_time_cover_pk);
            TextView leftTextView = helper.getView(R.id.tv_vote_num_left_pk);
            TextView rightTextView = helper.getView(R.id.tv_vote_num_right_pk);
            if (bean.getStatus() == 1) {//进行中
                setActiveTextColors(timeTextView, leftTextView, rightTextView);
            } else {
                setInactiveTextColors(timeTextView, leftTextView, rightTextView);
            }
            timeTextView.setText("—  结束时间  —\n" + bean.getEndTime());

            bindLeftRecord(helper, bean);
            bindRightRecord(helper, bean);
            ProgressBar progressBar = helper.getView(R.id.pb_find_cover);
            // When both sides have zero votes, the counts become 1 and 1, so the division below is
            // not 0/0 and the bar sits at half; the next row overwrites these fields.
            if (leftVotes == 0 && rightVotes == 0) {
                rightVotes = 1;
                leftVotes = 1;
            }
            // Progress is the left share of votes as a whole percent, truncated by the int cast:
            // left 3 and right 1 give 3/4 = 0.75, so 75; left 1 and right 2 give 0.333…, so 33.
            progressBar.setProgress((int) ((leftVotes * 1.0f / (leftVotes + rightVotes)) * 100));

            bindPkStatus(helper, bean);
            CoverMusicBean coverMusicBean = bean.getMusicBean();

            // The song name and difficulty stars are set only when the match has a music bean.
            if (coverMusicBean != null) {
                StarBar starBar = helper.getView(R.id.sb_cover_pk);
                starBar.setStarMark(coverMusicBean.getDifficultStar());
                helper.setText(R.id.tv_song_pk, coverMusicBean.getCoverMusicName());
            }
            // Avatar, play and share taps reach the host through the adapter's child-click
            // listener, which tells the two sides apart by view id.
            helper.addOnClickListener(R.id.iv_head_left_pk)
                    .addOnClickListener(R.id.iv_play_left_pk)
                    .addOnClickListener(R.id.iv_head_right_pk)
                    .addOnClickListener(R.id.iv_play_right_pk)
                    .addOnClickListener(R.id.iv_share_cover_pk)
            ;
        }
    }

    /**
     * Binds the right recording's avatar, nickname and vote count, and stores the count in
     * rightVotes. The win marker is hidden when winUserId is the string "0". It shows the win icon
     * when winUserId equals this side's user id, and the failure icon otherwise.
     */
    private void bindRightRecord(BaseViewHolder helper, CoverPkBean bean) {
        ImageView winMineView = helper.getView(R.id.iv_win_right_mine_pk);
        CoverRecordingBean record = bean.getRightRecord();
        CircleImageView headImageView = helper.getView(R.id.iv_head_right_pk);
        ImageLoader.loadAvatar(record.getUserInfo().getHeadImage(), headImageView);
        rightVotes = record.getVotesCount();
        helper.setText(R.id.tv_name_right_pk, record.getUserInfo().getNickname())
                .setText(R.id.tv_vote_num_right_pk, String.valueOf(record.getVotesCount()));


        if (TextUtils.equals(bean.getWinUserId(), "0")) {
            winMineView.setImageResource(android.R.color.transparent);
        } else {
            if (TextUtils.equals(bean.getWinUserId(), record.getUserId())) {
                winMineView.setImageResource(R.drawable.icon_cover_win_pk);
            } else {
                winMineView.setImageResource(R.drawable.icon_cover_failure_pk);
            }
        }
    }




    /**
     * Mirror of bindRightRecord for the left side, writing leftVotes. Both sides compare against
     * the same winUserId, so only one side gets the win icon unless both records share a user id.
     */
    private void bindLeftRecord(BaseViewHolder helper, CoverPkBean bean) {
        ImageView winMineView = helper.getView(R.id.iv_win_left_mine_pk);
        CoverRecordingBean record = bean.getLeftRecord();
        ImageView headImageView = helper.getView(R.id.iv_head_left_pk);
        ImageLoader.loadAvatar(record.getUserInfo().getHeadImage(), headImageView);
        leftVotes = record.getVotesCount();
        helper.setText(R.id.tv_name_left_pk, record.getUserInfo().getNickname())
                .setText(R.id.tv_vote_num_left_pk, String.valueOf(record.getVotesCount()));


        if (TextUtils.equals(bean.getWinUserId(), "0")) {
            winMineView.setImageResource(android.R.color.transparent);
        } else {
            if (TextUtils.equals(bean.getWinUserId(), record.getUserId())) {
                winMineView.setImageResource(R.drawable.icon_cover_win_pk);
            } else {
                winMineView.setImageResource(R.drawable.icon_cover_failure_pk);
            }
        }
    }
}
