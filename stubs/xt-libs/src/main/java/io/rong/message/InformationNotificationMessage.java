// Stand-in for RongCloud IMLib message.InformationNotificationMessage.
package io.rong.message;

import android.os.Parcel;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

@MessageTag(value = "RC:InfoNtf", flag = MessageTag.ISCOUNTED)
public class InformationNotificationMessage extends MessageContent {
    private String content;

    public InformationNotificationMessage(String message) {
        this.content = message;
    }

    private InformationNotificationMessage() {
    }
    public String getContent() {
        return content;
    }

    @Override
    public byte[] encode() {
        // Raw text bytes here; the library encodes a JSON object instead.
        return content == null ? new byte[0] : content.getBytes();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(content);
    }
}
