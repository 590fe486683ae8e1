/*
 * Response wrapper holding a status code and one DataBean with the MV's id, name, nick name, user
 * id, video and cover paths and remark. The praise count sits one level deeper in DataMapBean and
 * is reached as getData().getDataMap().getPraiseNum(). All fields are read-only.
 */
package com.gallelia.xt.entity;

import java.io.Serializable;
import java.util.*;

public class MvInfo implements Serializable {
    private int statusCode;
    private DataBean data;

    public int getStatusCode() {
        return statusCode;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private String id;
        private String name;
        private String nickName;
        private String vedioPath;
        private String vedioPicPath;
        private String remark;
        private String userId;
        /**
         * getDataMap returns null when dataMap was never set, so the chained praise lookup needs a
         * check first.
         */
        private DataMapBean dataMap;

        public String getId() { return id; }
        public String getName() { return name; }
        public String getNickName() { return nickName; }
        public String getVedioPath() { return vedioPath; }
        public String getVedioPicPath() { return vedioPicPath; }
        public String getRemark() { return remark; }
        public String getUserId() { return userId; }
        public DataMapBean getDataMap() { return dataMap; }

        public static class DataMapBean implements Serializable {
            private int praiseNum;

            public int getPraiseNum() { return praiseNum; }
        }
    }
}
