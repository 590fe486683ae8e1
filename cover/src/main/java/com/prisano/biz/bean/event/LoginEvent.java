/*
 * Empty event with no fields, so only its type carries information.
 */
package com.prisano.biz.bean.event;

public class LoginEvent {

    public LoginEvent() {
    }
}
