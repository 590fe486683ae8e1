/*
 * Builds one ranking screen from a flat list of CoverScoreDataBean entries, each drawn by its item
 * type as a section title, a points row, a song row or a vote-hit row. convert switches on the
 * view type. For the three ranked types it passes the entry's number to a helper that sets medal
 * artwork for ranks 1 to 3 and clears it for every other rank, so recycled rows lose earlier
 * medals. Title rows expose a more button through the child-click listener.
 */
package com.prisano.biz.ui.adapter;

import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prisano.biz.bean.PersonalBean;
import com.prisano.biz.bean.cover.CoverMusicBean;
import com.prisano.biz.bean.cover.CoverScoreBean;
import com.prisano.biz.util.SpanUtils;
import com.prisano.business.R;
import com.prisano.libs.image.ImageLoader;

import java.util.List;

public class CoverRankingAllAdapter extends BaseMultiItemQuickAdapter<CoverScoreBean.CoverScoreDataBean, BaseViewHolder> {


    public CoverRankingAllAdapter(List<CoverScoreBean.CoverScoreDataBean> data) {
        super(data);
        // Each item type gets its own layout; any type without its own case in convert is bound as
        // a title.
        addItemType(CoverScoreBean.SCORE_TYPE_TITLE, R.layout.item_cover_ranking_type);
        addItemType(CoverScoreBean.SCORE_TYPE_GAME, R.layout.item_cover_ranking_game);
        addItemType(CoverScoreBean.SCORE_TYPE_MUSIC, R.layout.item_cover_ranking_song);
        addItemType(CoverScoreBean.SCORE_TYPE_STAR, R.layout.item_cover_ranking_star);
    }


    @Override
    protected void convert(BaseViewHolder helper, CoverScoreBean.CoverScoreDataBean item) {
        // This is read once for the game and star cases; the music case takes the user from the
        // music bean instead.
        PersonalBean userInfo = item.getUserInfo();
        switch (helper.getItemViewType()) {
            case CoverScoreBean.SCORE_TYPE_GAME:
                ConstraintLayout gameBgLayout = helper.getView(R.id.cl_cover_game);
                ImageView gameBgView = helper.getView(R.id.iv_bg);
                ImageView headView = helper.getView(R.id.iv_head);
                ImageView numView = helper.getView(R.id.iv_pic);
                setGameRankingStyle(item.getNumber(), gameBgLayout, gameBgView, numView);
                if (userInfo != null) {
                    ImageLoader.loadImage(userInfo.getHeadImage(), headView);
                    // The text is the nickname, a line break, a space and the points, so a user
                    // with 500 points shows the nickname on one line and " 500" below it.
                    String content = userInfo.getNickname() + "\n " + item.getIntegralCount();
                    helper.setText(R.id.tv_content, content);
                }
                break;
            case CoverScoreBean.SCORE_TYPE_MUSIC:
                ImageView numImageView = helper.getView(R.id.iv_num_cover_ranking);
                setMusicRankingIcon(item.getNumber(), numImageView);
                CoverMusicBean musicBean = item.getMusicData();
                if (musicBean != null) {
                    helper.setText(R.id.tv_title_cover_ranking, musicBean.getCoverMusicName());
                    PersonalBean musicBeanUserInfo = musicBean.getUserInfo();
                    if (musicBeanUserInfo != null) {
                        // The provider's nickname follows a Chinese provided-by label and a
                        // hyphen, and is set only when the music bean has user info.
                        helper.setText(R.id.tv_name_cover_ranking, "提供-" + musicBeanUserInfo.getNickname());
                    }
                }
                // The count cell is two spans: a small grey label line for the cover count, then
                // the count with a 次 (times) suffix in a larger, darker size; a count of 8 shows
                // the label, then 8次.
                SpanUtils span = new SpanUtils();
                span.append("翻唱次数\n").setFontSize(mContext.getResources().getDimensionPixelSize(R.dimen.sp_10))
                        .setForegroundColor(ContextCompat.getColor(mContext, R.color.color_999999))
                        .append(item.getCoverCount() + "次").setFontSize(mContext.getResources().getDimensionPixelSize(R.dimen.sp_12))
                        .setForegroundColor(ContextCompat.getColor(mContext, R.color.color_666666));
                helper.setText(R.id.tv_num_cover_ranking, span.create());
                break;
            case CoverScoreBean.SCORE_TYPE_STAR:
                ImageView starIconView = helper.getView(R.id.iv_pic);
                setRankingStarIcon(item.getNumber(), starIconView);
                if (userInfo != null) {
                    ImageView headImageView = helper.getView(R.id.iv_head);
                    ImageLoader.loadImage(userInfo.getHeadImage(), headImageView);
                    helper.setText(R.id.tv_name, userInfo.getNickname());
                }
                // The hit text is set even when user info is missing; a hit vote count of 4 shows
                // 4次投中, four hits.
                String content = item.getHitVoteCount() + "次投中";
                helper.setText(R.id.tv_content, content);
                break;
            // Title rows show the section name from the bean's content and register the more
            // button for child clicks.
            default:
                helper.setText(R.id.tv_type_ranking, item.getContent())
                        .addOnClickListener(R.id.tv_more_ranking);
                break;
        }
    }

    /**
     * Ranks 1 to 3 each get a tinted row background, a background image and a number badge; any
     * other rank, including 0 or a negative number, gets none of them.
     */
    private void setGameRankingStyle(int number, ConstraintLayout gameBgLayout, ImageView gameBgView, ImageView numView) {
        if (number == 1) {
            gameBgLayout.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_cover_ranking_game_bg_one));
            gameBgView.setImageResource(R.drawable.icon_cover_ranking_game_bg_one);
            numView.setImageResource(R.drawable.icon_cover_ranking_game_one);
        } else if (number == 2) {
            gameBgLayout.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_cover_ranking_game_bg_two));
            gameBgView.setImageResource(R.drawable.icon_cover_ranking_game_bg_two);
            numView.setImageResource(R.drawable.icon_cover_ranking_game_two);
        } else if (number == 3) {
            gameBgLayout.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_cover_ranking_game_bg_three));
            gameBgView.setImageResource(R.drawable.icon_cover_ranking_game_bg_three);
            numView.setImageResource(R.drawable.icon_cover_ranking_game_three);
        } else {
            gameBgLayout.setBackground(null);
            gameBgView.setImageResource(android.R.color.transparent);
            numView.setImageResource(android.R.color.transparent);
        }
    }


    /**
     * Same 1-to-3 rule for song rows, using a single badge image.
     */
    private void setMusicRankingIcon(int number, ImageView numImageView) {
        if (number == 1) {
            numImageView.setImageResource(R.drawable.icon_cover_ranking_music_one);
        } else if (number == 2) {
            numImageView.setImageResource(R.drawable.icon_cover_ranking_music_two);
        } else if (number == 3) {
            numImageView.setImageResource(R.drawable.icon_cover_ranking_music_three);
        } else {
            numImageView.setImageResource(android.R.color.transparent);
        }
    }

    /**
     * Same 1-to-3 rule for vote-hit rows.
     */
    private void setRankingStarIcon(int number, ImageView starIconView) {
        if (number == 1) {
            starIconView.setImageResource(R.drawable.icon_cover_ranking_star_one);
        } else if (number == 2) {
            starIconView.setImageResource(R.drawable.icon_cover_ranking_star_two);
        } else if (number == 3) {
            starIconView.setImageResource(R.drawable.icon_cover_ranking_star_three);
        } else {
            starIconView.setImageResource(android.R.color.transparent);
        }
    }
}
