/*
 * A generic OkGo callback that adds a stored kssoid parameter to each request, converts the raw
 * response into T through JsonConvert, and turns errors into user feedback. The target type comes
 * from a Type or Class passed to a constructor. Otherwise it comes from the subclass's generic
 * superclass, so an anonymous subclass such as new JsonCallback<XTResponse<Foo>>(){} needs no
 * argument. Error handling matches DialogStringCallback: an IllegalStateException message carries
 * a server status code.
 */
package com.gallelia.xt.callback;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;

import com.google.gson.JsonSyntaxException;
import com.gallelia.xt.util.AlertDialogUtils;
import com.gallelia.xt.util.CommonUtils;
import com.gallelia.xt.util.SPUtils;
import com.gallelia.xt.util.ToastUtil;
import com.gallelia.xt.view.activity.other.login.LoginActivity;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.request.base.Request;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import okhttp3.Response;

/**
 * 描   述: 所有网络请求回调处理
 */


public abstract class JsonCallback<T> extends AbsCallback<T> {

    /**
     * The constructors set at most one of type and clazz; convertResponse may also fill type later
     * from the generic superclass.
     */
    private Type type;
    private Class<T> clazz;
    private Context mContext;

    public JsonCallback() {
    }

    public JsonCallback(Type type) {
        this.type = type;
    }

    public JsonCallback(Class<T> clazz) {
        this.clazz = clazz;
    }

    /**
     * Only the constructors that take a Context supply the context errorException uses for dialogs
     * and for starting LoginActivity.
     */
    public JsonCallback(Context context) {
        this.mContext = context;
    }

    public JsonCallback(Class<T> clazz, Context context) {
        this.clazz = clazz;
        this.mContext = context;
    }

    /**
     * 请求前添加 kssoid 参数
     */
    @Override
    public void onStart(Request<T, ? extends Request> request) {
        super.onStart(request);
        // Reads kssoid from SPUtils, passing an empty string as the default for a missing value,
        // and adds it as a request parameter before sending.
        request.params("kssoid", (String) SPUtils.get("kssoid", ""), new boolean[0]);
    }

    /**
     * 解析网络返回的 response 对象,生成onSuccess回调中需要的数据对象
     */
    @Override
    public T convertResponse(Response response) throws Throwable {

        // Resolution order: an explicit Type wins, then an explicit Class, then the subclass's
        // type argument. For new JsonCallback<XTResponse<User>>(){}, getActualTypeArguments()[0]
        // is XTResponse<User>, and that value is cached in type for later calls.
        if (type == null) {
            if (clazz == null) {
                // 如果没有通过构造函数传进来
                Type genType = getClass().getGenericSuperclass();
                type = ((ParameterizedType) genType).getActualTypeArguments()[0];
            } else {
                // A Class goes to JsonConvert's Class constructor, so conversion goes straight to
                // parseClass.
                return new JsonConvert<T>(clazz).convertResponse(response);
            }
        }

        return new JsonConvert<T>(type).convertResponse(response);
    }


    /**
     * 请求错误提示信息
     */
    @Override
    public void onError(com.lzy.okgo.model.Response<T> response) {
        super.onError(response);
        Throwable exception = response.getException();

        if (exception != null) {
            exception.printStackTrace();
            // JsonConvert throws IllegalStateException with "code regex message" when an
            // XTResponse status is neither 200 nor 100, or its data is null. So this branch
            // reports server-side errors.
            if (exception instanceof IllegalStateException) {
                errorException(exception);
            } else if (exception instanceof UnknownHostException || exception instanceof ConnectException) {
                ToastUtil.showToast("网络连接失败！请检查网络！");
            } else if (exception instanceof SocketTimeoutException) {
                ToastUtil.showToast("连接超时！请稍后重试！");
            } else if (exception instanceof JsonSyntaxException) {
                ToastUtil.showToast("数据解析错误！");
            } else {
                ToastUtil.showToast("请求数据失败！");
            }
        }
    }

    /**
     * 错误提示信息，异常信息格式为 "状态码 regex 消息"
     */
    private void errorException(Throwable exception) {
        // For example, the null-data error from JsonConvert splits into code "500" plus its text,
        // and the 500 branch toasts that text.
        String[] splitRes = exception.getMessage().split(" regex ");
        String error = splitRes[0];
        String message = null;
        if (splitRes.length > 1) {
            message = splitRes[1];
        }
        switch (error) {
            case "301"://未登录
                // Unlike DialogStringCallback, this 301 prompt asks the user to log in first;
                // confirming starts LoginActivity.
                AlertDialogUtils.showDoubleButtonDialog(mContext, false, "请先登录才能操作", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        Intent loginIntent = new Intent(mContext, LoginActivity.class);
                        mContext.startActivity(loginIntent);
                    }
                });
                break;
            case "500"://捕获到的错误
                if (!TextUtils.isEmpty(message)) {
                    ToastUtil.showToast(message);
                }
                break;
            // Here too, 911 prompts before calling getServiceAppVersion with 3, while 917 calls it
            // with 4 at once.
            case "911"://展示强制更新的对话框
                AlertDialogUtils.showDoubleButtonDialog(mContext, false, "提示", "当前APP版本过低，该功能暂时无法使用", "取消", "立即更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        CommonUtils.getServiceAppVersion(mContext, 3);
                    }
                });
                break;
            case "917"://过低版本
                CommonUtils.getServiceAppVersion(mContext, 4);
                break;
            default:
                if (!TextUtils.isEmpty(message)) {
                    ToastUtil.showToast(message);
                }
                break;
        }
    }
}
