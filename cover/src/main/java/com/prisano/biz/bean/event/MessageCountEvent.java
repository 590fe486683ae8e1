/*
 * Event holding one int count, set once in the constructor and read through getClearCheckCount,
 * with no setter.
 */
package com.prisano.biz.bean.event;

/**
 * description ：清除未读消息数事件
 */
public class MessageCountEvent {
    private int clearCheckCount;

    public MessageCountEvent(int checkCount) {
        clearCheckCount = checkCount;
    }

    public int getClearCheckCount() {
        return clearCheckCount;
    }
}
