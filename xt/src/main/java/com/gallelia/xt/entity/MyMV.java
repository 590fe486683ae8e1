/*
 * Serializable container that nests MvListBean and its PageListBean; the outer class and
 * MvListBean hold no fields, and only PageListBean carries an item's id, name, picture path and
 * file path.
 */
package com.gallelia.xt.entity;

import java.io.Serializable;

// Bean of a page of the user's MVs.
public class MyMV implements Serializable {
    public static class MvListBean implements Serializable {
        /**
         * No setters exist, so every field is read-only through this class and null unless
         * assigned directly.
         */
        public static class PageListBean implements Serializable {
            private String id;
            private String name;
            private String vedioPicPath;
            private String filePath;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getVedioPicPath() {
                return vedioPicPath;
            }

            public String getFilePath() {
                return filePath;
            }
        }
    }
}
