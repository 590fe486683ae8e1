package com.gallelia.xt.view.adapter.mine;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gallelia.xt.R;
import com.gallelia.xt.entity.MainMineListBean;
import com.gallelia.xt.util.GlideImgManager;

import java.util.List;

public class MineAdapter extends BaseMultiItemQuickAdapter<MainMineListBean, BaseViewHolder> {
    private Context context;
    private String kssoId;
    private LinearLayout userInfoLayout;
    private LinearLayout workLayout;

    public MineAdapter(Context context, List<MainMineListBean> data, String kssoId) {
        super(data);
        this.context = context;
        this.kssoId = kssoId;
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
                helper.addOnClickListener(R.id.item_fm_main_mine_type_no_tv_login);
                break;
            case 200:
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
                if ("我的音乐".equals(item.getTitle())) {
                    workLayout = helper.getView(R.id.item_fm_main_mine_type_list_ll);
                }
                break;
        }
    }
}
