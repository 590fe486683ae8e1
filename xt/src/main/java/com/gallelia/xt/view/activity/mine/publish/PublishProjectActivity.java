/*
 * Shows a form for publishing a task, or for editing one when the launching bundle carries a
 * taskId, in which case the saved details are fetched and filled in first. Type, gender, style,
 * city and explanation are picked on other screens started with request code 69, and their answers
 * come back through onActivityResult, keyed by result code, into fields and labels. Pressing
 * publish validates the form, posts the fields, keeps the task id the server returns, then uploads
 * each explanation image under that id and counts the uploads down. When the count reaches zero
 * the page sets result 200 and closes.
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
 * 任务发布页
 */

public class PublishProjectActivity extends BaseActivity{
    @BindView(R.id.at_publish_project_et_title)
    EditText etTitle;//任务标题
    @BindView(R.id.at_publish_project_tv_type)
    TextView tvType;//任务类型
    @BindView(R.id.at_publish_project_et_price)
    EditText etPrice;//项目预算
    @BindView(R.id.at_publish_project_tv_date)
    TextView tvDate;//招募截至日期
    @BindView(R.id.at_publish_project_check_sel_long)
    CheckBox checkSelLong;//是否长期
    @BindView(R.id.at_publish_project_tv_gender)
    TextView tvGender;//性别
    @BindView(R.id.at_publish_project_tv_style)
    TextView tvStyle;//风格
    @BindView(R.id.at_publish_project_tv_city)
    TextView tvCity;//城市
    @BindView(R.id.at_publish_project_et_address)
    EditText etAddress;//详细地址
    @BindView(R.id.at_publish_project_tv_explain)
    TextView tvExplain;//项目说明
    @BindView(R.id.at_publish_project_tv_agreement)
    TextView tvAgreement;//发布协议
    @BindView(R.id.at_publish_project_btn)
    Button mPublishBtn;//发布
    /**
     * Stays empty for a new task; for an edit it comes from the launching bundle. It is sent as
     * the taskId parameter on every submit and replaced by the id the server returns.
     */
    private String taskId = "";//任务id 用于跟新任务时候
    private String taskTypeId = "";//任务类型Id
    private String submittedTaskId = "";//提交后的任务Id
    /**
     * Counts image uploads still outstanding: -1 until uploadPictures sets it to the number of
     * media, then lowered by one for each upload success or skipped image.
     */
    private int pendingUploadCount = -1;//待上传的修改的图集数
    private boolean hasDateSelected;//判断时间是否已经选择了
    private boolean hasCitySelected;//判断城市时候选择了
    /**
     * Filled from the loaded task together with picIds in matching order, and passed to and back
     * from the explanation editor; both lists are forwarded only when both are non-empty.
     */
    private List<String> fileIds = new ArrayList<>();
    private List<String> picIds = new ArrayList<>();
    /**
     * Sort base read from the loaded task, zero for a new one; upload i is given i plus this
     * value, so with a base of 3 three images get 3, 4 and 5.
     */
    private int maxSortNum = 0;
    /**
     * Joined with commas at submit, and passed to the style picker as its styleId extra.
     */
    private ArrayList<String> styleIds = new ArrayList<>();//风格类型集合
    /**
     * Empty until a gender is picked or loaded; an empty value is sent as 男女不限.
     */
    private String gender = "";
    private DatePickerDialog datePickerDialog;//时间选择器
    private String dateStr = "";//记录时间选择值 选择长期时候把时间切成不限，选择不限时候在返回来
    /**
     * Explanation images. Entries loaded from an existing task only have a path set, and only
     * entries with a compressed path are uploaded.
     */
    private ArrayList<LocalMedia> localMedias = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate( savedInstanceState );
        setContentView( R.layout.activity_publish_project );
        //键盘弹出时隐藏发布按钮
        ImmersionBar.with( this )
                .keyboardEnable( true )
                .setOnKeyboardListener( new OnKeyboardListener(){
                    @Override
                    public void onKeyboardChange(boolean isPopup, int keyboardHeight) {
                        if (isPopup){
                            mPublishBtn.setVisibility( View.GONE );
                        } else {
                            mPublishBtn.setVisibility( View.VISIBLE );
                        }
                    }
                } )
                .init();
    }

    @Override
    protected void initView(){
        setTitleRes( R.string.send_task );
        // The address stays locked until a specific city is chosen or an existing task is loaded,
        // and a locked field sends an empty address.
        etAddress.setEnabled( false );
        Bundle bundle = getIntent().getExtras();
        if (null != bundle){
            taskId = bundle.getString( "taskId" );
        }
        // A non-empty taskId switches the page to edit mode: the details are fetched
        // asynchronously and the button reads update.
        if (!TextUtils.isEmpty( taskId )) {
            loadTaskDetail();
            mPublishBtn.setText(R.string.update);
        }
        //初始化时间选择器
        Calendar calendar = Calendar.getInstance();
        // Opens on today's date. dateSetListener is a field initializer, so it is already set when
        // initView runs.
        datePickerDialog = new DatePickerDialog( this,
                dateSetListener, calendar.get( Calendar.YEAR ), calendar.get( Calendar.MONTH ),
                calendar.get( Calendar.DAY_OF_MONTH ) );
        tvAgreement.setText( SpannableBuilderUtils.create( this )
                .append( "发布即代表阅读并同意 ", R.dimen.sp_15, R.color.font_black_deep )
                .append( "发布协议", R.dimen.sp_15, R.color.fm_regist_agreement )
                .build() );
        // The checkbox listener swaps the date label between 长期 and the last picked date held in
        // dateStr.
        setupLongTermListener();
    }

    @OnClick
    void onViewClick(View view){
        switch (view.getId()){
            case R.id.at_publish_project_tv_agreement://发布协议
                Bundle bundle = new Bundle();
                bundle.putString( "webPageUrl", "http://m.publisher.example/p/disclaimer.html" );
                bundle.putBoolean( "isHideShare", true );
                launchActivity(WebActivity.class, bundle );
                break;
            case R.id.at_publish_project_tv_date:
                datePickerDialog.show();
                break;
        }
    }

    @OnClick
    void select(View view){
        Intent intent = null;
        // Every screen is started with request code 69, and onActivityResult tells the replies
        // apart by result code instead.
        switch (view.getId()){
            case R.id.at_publish_project_tv_type:
                intent = new Intent( this, PublishCooperSelActivity.class );
                intent.putExtra( "publish_key", "publish_type" );
                break;
            case R.id.at_publish_project_tv_gender:
                intent = new Intent( this, PublishCooperSelActivity.class );
                intent.putExtra( "publish_key", "publish_gender" );
                break;
            case R.id.at_publish_project_tv_style:
                intent = new Intent( this, PublishCooperSelActivity.class );
                intent.putExtra( "publish_key", "publish_style" );
                intent.putStringArrayListExtra( "styleId", styleIds );
                break;
            case R.id.at_publish_project_tv_city:
                intent = new Intent( this, SelProviceActivity.class );
                // A returned city of 不限 locks the address field again in onActivityResult.
                intent.putExtra( "isNoLimit", true );
                break;
            case R.id.at_publish_project_tv_explain:
                intent = new Intent( this, PublishExplainActivity.class );
                String explain = tvExplain.getText().toString();
                // Text and images go to the editor only when an explanation already exists. The id
                // lists go only if both are non-empty, and the casts hold because both fields are
                // only ever ArrayList instances.
                if (!TextUtils.isEmpty( explain )) {
                    Bundle bundle = new Bundle();
                    bundle.putString( "content", explain );
                    if (localMedias.size() > 0) {
                        bundle.putSerializable( "images", localMedias );
                    }
                    if (picIds.size() > 0 && fileIds.size() > 0) {
                        bundle.putStringArrayList( "t2fListId", (ArrayList<String>)picIds );
                        bundle.putStringArrayList( "fileIdListId", (ArrayList<String>)fileIds );
                    }
                    intent.putExtras( bundle );
                }
                break;
        }
        startActivityForResult( intent, 69 );
    }

    //时间选择监听
    private final DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener(){
        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth){
            // currentTime is taken before calendar, and calendar keeps the present time of day
            // with only the date replaced. Picking today therefore yields a slightly later instant
            // and passes, while any earlier day fails.
            Date currentTime = new Date();
            Calendar calendar = Calendar.getInstance();
            calendar.set( Calendar.YEAR, year );
            calendar.set( Calendar.MONTH, monthOfYear );
            calendar.set( Calendar.DATE, dayOfMonth );
            Date selectTime = calendar.getTime();
            if (view != null) {
                long presentMillisecond = currentTime.getTime();
                long selectMillisecond = selectTime.getTime();
                if (selectMillisecond < presentMillisecond) {
                    ToastUtil.showToast( "不能选择今天之前的日期！" );
                } else {
                    // The picker's month is zero-based, so 0 becomes 01 and 11 becomes 12. The day
                    // is padded the same way, giving yyyy-MM-dd form.
                    String monthStr = "" + (monthOfYear + 1);
                    int month = monthOfYear + 1;
                    if (month < 10) {
                        monthStr = "0" + month;
                    }
                    String dayStr = "" + dayOfMonth;
                    if (dayOfMonth < 10) {
                        dayStr = "0" + dayOfMonth;
                    }
                    String dateStr = year + "-" + monthStr + "-" + dayStr;
                    // Kept on the activity so that unchecking 长期 can restore this date.
                    PublishProjectActivity.this.dateStr = dateStr;
                    tvDate.setText( dateStr );
                    checkSelLong.setChecked( false );//重置长期状态
                    hasDateSelected = true;
                }
            }
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data){
        super.onActivityResult( requestCode, resultCode, data );
        // Replies are dispatched on resultCode, not requestCode: 66 gender, 68 type, 210 city, 65
        // style, 64 explanation. This method changes nothing for any other code.
        if (66 == resultCode){//选择性别完成
            gender = data.getStringExtra( "gender_result" );
            tvGender.setText( gender );
        } else if (68 == resultCode){//选择发布类型完成
            String typeSel = data.getStringExtra( "type_result" );
            tvType.setText( typeSel );
            // taskTypeId is what publish checks first; the visible label alone does not pass
            // validation.
            taskTypeId = data.getStringExtra( "taskTypeId" );
        } else if (210 == resultCode){//城市选择完成
            String proAndCity = data.getStringExtra( "proAndCity" );
            if (proAndCity.equals( "不限" )) {
                etAddress.setEnabled( false );
            } else {
                etAddress.setEnabled( true );
            }
            tvCity.setText( proAndCity );
            hasCitySelected = true;
        } else if (65 == resultCode){//风格选择完成
            String picStyle = data.getStringExtra( "styleStr" );
            tvStyle.setText( picStyle );
            //更新风格集合
            styleIds.clear();
            // The returned list replaces the field and is used by both the next style picker
            // launch and the submit.
            styleIds = data.getStringArrayListExtra( "styleId" );
        } else if (64 == resultCode){//说明编辑完成
            Bundle bundle = data.getExtras();
            if (null != bundle){
                String str = bundle.getString( "content" );
                tvExplain.setText( str );
                // An empty or missing image list clears the images. Ids are replaced only when the
                // editor returns a non-empty list; an empty or missing one keeps the previous ones.
                List<LocalMedia> localData = (List<LocalMedia>)bundle.getSerializable( "images" );
                localMedias.clear();
                if (null != localData){//更新本地图片的集合
                    localMedias.addAll( localData );
                }
                List<String> picIdList = bundle.getStringArrayList( "t2fListId" );
                if (null != picIdList && picIdList.size() > 0){
                    //如果有更新图片Id集合
                    picIds.clear();
                    picIds.addAll( picIdList );
                }
                List<String> fildIdList = bundle.getStringArrayList( "fileIdListId" );
                if (null != fildIdList && fildIdList.size() > 0){
                    //如果有更新文件Id集合
                    fileIds.clear();
                    fileIds.addAll( fildIdList );
                }
            }
        }
    }

    @OnClick
    void publishOrUpdate(){
        MobclickAgent.onEvent( this, "FaBuXiangMuYe_FaBuXiangMu_DianJi" );
        // Checks run in form order and stop at the first failure with a toast, before the loading
        // dialog is shown.
        if (TextUtils.isEmpty( taskTypeId )){
            ToastUtil.showToast( "请选择项目类型" );
            return;
        }
        String projectName = etTitle.getText().toString().trim();
        if (TextUtils.isEmpty( projectName )){
            ToastUtil.showToast( "请输入项目名称！" );
            return;
        }
        String projectBudget = etPrice.getText().toString();
        if (TextUtils.isEmpty( projectBudget )){
            ToastUtil.showToast( "请输入项目预算！" );
            return;
        }
        String endDate = tvDate.getText().toString();
        // A date is required only for a new task that is not long-term; when editing, an empty
        // date passes this check.
        if (TextUtils.isEmpty( endDate ) && !checkSelLong.isChecked() && TextUtils.isEmpty( taskId )){
            ToastUtil.showToast( "请选择截止日期！" );
            return;
        }
        // The long-term label is sent as the sentinel 2500-01-01, the same value that
        // fillTaskDetail maps back to 长期.
        if (endDate.equals( "长期" )){
            endDate = "2500-01-01";
        }
        long endDateTimeStamp = TimeUtils.getDateFromStr( endDate, "yy-MM-dd" );
        // The parsed stamp is compared against the start of today in seconds.
        Calendar today = Calendar.getInstance();
        today.set( Calendar.HOUR_OF_DAY, 0 );
        today.set( Calendar.MINUTE, 0 );
        today.set( Calendar.SECOND, 0 );
        today.set( Calendar.MILLISECOND, 0 );
        if (endDateTimeStamp < (today.getTimeInMillis() / 1000)){
            ToastUtil.showToast( "截止日期必须是今天以后！" );
            return;
        }
        String desc = tvExplain.getText().toString().trim();
        if (TextUtils.isEmpty( desc )){
            ToastUtil.showToast( "请输入详细说明" );
            return;
        }
        // From here the dialog stays up until finishPublish or an error callback dismisses it.
        showLoadingDialog();
        String city = tvCity.getText().toString();
        String detailAddress = etAddress.getText().toString().trim();
        if (gender.equals( "" )){
            gender = "男女不限";
        }
        String styleStrId = "";
        // Ids are joined with commas and the trailing comma is dropped, so [a, b] becomes a,b; an
        // empty list sends an empty string.
        if (styleIds.size() == 0){
            styleStrId = "";
        } else {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < styleIds.size(); i++){
                sb.append( styleIds.get( i ) + "," );
            }
            String styleStrTemp = sb.toString();
            styleStrId = styleStrTemp.substring( 0, styleStrTemp.length() - 1 );
        }
        // The field is disabled when no specific city applies, so any text left in it is not sent.
        if (!etAddress.isEnabled()) {//不可填则为空
            detailAddress = "";
        }
        submitTask(projectName, taskTypeId, projectBudget, endDate, gender, styleStrId, city, detailAddress, desc);
    }

    /**
     * 提交发布任务
     * @param taskName 任务名称
     * @param taskTypeId 任务类型
     * @param price 报价
     * @param endDate 截至日期
     * @param gender 性别
     * @param styleId 风格
     * @param city 城市
     * @param address 详细地址
     * @param remark 备注
     */
    private void submitTask(String taskName, String taskTypeId, String price, String endDate,
                            String gender, String styleId, String city, String address, String remark){
        // Success leads straight into the image uploads. On error only the dialog is dismissed and
        // the page stays open.
        OkGo.<XTResponse<CooperPublishBean>>post( "https://center.publisher.example/app3.0.0/app/taskInfo/submitTask.do" )
                .params( "type", "task" )
                .params( "title", taskName )
                .params( "taskTypeId", taskTypeId )
                .params( "price", price )
                .params( "signUpEndTime", endDate )
                .params( "gender", gender )
                .params( "styleEnumList", styleId )
                .params( "city", city )
                .params( "address", address )
                .params( "remark", remark )
                .params( "taskId", taskId )
                .execute( new JsonCallback<XTResponse<CooperPublishBean>>( this){
                    @Override
                    public void onSuccess(Response<XTResponse<CooperPublishBean>> response){
                        MobclickAgent.onEvent( PublishProjectActivity.this, "FaBuXiangMuYe_FaBuChenGong_JieKouFanHui" );
                        //这里需要保存下任务Id
                        CooperPublishBean cooperPublishBean = response.body().data;
                        // Stored twice: submittedTaskId builds the upload URL, and taskId makes a
                        // repeated submit carry this id.
                        submittedTaskId = cooperPublishBean.getTaskId();
                        taskId = submittedTaskId;
                        //上传图片
                        uploadPictures();
                    }

                    @Override
                    public void onError(Response<XTResponse<CooperPublishBean>> response){
                        super.onError( response );
                        dismissProgressDialog();
                    }
                } );
    }

    //上传图片
    private void uploadPictures(){
        // Entries without a compressed path are skipped but still counted down. With three images
        // and one skipped, the count goes 3 to 2, and the two upload successes bring it to 0. With
        // no images the page finishes at once.
        if (localMedias.size() > 0){
            pendingUploadCount = localMedias.size();
            for (int i = 0; i < localMedias.size(); i++){
                String imgPath = localMedias.get( i ).getCompressPath();
                if (TextUtils.isEmpty( imgPath )){
                    pendingUploadCount--;
                    if (pendingUploadCount == 0){
                        finishPublish();
                    }
                } else {
                    File file = new File( imgPath );
                    uploadPicture( file, i + maxSortNum );
                }
            }
        } else {
            finishPublish();
        }
    }

    /**
     * 普通图片
     *
     * @param path 图片路径
     */
    private void uploadPicture(File path, int sortNum){
        // The task id travels in the query string, so uploads must follow a successful submit that
        // set submittedTaskId.
        OkGo.<XTResponse<UpLoadPicBean>>post("https://center.publisher.example/uploadFile/baseStarFile/uploadFile?type=TaskRemarkPicFile&id=" + submittedTaskId)
                .params( "ixtFile", path )
                .execute( new JsonCallback<XTResponse<UpLoadPicBean>>( this ){
                    @Override
                    public void onSuccess(Response<XTResponse<UpLoadPicBean>> response){
                        // Only the success that brings the count to zero finishes the page. A
                        // failed upload dismisses the dialog without finishing and leaves the
                        // count above zero.
                        pendingUploadCount--;
                        if (pendingUploadCount == 0){
                            finishPublish();
                        }
                    }

                    @Override
                    public void onError(Response<XTResponse<UpLoadPicBean>> response){
                        super.onError( response );
                        dismissProgressDialog();
                    }
                } );
    }
    //完成发布，关闭页面
    private void finishPublish(){
        //关闭加载框
        dismissProgressDialog();
        ToastUtil.showToast( "发布完成" );
        // 200 is the only result this page sets, and only after the submit and every counted image
        // have completed.
        setResult( 200 );
        finish();
    }

    private void loadTaskDetail(){
        // Fills the form only when the response carries data; a null body leaves the fields as
        // they were.
        OkGo.<XTResponse<CooperServiceDetailsBean>>post( "https://center.publisher.example/app3.0.0/app/serviceInfo/getTaskDetailed.do" )
                .params( "taskInfoId", taskId )
                .execute( new DialogJsonCallback<XTResponse<CooperServiceDetailsBean>>( this ){
                    @Override
                    public void onSuccess(Response<XTResponse<CooperServiceDetailsBean>> response){
                        CooperServiceDetailsBean cooperServiceDetailsBean = response.body().data;
                        if (null != cooperServiceDetailsBean){
                            fillTaskDetail( cooperServiceDetailsBean );
                        }
                    }
                } );
    }

    //加载任务详情之后，填充页面
    private void fillTaskDetail(CooperServiceDetailsBean cooperServiceDetailsBean){
        etTitle.setText( cooperServiceDetailsBean.getTitle() );
        etPrice.setText( cooperServiceDetailsBean.getPrice() );
        tvExplain.setText( cooperServiceDetailsBean.getRemark() );
        etAddress.setText( cooperServiceDetailsBean.getAddress() );
        // Editing always unlocks the address field, whatever the saved city is.
        etAddress.setEnabled( true );
        tvType.setText( cooperServiceDetailsBean.getStyleEnum() );
        gender = cooperServiceDetailsBean.getGender();
        tvGender.setText( gender );
        tvStyle.setText( cooperServiceDetailsBean.getStyleList() );
        tvCity.setText( cooperServiceDetailsBean.getCity() );
        String confirmTimeTemp = cooperServiceDetailsBean.getSignUpEndTime();
        // Only the part before the first space is kept. The 2500-01-01 sentinel is shown as 长期
        // without checking the long-term box.
        String confirmTime = confirmTimeTemp.split( " " )[0];
        if (confirmTime.equals( "2500-01-01" )){
            tvDate.setText( "长期" );
        } else {
            tvDate.setText( confirmTime );
        }
        // Seeded from the label so that toggling the long-term box restores the loaded value.
        dateStr = tvDate.getText().toString();
        maxSortNum = cooperServiceDetailsBean.getMaxSortNum();
        taskTypeId = cooperServiceDetailsBean.getTaskTypeId();
        String styleIdStr = cooperServiceDetailsBean.getStyleListId();
        // The comma list is split and appended to styleIds, reversing the join done at submit.
        String[] styleIdArry = styleIdStr.split( "," );
        for (int i = 0; i < styleIdArry.length; i++){
            styleIds.add( styleIdArry[i] );
        }
        List<ServiceDetailsTaskPicBean> serviceDetailsTaskPicBeans = cooperServiceDetailsBean.getTaskPicList();
        // Saved pictures become LocalMedia with only a path, so uploadPictures skips them. Their
        // ids go into picIds and fileIds in matching order.
        if (null != serviceDetailsTaskPicBeans && serviceDetailsTaskPicBeans.size() > 0){
            for (ServiceDetailsTaskPicBean bean : serviceDetailsTaskPicBeans){
                LocalMedia localMedia = new LocalMedia();
                localMedia.setPath( bean.getPicPath() );
                localMedias.add( localMedia );
                picIds.add( bean.getId() );
                fileIds.add( bean.getFileId() );
            }
        }
    }

    //设置长期监听
    private void setupLongTermListener(){
        checkSelLong.setOnCheckedChangeListener( new CompoundButton.OnCheckedChangeListener(){
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Unchecking restores dateStr, which is empty if no date was ever picked or
                // loaded.
                if (isChecked == true){
                    tvDate.setText( "长期" );
                } else {
                    tvDate.setText( dateStr );
                }
            }
        } );
    }
}
