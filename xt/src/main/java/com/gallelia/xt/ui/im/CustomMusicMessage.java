/*
 * Carries a music share as a custom chat message payload: five descriptive strings plus an extra
 * string, moved between three forms. encode() writes the fields into a UTF-8 JSON object, and the
 * byte[] constructor reads that JSON back into a new instance. writeToParcel, the Parcel
 * constructor and CREATOR copy the same fields across Android process boundaries. The JSON keys
 * used by encode and the byte[] constructor must stay identical, and the Parcel reads must follow
 * the write order.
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
 * The value string is the message type name under which the IM library sends this payload and maps
 * incoming payloads back to this class; each custom message class in this package uses its own
 * value.
 */
@MessageTag(flag = 3, value ="XT:MusicMessage" )
public class CustomMusicMessage extends MessageContent {

    private String musicTitle;
    private String musicIconPath;
    private String musicRemark;
    private String musicId;
    private String musicType;
    private String extra;

    /**
     * Builds an outgoing message from known values; extra is not a parameter here, so it stays
     * null until setExtra is called.
     */
    public CustomMusicMessage(String musicTitle, String musicIconPath, String musicRemark,String musicId, String musicType) {
        this.musicTitle = musicTitle;
        this.musicIconPath = musicIconPath;
        this.musicRemark = musicRemark;
        this.musicId = musicId;
        this.musicId = musicId;
        this.musicType = musicType;
    }

    /**
     * Rebuilds a message from the bytes produced by encode(). After a successful parse every field
     * is non-null, because a missing key becomes an empty string: {"musicTitle":"A"} gives title A
     * and five empty fields. If the bytes are not valid JSON, the JSONException is swallowed and
     * all fields stay null.
     */
    public CustomMusicMessage(byte[] data) {

        String jsonStr = null;

        try {
            // UTF-8 is a charset every Java platform must support, so the empty catch below is not
            // reached in practice and jsonStr gets set.
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e1) {
        }

        try {
            JSONObject jsonObject = new JSONObject(jsonStr);

            if (jsonObject.has("musicTitle"))
                setMusicTitle(jsonObject.optString("musicTitle"));
            else
                setMusicTitle("");
            if (jsonObject.has("musicIconPath"))
                setMusicIconPath(jsonObject.optString("musicIconPath"));
            else
                setMusicIconPath("");
            if (jsonObject.has("musicRemark"))
                setMusicRemark(jsonObject.optString("musicRemark"));
            else
                setMusicRemark("");
            if (jsonObject.has("musicId"))
                setMusicId(jsonObject.optString("musicId"));
            else
                setMusicId("");
            if (jsonObject.has("musicType"))
                setMusicType(jsonObject.optString("musicType"));
            else
                setMusicType("");
            if (jsonObject.has("extra"))
                setExtra(jsonObject.optString("extra"));
            else
                setExtra("");
        } catch (JSONException e) {
        }

    }

    @Override
    public byte[] encode() {
        // Serialises all six fields under the same keys the byte[] constructor reads. With
        // org.json, putting a null value removes the key, so a field that is still null, such as
        // extra after the five-argument constructor, is left out and decodes back as an empty
        // string.
        JSONObject jsonObj = new JSONObject();

        try {
            jsonObj.put("musicTitle", getMusicTitle());
            jsonObj.put("musicIconPath", getMusicIconPath());
            jsonObj.put("musicRemark", getMusicRemark());
            jsonObj.put("musicId", getMusicId());
            jsonObj.put("musicType", getMusicType());
            jsonObj.put("extra", getExtra());
        } catch (JSONException e) {
            Log.e("JSONException", e.getMessage());
        }

        try {
            // Because UTF-8 is always available, the null return below is not reached in practice.
            return jsonObj.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return null;
    }
    /**
     * Android rebuilds the message from a Parcel through this object; Parcelable requires it to be
     * a public static field named CREATOR.
     */
    public static final Creator<CustomMusicMessage> CREATOR = new Creator<CustomMusicMessage>() {

        @Override
        public CustomMusicMessage createFromParcel(Parcel source) {
            return new CustomMusicMessage(source);
        }

        @Override
        public CustomMusicMessage[] newArray(int size) {
            return new CustomMusicMessage[size];
        }
    };

    /**
     * Reads the six strings in exactly the order writeToParcel writes them. Reordering one side
     * without the other shifts every value into the wrong field. readString returns null where
     * null was written, so null fields survive the round trip.
     */
    public CustomMusicMessage(Parcel in) {

        musicTitle = in.readString();
        musicIconPath = in.readString();
        musicRemark = in.readString();
        musicId = in.readString();
        musicType = in.readString();
        extra = in.readString();
    }

    @Override
    public int describeContents() {
        // 0 means the parcel carries no file descriptors.
        return 0;
    }
    @Override
    public void writeToParcel(Parcel dest, int flags) {

        // The order of these writes defines the layout that the Parcel constructor reads back.
        dest.writeString(musicTitle);
        dest.writeString(musicIconPath);
        dest.writeString(musicRemark);
        dest.writeString(musicId);
        dest.writeString(musicType);
        dest.writeString(extra);

    }

    public String getMusicId() {
        return musicId;
    }

    public void setMusicId(String musicId) {
        this.musicId = musicId;
    }

    public String getMusicRemark() {
        return musicRemark;
    }

    public void setMusicRemark(String musicRemark) {
        this.musicRemark = musicRemark;
    }

    public String getMusicTitle() {
        return musicTitle;
    }

    public void setMusicTitle(String musicTitle) {
        this.musicTitle = musicTitle;
    }

    public String getMusicIconPath() {
        return musicIconPath;
    }

    public void setMusicIconPath(String musicIconPath) {
        this.musicIconPath = musicIconPath;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public String getMusicType() {
        return musicType;
    }

    public void setMusicType(String musicType) {
        this.musicType = musicType;
    }
}
