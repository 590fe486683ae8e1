/*
 * Carries a video share as a custom chat message payload: title, icon path, time, id and an extra
 * string. encode() turns these into UTF-8 JSON and the byte[] constructor parses that JSON back.
 * writeToParcel, the Parcel constructor and CREATOR copy the same five fields through a Parcel.
 * The keys in encode and in the byte[] constructor must match, and the Parcel read order must
 * match the write order.
 */
package com.gallelia.xt.ui.im;

import android.os.Parcel;
import android.util.Log;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * This type name is what the IM library puts on the wire for this payload and uses to choose this
 * class when decoding; it is distinct from the names on the other custom messages.
 */
@MessageTag(flag = 3, value ="XT:MVMessage" )
public class CustomMvMessage extends MessageContent {

    private String mvTitle;
    private String mvIconPath;
    private String mvTime;
    private String mvId;
    private String extra;

    /**
     * Used for outgoing messages; extra is not a parameter and stays null until setExtra.
     */
    public CustomMvMessage(String mvTitle, String mvIconPath, String mvTime,String mvId) {
        this.mvTitle = mvTitle;
        this.mvIconPath = mvIconPath;
        this.mvTime = mvTime;
        this.mvId = mvId;
    }

    /**
     * Decodes bytes produced by encode(). When the JSON parses, each absent key is stored as an
     * empty string, so no field is null: {"mvId":"7"} yields id 7 and four empty strings. When
     * parsing fails, the exception is ignored and every field is left null.
     */
    public CustomMvMessage(byte[] data) {

        String jsonStr = null;

        try {
            // UTF-8 support is guaranteed by Java, so this catch does not fire in practice.
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e1) {
        }

        try {
            JSONObject jsonObject = new JSONObject(jsonStr);

            if (jsonObject.has("mvTitle"))
                setMvTitle(jsonObject.optString("mvTitle"));
            else
                setMvTitle("");
            if (jsonObject.has("mvIconPath"))
                setMvIconPath(jsonObject.optString("mvIconPath"));
            else
                setMvIconPath("");
            if (jsonObject.has("mvTime"))
                setMvTime(jsonObject.optString("mvTime"));
            else
                setMvTime("");
            if (jsonObject.has("mvId"))
                setMvId(jsonObject.optString("mvId"));
            else
                setMvId("");
            if (jsonObject.has("extra"))
                setExtra(jsonObject.optString("extra"));
            else
                setExtra("");
        } catch (JSONException e) {
        }

    }

    @Override
    public byte[] encode() {
        // Writes the five fields under the keys the byte[] constructor expects. A null value makes
        // org.json drop the key rather than store it, so an unset extra is absent and reads back
        // as "".
        JSONObject jsonObj = new JSONObject();

        try {
            jsonObj.put("mvTitle", getMvTitle());
            jsonObj.put("mvIconPath", getMvIconPath());
            jsonObj.put("mvTime", getMvTime());
            jsonObj.put("mvId", getMvId());
            jsonObj.put("extra", getExtra());
        } catch (JSONException e) {
            Log.e("JSONException", e.getMessage());
        }

        try {
            // UTF-8 is always available, so the null return below is not reached in practice.
            return jsonObj.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return null;
    }
    /**
     * Parcelable requires this public static CREATOR so Android can rebuild instances and arrays
     * from a Parcel.
     */
    public static final Creator<CustomMvMessage> CREATOR = new Creator<CustomMvMessage>() {

        @Override
        public CustomMvMessage createFromParcel(Parcel source) {
            return new CustomMvMessage(source);
        }

        @Override
        public CustomMvMessage[] newArray(int size) {
            return new CustomMvMessage[size];
        }
    };

    /**
     * Must read the fields in the same order writeToParcel writes them: title, icon path, time,
     * id, extra. Null values come back as null.
     */
    public CustomMvMessage(Parcel in) {

        mvTitle = in.readString();
        mvIconPath = in.readString();
        mvTime = in.readString();
        mvId = in.readString();
        extra = in.readString();
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }
    @Override
    public void writeToParcel(Parcel dest, int flags) {

        dest.writeString(mvTitle);
        dest.writeString(mvIconPath);
        dest.writeString(mvTime);
        dest.writeString(mvId);
        dest.writeString(extra);

    }

    public String getMvIconPath() {
        return mvIconPath;
    }

    public void setMvIconPath(String mvIconPath) {
        this.mvIconPath = mvIconPath;
    }

    public String getMvTitle() {
        return mvTitle;
    }

    public void setMvTitle(String mvTitle) {
        this.mvTitle = mvTitle;
    }

    public String getMvTime() {
        return mvTime;
    }

    public void setMvTime(String mvTime) {
        this.mvTime = mvTime;
    }

    public String getMvId() {
        return mvId;
    }

    public void setMvId(String mvId) {
        this.mvId = mvId;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }
}
