/*
 * Carries a service share as a custom chat message payload: title, type, content, price, id and an
 * extra string, all as text. encode() builds a UTF-8 JSON object from them, and the byte[]
 * constructor parses that object back. writeToParcel, the Parcel constructor and CREATOR move the
 * same six fields through a Parcel. The keys must match between encode and the byte[] constructor,
 * and Parcel reads must follow the write order.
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
 * The IM library uses this type name to label the payload when sending and to pick this class when
 * a payload arrives; it differs from the names on the other custom message classes.
 */
@MessageTag(flag = 3, value ="XT:ServiceMessage" )
public class CustomServiceMessage extends MessageContent {

    private String serviceTitle;
    private String serviceType;
    private String serviceContent;
    /**
     * Stored as text like the other fields, so no number format is checked or enforced.
     */
    private String servicePrice;
    private String serviceId;
    private String extra;

    /**
     * Builds a message to send; extra is not passed in and stays null unless setExtra is called.
     */
    public CustomServiceMessage(String serviceTitle, String serviceType, String serviceContent,String servicePrice, String serviceId) {
        this.serviceTitle = serviceTitle;
        this.serviceType = serviceType;
        this.serviceContent = serviceContent;
        this.servicePrice = servicePrice;
        this.serviceId = serviceId;
    }

    /**
     * Parses bytes created by encode(). On a successful parse no field is null, since a missing
     * key is replaced by an empty string: {"serviceTitle":"Repair"} gives that title and five
     * empty strings. On malformed JSON the JSONException is ignored and all six fields remain
     * null.
     */
    public CustomServiceMessage(byte[] data) {

        String jsonStr = null;

        try {
            // Java guarantees UTF-8, so the empty catch below does not run in practice.
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e1) {
        }

        try {
            JSONObject jsonObject = new JSONObject(jsonStr);

            if (jsonObject.has("serviceTitle"))
                setServiceTitle(jsonObject.optString("serviceTitle"));
            else
                setServiceTitle("");
            if (jsonObject.has("serviceType"))
                setServiceType(jsonObject.optString("serviceType"));
            else
                setServiceType("");
            if (jsonObject.has("serviceContent"))
                setServiceContent(jsonObject.optString("serviceContent"));
            else
                setServiceContent("");
            if (jsonObject.has("servicePrice"))
                setServicePrice(jsonObject.optString("servicePrice"));
            else
                setServicePrice("");
            if (jsonObject.has("serviceId"))
                setServiceId(jsonObject.optString("serviceId"));
            else
                setServiceId("");
            if (jsonObject.has("extra"))
                setExtra(jsonObject.optString("extra"));
            else
                setExtra("");
        } catch (JSONException e) {
        }

    }

    @Override
    public byte[] encode() {
        // Stores the six fields under the keys the byte[] constructor reads. org.json drops a key
        // whose value is null, so a field never set, such as extra, is missing from the output and
        // decodes as "".
        JSONObject jsonObj = new JSONObject();

        try {
            jsonObj.put("serviceTitle", getServiceTitle());
            jsonObj.put("serviceType", getServiceType());
            jsonObj.put("serviceContent", getServiceContent());
            jsonObj.put("servicePrice", getServicePrice());
            jsonObj.put("serviceId", getServiceId());
            jsonObj.put("extra", getExtra());
        } catch (JSONException e) {
            Log.e("JSONException", e.getMessage());
        }

        try {
            // With UTF-8 always present, the null return below is not reached in practice.
            return jsonObj.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return null;
    }
    /**
     * Android looks up this public static CREATOR to rebuild instances and arrays from a Parcel.
     */
    public static final Creator<CustomServiceMessage> CREATOR = new Creator<CustomServiceMessage>() {

        @Override
        public CustomServiceMessage createFromParcel(Parcel source) {
            return new CustomServiceMessage(source);
        }

        @Override
        public CustomServiceMessage[] newArray(int size) {
            return new CustomServiceMessage[size];
        }
    };

    /**
     * Field order here must mirror writeToParcel exactly: title, type, content, price, id, extra.
     * Any mismatch shifts values into the wrong fields. Null strings come back as null.
     */
    public CustomServiceMessage(Parcel in) {

        serviceTitle = in.readString();
        serviceType = in.readString();
        serviceContent = in.readString();
        servicePrice = in.readString();
        serviceId = in.readString();
        extra = in.readString();
    }

    @Override
    public int describeContents() {
        // 0 means no file descriptors are in the parcel.
        return 0;
    }
    @Override
    public void writeToParcel(Parcel dest, int flags) {

        // These writes set the order the Parcel constructor reads.
        dest.writeString(serviceTitle);
        dest.writeString(serviceType);
        dest.writeString(serviceContent);
        dest.writeString(servicePrice);
        dest.writeString(serviceId);
        dest.writeString(extra);

    }

    public String getServiceTitle() {
        return serviceTitle;
    }

    public void setServiceTitle(String serviceTitle) {
        this.serviceTitle = serviceTitle;
    }

    public String getServiceType() {
        return serviceType;
    }

    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }

    public String getServiceContent() {
        return serviceContent;
    }

    public void setServiceContent(String serviceContent) {
        this.serviceContent = serviceContent;
    }

    public String getServicePrice() {
        return servicePrice;
    }

    public void setServicePrice(String servicePrice) {
        this.servicePrice = servicePrice;
    }

    public String getServiceId() {
        return serviceId;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }
}
