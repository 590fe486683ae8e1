package com.gallelia.xt.view.activity.mine.mymusic;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.gallelia.xt.R;
import com.gallelia.xt.base.BaseActivity;
import com.gallelia.xt.callback.DialogJsonCallback;
import com.gallelia.xt.callback.JsonCallback;
import com.gallelia.xt.callback.XTResponse;
import com.gallelia.xt.entity.MenuItemBean;
import com.gallelia.xt.entity.mine.MineMyWorksBean;
import com.gallelia.xt.entity.mine.MineMyWorksRecordBean;
import com.gallelia.xt.entity.mine.MineMyWorksRecordDataBean;
import com.gallelia.xt.entity.mine.MineMyWorksRecordFlagBean;
import com.gallelia.xt.music.PlayingActivity;
import com.gallelia.xt.music.PlayingLyricOrOpernActivity;
import com.gallelia.xt.util.GlideImgManager;
import com.gallelia.xt.util.ToastUtil;
import com.gallelia.xt.view.activity.mine.ordercenter.YueCopyRightOrderActivity;
import com.gallelia.xt.view.adapter.mine.MineMyWorksRecordAdapter;
import com.gallelia.xt.widget.PopupMenuWindow;
import com.gallelia.xt.widget.TopSpaceItemDecoration;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

public class MineMyWorksRecordActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.at_mine_my_works_record_rv)
    RecyclerView mRecyclerView;
    @BindView(R.id.at_mine_my_works_record_srl)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.at_mine_my_works_record_fl)
    FrameLayout llRecord;
    @BindView(R.id.at_mine_my_works_record_tv_new)
    TextView tvNewRecord;


    /**
     * Not bound from the activity layout; createHeaderView assigns them from the inflated header.
     */
    ImageView ivWorkPic;
    TextView tvWorkName;
    TextView tvWorkInfo;

    private MineMyWorksRecordAdapter adapter;
    /**
     * Copied from the work bean; workType also selects the player screen when the header is
     * clicked.
     */
    private String headId, workId, workType;
    /**
     * Derived from workType in initView and sent with every record request and to the pay page; it
     * stays 0 for types not in the switch.
     */
    private int businessCode;

    /**
     * Replaced by each load whose response has a flag bean; 继续备案 refuses to continue while it is
     * empty.
     */
    private String orderId;
    /**
     * Rebuilt by every showActionFlags call; null until the first load returns a flag bean.
     */
    private PopupMenuWindow menuPopup;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_my_works_record);
    }

    @Override
    protected void initView() {
        setTitleRes(R.string.text_copyright_record);
        tvNewRecord.setText("新建备案");
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        // Starts with no data; the list appears once loadRecordList delivers it.
        adapter = new MineMyWorksRecordAdapter(null);
        // Must run before the bundle is read, because the header views are assigned here and used
        // below.
        adapter.addHeaderView(createHeaderView());
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.addItemDecoration(new TopSpaceItemDecoration(0.0F, 10.0F));

        mSwipeRefreshLayout.setColorSchemeResources(R.color.login_theme);
        mSwipeRefreshLayout.setOnRefreshListener(this);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            //获取传递的参数
            MineMyWorksBean workBean = (MineMyWorksBean) bundle.getSerializable("workBean");
            if (workBean != null) {
                workId = workBean.getWorkId();
                workType = workBean.getWorkType();
                headId = workBean.getMusicworksHeadId();
                //给头部赋值
                GlideImgManager.loadHead(this, workBean.getPicFilePath(), ivWorkPic);
                tvWorkName.setText(workBean.getWorkName());
                StringBuilder sb = new StringBuilder();
                sb.append("词：").append(workBean.getLyricAuthorName())
                        .append(" 曲：").append(workBean.getWriterName())
                        .append(" 唱：").append(workBean.getSongerName());
                tvWorkInfo.setText(sb.toString());
                // Mapping: song 10, lyric 11, opern 12, music 13.
                switch (workType) {
                    case "song":
                        businessCode = 10;
                        break;
                    case "music":
                        businessCode = 13;
                        break;
                    case "lyric":
                        businessCode = 11;
                        break;
                    case "opern":
                        businessCode = 12;
                        break;
                }
            }
            //设置item点击
            setupItemClick();

        }


    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every return to the screen, for example after the pay or detail page closes,
        // so the flags and list stay current.
        onRefresh();
    }

    private void setupItemClick() {
        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position is used directly as an index into the adapter's data list.
                MineMyWorksRecordBean bean = MineMyWorksRecordActivity.this.adapter.getData().get(position);
                Bundle bundle = new Bundle();
                bundle.putSerializable("recordBean", bean);
                launchActivity(MineMyWorksRecordDetailActivity.class, bundle);
            }
        });
    }


    @OnClick
    void onViewClick() {
        String content = tvNewRecord.getText().toString();
        // "继续备案", "备案变更" and "备案撤销" pass through. Any other label is handled as
        // "新建备案".
        if (!TextUtils.equals(content, "继续备案") && !TextUtils.equals(content, "备案变更")
                && !TextUtils.equals(content, "备案撤销")) {
            content = "新建备案";
        }
        handleAction(content);
    }

    /**
     * 处理各种操作
     *
     * @param content actionName
     */
    private void handleAction(String content) {
        switch (content) {
            case "继续备案":
                // Uses the order id from the latest flag bean; with none, a toast is shown and
                // nothing opens.
                if (TextUtils.isEmpty(orderId)) {
                    ToastUtil.showToast("找不到订单id");
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString("orderId", orderId);
                launchActivity(YueCopyRightOrderActivity.class, bundle);
                break;
            case "备案变更":
                // A change first asks the server; the pay page opens only if that request
                // succeeds.
                requestCheckUpdate();
                break;
            default:
                // Handles 新建备案 and 备案撤销; the label is passed on as the pay page's title.
                openPayPage(content);
                break;
        }
    }

    /**
     * Every pay-page launch carries the same work identifiers; only recordTitle differs between
     * actions.
     */
    private void openPayPage(String content) {
        Bundle bundle = new Bundle();
        bundle.putString("recordTitle", content);
        bundle.putString("workId", workId);
        bundle.putString("musicworksHeadId", headId);
        bundle.putInt("businessCode", businessCode);
        launchActivity(MineMyWorksRecordPayActivity.class, bundle);
    }

    private View createHeaderView() {
        // Passing the RecyclerView as parent without attaching gives the header proper layout
        // params while the adapter adds it.
        View inflate = LayoutInflater.from(this).inflate(R.layout.layout_work_info, mRecyclerView, false);
        ivWorkPic = inflate.findViewById(R.id.layout_work_info_iv_pic);
        tvWorkName = inflate.findViewById(R.id.layout_work_info_tv_name);
        tvWorkInfo = inflate.findViewById(R.id.layout_work_info_tv_info);
        //跳转操作
        inflate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent;
                // workType is read at click time; opern and lyric open the lyric/score player and
                // every other type opens PlayingActivity.
                if (TextUtils.equals(workType, "opern") || TextUtils.equals(workType, "lyric")) {
                    intent = new Intent(MineMyWorksRecordActivity.this, PlayingLyricOrOpernActivity.class);
                } else {
                    intent = new Intent(MineMyWorksRecordActivity.this, PlayingActivity.class);
                }
                intent.putExtra("dataId", workId);
                intent.putExtra("workType", workType);
                startActivity(intent);
            }
        });
        return inflate;
    }

    /**
     * 请求检查备案详情状态
     */
    private void requestCheckUpdate() {
        // The response body is not read; success alone is what opens the change flow.
        OkGo.<XTResponse<String>>post("https://center.musicapp.example/mobileApp3.0.0/app/copyrightRecord/checkIsUpdate.do")
                .params("workId", workId)
                .params("businessCode", businessCode)
                .execute(new DialogJsonCallback<XTResponse<String>>(this) {
                    @Override
                    public void onSuccess(Response<XTResponse<String>> response) {
                        openPayPage("备案变更");
                    }
                });
    }

    /**
     * 获取备案列表版权详情
     */
    private void loadRecordList() {
        OkGo.<XTResponse<MineMyWorksRecordDataBean>>post("https://center.musicapp.example/mobileApp3.0.0/app/copyrightRecord/getCopyrightDetailList.do")
                .params("workId", workId)
                .params("businessCode", businessCode)
                .execute(new JsonCallback<XTResponse<MineMyWorksRecordDataBean>>(this) {
                    @Override
                    public void onSuccess(Response<XTResponse<MineMyWorksRecordDataBean>> response) {
                        MineMyWorksRecordDataBean data = response.body().data;
                        //flagBean
                        MineMyWorksRecordFlagBean flagBean = data.getCopyrightOperation();
                        // Without a flag bean, orderId, the button label and the menu keep the
                        // values from the previous load.
                        if (flagBean != null) {
                            orderId = flagBean.getOrderId();
                            showActionFlags(flagBean);
                        }
                        //列表
                        List<MineMyWorksRecordBean> dataList = data.getCopyrightDetailList();
                        // The list is refreshed even when the flag bean is missing.
                        showRecordList(dataList);
                    }

                    @Override
                    public void onFinish() {
                        // onFinish runs after success and after failure, so the spinner stops
                        // either way.
                        mSwipeRefreshLayout.setRefreshing(false);
                    }
                });

    }


    @Override
    public void onRefresh() {
        // Posting defers the request to the view's message queue on the UI thread, so a call from
        // onResume runs after the current frame work.
        mSwipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                loadRecordList();
            }
        });
    }


    /**
     * 显示备案列表
     *
     * @param dataList data
     */
    private void showRecordList(List<MineMyWorksRecordBean> dataList) {
        // On an empty list only the placeholder is shown; rows already in the adapter are cleared.
        if (dataList == null || dataList.size() == 0) {
            // Clearing to null also removes any rows left from an earlier load.
            adapter.setNewData(null);
            llRecord.setVisibility(View.VISIBLE);
        } else {
            adapter.setNewData(dataList);
            llRecord.setVisibility(View.GONE);
        }
    }

    /**
     * 显示flag
     */
    private void showActionFlags(MineMyWorksRecordFlagBean flagBean) {
        final List<MenuItemBean> items = new ArrayList<>();
        // Each set flag adds a menu item, and the label ends on the last flag checked. For
        // example, changeFlag 1 and payFlag 1 give items 备案变更 and 继续备案, and the label 继续备案. If no
        // flag is 1, the menu is empty and the label keeps its earlier text.
        if (flagBean.getCreatFlag() == 1) {
            items.add(new MenuItemBean("新建备案"));
            tvNewRecord.setText("新建备案");
        }
        if (flagBean.getChangeFlag() == 1) {
            items.add(new MenuItemBean("备案变更"));
            tvNewRecord.setText("备案变更");
        }
        if (flagBean.getCancelFlag() == 1) {
            items.add(new MenuItemBean("备案撤销"));
            tvNewRecord.setText("备案撤销");
        }
        if (flagBean.getPayFlag() == 1) {
            items.add(new MenuItemBean("继续备案"));
            tvNewRecord.setText("继续备案");
        }

        //初始化头部menu
        showPopupMenu(items);
        moreIcon.setImageResource(R.mipmap.icon_add);
        moreIcon.setVisibility(View.VISIBLE);
        moreIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Guards against a click before any popup has been built.
                if (menuPopup != null) menuPopup.show();
            }
        });
    }

    private void showPopupMenu(final List<MenuItemBean> items) {
        menuPopup = new PopupMenuWindow(this);
        menuPopup.setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.icon_menu_pop_right));
        menuPopup.setMenuItems(items);
        menuPopup.setOnMenuItemClickListener(new PopupMenuWindow.OnMenuItemClickListener() {
            @Override
            public void onMenuItemClick(int position) {
                // items is the same list handed to setMenuItems, so the clicked position picks the
                // matching title.
                MenuItemBean bean = items.get(position);
                handleAction(bean.getTitle());
            }
        });
    }
}
