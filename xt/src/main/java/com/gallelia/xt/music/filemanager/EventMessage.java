/*
 * Carries an int code and an optional payload between components; getCode, getWhat and getType all
 * return the same code.
 */
package com.gallelia.xt.music.filemanager;

// EventBus message: a code and an optional payload.
public class EventMessage<T> {
    private int code;
    private T data;

    /**
     * Leaves the payload null.
     */
    public EventMessage(int code) {
        this.code = code;
    }

    public EventMessage(int code, T data) {
        this.code = code;
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public int getWhat() {
        return code;
    }

    public int getType() {
        return code;
    }

    public T getData() {
        return data;
    }
}
