/*
 * Collects a service listing (category, title, price, deadline or long-term flag, gender, styles,
 * city, address, and an explanation with images), submits it, and then uploads the images against
 * the task id the server returns. select opens the pickers for category, gender, style, city and
 * explanation. Their results come back through onActivityResult, which tells them apart by result
 * code and stores them in fields and text views. publishOrUpdate validates the form and calls
 * submitService, whose success callback stores the task id and calls uploadPics.
 * pendingUploadCount is then counted down by the per-image callbacks until finishPublish runs. In
 * edit mode loadServiceDetail first fills the same fields from the server.
 */
package com.gallelia.xt.view.activity.mine.publish;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.barlibrary.ImmersionBar;
import com.gyf.barlibrary.OnKeyboardListener;
import com.gallelia.xt.R;
import com.gallelia.xt.base.BaseActivity;
import com.gallelia.xt.callback.DialogJsonCallback;
import com.gallelia.xt.callback.JsonCallback;
import com.gallelia.xt.callback.XTResponse;
import com.gallelia.xt.entity.UpLoadPicBean;
import com.gallelia.xt.entity.cooper.CooperPublishBean;
import com.gallelia.xt.entity.cooper.CooperServiceDetailsBean;
import com.gallelia.xt.entity.cooper.ServiceDetailsTaskPicBean;
import com.gallelia.xt.util.SpannableBuilderUtils;
import com.gallelia.xt.util.TimeUtils;
import com.gallelia.xt.util.ToastUtil;
import com.gallelia.xt.view.activity.WebActivity;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.umeng.analytics.MobclickAgent;
import com.yalantis.ucrop.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 发布服务
 */
public class PublishServiceActivity extends BaseActivity {

    /**
     * The binding class assigns these views and sets them back to null in its unbind, so they are
     * only usable between those two points.
     */
    @BindView(R.id.at_publish_service_et_title)
    EditText etTitle; // 服务名称

    @BindView(R.id.at_publish_service_tv_type)
    TextView tvType; // 服务类目

    @BindView(R.id.at_publish_service_et_price)
    EditText etPrice; // 服务报价

    /**
     * Holds a yyyy-MM-dd date, the text 长期, or nothing; publishOrUpdate reads this text as the
     * deadline.
     */
    @BindView(R.id.at_publish_service_tv_date)
    TextView tvDate; // 截止日期

    /**
     * Checking it puts 长期 into tvDate and unchecking restores selectedDate (see
     * setupCheckListener).
     */
    @BindView(R.id.at_publish_service_check_sel_long)
    CheckBox checkSelLong; // 长期

    @BindView(R.id.at_publish_service_tv_gender)
    TextView tvGender; // 性别

    @BindView(R.id.at_publish_service_tv_style)
    TextView tvStyle; // 风格

    @BindView(R.id.at_publish_service_tv_city)
    TextView tvCity; // 城市

    @BindView(R.id.at_publish_service_et_address)
    EditText etAddress; // 具体地址

    /**
     * Its text is sent as the remark and is handed back to the explanation screen as its starting
     * content.
     */
    @BindView(R.id.at_publish_service_tv_explain)
    TextView tvExplain; // 详细说明

    @BindView(R.id.at_publish_service_tv_agreement)
    TextView tvAgreement; // 协议

    /**
     * Hidden while the soft keyboard is up and shown again when it closes (see onCreate).
     */
    @BindView(R.id.at_publish_service_btn)
    Button mPublishBtn; // 发布按钮

    /**
     * Created in initView at today's date, and shown when the date field is clicked.
     */
    private DatePickerDialog datePickerDialog;
    private boolean cityChosen;
    private boolean dateChosen;

    private String taskId = "";
    /**
     * Required before submitting; set from the category result (code 68) or from loaded details.
     */
    private String taskTypeId = "";
    /**
     * Id returned by the submit call, appended to every image upload URL so the images attach to
     * that task.
     */
    private String submittedTaskId = "";
    /**
     * Images still outstanding, -1 until uploadPics starts; each finished or skipped image
     * decrements it and reaching 0 calls finishPublish, e.g. 3 images go 3, 2, 1, 0, then finish.
     */
    private int pendingUploadCount = -1;
    /**
     * Server ids of already stored pictures, added in the same order as the matching
     * localMediaList entries in fillFields, and exchanged with the explanation screen.
     */
    private List<String> fileIdList = new ArrayList<>();
    private List<String> taskPicIdList = new ArrayList<>();
    private int maxSortNum = 0; // 最大的sortNum：上传图片时传入
    /**
     * Selected style ids, passed to the style picker under styleId and joined with commas as
     * styleEnumList on submit.
     */
    private ArrayList<String> styleIdList = new ArrayList<>();
    private String gender = "";
    /**
     * Last date picked or loaded, restored into tvDate when the long-term box is unchecked; after
     * loading a long-term service it holds 长期.
     */
    private String selectedDate = "";

    /**
     * Loaded pictures carry only a path; a result from the explanation screen replaces the whole
     * list.
     */
    private ArrayList<LocalMedia> localMediaList = new ArrayList<>(); // 已选的图片

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_publish_service);

        // keyboardEnable(true) turns on the library's keyboard handling, which delivers
        // onKeyboardChange; the publish button is hidden while the keyboard is open.
        ImmersionBar.with(this)
                .keyboardEnable(true)
                .setOnKeyboardListener(new OnKeyboardListener() {
                    @Override
                    public void onKeyboardChange(boolean isPopup, int keyboardHeight) {
                        if (isPopup) {
                            mPublishBtn.setVisibility(View.GONE);
                        } else {
                            mPublishBtn.setVisibility(View.VISIBLE);
                        }
                    }
                }).init();
    }

    @Override
    protected void initView() {
        setTitleRes(R.string.send_cooper);
        // Address stays disabled until a specific city is chosen (code 210) or details load, and a
        // disabled address is sent empty.
        etAddress.setEnabled(false);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // getString gives null when the key is absent; TextUtils.isEmpty below treats null and
            // empty alike.
            taskId = extras.getString("taskId");
        }

        // A non-empty taskId means edit mode. The details are loaded and the button reads
        // "update". taskId is always sent on submit, and is empty for a new service until its
        // first submit succeeds.
        if (!TextUtils.isEmpty(taskId)) {
            loadServiceDetail();

            mPublishBtn.setText(R.string.update);
        }

        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        // DatePickerDialog takes a 0-based month, matching Calendar.MONTH, so the picker opens on
        // today.
        datePickerDialog = new DatePickerDialog(this,
                onDateSetListener,
                year, month, day);

        // Two differently styled segments in one TextView; a click anywhere on it opens the
        // agreement page via onViewClick.
        tvAgreement.setText(SpannableBuilderUtils
                .create(this)
                .append("发布即代表阅读并同意 ", R.dimen.sp_15, R.color.font_black_deep)
                .append("发布协议", R.dimen.sp_15, R.color.fm_regist_agreement)
                .build());

        // Done last so the long-term box is wired only after the rest of the form is set up.
        setupCheckListener();
    }

    /**
     * Receives clicks from the date field and the agreement text only, as routed by the binding
     * class.
     */
    @OnClick
    void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.at_publish_service_tv_date: // 截止日期
                datePickerDialog.show();
                break;

            case R.id.at_publish_service_tv_agreement: // 发布协议
                Bundle bundle = new Bundle();
                // Opens the agreement page in WebActivity with sharing hidden.
                bundle.putString("webPageUrl", "http://m.publisher.example/p/disclaimer.html");
                bundle.putBoolean("isHideShare", true);
                launchActivity(WebActivity.class, bundle);
                break;
        }
    }

    /**
     * Each branch builds the intent for one picker. Every one uses request code 69, so
     * onActivityResult tells them apart by result code instead.
     */
    @OnClick
    void select(View view) {
        Intent intent = null;
        switch (view.getId()) {
            case R.id.at_publish_service_tv_type: // 服务类目
                intent = new Intent(this, PublishCooperSelActivity.class);
                intent.putExtra("publish_key", "publish_type");
                // Category and gender pickers get isService so they show the service variant; the
                // style picker gets the current ids instead.
                intent.putExtra("isService", true);
                break;

            case R.id.at_publish_service_tv_gender: // 性别
                intent = new Intent(this, PublishCooperSelActivity.class);
                intent.putExtra("publish_key", "publish_gender");
                intent.putExtra("isService", true);
                break;

            case R.id.at_publish_service_tv_style: // 风格
                intent = new Intent(this, PublishCooperSelActivity.class);
                intent.putExtra("publish_key", "publish_style");
                intent.putStringArrayListExtra("styleId", styleIdList);
                break;

            case R.id.at_publish_service_tv_city: // 城市
                intent = new Intent(this, SelProviceActivity.class);
                intent.putExtra("isNoLimit", true);
                break;

            case R.id.at_publish_service_tv_explain: // 详细说明
                intent = new Intent(this, PublishExplainActivity.class);
                String contentCache = tvExplain.getText().toString();
                // Content, images and ids are passed only when an explanation already exists;
                // otherwise the editor opens with no extras.
                if (!TextUtils.isEmpty(contentCache)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("content", contentCache);

                    if (localMediaList.size() > 0) {
                        bundle.putSerializable("images", localMediaList);
                    }

                    // The two id lists are passed together and only when both are non-empty.
                    if (taskPicIdList.size() > 0 && fileIdList.size() > 0) {
                        bundle.putStringArrayList("t2fListId", (ArrayList<String>) taskPicIdList);
                        bundle.putStringArrayList("fileIdListId", (ArrayList<String>) fileIdList);
                    }

                    intent.putExtras(bundle);
                }
                break;
        }

        // The binding class routes exactly these five views here, so one branch always sets
        // intent.
        startActivityForResult(intent, 69);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // Branches on resultCode, not requestCode; each picker replies with its own code and
        // extras.
        if (resultCode == 66) { // 性别
            gender = intent.getStringExtra("gender_result");
            tvGender.setText(gender);
        } else if (resultCode == 68) { // 服务类目
            String type_result = intent.getStringExtra("type_result");
            tvType.setText(type_result);

            taskTypeId = intent.getStringExtra("taskTypeId");
        } else if (resultCode == 210) {
            String proAndCity = intent.getStringExtra("proAndCity");
            // 不限 (no limit) keeps the address disabled, so it will be sent empty; any real city
            // enables it.
            if (proAndCity.equals("不限")) {
                etAddress.setEnabled(false);
            } else {
                etAddress.setEnabled(true);
            }
            tvCity.setText(proAndCity);

            cityChosen = true;
        } else if (resultCode == 65) { // 风格
            String styleStr = intent.getStringExtra("styleStr");
            tvStyle.setText(styleStr);

            // The list object is then replaced by the one returned under styleId rather than
            // refilled.
            styleIdList.clear();
            styleIdList = intent.getStringArrayListExtra("styleId");
        } else if (resultCode == 64) {
            // Code 64 is the explanation screen returning text, images and picture ids.
            Bundle extras = intent.getExtras();
            if (extras != null) {

                String content = extras.getString("content");
                tvExplain.setText(content);

                List<LocalMedia> localMediaListCache = (List<LocalMedia>) extras.getSerializable("images");
                // A missing or empty list clears the current images. A missing or empty id list
                // keeps the current ids rather than clearing them.
                localMediaList.clear();
                if (localMediaListCache != null) {
                    localMediaList.addAll(localMediaListCache);
                }

                List<String> taskPicIdListCache = extras.getStringArrayList("t2fListId");
                if (taskPicIdListCache != null && taskPicIdListCache.size() > 0) {
                    taskPicIdList.clear();
                    taskPicIdList.addAll(taskPicIdListCache);
                }

                List<String> fileIdListCache = extras.getStringArrayList("fileIdListId");
                if (fileIdListCache != null && fileIdListCache.size() > 0) {
                    fileIdList.clear();
                    fileIdList.addAll(fileIdListCache);
                }
            }
        }
    }

    /**
     * Checks category, title, price, deadline, that the deadline is not in the past, and remark,
     * in that order. The first failure shows a toast and no request is sent.
     */
    @OnClick
    void publishOrUpdate() {
        // Records an analytics event for the publish click before any validation.
        MobclickAgent.onEvent(this, "FaBuFuWuYe_FaBuFuWu_DianJi");

        // 服务类目
        if (TextUtils.isEmpty(taskTypeId)) {
            ToastUtil.showToast("请选择服务类型");
            return;
        }

        // 服务名称
        String title = etTitle.getText().toString().trim();
        if (TextUtils.isEmpty(title)) {
            ToastUtil.showToast("请输入服务名称！");
            return;
        }

        // 服务报价
        String price = etPrice.getText().toString();
        // Only emptiness is checked; the price is sent untrimmed, as typed.
        if (TextUtils.isEmpty(price)) {
            ToastUtil.showToast("请输入服务报价！");
            return;
        }

        // 截止日期
        String signUpEndTime = tvDate.getText().toString();
        // An empty date passes only if the long-term box is checked or a taskId exists (editing).
        if (TextUtils.isEmpty(signUpEndTime)) {
            if (!checkSelLong.isChecked()) {
                if (TextUtils.isEmpty(taskId)) { // 修改 不做限定
                    ToastUtil.showToast("请选择截止日期！");
                    return;
                }
            }
        }

        // 长期 is sent as 2500-01-01, which fillFields turns back into 长期 when the service is
        // loaded.
        if (signUpEndTime.equals("长期")) {
            signUpEndTime = "2500-01-01";
        }

        // 结束时间必须是今天以后的时间
        Calendar todayCal = Calendar.getInstance();
        // Midnight at the start of today; a deadline equal to or after it passes the check below.
        todayCal.set(Calendar.HOUR_OF_DAY, 0);
        todayCal.set(Calendar.MINUTE, 0);
        todayCal.set(Calendar.SECOND, 0);
        todayCal.set(Calendar.MILLISECOND, 0);
        long currentTime = todayCal.getTimeInMillis();
        // The result of getDateFromStr is compared in seconds, so the start of today is converted
        // from milliseconds.
        currentTime /= 1000;
        long endTimeLong = TimeUtils.getDateFromStr(signUpEndTime, "yy-MM-dd");
        if (endTimeLong < currentTime) {
            ToastUtil.showToast("截止日期必须是今天以后！");
            return;
        }

        // 详细说明
        String remark = tvExplain.getText().toString().trim();
        if (TextUtils.isEmpty(remark)) {
            ToastUtil.showToast("请输入详细说明");
            return;
        }

        // This code dismisses the dialog in finishPublish and in an image upload's onError.
        showLoadingDialog();

        String city = tvCity.getText().toString(); // 城市
        String address = etAddress.getText().toString().trim(); // 具体地址
        // 风格
        String style = "";
        // Joins the ids with commas and drops the trailing one, e.g. [3, 7] gives "3,7," then
        // "3,7"; an empty list sends "".
        if (styleIdList.size() != 0) {
            StringBuilder stringBuilder = new StringBuilder();
            for (int i = 0; i < styleIdList.size(); i++) {
                stringBuilder.append(styleIdList.get(i) + ",");
            }
            style = stringBuilder.toString();
            style = style.substring(0, style.length() - 1);
        }

        // Text left in a disabled address field (city 不限 or none chosen) is not sent.
        if (!etAddress.isEnabled()) {
            address = "";
        }

        submitService(title, taskTypeId, price, signUpEndTime, gender, style, city, address, remark);
    }

    /**
     * 提交服务任务
     */
    private void submitService(String title, String taskTypeId, String price, String signUpEndTime, String gender, String styleIdList, String city, String address, String remark) {
        // Posts every field as a form parameter with type service. Images can only go up after
        // this succeeds, because their upload URL needs the returned task id.
        OkGo.<XTResponse<CooperPublishBean>>post("https://center.publisher.example/ixtApp3.0.0/app/taskInfo/submitTask.do")
                .params("type", "service")
                .params("title", title)
                .params("taskTypeId", taskTypeId)
                .params("price", price)
                .params("signUpEndTime", signUpEndTime)
                .params("gender", gender)
                .params("styleEnumList", styleIdList)
                .params("city", city)
                .params("address", address)
                .params("remark", remark)
                .params("taskId", taskId)
                .execute(new JsonCallback<XTResponse<CooperPublishBean>>(this) {
                    @Override
                    public void onSuccess(Response<XTResponse<CooperPublishBean>> response) {
                        MobclickAgent.onEvent(PublishServiceActivity.this, "FaBuFuWuYe_FaBuChenGong_JieKouFanHui");

                        // submittedTaskId feeds the upload URLs, and taskId makes a repeated
                        // submit carry the same id.
                        submittedTaskId = response.body().data.getTaskId();
                        taskId = submittedTaskId;

                        // 上传图片
                        uploadPics();
                    }
                });
    }

    /**
     * 上传图片
     */
    private void uploadPics() {
        // The count is set to the full list size before the loop, so uploaded and skipped items
        // all count down from the same total.
        if (localMediaList.size() > 0) {

            pendingUploadCount = localMediaList.size();

            for (int i = 0; i < localMediaList.size(); i++) {
                LocalMedia localMedia = localMediaList.get(i);

                // Items of type 0 are not uploaded but count as done. E.g. types 1, 0, 1: count 3,
                // the skip brings it to 2, and two successful uploads reach 0 and finish.
                if (localMedia.getType() != 0) {
                    File file = new File(localMedia.getCompressPath());
                    uploadPic(file, maxSortNum + i);
                } else {
                    pendingUploadCount--;
                    if (pendingUploadCount == 0) {
                        finishPublish();
                    }
                }
            }

        } else { // 没有上传图片
            // With no images the publish finishes right after the submit succeeds.
            finishPublish();
        }
    }

    /**
     * 上传照片
     */
    private void uploadPic(File file, int sortNum) {
        // The task id rides in the query string and the file is sent as the ixtFile parameter.
        OkGo.<XTResponse<UpLoadPicBean>>post("https://center.publisher.example/ixtUploadFile/baseStarFile/uploadFile?type=TaskRemarkPicFile&id=" + submittedTaskId)
                .params("ixtFile", file)
                .execute(new JsonCallback<XTResponse<UpLoadPicBean>>(this) {
                    @Override
                    public void onSuccess(Response<XTResponse<UpLoadPicBean>> response) {
                        pendingUploadCount--;
                        if (pendingUploadCount == 0) {
                            finishPublish();
                        }
                    }

                    @Override
                    public void onError(Response<XTResponse<UpLoadPicBean>> response) {
                        super.onError(response);
                        // A failed upload closes the dialog without decrementing the count, so
                        // finishPublish does not run and the screen stays open.
                        dismissProgressDialog();
                    }
                });
    }

    /**
     * 完成发布
     */
    private void finishPublish() {
        // Result 200 reports a completed publish to the caller before the screen closes.
        dismissProgressDialog();

        ToastUtil.showToast("发布完成");

        setResult(200);

        finish();
    }

    /**
     * 加载服务详情（修改）
     */
    private void loadServiceDetail() {
        // Fetches the service by taskInfoId; if the response has no data the form stays as it was.
        OkGo.<XTResponse<CooperServiceDetailsBean>>post("https://center.publisher.example/ixtApp3.0.0/app/serviceInfo/getTaskDetailed.do")
                .params("taskInfoId", taskId)
                .execute(new DialogJsonCallback<XTResponse<CooperServiceDetailsBean>>(this) {
                    @Override
                    public void onSuccess(Response<XTResponse<CooperServiceDetailsBean>> response) {
                        CooperServiceDetailsBean data = response.body().data;
                        if (data != null) {
                            fillFields(data);
                        }
                    }
                });
    }

    /**
     * Copies server details into the views and fields that publishOrUpdate reads, so an edit can
     * be resubmitted without reopening every picker.
     */
    private void fillFields(CooperServiceDetailsBean bean) {
        etTitle.setText(bean.getTitle());
        etPrice.setText(bean.getPrice());
        tvExplain.setText(bean.getRemark());
        etAddress.setText(bean.getAddress());
        // Enabled whatever the city, so a loaded address is sent unless a later 不限 choice disables
        // it.
        etAddress.setEnabled(true);
        tvType.setText(bean.getStyleEnum());
        gender = bean.getGender();
        tvGender.setText(gender);
        tvStyle.setText(bean.getStyleList());
        tvCity.setText(bean.getCity());

        String signUpEndTime = bean.getSignUpEndTime();
        // Keeps the part before the first space, e.g. "yyyy-MM-dd HH:mm:ss" becomes "yyyy-MM-dd".
        String[] split = signUpEndTime.split(" ");
        signUpEndTime = split[0];
        if (signUpEndTime.equals("2500-01-01")) {
            tvDate.setText("长期");
        } else {
            tvDate.setText(signUpEndTime);
        }
        selectedDate = tvDate.getText().toString();

        maxSortNum = bean.getMaxSortNum();

        taskTypeId = bean.getTaskTypeId();

        String styleListId = bean.getStyleListId();
        // Appends to styleIdList, so loaded styles go out in styleEnumList unless the style picker
        // replaces them.
        String[] split1 = styleListId.split(",");
        for (int i = 0; i < split1.length; i++) {
            styleIdList.add(split1[i]);
        }

        // 填充图片
        List<ServiceDetailsTaskPicBean> taskPicList = bean.getTaskPicList();
        // Each picture adds one entry to all three lists, keeping them index-aligned for the
        // explanation screen.
        if (taskPicList != null && taskPicList.size() > 0) {
            for (ServiceDetailsTaskPicBean picBean : taskPicList) {
                LocalMedia localMedia = new LocalMedia();
                localMedia.setPath(picBean.getPicPath());
                localMediaList.add(localMedia);

                taskPicIdList.add(picBean.getId());
                fileIdList.add(picBean.getFileId());
            }
        }
    }

    /**
     * 选择日期
     */
    private final DatePickerDialog.OnDateSetListener onDateSetListener = new DatePickerDialog.OnDateSetListener() {
        // The chosen calendar keeps the current time of day, and currentDate is taken first, so
        // picking today passes the check and only earlier days are rejected.
        @Override
        public void onDateSet(DatePicker view, int year, int month,
                              int day) {
            Date currentDate = new Date();
            Calendar chosenDateCal = Calendar.getInstance();
            chosenDateCal.set(Calendar.YEAR, year);
            chosenDateCal.set(Calendar.MONTH, month);
            chosenDateCal.set(Calendar.DATE, day);
            Date chosenDate = chosenDateCal.getTime();

            if (view != null) {
                if (chosenDate.getTime() < currentDate.getTime()) {
                    ToastUtil.showToast("不能选择今天之前的日期！");
                } else {
                    // DatePicker months are 0-based, hence +1; month and day are zero-padded, e.g.
                    // month 2 and day 5 give "03" and "05".
                    month = month + 1;
                    String monthStr = month + "";
                    if (month < 10) {
                        monthStr = "0" + monthStr;
                    }
                    String dayStr = day + "";
                    if (day < 10) {
                        dayStr = "0" + dayStr;
                    }

                    selectedDate = year + "-" + monthStr + "-" + dayStr;
                    tvDate.setText(selectedDate);

                    // Unchecking fires the check listener, which writes selectedDate (just set)
                    // into tvDate again.
                    checkSelLong.setChecked(false);

                    dateChosen = true;
                }
            }
        }
    };

    private void setupCheckListener() {
        checkSelLong.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // 长期 replaces the date text without touching selectedDate, so unchecking brings
                // the earlier date back.
                if (b) {
                    tvDate.setText("长期");
                } else {
                    tvDate.setText(selectedDate);
                }
            }
        });
    }

}
