/*
 * Lists stories in item_story rows. Each row shows a rounded cover, praise, comment and read
 * counts capped by formatCount, a date drawn in two font sizes by formatDate, and the music name,
 * title and body.
 */
package com.prisano.biz.ui.adapter;

import android.support.annotation.Nullable;
import android.text.SpannableStringBuilder;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prisano.biz.bean.StoryBean;
import com.prisano.biz.util.DensityUtils;
import com.prisano.biz.util.SpanUtils;
import com.prisano.business.R;
import com.prisano.libs.util.ImageLoadUtils;

import java.util.List;

public class MyStoryAdapter extends BaseQuickAdapter<StoryBean, BaseViewHolder> {


    public MyStoryAdapter(@Nullable List<StoryBean> data) {
        super(R.layout.item_story, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, StoryBean item) {
        fillStoryItem(helper, item);
    }

    /**
     * 填充 故事 item
     */
    protected void fillStoryItem(BaseViewHolder helper, StoryBean item) {
        ImageView ivHead = helper.getView(R.id.iv_head_story);
        ImageLoadUtils.loadRoundedImage(item.getBookmark_cover(), ivHead, 5);

        helper.setText(R.id.tv_praise_num_story, formatCount(item.getBookmark_like_num()))//点赞数
                .setText(R.id.tv_comment_num_story,formatCount(item.getComment_count()))//评论
                .setText(R.id.tv_read_num_story, formatCount(item.getRead_count()))//阅读

                .setText(R.id.tv_time_story, formatDate(item.getCreated_date()))//日期
                .setText(R.id.tv_name_story, item.getMusi_name())//音乐名
                .setText(R.id.tv_title_story, item.getBookmark_title())//标题
                .setText(R.id.tv_content_story, item.getBookmark_content());//内容
    }

    /**
     * Counts of 1000 or more collapse to "999+", so 1500 shows as "999+" while 999 shows as "999".
     * Negative values pass through unchanged.
     */
    private String formatCount(int count){
        return count>=1000?"999+":count+"";
    }


    /**
     * 2018-09-01 -> 2018.09.01
     */
    private SpannableStringBuilder formatDate(String date) {
        SpanUtils spanUtils = new SpanUtils();

        // The date must be non-null and at least four characters long, or replaceAll or substring
        // throws.
        String formatDtaStr = date.replaceAll("-", ".");
        // After dashes become dots, the first four characters are the year. The rest, starting
        // with its dot, is month and day. The year is drawn at 17sp and the remainder at 12sp.
        String year = formatDtaStr.substring(0, 4);
        String mmdd = formatDtaStr.substring(year.length());


        spanUtils.append(year).setFontSize(DensityUtils.sp2px(17));
        spanUtils.append(mmdd).setFontSize(DensityUtils.sp2px(12));


        return spanUtils.create();
    }

}
