/*
 * Serializable filePath, nickName and number strings. Because number is text, any numeric use
 * needs parsing first.
 */
package com.gallelia.xt.entity;

import java.io.Serializable;
import java.util.*;

public class UserStarNumBean implements Serializable {
    private String filePath;
    private String nickName;
    private String number;

    public String getFilePath() {
        return filePath;
    }

    public String getNickName() {
        return nickName;
    }

    public String getNumber() {
        return number;
    }
}
