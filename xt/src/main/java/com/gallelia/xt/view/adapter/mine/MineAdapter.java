/*
 * Builds the Me tab as a multi-type list: a login prompt, a logged-in user header, and grouped
 * menus of text entries. Type 100 is the prompt, 200 the header, and any other type a menu group.
 * Menu entries are created in code from a fixed table keyed by the group title. Tapping an entry
 * opens its screen, or the login screen when no user id is set. The header and the "我的音乐" group
 * layouts are kept so the host can reach them after binding.
 */
package com.gallelia.xt.view.adapter.mine;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gallelia.xt.R;
import com.gallelia.xt.entity.MainMineListBean;
import com.gallelia.xt.music.filemanager.FileManagerActivity;
import com.gallelia.xt.util.GlideImgManager;
import com.gallelia.xt.view.activity.mine.about.AboutActivity;
import com.gallelia.xt.view.activity.mine.about.FeedBackActivity;
import com.gallelia.xt.view.activity.mine.assetcenter.CouponActivity;
import com.gallelia.xt.view.activity.mine.assetcenter.PurseActivity;
import com.gallelia.xt.view.activity.mine.assetcenter.bankcard.BankCardActivity;
import com.gallelia.xt.view.activity.mine.musiclife.RecentPlayActivity;
import com.gallelia.xt.view.activity.mine.mymusic.MineMyWorksActivity;
import com.gallelia.xt.view.activity.mine.mymusic.MyCollectActivity;
import com.gallelia.xt.view.activity.mine.mymusic.MyFlushActivity;
import com.gallelia.xt.view.activity.mine.mymusic.MyIncomeActivity;
import com.gallelia.xt.view.activity.mine.mymusic.MyMvActivity;
import com.gallelia.xt.view.activity.mine.mymusic.MyPhotoActivity;
import com.gallelia.xt.view.activity.mine.ordercenter.MyOrderManagerActivity;
import com.gallelia.xt.view.activity.other.CustomerServiceActivity;
import com.gallelia.xt.view.activity.other.login.LoginActivity;

import java.util.List;

public class MineAdapter extends BaseMultiItemQuickAdapter<MainMineListBean, BaseViewHolder> {
    private Context context;
    /**
     * Read at click time, so a change through setUserId also takes effect on entries that are
     * already bound.
     */
    private String kssoId;
    /**
     * Set during binding, so it is null until the rows are bound and then holds the most recently
     * bound view.
     */
    private LinearLayout userInfoLayout;
    /**
     * Holds the entries container of the "我的音乐" group once that group has been bound.
     */
    private LinearLayout workLayout;

    public MineAdapter(Context context, List<MainMineListBean> data, String kssoId) {
        super(data);
        this.context = context;
        this.kssoId = kssoId;
        // The item type of each bean must be one of these keys to get a layout; here menu groups
        // use 300, and convert treats any type not 100 or 200 as a group.
        addItemType(100, R.layout.item_fm_main_mine_type_no);
        addItemType(200, R.layout.item_fm_main_mine_type_is);
        addItemType(300, R.layout.item_fm_main_mine_type_list);
    }

    public void setUserId(String kssoId) {
        this.kssoId = kssoId;
    }

    public LinearLayout getUserInfoLayout() {
        return userInfoLayout;
    }

    public LinearLayout getWorkLayout() {
        return workLayout;
    }

    @Override
    protected void convert(BaseViewHolder helper, MainMineListBean item) {
        switch (helper.getItemViewType()) {
            case 100:
                // The login button's clicks go to the base adapter's child-click listener, which
                // the host sets.
                helper.addOnClickListener(R.id.item_fm_main_mine_type_no_tv_login);
                break;
            case 200:
                // Kept so the host can reach the user info block, for example to animate it or
                // read its position.
                userInfoLayout = helper.getView(R.id.item_fm_main_mine_type_is_ll_info);
                helper.setText(R.id.item_fm_main_mine_type_is_iv_name, item.getNickName())
                        .setText(R.id.item_fm_main_mine_type_is_tv_care, "关注 " + item.getCareNum())
                        .setText(R.id.item_fm_main_mine_type_is_tv_fans, "粉丝 " + item.getFansNum())
                        .addOnClickListener(R.id.item_fm_main_mine_type_is_iv_head)
                        .addOnClickListener(R.id.item_fm_main_mine_type_is_iv_name)
                        .addOnClickListener(R.id.item_fm_main_mine_type_is_iv_musician)
                        .addOnClickListener(R.id.item_fm_main_mine_type_is_tv_care)
                        .addOnClickListener(R.id.item_fm_main_mine_type_is_tv_fans)
                        .addOnClickListener(R.id.item_fm_main_mine_type_is_tv_home)
                        .addOnClickListener(R.id.item_fm_main_mine_type_is_tv_publish);
                GlideImgManager.loadCircleHead(context, item.getHeadPath(), (ImageView) helper.getView(R.id.item_fm_main_mine_type_is_iv_head));
                break;
            default:
                helper.setText(R.id.item_fm_main_mine_type_list_tv_title, item.getTitle());
                LinearLayout entries = helper.getView(R.id.item_fm_main_mine_type_list_ll);
                // The group's entries come from its title, so a group with an unknown title gets
                // the default about, feedback and service set.
                fillEntries(entries, item.getTitle());
                if ("我的音乐".equals(item.getTitle())) {
                    workLayout = entries;
                }
                break;
        }
    }

    /**
     * Builds one padded TextView per table entry and wires its click to start the matching
     * activity.
     */
    private void fillEntries(LinearLayout entries, String group) {
        // Clears the views from any earlier bind first, so a rebound or recycled row does not pile
        // up duplicate entries.
        entries.removeAllViews();
        for (final Object[] entry : entriesOf(group)) {
            TextView tv = new TextView(context);
            tv.setText((String) entry[0]);
            tv.setPadding(20, 20, 20, 20);
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A null or empty user id sends every entry to LoginActivity; otherwise the
                    // entry's own activity class is used.
                    Intent intent = new Intent(context, kssoId == null || kssoId.isEmpty() ? LoginActivity.class : (Class<?>) entry[1]);
                    // Only three-element entries carry a flag: "我是卖家" with a user id set starts
                    // MyOrderManagerActivity with flag 520. The flag is attached even when the tap
                    // is redirected to login.
                    if (entry.length > 2) intent.putExtra("flag", (int) entry[2]);
                    context.startActivity(intent);
                }
            });
            entries.addView(tv);
        }
    }

    /**
     * Each entry is {label, activity class} or {label, activity class, int flag}; fillEntries
     * depends on that order and those types.
     */
    private static Object[][] entriesOf(String group) {
        switch (group) {
            case "音乐生活":
                return new Object[][]{{"我的收藏", MyCollectActivity.class}, {"最近播放", RecentPlayActivity.class},
                        {"星鲜事", MyFlushActivity.class}, {"本地文件", FileManagerActivity.class}};
            case "我的音乐":
                return new Object[][]{{"我的作品", MineMyWorksActivity.class}, {"我的MV", MyMvActivity.class}, {"我的相册", MyPhotoActivity.class}};
            case "订单中心":
                // Both order entries open the same activity and differ only in the flag passed as
                // the "flag" extra.
                return new Object[][]{{"我是买家", MyOrderManagerActivity.class, 250}, {"我是卖家", MyOrderManagerActivity.class, 520}};
            case "资产中心":
                return new Object[][]{{"余额", PurseActivity.class}, {"收入", MyIncomeActivity.class},
                        {"代金券", CouponActivity.class}, {"银行卡", BankCardActivity.class}};
            // Any title not listed above falls through to this about, feedback and customer
            // service group.
            default:
                return new Object[][]{{"关于", AboutActivity.class}, {"我要反馈", FeedBackActivity.class}, {"联系客服", CustomerServiceActivity.class}};
        }
    }
}
