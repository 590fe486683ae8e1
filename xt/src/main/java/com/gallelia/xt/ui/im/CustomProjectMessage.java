/*
 * Carries a project share as a custom chat message payload: title, type, content, price, id and an
 * extra string, all kept as text. encode() writes them as a UTF-8 JSON object, and the byte[]
 * constructor parses that object back into a new instance. writeToParcel, the Parcel constructor
 * and CREATOR pass the same six fields through a Parcel. The two JSON methods must use identical
 * keys, and the Parcel constructor must read in the exact order writeToParcel writes.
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
 * Type name the IM library attaches to this payload so received messages of this kind are decoded
 * into this class; every custom message class here has its own value.
 */
@MessageTag(flag = 3, value ="XT:ProjectMessage" )
public class CustomProjectMessage extends MessageContent {

    private String projectTitle;
    private String projectType;
    private String projectContent;
    /**
     * Price is held as a string, so it is carried and returned as text without any numeric
     * parsing.
     */
    private String projectPrice;
    private String projectId;
    private String extra;

    /**
     * Constructor for outgoing messages; the five arguments are stored as given, and extra remains
     * null until setExtra.
     */
    public CustomProjectMessage(String projectTitle, String projectType, String projectContent,String projectPrice, String projectId) {
        this.projectTitle = projectTitle;
        this.projectType = projectType;
        this.projectContent = projectContent;
        this.projectPrice = projectPrice;
        this.projectId = projectId;
    }

    /**
     * Decodes bytes written by encode(). When the JSON parses, every key that is absent becomes an
     * empty string, so no field ends up null: {"projectPrice":"99"} gives price 99 and five empty
     * strings. Invalid JSON throws a JSONException that is swallowed, leaving all six fields null.
     */
    public CustomProjectMessage(byte[] data) {

        String jsonStr = null;

        try {
            // The UTF-8 charset is required on every Java platform, so this catch is not reached
            // in practice.
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e1) {
        }

        try {
            JSONObject jsonObject = new JSONObject(jsonStr);

            if (jsonObject.has("projectTitle"))
                setProjectTitle(jsonObject.optString("projectTitle"));
            else
                setProjectTitle("");
            if (jsonObject.has("projectType"))
                setProjectType(jsonObject.optString("projectType"));
            else
                setProjectType("");
            if (jsonObject.has("projectContent"))
                setProjectContent(jsonObject.optString("projectContent"));
            else
                setProjectContent("");
            if (jsonObject.has("projectPrice"))
                setProjectPrice(jsonObject.optString("projectPrice"));
            else
                setProjectPrice("");
            if (jsonObject.has("projectId"))
                setProjectId(jsonObject.optString("projectId"));
            else
                setProjectId("");
            if (jsonObject.has("extra"))
                setExtra(jsonObject.optString("extra"));
            else
                setExtra("");
        } catch (JSONException e) {
        }

    }

    @Override
    public byte[] encode() {
        // Puts all six fields under the keys the byte[] constructor looks for. org.json removes a
        // key when its value is null, so an unset field such as extra is omitted and decodes back
        // as an empty string.
        JSONObject jsonObj = new JSONObject();

        try {
            jsonObj.put("projectTitle", getProjectTitle());
            jsonObj.put("projectType", getProjectType());
            jsonObj.put("projectContent", getProjectContent());
            jsonObj.put("projectPrice", getProjectPrice());
            jsonObj.put("projectId", getProjectId());
            jsonObj.put("extra", getExtra());
        } catch (JSONException e) {
            Log.e("JSONException", e.getMessage());
        }

        try {
            // Since UTF-8 cannot be missing, the null return below is not reached in practice.
            return jsonObj.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return null;
    }
    /**
     * Parcelable needs this public static CREATOR to rebuild single instances and arrays from a
     * Parcel.
     */
    public static final Creator<CustomProjectMessage> CREATOR = new Creator<CustomProjectMessage>() {

        @Override
        public CustomProjectMessage createFromParcel(Parcel source) {
            return new CustomProjectMessage(source);
        }

        @Override
        public CustomProjectMessage[] newArray(int size) {
            return new CustomProjectMessage[size];
        }
    };

    /**
     * Reads in the same order writeToParcel writes: title, type, content, price, id, extra.
     * Reordering either side without the other puts values into the wrong fields. Nulls written
     * are read back as nulls.
     */
    public CustomProjectMessage(Parcel in) {

        projectTitle = in.readString();
        projectType = in.readString();
        projectContent = in.readString();
        projectPrice = in.readString();
        projectId = in.readString();
        extra = in.readString();
    }

    @Override
    public int describeContents() {
        // 0 means the parcel contains no file descriptors.
        return 0;
    }
    @Override
    public void writeToParcel(Parcel dest, int flags) {

        // The sequence of these writes is the layout the Parcel constructor depends on.
        dest.writeString(projectTitle);
        dest.writeString(projectType);
        dest.writeString(projectContent);
        dest.writeString(projectPrice);
        dest.writeString(projectId);
        dest.writeString(extra);

    }

    public String getProjectTitle() {
        return projectTitle;
    }

    public void setProjectTitle(String projectTitle) {
        this.projectTitle = projectTitle;
    }

    public String getProjectType() {
        return projectType;
    }

    public void setProjectType(String projectType) {
        this.projectType = projectType;
    }

    public String getProjectContent() {
        return projectContent;
    }

    public void setProjectContent(String projectContent) {
        this.projectContent = projectContent;
    }

    public String getProjectPrice() {
        return projectPrice;
    }

    public void setProjectPrice(String projectPrice) {
        this.projectPrice = projectPrice;
    }

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }
}
