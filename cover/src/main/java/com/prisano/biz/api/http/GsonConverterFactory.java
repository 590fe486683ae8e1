/*
 * Parses each response body as a JSON envelope and deserializes only its data member into the type
 * Retrofit asks for. A code other than 200 becomes an ApiException. One Gson instance is shared by
 * every converter this factory returns.
 */
package com.prisano.biz.api.http;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.prisano.biz.api.ApiException;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

// Retrofit converter of the API's answers: unwraps {"code","msg","data"}, gives data for code 200 and throws ApiException(code, msg) otherwise.
public class GsonConverterFactory extends Converter.Factory {
    private final Gson gson = new Gson();

    public static GsonConverterFactory create() {
        return new GsonConverterFactory();
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        return body -> {
            try {
                // The whole body is read into a string, and it must be a JSON object.
                JsonObject object = new JsonParser().parse(body.string()).getAsJsonObject();
                int code = object.get("code").getAsInt();
                if (code != 200) {
                    // A missing msg gives an empty message rather than none.
                    throw new ApiException(code, object.has("msg") ? object.get("msg").getAsString() : "");
                }
                JsonElement data = object.get("data");
                return gson.fromJson(data, type);
            } finally {
                // The body is closed on both paths, after a return and after a throw.
                body.close();
            }
        };
    }
}
