/*
 * Serializable sign-up entry with customerId, nickName, content and headPicPath strings, all
 * read-only through getters and null when never assigned.
 */
package com.gallelia.xt.entity;

import java.io.Serializable;
import java.util.*;

public class SignUpTask implements Serializable {
    private String customerId;
    private String nickName;

    public String getCustomerId() {
        return customerId;
    }

    public String getNickName() {
        return nickName;
    }
    private String content;
    private String headPicPath;

    public String getContent() {
        return content;
    }

    public String getHeadPicPath() {
        return headPicPath;
    }
}
