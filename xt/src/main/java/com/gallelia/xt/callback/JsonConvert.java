/*
 * An OkGo Converter that turns an OkHttp response body into T using the shared Gson from Convert.
 * convertResponse picks a parser by target type. String, JSONObject and JSONArray are built from
 * the raw body text, and other classes and types are streamed through Gson. Parameterized types
 * get special handling when the raw type is XTResponse. There the converter enforces the server
 * contract: it throws IllegalStateException with "code regex message" when the status is not 200
 * or 100 or data is null, and the callbacks' onError decodes that text.
 */
package com.gallelia.xt.callback;

import com.google.gson.stream.JsonReader;
import com.lzy.okgo.convert.Converter;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 描   述: 处理封装后的Json类
 */
public class JsonConvert<T> implements Converter<T> {

    private Type type;
    private Class<T> clazz;

    public JsonConvert(Type type) {
        this.type = type;
    }

    public JsonConvert(Class<T> clazz) {
        this.clazz = clazz;
    }

    @Override
    public T convertResponse(Response response) throws Throwable {

        // Same order as JsonCallback: explicit Type, then explicit Class, then the generic
        // superclass. The last requires an instance of a subclass that names a concrete type
        // argument.
        if (type == null) {
            if (clazz == null) {
                // 如果没有通过构造函数传进来
                Type genType = getClass().getGenericSuperclass();
                type = ((ParameterizedType) genType).getActualTypeArguments()[0];
            } else {
                // 没有传递Type参数的解析
                return parseClass(response, clazz);
            }
        }

        // Dispatch example: XTResponse<User> is a ParameterizedType and User.class is a Class. A
        // generic array type falls through to parseType.
        if (type instanceof ParameterizedType) {
            // 带泛型参数的类型使用这里
            return parseParameterizedType(response, (ParameterizedType) type);
        } else if (type instanceof Class) {
            // 普通 Class 类型使用这里
            return parseClass(response, (Class<?>) type);
        } else {
            // 其他类型使用这里
            return parseType(response, type);
        }
    }

    /**
     * 按 Class 解析
     */
    @SuppressWarnings({"unchecked", "deprecation", "ResultOfMethodCallIgnored"})
    private T parseClass(Response response, Class<?> rawType) throws Exception {
        T data = null;
        if (rawType != null) {
            ResponseBody body = response.body();
            if (body != null) {
                JsonReader jsonReader = new JsonReader(body.charStream());
                // String, JSONObject and JSONArray read the whole body text with body.string()
                // rather than Gson; OkHttp's string() closes the body after reading.
                if (rawType == String.class) {
                    data = (T) body.string();
                } else if (rawType == JSONObject.class) {
                    data = (T) new JSONObject(body.string());
                } else if (rawType == JSONArray.class) {
                    data = (T) new JSONArray(body.string());
                } else {
                    // Any other class is streamed through Gson, after which the response is
                    // closed.
                    data = Convert.fromJson(jsonReader, rawType);
                    response.close();
                }
            }
        }
        // A null rawType or a missing body yields null rather than an exception.
        return data;
    }

    /**
     * 其他类型使用这里
     */
    @SuppressWarnings("unchecked")
    private T parseType(Response response, Type typeOfT) throws Exception {
        T data = null;
        if (typeOfT != null) {
            ResponseBody body = response.body();
            if (body != null) {
                JsonReader jsonReader = new JsonReader(body.charStream());
                data = Convert.fromJson(jsonReader, typeOfT);
                response.close();
            }
        }
        return data;
    }

    /**
     * 带泛型参数的类型使用这里
     */
    @SuppressWarnings("unchecked")
    private T parseParameterizedType(Response response, ParameterizedType type) throws Exception {
        T data = null;
        if (type != null) {
            ResponseBody body = response.body();
            if (body != null) {
                JsonReader jsonReader = new JsonReader(body.charStream());

                Type rawType = type.getRawType();                     // 泛型的实际类型
                Type typeArgument = type.getActualTypeArguments()[0]; // 泛型的参数

                // Generic types other than XTResponse, such as List<User>, are parsed directly
                // with no status check.
                if (rawType != XTResponse.class) {
                    // 不是XTResponse类型,直接用Gson解析
                    data = Convert.fromJson(jsonReader, type);
                    response.close();
                } else {
                    // 是XTResponse<Void>类型,按简单的Response类型解析
                    if (typeArgument == Void.class) {
                        // XTResponse<Void> has no data to deserialize. The body is read as
                        // SimpleResponse and copied into an XTResponse holding only statusCode and
                        // message, and no status check runs on this path.
                        SimpleResponse simpleResponse = Convert.fromJson(jsonReader, SimpleResponse.class);
                        response.close();
                        data = (T) simpleResponse.toResponse();
                    } else {
                        // 重新按照泛型解析数据
                        XTResponse xtResponse = (XTResponse) Convert.fromJson(jsonReader, type);
                        data = (T) xtResponse;
                        response.close();
                        // Status 200 and 100 count as success. Any other code, such as 301, throws
                        // IllegalStateException("301 regex " + message) for onError to decode.
                        int code = xtResponse.statusCode;

                        switch (code) {
                            case 200:
                            case 100:
                                break;
                            default:
                                // 其他异常,错误处理
                                throw new IllegalStateException(code + " regex " + xtResponse.message);
                        }

                        // Even a successful status fails when data is null; it is reported as code
                        // 500 so onError toasts the attached text.
                        if (xtResponse.data == null) {
                            throw new IllegalStateException("500 regex 数据出错，\"data\":null");
                        }
                    }
                }
            }
        }
        return data;
    }
}
